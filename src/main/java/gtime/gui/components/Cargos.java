/*
 * Shows and edits the charges of a document in an SWT group: a checkable seven-column table with
 * Agregar, Modificar and Eliminar links, filled from the wrapped document's "Cargos" container and
 * written back to the schema object by create. The constructor runs init, which builds the widgets
 * and calls load only for ids C, A, M or V. Adding or modifying opens a modal dialog whose fields
 * are rebuilt by form into the shared fields tipo, descripcion, monto and the rest. insertAction
 * validates those fields and hands off to agregar or modificar, which call existeTpCargo to keep
 * the type column unique. Rows live only in the table until create copies them into documento.
 */
package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.util.Campo;
import courier.gui.util.Lista;
import courier.gui.util.TPCargo;
import courier.gui.util.Util;

import gtime.schema.Documento;
import gtime.schema.DocumentoType;
import gtime.schema.ObjectFactory;

import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class Cargos {

    private Composite parent;

    /**
     * Reassigned by form each time a dialog opens, so this and the other input fields point at the
     * most recent dialog's widgets; reading them only makes sense while that dialog is open.
     */
    Campo tipo;
    private Campo monto;
    private Lista moneda;
    Campo descripcion;
    private Lista condPago;
    private Campo tarifa;
    private Campo observacion;

    private Documento documento;
    private String id;
    private Group composite;
    private documentWrapper docW;

    private Table grilla;
    /**
     * Next value passed to grilla.setItemCount after an add or a load; it must equal the row count
     * once a row is added, or setItemCount would pad or cut rows. Example: empty table, p is 1; an
     * add makes one row, setItemCount(1) changes nothing, and p becomes 2.
     */
    private int p = 1;
    /**
     * Row being edited, chosen by actionForm and then read by setForm to fill the dialog and by
     * modificar to write the changes back.
     */
    private TableItem tbItem;
    /**
     * Kept so add, delete and load can narrow it to 109 when the table holds more than two rows
     * and restore 126 otherwise.
     */
    private TableColumn obsTc;

    /**
     * Builds all widgets at once; id must not be null, because init calls id.equals.
     */
    public Cargos(Composite parent, Documento documento, String id, documentWrapper docW) {
        this.parent = parent;
        this.documento = documento;
        this.id = id;
        this.docW = docW;
        init();
    }

    /**
     * Builds nothing, so composite, grilla and documento stay null; every other method needs the
     * four-argument constructor.
     */
    public Cargos() {
    }

    /**
     * The last two arguments become the width and height of the group's rectangle.
     */
    public void setPropiedades(int x, int y, int l, int a) {
        this.composite.setBounds(new Rectangle(x, y, l, a));
    }

    private void init() {
        composite = new Group(parent, SWT.NONE);
        composite.setText("Cargos");
        // The font is created here and disposed by the listener below when the group is disposed,
        // since an SWT Font holds a system resource until disposed.
        composite.setFont(new Font(parent.getDisplay(), "Tahoma", 7, SWT.BOLD));
        composite.addListener(SWT.Dispose, new Listener() {

            public void handleEvent(Event event) {
                composite.getFont().dispose();
            }
        });

        Link link = new Link(composite, SWT.NONE);
        link.setBounds(15, 20, 50, 20);
        link.setText("<a>Agregar</a>");
        link.addListener(SWT.Selection, new Listener() {

            public void handleEvent(Event event) {
                actionForm("agr");
            }
        });

        link = new Link(composite, SWT.NONE);
        link.setBounds(15, 40, 50, 20);
        link.setText("<a>Modificar</a>");
        link.addListener(SWT.Selection, new Listener() {

            public void handleEvent(Event event) {
                actionForm("mod");
            }
        });

        link = new Link(composite, SWT.NONE);
        link.setBounds(15, 60, 50, 20);
        link.setText("<a>Eliminar</a>");
        link.addListener(SWT.Selection, new Listener() {

            public void handleEvent(Event event) {
                eliminar();
            }
        });

        // SWT.CHECK gives each row a checkbox; the checked state, not the table selection, decides
        // which rows Modificar and Eliminar act on.
        grilla = new Table(composite, SWT.CHECK | SWT.BORDER);
        grilla.setBounds(70, 15, 725, 68);
        grilla.setHeaderVisible(true);
        grilla.setLinesVisible(true);

        // Column order fixes the indexes 0 to 6 (tipo, descripción, monto, moneda, cond. pago,
        // tarifa, observaciones) used by every setText and getText call in this class.
        TableColumn tc = new TableColumn(grilla, SWT.LEFT);
        tc.setText("Tipo");
        tc.setWidth(50);
        tc = new TableColumn(grilla, SWT.LEFT);
        tc.setText("Descripción");
        tc.setWidth(149);
        tc = new TableColumn(grilla, SWT.LEFT);
        tc.setText("Monto");
        tc.setWidth(99);
        tc = new TableColumn(grilla, SWT.LEFT);
        tc.setText("Moneda");
        tc.setWidth(99);
        tc = new TableColumn(grilla, SWT.LEFT);
        tc.setText("Cond. Pago");
        tc.setWidth(99);
        tc = new TableColumn(grilla, SWT.LEFT);
        tc.setText("Tarifa");
        tc.setWidth(99);
        obsTc = new TableColumn(grilla, SWT.LEFT);
        obsTc.setText("Observaciones");
        obsTc.setWidth(126);

        // Any other id leaves the table empty for fresh input.
        if (id.equals("C") || id.equals("A") || id.equals("M") || id.equals("V")) {
            this.load();
        }
    }

    /**
     * Opens the add or edit dialog; action is "agr" for add, and any other value is treated as a
     * modification of the single checked row.
     */
    private void actionForm(final String action) {
        final Shell shell = new Shell(parent.getDisplay(), SWT.CLOSE | SWT.APPLICATION_MODAL);
        shell.setSize(320, 280);
        Util.centraVentana(shell);
        // The image path is relative, so it is resolved against the working directory; the dispose
        // listener frees the image with the shell.
        shell.setImage(new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif"));
        shell.addListener(SWT.Dispose, new Listener() {

            public void handleEvent(Event event) {
                shell.getImage().dispose();
            }
        });

        Button b = new Button(shell, SWT.NONE);
        b.setSize(80, 25);
        b.setLocation(77, 215);
        b.setText("Aceptar");
        // Only the mouse release runs insertAction; the dialog closes only when that succeeds.
        b.addMouseListener(new MouseAdapter() {

            public void mouseDown(MouseEvent evt) {
            }

            public void mouseUp(MouseEvent evt) {
                insertAction(shell, action);
            }
        });

        b = new Button(shell, SWT.NONE);
        b.setSize(80, 25);
        b.setLocation(163, 215);
        b.setText("Cancelar");
        b.addMouseListener(new MouseAdapter() {

            public void mouseDown(MouseEvent evt) {
            }

            public void mouseUp(MouseEvent evt) {
                shell.close();
            }
        });

        // Adding needs no selection, so the empty form opens at once.
        if (action.equals("agr")) {
            shell.setText("Agregar Cargo");
            form(shell);
            shell.open();
        } else {
            shell.setText("Modificar Cargo");
            // Counts checked rows first so that exactly one row may be edited; zero or several
            // show a warning instead.
            if (grilla.getItemCount() > 0) {
                int cont = 0;
                for (int i = 0; i < grilla.getItemCount(); i++) {
                    TableItem tbi = grilla.getItem(i);
                    if (tbi.getChecked()) {
                        cont++;
                    }
                }
                if (cont == 1) {
                    // The second pass stores the checked row in tbItem before setForm reads it.
                    for (int i = 0; i < grilla.getItemCount(); i++) {
                        tbItem = grilla.getItem(i);
                        if (tbItem.getChecked()) {
                            form(shell);
                            setForm();
                            break;
                        }
                    }
                    shell.open();
                    return;
                } else if (cont < 1) {
                    MessageBox msnBox = new MessageBox(shell, SWT.YES | SWT.ICON_WARNING);
                    msnBox.setText("Cargos");
                    msnBox.setMessage("Debe seleccionar un Cargo");
                    msnBox.open();
                    // The dialog is disposed without ever being opened, so no empty form appears
                    // after the warning.
                    shell.dispose();
                    return;
                } else if (cont > 1) {
                    MessageBox msnBox = new MessageBox(shell, SWT.YES | SWT.ICON_WARNING);
                    msnBox.setText("Cargos");
                    msnBox.setMessage("Debe seleccionar sólo un Cargo");
                    msnBox.open();
                    shell.dispose();
                    return;
                }
            } else {
                MessageBox msnBox = new MessageBox(shell, SWT.YES | SWT.ICON_WARNING);
                msnBox.setText("Cargos");
                msnBox.setMessage("Debe seleccionar un Cargo");
                msnBox.open();
                shell.dispose();
            }
        }
    }

    /**
     * Creates the dialog fields inside the given composite and stores them in the shared fields,
     * replacing any widgets from an earlier dialog.
     */
    private void form(final Composite composite) {
        tipo = new Campo(composite);
        tipo.setPropiedades(10, 20, 80, 165);
        tipo.setEtiqueta("Tipo");
        // Type codes are limited to four characters.
        tipo.getCaja().setTextLimit(4);

        Button buscar = new Button(composite, SWT.NONE);
        buscar.setSize(40, 20);
        buscar.setLocation(260, 17);
        buscar.setText("Buscar");
        buscar.addMouseListener(new MouseAdapter() {

            public void mouseDown(MouseEvent evt) {
            }

            public void mouseUp(MouseEvent evt) {
                // A non-blank type is turned into a code by Util.getSelected over the tipo-cargo
                // properties file with "#" as separator; a blank type passes 0 to the chooser.
                if (!tipo.getText().trim().equals("")) {
                    getTPCargo(composite, Util.getSelected(tipo.getText(), "tipo-cargo-gtime.properties", "#"));
                } else {
                    getTPCargo(composite, 0);
                }
            }
        });

        descripcion = new Campo(composite);
        descripcion.setPropiedades(10, 45, 80, 210);
        descripcion.setEtiqueta("Descripción");
        // Placeholder text, cleared by the first click below; insertAction refuses to save it
        // unchanged.
        descripcion.setText("<Descripción>");
        descripcion.getCaja().setTextLimit(255);
        descripcion.getCaja().addMouseListener(new MouseAdapter() {

            public void mouseDown(MouseEvent evt) {
                if (descripcion.getText().equals("<Descripción>")) {
                    descripcion.setText("");
                }
            }
        });

        monto = new Campo(composite);
        monto.setPropiedades(10, 70, 80, 210);
        monto.setEtiqueta("Monto");

        // Currency and payment-condition options come from properties files read by
        // Util.getListado; setForm later selects from the same files.
        moneda = new Lista(composite, Util.getListado("tipo-moneda.properties"));
        moneda.setPropiedades(10, 95, 80, 210);
        moneda.setEtiqueta("Moneda");

        condPago = new Lista(composite, Util.getListado("cond-pago.properties"));
        condPago.setPropiedades(10, 120, 80, 210);
        condPago.setEtiqueta("Cond. Pago");

        tarifa = new Campo(composite);
        tarifa.setPropiedades(10, 145, 80, 210);
        tarifa.setEtiqueta("Tarifa");

        observacion = new Campo(composite);
        observacion.setPropiedades(10, 170, 80, 210);
        observacion.setEtiqueta("Observaciones");
    }

    /**
     * Tipo, monto, moneda, descripción and cond. pago must be non-blank after trimming; tarifa and
     * observaciones may stay empty.
     */
    final void insertAction(Shell shell, String action) {

        if (!tipo.getText().trim().equals("") && !monto.getText().trim().equals("") && !moneda.getText().trim().equals("")
                && !descripcion.getText().trim().equals("") && !condPago.getText().trim().equals("")) {
            if (!descripcion.getText().trim().equals("<Descripción>")) {
                int act = 0;
                if (action.equals("agr")) {
                    act = agregar();
                    if (act != 0) {
                        // Only a successful add moves p forward, keeping it in step with the row
                        // count.
                        grilla.setItemCount(p);
                        p++;
                    }
                } else if (action.equals("mod")) {
                    act = modificar(shell);
                }
                // Zero comes from a duplicate type, and -1 from a declined confirmation when
                // modifying; in both cases the dialog stays open, and only a duplicate is warned of.
                if (act > 0) {
                    shell.close();
                } else if (act == 0) {
                    MessageBox msnBox = new MessageBox(shell, SWT.YES
                            | SWT.ICON_WARNING);
                    msnBox.setText("Cargos");
                    msnBox.setMessage("El tipo de Cargo debe ser único");
                    msnBox.open();
                }
            } else {
                MessageBox msnBox = new MessageBox(shell, SWT.YES
                        | SWT.ICON_WARNING);
                msnBox.setText("Cargos");
                msnBox.setMessage("Debe ingresar la descripción del Tipo de Cargo");
                msnBox.open();
            }
        } else {
            MessageBox msnBox = new MessageBox(shell, SWT.YES
                    | SWT.ICON_WARNING);
            msnBox.setText("Cargos");
            msnBox.setMessage("Debe ingresar todos los datos del Cargo");
            msnBox.open();
        }
    }

    /**
     * Returns 1 after appending a row built from the dialog fields, or 0 without changing the
     * table when any row already has the same type.
     */
    private int agregar() {
        if (!existeTpCargo("I", tipo.getText())) {
            TableItem item = new TableItem(grilla, SWT.NONE);
            item.setText(0, tipo.getText());
            item.setText(1, descripcion.getText());
            item.setText(2, monto.getText());
            item.setText(3, moneda.getText());
            item.setText(4, condPago.getText());
            item.setText(5, tarifa.getText());
            item.setText(6, observacion.getText());
            // Same width rule as in eliminar and load, reapplied after each change in row count.
            if (grilla.getItemCount() > 2) {
                obsTc.setWidth(109);
            } else {
                obsTc.setWidth(126);
            }
            return 1;
        }
        return 0;
    }

    /**
     * Passes "M" so existeTpCargo skips checked rows; since actionForm allows editing only with
     * exactly one checked row, the skipped row is the one being edited, so keeping its own type is
     * not a duplicate.
     */
    private int modificar(final Shell shell) {

        if (!existeTpCargo("M", tipo.getText())) {
            MessageBox msnBox = new MessageBox(shell, SWT.YES
                    | SWT.NO | SWT.ICON_QUESTION);
            msnBox.setText("Modificar");
            msnBox.setMessage("¿Está seguro de Modificar el Cargo?");
            int i = msnBox.open();
            // Any answer but Yes leaves the row unchanged and returns -1.
            if (i == SWT.YES) {
                tbItem.setText(0, tipo.getText());
                tbItem.setText(1, descripcion.getText());
                tbItem.setText(2, monto.getText());
                tbItem.setText(3, moneda.getText());
                tbItem.setText(4, condPago.getText());
                tbItem.setText(5, tarifa.getText());
                tbItem.setText(6, observacion.getText());
                return 1;
            }
            return -1;
        }
        return 0;
    }

    /**
     * Walks from the last row to the first so that disposing a row does not shift the indexes
     * still to be visited. Example: rows 0 and 2 checked; row 2 goes first, then row 0 is still at
     * index 0.
     */
    private void eliminar() {
        int cont = 0;
        if (grilla.getItemCount() > 0) {
            for (int i = grilla.getItemCount() - 1; i >= 0; i--) {
                TableItem tbi = grilla.getItem(i);
                if (tbi.getChecked()) {
                    cont++;

                    MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES
                            | SWT.NO | SWT.ICON_QUESTION);
                    msnBox.setText("Eliminar");
                    // Each checked row gets its own confirmation, naming its description column.
                    msnBox.setMessage("¿Está seguro de Eliminar el Cargo [ " + tbi.getText(1) + " ]?");
                    int j = msnBox.open();
                    // A declined row still counts in cont, so the warning below appears only when
                    // no row was checked at all.
                    if (j == SWT.YES) {
                        tbi.dispose();
                        if (grilla.getItemCount() > 2) {
                            obsTc.setWidth(109);
                        } else {
                            obsTc.setWidth(126);
                        }
                        // Resets p to the remaining row count plus one so the next add stays in
                        // step.
                        p = grilla.getItemCount() + 1;
                    }
                }
            }
        }
        if (cont == 0) {
            MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES
                    | SWT.ICON_WARNING);
            msnBox.setText("Eliminar");
            msnBox.setMessage("Debe seleccionar un Cargo");
            msnBox.open();
        }
    }

    /**
     * Copies tbItem's columns into the dialog; currency and payment condition are selected through
     * Util.getSelected against the same properties files used to fill those lists.
     */
    private void setForm() {
        tipo.setText(tbItem.getText(0));
        descripcion.setText(tbItem.getText(1));
        monto.setText(tbItem.getText(2));
        moneda.setSeleccion(Util.getSelected(tbItem.getText(3), "tipo-moneda.properties"));
        condPago.setSeleccion(Util.getSelected(tbItem.getText(4), "cond-pago.properties"));
        tarifa.setText(tbItem.getText(5));
        observacion.setText(tbItem.getText(6));
    }

    /**
     * Returns true when a row's type equals tpCargo exactly, case-sensitive and untrimmed, so "AB"
     * and "AB " count as different. "I" checks every row; any other value skips checked rows.
     */
    private boolean existeTpCargo(String tpAccion, String tpCargo) {
        boolean act = false;
        for (int i = 0; i < grilla.getItemCount(); i++) {
            TableItem item = grilla.getItem(i);
            if (tpAccion.equals("I")) {
                if (item.getText(0).equals(tpCargo)) {
                    act = true;
                    break;
                }
            } else {
                if (!item.getChecked() && item.getText(0).equals(tpCargo)) {
                    act = true;
                    break;
                }
            }
        }
        return act;
    }

    /**
     * Opens a modal chooser seeded with cdCargo; Aceptar copies the chosen code and name into the
     * open dialog's tipo and descripcion fields.
     */
    final void getTPCargo(Composite comp, int cdCargo) {
        final Shell shell = new Shell(comp.getDisplay(), SWT.CLOSE | SWT.APPLICATION_MODAL);
        shell.setSize(245, 155);
        shell.setText("Tipo de Cargo");
        Util.centraVentana(shell);
        // The icon is made on parent's display, not comp's; both dialogs share one display.
        shell.setImage(new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif"));
        shell.addListener(SWT.Dispose, new Listener() {

            public void handleEvent(Event event) {
                shell.getImage().dispose();
            }
        });

        final TPCargo tpb = new TPCargo(shell);
        tpb.setCDCargo(cdCargo);

        Button seleccionar = new Button(shell, SWT.NONE);
        seleccionar.setSize(80, 25);
        seleccionar.setLocation(40, 90);
        seleccionar.setText("Aceptar");
        seleccionar.addMouseListener(new MouseAdapter() {

            public void mouseDown(MouseEvent evt) {
            }

            public void mouseUp(MouseEvent evt) {
                tipo.setText(tpb.getCDCargo());
                descripcion.setText(tpb.getNMCargo());
                shell.close();
            }
        });

        Button cerrar = new Button(shell, SWT.NONE);
        cerrar.setSize(80, 25);
        cerrar.setLocation(125, 90);
        cerrar.setText("Cerrar");
        cerrar.addMouseListener(new MouseAdapter() {

            public void mouseDown(MouseEvent evt) {
            }

            public void mouseUp(MouseEvent evt) {
                shell.close();
            }
        });

        // The method returns right after opening; the chooser's buttons update the fields later
        // through their listeners.
        shell.open();
    }

    /**
     * Adds one row per item of the "Cargos" container. The first repeated type, or any exception,
     * empties the whole table and resets p to 1, so either every charge loads or none does.
     */
    private void load() {
        try {
            if (docW.existContainer("Cargos")) {
                AttrContainer atc = docW.getContainer("Cargos");
                for (Enumeration enm = atc.getItems(); enm.hasMoreElements();) {
                    ContainerItem ci = (ContainerItem) enm.nextElement();
                    Properties prop = ci.getAttributes();
                    // The duplicate check runs against rows already loaded, so order matters: the
                    // second item with a given type is the one rejected.
                    if (!existeTpCargo("I", (String) prop.get("tipo-cargo"))) {
                        TableItem item = new TableItem(grilla, SWT.NONE);
                        // Required keys are read without a check. A missing one yields null, which
                        // TableItem.setText rejects with an exception; the catch below then
                        // discards the cargos, as for a repeated type.
                        item.setText(0, (String) prop.get("tipo-cargo"));
                        item.setText(1, (String) prop.get("descripcion"));
                        item.setText(2, (String) prop.get("monto"));
                        item.setText(3, (String) prop.get("moneda"));
                        item.setText(4, (String) prop.get("cond-pago"));
                        // Tarifa and observaciones are optional; a missing key or empty value
                        // leaves those columns empty.
                        if (prop.containsKey("tarifa") && !prop.get("tarifa").equals("")) {
                            item.setText(5, (String) prop.get("tarifa"));
                        }
                        if (prop.containsKey("observaciones") && !prop.get("observaciones").equals("")) {
                            item.setText(6, (String) prop.get("observaciones"));
                        }
                        if (grilla.getItemCount() > 2) {
                            obsTc.setWidth(109);
                        } else {
                            obsTc.setWidth(126);
                        }
                        // Keeps p in step with the row count, as in insertAction.
                        grilla.setItemCount(p);
                        p++;
                    } else {
                        MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_ERROR);
                        msnBox.setText("Cargos");
                        msnBox.setMessage("Guía Time Inválida. El valor del tag <tipo-cargo> debe ser único. Los datos de <Cargos> no serán cargados");
                        msnBox.open();
                        // Clears rows loaded before the repeated one, and the loop stops there.
                        Util.cleanGrilla(grilla);
                        this.p = 1;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_ERROR);
            msnBox.setText("Cargos");
            msnBox.setMessage("Guía Time Inválida. Faltan datos de un Cargo. Los datos de <Cargos> no serán cargados");
            msnBox.open();
            Util.cleanGrilla(grilla);
            this.p = 1;
        }
    }

    /**
     * Converts each row into a CargoType with trimmed text and sets the list on documento; with no
     * rows, documento's cargos are left untouched.
     */
    public void create() {
        try {
            if (grilla.getItemCount() > 0) {
                ObjectFactory objFactory = new ObjectFactory();
                DocumentoType.CargosType cargos = objFactory.createDocumentoTypeCargosType();
                for (int i = 0; i < grilla.getItemCount(); i++) {
                    TableItem item = grilla.getItem(i);
                    DocumentoType.CargosType.CargoType cargo = objFactory.createDocumentoTypeCargosTypeCargoType();
                    cargo.setTipoCargo(item.getText(0).trim());
                    cargo.setDescripcion(item.getText(1).trim());
                    cargo.setMonto(item.getText(2).trim());
                    cargo.setMoneda(item.getText(3).trim());
                    cargo.setCondPago(item.getText(4).trim());
                    // The emptiness test is untrimmed, so a value of only spaces is still set, as
                    // an empty string after trim.
                    if (!item.getText(5).equals("")) {
                        cargo.setTarifa(item.getText(5).trim());
                    }
                    if (!item.getText(6).equals("")) {
                        cargo.setObservaciones(item.getText(6).trim());
                    }
                    cargos.getCargo().add(cargo);
                }
                // Replaces whatever cargos documento held with the table's current rows.
                documento.setCargos(cargos);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_ERROR);
            msnBox.setText("Cargos");
            msnBox.setMessage("Error en el ingreso de datos");
            msnBox.open();
        }
    }
}
