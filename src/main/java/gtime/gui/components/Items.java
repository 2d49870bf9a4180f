package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.util.Campo;
import courier.gui.util.Lista;
import courier.gui.util.TPBulto;
import courier.gui.util.Util;

import gtime.schema.Documento;
import gtime.schema.DocumentoType;
import gtime.schema.ObjectFactory;

import java.math.BigDecimal;
import java.math.BigInteger;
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

/**
 * Items panel of a Documento: a checkbox table of items, add/modify/delete dialogs, and read-only
 * totals, which create copies into the schema objects.
 */
public class Items {
    private Composite parent; // Parent Composite
    private Group total; // Group de los Totales
    private Campo tItems; // Campo Total Items
    private Campo tBultos; // Campo Total Bulto
    private Campo tPeso; // Campo Total Peso
    private Lista utPeso; // Lista Unidad Total Medida de Peso
    private Campo tValor; // Campo Total Valor
    private Lista tMoneda; // Lista Tipo Moneda para Total Valor
    private Campo nroItem; // Campo Numero de Item
    private Campo marcas; // Campo Marcas
    Campo tpBulto; // Campo Tipo Bulto
    Campo descBulto; // Campo Descripcion Bulto
    private Campo cantBulto; // Campo Cantidad Bulto
    private Campo peso; // Campo Peso Item
    private Lista uPeso; // Lista Unidad de Medida Peso
    Campo descProd; // Campo Descripcion Producto
    private Campo cantProd; // Campo Cantidad Producto
    private Lista uMedida; // Lista Unidad de Medida Producto
    private Campo valor; // Campo Valor Prducto
    private Lista moneda; // Lista Tipo Moneda para Valor de Producto
    private Documento documento; // El Documento Padre
    private String id; // Identificador del documento padre
    private Group composite; // Composite de Items
    private documentWrapper docW; // Document Wrapper
    private Table grilla; // Tabla de Items
    private int p = 1; // Seteo de la posicion de la tabla
    private TableItem tbItem; // TableItem
    private TableColumn monedaTc; // TableColumn de Moneda

    /**
     * Constructor con parametros.
     * 
     * @param parent -
     *            Composicion Padre (Group)
     * @param documento -
     *            Documento padre
     * @param id -
     *            Identificador del padre
     * @param docW -
     *            documentWrapper
     */
    public Items(Composite parent, Documento documento, String id, documentWrapper docW) {
        this.parent = parent;
        this.documento = documento;
        this.id = id;
        this.docW = docW;
        // init needs parent and id to be non-null, and docW to be non-null when id is C, A, M or
        // V. The no-argument constructor builds no widgets, and the other methods all assume init
        // has run.
        init();
    }

    /**
     * Constructor default.
     */
    public Items() {}

    /**
     * Metodo para setear las propiedades generales al Composite de Items (Items el heredero).
     * 
     * @param x -
     *            Posicion X
     * @param y -
     *            Posicion Y
     * @param l -
     *            Ancho
     * @param a -
     *            Alto
     */
    public void setPropiedades(int x, int y, int l, int a) {
        composite.setBounds(new Rectangle(x, y, l, a));
    } // end setPropiedades

    /**
     * Metodo que genera la interfaz grafica.
     */
    private void init() {
        composite = new Group(this.parent, SWT.NONE);
        composite.setText("Items");
        composite.setFont(new Font(parent.getDisplay(), "Tahoma", 7, SWT.BOLD));
        composite.addListener(SWT.Dispose, new Listener() {
            public void handleEvent(Event event) {
                composite.getFont().dispose();
            }
        });
        // Link fires Selection only when the text inside the <a> tag is clicked.
        Link link = new Link(composite, SWT.NONE); // Link crea un label que acepta tags HTML
        link.setSize(50, 20);
        link.setLocation(10, 20);
        link.setText("<a>Agregar</a>");
        link.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                actionForm("agr");
            }
        });
        link = new Link(composite, SWT.NONE);
        link.setSize(50, 20);
        link.setLocation(63, 20);
        link.setText("<a>Modificar</a>");
        link.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                actionForm("mod");
            }
        });
        link = new Link(composite, SWT.NONE);
        link.setSize(50, 20);
        link.setLocation(120, 20);
        link.setText("<a>Eliminar</a>");
        link.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                eliminar();
            }
        });

        // Tabla de Items
        grilla = new Table(composite, SWT.CHECK | SWT.BORDER);
        grilla.setBounds(10, 40, 790, 68);
        grilla.setHeaderVisible(true); // Setea el encabezado
        grilla.setLinesVisible(true); // Setea las lineas de las celdas
        // Column order fixes the indices used by every getText and setText in this class: 0
        // number, 1 marcas, 2 bultos, 3 tipo, 4 desc. bulto, 5 peso, 6 u. peso, 7 desc. prod., 8
        // cant. prod., 9 u. medida, 10 valor, 11 moneda.
        TableColumn tc = new TableColumn(grilla, SWT.LEFT); // Creacion de columna
        tc.setText("N° Item"); // Setear titulo de columna
        tc.setWidth(49); // Ancho de la columna
        tc = new TableColumn(grilla, SWT.LEFT); // Creacion de columna
        tc.setText("Marcas"); // Setear titulo de columna
        tc.setWidth(65); // Ancho de la columna
        tc = new TableColumn(grilla, SWT.LEFT); // Creacion de columna
        tc.setText("Cant. Bultos"); // Setear titulo de columna
        tc.setWidth(65); // Ancho de la columna
        tc = new TableColumn(grilla, SWT.LEFT); // Creacion de columna
        tc.setText("Tp. Bulto"); // Setear titulo de columna
        tc.setWidth(65); // Ancho de la columna
        tc = new TableColumn(grilla, SWT.LEFT); // Creacion de columna
        tc.setText("Desc. Bulto"); // Setear titulo de columna
        tc.setWidth(68); // Ancho de la columna
        tc = new TableColumn(grilla, SWT.LEFT); // Creacion de columna
        tc.setText("Peso"); // Setear titulo de columna
        tc.setWidth(65); // Ancho de la columna
        tc = new TableColumn(grilla, SWT.LEFT); // Creacion de columna
        tc.setText("U. Peso"); // Setear titulo de columna
        tc.setWidth(65); // Ancho de la columna
        tc = new TableColumn(grilla, SWT.LEFT); // Creacion de columna
        tc.setText("Desc. Prod."); // Setear titulo de columna
        tc.setWidth(68); // Ancho de la columna
        tc = new TableColumn(grilla, SWT.LEFT); // Creacion de columna
        tc.setText("Cant. Prod."); // Setear titulo de columna
        tc.setWidth(65); // Ancho de la columna
        tc = new TableColumn(grilla, SWT.LEFT); // Creacion de columna
        tc.setText("U. Medida"); // Setear titulo de columna
        tc.setWidth(65); // Ancho de la columna
        tc = new TableColumn(grilla, SWT.LEFT); // Creacion de columna
        tc.setText("Valor"); // Setear titulo de columna
        tc.setWidth(65); // Ancho de la columna
        // The widths add up to 786 of the 790 px table; with Moneda at 64 the total is 769.
        monedaTc = new TableColumn(grilla, SWT.LEFT); // Creacion de columna
        monedaTc.setText("Moneda"); // Setear titulo de columna
        monedaTc.setWidth(81); // Ancho de la columna

        // Totales del Item
        total = new Group(composite, SWT.NONE);
        // The totals are never typed in; only setTotales, eliminar and load change them.
        total.setBounds(10, 105, 790, 40);
        tItems = new Campo(total);
        tItems.setPropiedades(10, 15, 60, 70);
        tItems.setEtiqueta("Total Items");
        tItems.setEditable(false);
        tItems.getCaja().setTextLimit(5); // Longitud del texto
        tBultos = new Campo(total);
        tBultos.setPropiedades(160, 15, 60, 70);
        tBultos.setEtiqueta("Total Bultos");
        tBultos.setEditable(false);
        tBultos.getCaja().setTextLimit(8);
        tPeso = new Campo(total);
        tPeso.setPropiedades(310, 15, 60, 70);
        tPeso.setEtiqueta("Total Peso");
        tPeso.setEditable(false);
        tPeso.getCaja().setTextLimit(19);
        utPeso = new Lista(total, Util.getListado("unidad-peso.properties"));
        utPeso.setPropiedades(440, 15, 0, 50); // Ancho de la lista (agregar 8 al lbl)
        utPeso.setEditable(false);
        tValor = new Campo(total);
        tValor.setPropiedades(510, 15, 60, 70);
        tValor.setEtiqueta("Total Valor");
        tValor.setEditable(false);
        tValor.getCaja().setTextLimit(17);
        tMoneda = new Lista(total, Util.getListado("tipo-moneda-it.properties"));
        tMoneda.setPropiedades(660, 15, 50, 50); // Ancho de la lista (agregar 8 al lbl)
        tMoneda.setEtiqueta("Moneda"); // Etiqueta de la lista
        tMoneda.setEditable(false); // Deshabilitar la lista

        // Generar Items o totales de Items ya creados
        if (id.equals("C") || id.equals("A") || id.equals("M") || id.equals("V")) load();
    } // end init

    /**
     * Metodo que asigna las acciones.
     * @param action - Accion a realizar (agr: Agregar Item, mod: Modificar Item)
     */
    private void actionForm(final String action) {
        // Modal dialog for add or modify. The Aceptar button reacts on mouse up and passes the
        // action on to insertAction.
        final Shell shell = new Shell(parent.getDisplay(), SWT.APPLICATION_MODAL | SWT.CLOSE);
        shell.setSize(320, 385); // Ancho y Alto de la ventana
        Util.centraVentana(shell);
        shell.setImage(new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif"));
        shell.addListener(SWT.Dispose, new Listener() {
            public void handleEvent(Event event) {
                shell.getImage().dispose();
            }
        });
        Button b = new Button(shell, SWT.NONE);
        b.setSize(80, 25);
        b.setLocation(77, 320);
        b.setText("Aceptar");
        b.addMouseListener(new MouseAdapter() { // MouseListener
                    public void mouseDown(MouseEvent evt) {}

                    public void mouseUp(MouseEvent evt) {
                        insertAction(shell, action);
                    }
                });
        b = new Button(shell, SWT.NONE);
        b.setSize(80, 25);
        b.setLocation(163, 320);
        b.setText("Cancelar");
        b.addMouseListener(new MouseAdapter() { // MouseListener
                    public void mouseDown(MouseEvent evt) {}

                    public void mouseUp(MouseEvent evt) {
                        shell.close();
                    }
                });
        if (action.equals("agr")) { // Agregar Items
            shell.setText("Agregar Item");
            form(shell); // Mandar el shell como Composite
            shell.open();
        } else { // Mofficar Items
            shell.setText("Modificar Item");
            if (grilla.getItemCount() > 0) {
                // Counts checkboxes (the table uses SWT.CHECK), not highlighted rows. Modify needs
                // exactly one checked row.
                int cont = 0;
                for (int i = 0; i < grilla.getItemCount(); i++) {
                    TableItem tbi = grilla.getItem(i);
                    if (tbi.getChecked()) cont++;
                } // end for
                if (cont == 1) {
                    for (int i = 0; i < grilla.getItemCount(); i++) {
                        // tbItem stays pointing at the checked row while the dialog is open;
                        // modificar writes the edited values back into this same row.
                        tbItem = grilla.getItem(i);
                        if (tbItem.getChecked()) {
                            form(shell);
                            // setForm must follow form, because form creates the fresh widgets
                            // that setForm fills.
                            setForm();
                            break;
                        } // end if
                    } // end for
                } else if (cont < 1) {
                    // On these paths the dialog shell is never opened; it only parents the warning
                    // and is then disposed.
                    MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
                    msnBox.setText("Items");
                    msnBox.setMessage("Debe seleccionar un Item");
                    msnBox.open();
                    shell.dispose();
                    return;
                } else if (cont > 1) {
                    MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
                    msnBox.setText("Items");
                    msnBox.setMessage("Debe seleccionar sólo un Item");
                    msnBox.open();
                    shell.dispose();
                    return;
                } // end if else
                shell.open();
            } else {
                MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
                msnBox.setText("Items");
                msnBox.setMessage("Debe seleccionar un Item");
                msnBox.open();
                shell.dispose();
                return;
            } // end if else
        } // end if else
    } // end actionForm

    /**
     * Metodo que genera el formulario (interfaz) de Items.
     * @param composite - Composite padre para incluir el form
     */
    private void form(Composite composite) {
        // Every call creates new widgets and replaces the form fields, so they always refer to the
        // dialog opened last. The parameter shadows the field composite: these widgets go on the
        // dialog, not on the Items group.
        nroItem = new Campo(composite);
        nroItem.setPropiedades(10, 20, 70, 220);
        nroItem.setEtiqueta("N° Item");
        nroItem.setEditable(false);
        // For modify, setForm replaces this with the row's own number.
        nroItem.setText(String.valueOf(p)); // Setear el numero de item
        marcas = new Campo(composite);
        marcas.setPropiedades(10, 45, 70, 220);
        marcas.setEtiqueta("Marcas");
        cantBulto = new Campo(composite);
        cantBulto.setPropiedades(10, 70, 70, 220);
        cantBulto.setEtiqueta("Cant. Bultos");
        tpBulto = new Campo(composite);
        tpBulto.setPropiedades(10, 95, 70, 175);
        tpBulto.setEtiqueta("Tipo Bulto");
        tpBulto.getCaja().setTextLimit(2);
        Button buscar = new Button(composite, SWT.NONE);
        buscar.setSize(40, 20);
        buscar.setLocation(260, 92);
        buscar.setText("Buscar");
        buscar.addMouseListener(new MouseAdapter() { // MouseListener
                    public void mouseDown(MouseEvent evt) {}

                    public void mouseUp(MouseEvent evt) {
                        // A typed code is turned into the picker's starting index; a blank code
                        // starts at 0.
                        if (!tpBulto.getText().trim().equals(""))
                            getTPBulto(composite, Util.getSelected(tpBulto.getText(), "tipo-bulto.properties", "#"));
                        else
                            getTPBulto(composite, 0);
                    }
                });
        descBulto = new Campo(composite);
        descBulto.setPropiedades(10, 120, 70, 220);
        descBulto.setEtiqueta("Desc. Bulto");
        // The placeholder is cleared on the first click in the box only while it is still
        // untouched.
        descBulto.setText("<Descripción>");
        descBulto.getCaja().setTextLimit(255);
        descBulto.getCaja().addMouseListener(new MouseAdapter() { // MouseListener
                    public void mouseDown(MouseEvent evt) {
                        if (descBulto.getText().equals("<Descripción>")) descBulto.setText("");
                    }
                });
        peso = new Campo(composite);
        peso.setPropiedades(10, 145, 70, 170);
        peso.setEtiqueta("Peso");
        uPeso = new Lista(composite, Util.getListado("unidad-peso.properties"));
        uPeso.setPropiedades(250, 145, 0, 50); // Ancho de la lista (agregar 8 al lbl)
        Group prod = new Group(composite, SWT.NONE);
        prod.setBounds(10, 170, 290, 125);
        prod.setFont(new Font(parent.getDisplay(), "Tahoma", 7, SWT.BOLD));
        prod.addListener(SWT.Dispose, new Listener() {
            public void handleEvent(Event event) {
                prod.getFont().dispose();
            }
        });
        prod.setText("Producto (opcional)");
        descProd = new Campo(prod);
        descProd.setPropiedades(10, 20, 70, 200);
        descProd.setEtiqueta("Desc. Prod.");
        descProd.setText("<Descripción>");
        descProd.getCaja().setTextLimit(255);
        descProd.getCaja().addMouseListener(new MouseAdapter() { // MouseListener
                    public void mouseDown(MouseEvent evt) {
                        if (descProd.getText().equals("<Descripción>")) descProd.setText("");
                    }
                });
        cantProd = new Campo(prod);
        cantProd.setPropiedades(10, 45, 70, 150);
        cantProd.setEtiqueta("Cant. Prod.");
        uMedida = new Lista(prod, Util.getListado("unidad-medida-it.properties"));
        uMedida.setPropiedades(230, 45, 0, 50); // Ancho de la lista (agregar 8 al lbl)
        valor = new Campo(prod);
        valor.setPropiedades(10, 70, 70, 200);
        valor.setEtiqueta("Valor");
        moneda = new Lista(prod, Util.getListado("tipo-moneda-it.properties"));
        moneda.setPropiedades(10, 95, 70, 200); // Ancho de la lista (agregar 8 al lbl)
        moneda.setEtiqueta("Moneda"); // Etiqueta de la lista
    } // end form

    /**
     * Metodo que se acciona al aceptar y ejecuta la accion que le fue asignada.
     * @param shell - Formulario Padre
     * @param action - Accion a realizar (agr: Agregar Item, mod: Modificar Item)
     */
    final void insertAction(Shell shell, String action) {
        // Checks run in this order: required fields, then all-or-none product fields, then numeric
        // fields. Each failure shows its own warning and leaves the dialog open.
        if (isObligatorios()) {
            if (isOpcionales()) {
                if (isNumericos()) {
                    int act = 0; // Flag para cerrar ventana hija
                    if (action.equals("agr")) {
                        act = agregar(shell);
                        if (act != 0) {
                            // p is kept one past the row count: it starts at 1, rises after each
                            // added or loaded row, and is reset after deletes. After a successful
                            // add the table already has p rows, so this call leaves them as they
                            // are.
                            grilla.setItemCount(p);
                            p++;
                        } // end if
                    } else if (action.equals("mod")) {
                        act = modificar(shell);
                    } // end if else
                    // act is nonzero only when the add or modify went through; otherwise the
                    // dialog stays open for correction.
                    if (act != 0) shell.close();
                } else {
                    MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
                    msnBox.setText("Items");
                    msnBox
                            .setMessage("Los valores de las Cantidades, Peso y Valor deben ser numéricos");
                    msnBox.open();
                } // end if else
            } else {
                MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
                msnBox.setText("Items");
                msnBox.setMessage("Debe ingresar todos o ningún dato del Producto");
                msnBox.open();
            } // end if else
        } else {
            MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
            msnBox.setText("Items");
            msnBox.setMessage("Debe ingresar los datos necesarios del Item");
            msnBox.open();
        } // end if else
    }

    /**
     * Metodo para realizar el agregar de un Item.
     * 
     * @param comp -
     *            Composite del Items al que pertenece
     * @return int - 1{True}, 0{False}
     */
    private int agregar(Composite comp) {
        if (validaItems("agr")) {
            TableItem item = new TableItem(grilla, SWT.NONE); // Creacion de nueva fila
            item.setText(0, nroItem.getText()); // Setear columnas de la fila
            item.setText(1, marcas.getText());
            item.setText(2, cantBulto.getText());
            item.setText(3, tpBulto.getText());
            // The description placeholders are replaced with a blank.
            if (!descBulto.getText().trim().equals("<Descripción>"))
                item.setText(4, descBulto.getText());
            else
                item.setText(4, "");
            // Cambiar las comas por puntos
            item.setText(5, peso.getText().replace(',', '.'));
            item.setText(6, uPeso.getText());
            if (!descProd.getText().trim().equals("<Descripción>"))
                item.setText(7, descProd.getText());
            else
                item.setText(7, "");
            item.setText(8, cantProd.getText());
            item.setText(9, uMedida.getText());
            // Cambiar las comas por puntos
            item.setText(10, valor.getText().replace(',', '.'));
            item.setText(11, moneda.getText());
            setTotales(); // Totales de Items
            // Moneda narrows to 64 once there are more than two rows. The same rule appears in
            // eliminar and load and must stay in step with it.
            if (grilla.getItemCount() > 2)
                monedaTc.setWidth(64); // Ancho de la columna
            else
                monedaTc.setWidth(81);
            return 1; // 1 = Se hizo el agregar (true), se cierra el shell
        } // end if
        MessageBox msnBox = new MessageBox(comp.getShell(), SWT.ICON_WARNING | SWT.YES);
        msnBox.setText("Items");
        msnBox.setMessage("Los items deben tener la misma Unidad de Peso, Unidad de Medida "
                + "y Moneda");
        msnBox.open();
        return 0; // 0 = No se hizo el agregar (false), no se cierra el shell
    }

    /**
     * Metodo para realizar el modificar de un Item.
     * 
     * @param comp -
     *            Composite del Items al que pertenece
     * @return int - 1{True}, 0{False}
     */
    private int modificar(Composite comp) {
        if (validaItems("mod")) {
            MessageBox msnBox = new MessageBox(comp.getShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION);
            msnBox.setText("Modificar");
            msnBox.setMessage("¿Está seguro de Modificar el Item?");
            // Only a Yes writes the form back into tbItem, the row chosen in actionForm.
            if (msnBox.open() == SWT.YES) {
                tbItem.setText(0, nroItem.getText()); // Setear columnas de la fila
                tbItem.setText(1, marcas.getText());
                tbItem.setText(2, cantBulto.getText());
                tbItem.setText(3, tpBulto.getText());
                tbItem.setText(4, descBulto.getText());
                tbItem.setText(5, peso.getText().replace(',', '.'));
                tbItem.setText(6, uPeso.getText());
                tbItem.setText(7, descProd.getText());
                tbItem.setText(8, cantProd.getText());
                tbItem.setText(9, uMedida.getText());
                tbItem.setText(10, valor.getText().replace(',', '.'));
                tbItem.setText(11, moneda.getText());
                setTotales(); // Totales de Items
            } // end if
            // Returns 1 even when the answer is No, so the dialog closes with the row unchanged.
            return 1; // 1 = Se hizo el modificar (true), se cierra el shell
        } // end if
        MessageBox msnBox = new MessageBox(comp.getShell(), SWT.ICON_WARNING | SWT.YES);
        msnBox.setText("Items");
        msnBox.setMessage("Los items deben tener la misma Unidad de Peso, Unidad de Medida "
                + "y Moneda");
        msnBox.open();
        return 0; // 0 = No se hizo el modificar (false), no se cierra el shell
    }

    /**
     * Metodo para eliminar una fila.
     */
    private void eliminar() {
        int cont = 0;
        if (grilla.getItemCount() > 0) {
            // Walks from the last row to the first so that disposing a row never shifts the index
            // of a row still to be visited.
            for (int i = (grilla.getItemCount() - 1); i >= 0; i--) { // Bucle desde el ultimo hasta el primero
                TableItem tbi = grilla.getItem(i);
                if (tbi.getChecked()) {
                    cont++;
                    MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.NO
                            | SWT.ICON_QUESTION);
                    msnBox.setText("Eliminar");
                    msnBox.setMessage("¿Está seguro de Eliminar el Item [ " + tbi.getText(0) + " ]?");
                    int j = msnBox.open();
                    if (j == SWT.YES) {
                        // Eliminar la seleccion de los Totales
                        int bu = Integer.parseInt(tbi.getText(2));
                        BigDecimal pe = new BigDecimal(tbi.getText(5).trim());
                        // Totals are reduced row by row rather than recomputed. A result of zero
                        // or less clears the field; for example a total of "1" with one row
                        // removed becomes "", not "0".
                        if ((Integer.parseInt(tItems.getText()) - 1) > 0)
                            tItems.setText(String.valueOf(Integer.parseInt(tItems.getText()) - 1));
                        else
                            tItems.setText("");
                        if ((Integer.parseInt(tBultos.getText()) - bu) > 0)
                            tBultos.setText(String.valueOf(Integer.parseInt(tBultos.getText()) - bu));
                        else
                            tBultos.setText("");
                        // Weight is subtracted exactly; a total of 10.5 minus a row of 10.5 gives
                        // 0, which clears the total and resets the weight unit to the first entry.
                        if (new BigDecimal(tPeso.getText()).subtract(pe).signum() > 0) {
                            tPeso.setText(String.valueOf(new BigDecimal(tPeso.getText()).subtract(pe)));
                        } else {
                            tPeso.setText("");
                            utPeso.setSeleccion(0);
                        } // end if else
                        // Value is reduced only when both the row and the total are non-blank; a
                        // row value equal to or above the total clears it.
                        if (!tbi.getText(10).trim().equals("") && !tValor.getText().trim().equals(""))  {
                            BigDecimal va = new BigDecimal(tbi.getText(10).trim());
                            if (va.compareTo(new BigDecimal(tValor.getText())) < 0) {
                                tValor.setText(String.valueOf(new BigDecimal(tValor.getText())
                                        .subtract(va)));
                            } else
                                tValor.setText("");
                        } // end if
                        tbi.dispose(); // Elimina la fila
                        if (grilla.getItemCount() > 2)
                            monedaTc.setWidth(64); // Ancho de la columna
                        else
                            monedaTc.setWidth(81);
                        // Keeps p one past the row count after each delete, so the next added item
                        // continues the numbering without a gap.
                        p = (grilla.getItemCount() + 1); // Setear la posicion siguiente del insert
                    } // end if
                } // end if
            } // end for
        } // end if
        // Renumbers column 0 as 1..n after any delete; for example rows 1, 2, 3 with row 2 deleted
        // become 1, 2, which agrees with p being 3.
        if (cont != 0) { // Actualizar los numero de columnas
            boolean moneda = false;
            for (int i = 0; i < grilla.getItemCount(); i++) {
                TableItem item = grilla.getItem(i);
                item.setText(0, String.valueOf(i + 1)); // Actualizar el numero de item
                if (!item.getText(11).trim().equals("")) moneda = true;
            } // end for
            // When no remaining row carries a currency, the totals currency list goes back to its
            // first entry.
            if (!moneda)tMoneda.setSeleccion(0);
        } else { // MsnBox para que seleccione un registro
            MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_WARNING | SWT.YES);
            msnBox.setText("Eliminar");
            msnBox.setMessage("Debe seleccionar un Item");
            msnBox.open();
        } // end if else
    } // end Eliminar

    /**
     * Metodo para setear los campos del formulario.
     */
    private void setForm() {
        // Fills the dialog from tbItem using the column indices above; list fields are selected by
        // looking up the stored text in their properties file.
        nroItem.setText(tbItem.getText(0));
        marcas.setText(tbItem.getText(1));
        cantBulto.setText(tbItem.getText(2));
        tpBulto.setText(tbItem.getText(3));
        descBulto.setText(tbItem.getText(4));
        peso.setText(tbItem.getText(5));
        uPeso.setSeleccion(Util.getSelected(tbItem.getText(6), "unidad-peso.properties"));
        descProd.setText(tbItem.getText(7));
        cantProd.setText(tbItem.getText(8));
        uMedida.setSeleccion(Util.getSelected(tbItem.getText(9), "unidad-medida-it.properties"));
        valor.setText(tbItem.getText(10));
        moneda.setSeleccion(Util.getSelected(tbItem.getText(11), "tipo-moneda-it.properties"));
    } // end setForm

    /**
     * Metodo para generar el shell con la lista de los tipos de bulto.
     * 
     * @param comp -
     *            Composite Padre
     * @param cdBulto -
     *            Codigo de Bulto a ubicar (inicial)
     */
    final void getTPBulto(Composite comp, int cdBulto) {
        // Picker for the bulto type. Aceptar copies both the code and its name into tpBulto and
        // descBulto, overwriting any description already typed.
        final Shell shell = new Shell(comp.getDisplay(), SWT.APPLICATION_MODAL | SWT.CLOSE);
        shell.setSize(245, 155); // Ancho y Alto de la ventana
        shell.setText("Tipo de Bulto");
        Util.centraVentana(shell);
        shell.setImage(new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif"));
        shell.addListener(SWT.Dispose, new Listener() {
            public void handleEvent(Event event) {
                shell.getImage().dispose();
            }
        });
        final TPBulto tpb = new TPBulto(shell);
        tpb.setCDBulto(cdBulto);
        Button seleccionar = new Button(shell, SWT.NONE);
        seleccionar.setSize(80, 25);
        seleccionar.setLocation(40, 90);
        seleccionar.setText("Aceptar");
        seleccionar.addMouseListener(new MouseAdapter() { // MouseListener
                    public void mouseDown(MouseEvent evt) {}

                    public void mouseUp(MouseEvent evt) {
                        tpBulto.setText(tpb.getCDBulto());
                        descBulto.setText(tpb.getNMBulto());
                        shell.close();
                    }
                });
        Button cerrar = new Button(shell, SWT.NONE);
        cerrar.setSize(80, 25);
        cerrar.setLocation(125, 90);
        cerrar.setText("Cerrar");
        cerrar.addMouseListener(new MouseAdapter() { // MouseListener
                    public void mouseDown(MouseEvent evt) {}

                    public void mouseUp(MouseEvent evt) {
                        shell.close();
                    }
                });
        shell.open();
    } // end getTPBulto

    /**
     * Metodo para validar la informacion de los campos obligatorios. Campos Obligatorios: Marcas, Tipo
     * Bulto, Cantidad Bulto, Peso, Unidad de Peso
     * 
     * @return boolean - True= Ingresados, False= Faltantes
     */
    private boolean isObligatorios() {
        // Only these five are required; descBulto is not checked, and agregar stores its
        // placeholder as a blank.
        return ((!marcas.getText().equals("")
                && !tpBulto.getText().equals("")
                && !cantBulto.getText().equals("")
                && !peso.getText().equals("")
                && !uPeso.getText().equals("")) ? true : false);
    }

    /**
     * Metodo para validar la informacion de los campos opcionales. Campos Opcionales: Descripcion
     * Producto, Cantidad Producto, Unidad de Medida Producto, Valor, Moneda Producto
     * <p>
     * Nota: Si no se ingresa algun valor, se debe validar que ningun otro campo fue ingresado, si alguno
     * fue ingresado se debe solicitar todos
     * 
     * @return boolean - True= Ingresados, False= Faltantes
     */
    private boolean isOpcionales() {
        // Product fields are all or none. The description placeholder counts as empty. List fields
        // are trimmed but text fields are not, so a text field holding only spaces counts as
        // entered.
        int cont = 0; // Contador de campos que estan con datos
        if (!descProd.getText().equals("") && !descProd.getText().equals("<Descripción>")) cont++;
        if (!cantProd.getText().equals("")) cont++;
        if (!uMedida.getText().trim().equals("")) cont++;
        if (!valor.getText().equals("")) cont++;
        if (!moneda.getText().trim().equals("")) cont++;
        // For example, description and value filled but the other three blank gives cont 2, which
        // is rejected.
        return ((cont == 0 || cont == 5) ? true : false);
    }

    /**
     * Metodo para validar los campos numericos. Campos Numericos: Cantidad Bulto, Peso, Cantidad Producto y
     * Valor
     * 
     * @return boolean - True= Numericos, False= No numericos
     */
    private boolean isNumericos() {
        // Bulto count must be a whole number, as setTotales and total-bultos need, and weight
        // must always be numeric; product quantity and value may also be blank, which the
        // all-or-none rule above allows only when all five are blank.
        return ((cantBulto.getText().matches("\\d+")
                && Util.isNumber(peso.getText())
                && (Util.isNumber(cantProd.getText()) || cantProd.getText().trim().equals(""))
                && (Util.isNumber(valor.getText()) || valor.getText().trim().equals(""))) ? true : false);
    }

    /**
     * Metodo para validar la relacion entre los Items (Unidad de Peso, Unidad de Medida y Moneda). Se valida
     * si un item tiene la misma Unidad de Peso, Unidad de Medida y Moneda del item en curso a ingresar.
     * 
     * @param tpAccion -
     *            Accion a realizar (agr: Agregar Item, mod: Modificar Item)
     * @return boolean - True= Son realcionados, False= No son relacionados
     */
    private boolean validaItems(String tpAccion) {
        // Comparison needs a reference row: adding needs at least one row, modifying at least two,
        // because a single row being edited has nothing to agree with.
        if ((grilla.getItemCount() > 0 && tpAccion.equals("agr"))
                || (grilla.getItemCount() > 1 && tpAccion.equals("mod"))) {
            // Obtener el ultimo Item; al Modificar, el penultimo si el ultimo esta seleccionado
            TableItem item = grilla.getItem(grilla.getItemCount() - 1);
            // The reference is the last row, or the one before it when modifying and the last row
            // is the checked one.
            if (tpAccion.equals("mod") && item.getChecked())
                item = grilla.getItem(grilla.getItemCount() - 2);
            String u_mPeso = item.getText(6); // Unidad de Medida de Peso
            String u_Med = item.getText(9);// Unidad de Medida de Producto
            String moneda = item.getText(11); // Moneda en Producto
            // Buscar un U. Medida no Vacio
            if (u_Med.trim().equals("")) {
                // No ir al ultimo porque ese esta vacio
                for (int i = grilla.getItemCount() - 2; i > -1; i--) {
                    item = grilla.getItem(i);
                    u_Med = item.getText(9);
                    if (!u_Med.trim().equals("")) break;
                } // end for
            } // end if
            // Buscar una moneda no Vacia
            if (moneda.trim().equals("")) {
                // No ir al ultimo porque ese esta vacio
                for (int i = grilla.getItemCount() - 2; i > -1; i--) {
                    item = grilla.getItem(i);
                    moneda = item.getText(11);
                    if (!moneda.trim().equals("")) break;
                } // end for
            } // end if
            // Weight unit must match whenever the reference has one. Product unit and currency
            // conflict only when both the reference and the form are non-blank and differ.
            if ((!u_mPeso.trim().equals("") && !u_mPeso.equals(uPeso.getText()))
                    || (!u_Med.trim().equals("") && !u_Med.equals(uMedida.getText()) && !uMedida
                            .getText().trim().equals(""))
                    || (!moneda.trim().equals("") && !moneda.equals(this.moneda.getText()) && !this.moneda
                            .getText().trim().equals(""))) return false;
            else
                return true;
        } // end if
        return true;
    } // end validaItems

    /**
     * Metodo para obtener los totales de los Items.
     */
    private void setTotales() {
        int tb = 0;
        BigDecimal tp = new BigDecimal(0);
        BigDecimal tv = new BigDecimal(0);
        String m = " ";
        if (grilla.getItemCount() > 0) {
            for (int i = 0; i < grilla.getItemCount(); i++) {
                TableItem it = grilla.getItem(i);
                // Column 2 parses as an int here, as isNumericos admits only whole bulto counts.
                tb += Integer.parseInt(it.getText(2));
                tp = tp.add(new BigDecimal(it.getText(5).trim()));
                if (!it.getText(10).trim().equals(""))
                    tv = tv.add(new BigDecimal(it.getText(10).trim()));
                else
                    tv = tv.add(new BigDecimal(0));
                // The last non-blank currency wins; m starts as a single space and is passed as is
                // when no row has one.
                if (!it.getText(11).trim().equals("")) m = it.getText(11);
            } // end for
            tItems.setText(String.valueOf(grilla.getItemCount()));
            tBultos.setText(String.valueOf(tb));
            tPeso.setText(String.valueOf(tp));
            utPeso.setSeleccion(Util.getSelected(uPeso.getText(), "unidad-peso.properties"));
            // When no row has a value, tValor is left blank.
            tValor.setText(tv.signum() != 0 ? String.valueOf(tv) : "");
            tMoneda.setSeleccion(Util.getSelected(m, "tipo-moneda-it.properties"));
        } else {
            tItems.setText(String.valueOf(p));
            tBultos.setText(cantBulto.getText());
            tPeso.setText(peso.getText());
            utPeso.setSeleccion(Util.getSelected(uPeso.getText(), "unidad-peso.properties"));
            tValor.setText(valor.getText());
            tMoneda.setSeleccion(Util.getSelected(moneda.getText(), "tipo-moneda-it.properties"));
        } // end if else
    } // end setTotales

    /**
     * Metodo para cargar los Items y los totales de Items.
     */
    private void load() {
        // Runs only from init and only for id C, A, M or V. Rows come from the Items container;
        // totals come from document attributes, not from setTotales.
        try {
            if (docW.existContainer("Items")) { // Items
                ContainerItem ci;
                AttrContainer atc = docW.getContainer("Items");
                for (Enumeration enm = atc.getItems(); enm.hasMoreElements(); ) {
                    ci = (ContainerItem) enm.nextElement();
                    Properties prop = ci.getAttributes();
                    TableItem item = new TableItem(grilla, SWT.NONE);
                    // A missing attribute passes null to setText, which SWT rejects with an
                    // exception; the catch below then discards the items.
                    item.setText(0, (String) prop.get("numero-item"));
                    item.setText(1, (String) prop.get("marcas"));
                    item.setText(2, (String) prop.get("cantidad"));
                    item.setText(3, (String) prop.get("tipo-bulto"));
                    // Descripcion
                    if (prop.containsKey("descripcion") && !prop.get("descripcion").equals("")) {
                        item.setText(4, (String) prop.get("descripcion"));
                    } // end if
                    item.setText(5, (String) prop.get("peso-bruto"));
                    item.setText(6, (String) prop.get("unidad-peso"));
                    // ProdItem
                    AttrContainer atcProd = ci.getContainer("ProdItem");
                    if (atcProd != null) {
                        // Solo se toma el primer ProditemType
                        Enumeration enumProd = atcProd.getItems();
                        // Only the first ProdItem is read. A present but empty container makes
                        // nextElement throw NoSuchElementException.
                        ContainerItem ciProd = (ContainerItem) enumProd.nextElement();
                        Properties propProd = ciProd.getAttributes();
                        // Product columns are filled only when all five attributes are present and
                        // non-empty, which matches the all-or-none rule of the form.
                        if (propProd.get("descripcion") != null
                                && !propProd.get("descripcion").equals("")
                                && propProd.get("cantidad") != null
                                && !propProd.get("cantidad").equals("")
                                && propProd.get("unidad-medida") != null
                                && !propProd.get("unidad-medida").equals("")
                                && propProd.get("valor-declarado") != null
                                && !propProd.get("valor-declarado").equals("")
                                && propProd.get("moneda") != null && !propProd.get("moneda").equals("")) {
                            item.setText(7, (String) propProd.get("descripcion"));
                            item.setText(8, (String) propProd.get("cantidad"));
                            item.setText(9, (String) propProd.get("unidad-medida"));
                            item.setText(10, (String) propProd.get("valor-declarado"));
                            item.setText(11, (String) propProd.get("moneda"));
                        } // end if
                    } // end if
                    if (grilla.getItemCount() > 2)
                        monedaTc.setWidth(64); // Ancho de la columna
                    else
                        monedaTc.setWidth(81);
                    // Same p bookkeeping as after an add, so rows loaded here are followed by
                    // number p.
                    grilla.setItemCount(p);
                    p++;
                } // end for
            } // end if
            // Stored totals take priority; a total missing from the document leaves its field
            // blank.
            if (docW.existAttribute("total-item")) tItems.setText(docW.getAttribute("total-item"));
            if (docW.existAttribute("total-bultos")) tBultos.setText(docW.getAttribute("total-bultos"));
            if (docW.existAttribute("total-peso")) tPeso.setText(docW.getAttribute("total-peso"));
            if (docW.existAttribute("unidad-peso"))
                utPeso.setSeleccion(Util.getSelected(docW.getAttribute("unidad-peso"),
                        "unidad-peso.properties"));
            if (docW.existAttribute("valor-declarado"))
                tValor.setText(docW.getAttribute("valor-declarado"));
            if (docW.existAttribute("moneda-valor"))
                tMoneda.setSeleccion(Util.getSelected(docW.getAttribute("moneda-valor"),
                        "tipo-moneda-it.properties"));
        } catch (Exception e) {
            // An item missing its data discards every item loaded, and the message says so.
            e.printStackTrace();
            MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
            msnBox.setText("Items");
            msnBox.setMessage("Guía Time Inválida. Faltan datos de un Item. Los datos de <Items> no serán cargados");
            msnBox.open();
            Util.cleanGrilla(grilla);
            p = 1;
        } // end try catch
    } // end load

    /**
     * Metodo para generar el Item a partir de la tabla.
     * 
     * @return int - Validacion del Item
     */
    public int create() {
        // Returns 1 only when there is at least one row and every conversion succeeds; any other
        // outcome shows a message and returns 0.
        int valid = 0;
        try {
            if (grilla.getItemCount() > 0) {
                // Documento
                documento.setTotalItem(new BigInteger(tItems.getText())); // Total Item
                documento.setTotalBultos(new BigInteger(tBultos.getText())); // Total Bulto
                documento.setTotalPeso(new BigDecimal(tPeso.getText())); // Total Peso
                documento.setUnidadPeso(utPeso.getText()); // Unidad de Peso
                // A blank tValor (no item has a value) leaves the document without Valor Declarado.
                documento.setValorDeclarado(tValor.getText().trim().equals("") ? null
                        : new BigDecimal(tValor.getText())); // Valor Declarado
                documento.setMonedaValor(tMoneda.getText()); // Moneda
                // Items
                ObjectFactory objFactory = new ObjectFactory();
                DocumentoType.ItemsType items = objFactory.createDocumentoTypeItemsType();
                for (int i = 0; i < grilla.getItemCount(); i++) {
                    TableItem it = grilla.getItem(i);
                    DocumentoType.ItemsType.ItemType item = objFactory.createDocumentoTypeItemsTypeItemType();
                    item.setNumeroItem(new BigInteger(it.getText(0).trim())); // Numero de Item
                    item.setMarcas(it.getText(1).trim()); // Marcas
                    item.setCantidad(new BigDecimal(it.getText(2).trim())); // Cantidad
                    item.setTipoBulto(it.getText(3).trim()); // Tipo Bulto
                    if (!it.getText(4).equals("")) item.setDescripcion(it.getText(4).trim()); // Descripcion
                    item.setPesoBruto(new BigDecimal(it.getText(5).trim())); // Peso
                    item.setUnidadPeso(it.getText(6).trim()); // Unidad de Peso
                    // A ProdItem is built only when all five product columns are non-blank;
                    // otherwise the item carries none.
                    if (!it.getText(7).equals("") && !it.getText(8).equals("") && !it.getText(9).equals("")
                            && !it.getText(10).equals("") && !it.getText(11).equals("")) {
                        // ProdItemType
                        DocumentoType.ItemsType.ItemType.ProdItemType prodItems = objFactory
                                .createDocumentoTypeItemsTypeItemTypeProdItemType();
                        // PoditemType
                        DocumentoType.ItemsType.ItemType.ProdItemType.ProditemType prodItem = objFactory
                                .createDocumentoTypeItemsTypeItemTypeProdItemTypeProditemType();
                        prodItem.setDescripcion(it.getText(7).trim()); // Descripcion
                        prodItem.setCantidad(it.getText(8).trim()); // Cantidad
                        prodItem.setUnidadMedida(it.getText(9).trim()); // Unidad de Medida
                        prodItem.setValorDeclarado(it.getText(10).trim()); // Valor Declarado
                        prodItem.setMoneda(it.getText(11).trim()); // Moneda
                        // Generar el ProdItems con el ProdItem
                        prodItems.getProditem().add(prodItem);
                        // Generar el Item con el ProdItems
                        item.setProdItem(prodItems);
                    } // end if
                    // Generar Items con el objeto item
                    items.getItem().add(item);
                } // end for
                // Generar el Documento
                documento.setItems(items);
                valid = 1; // 1= Todo salio bien, 0= Error
            } else {
                MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
                msnBox.setText("Items");
                msnBox.setMessage("Debe ingresar Items");
                msnBox.open();
            } // end if else
        } catch (Exception e) {
            e.printStackTrace();
            MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
            msnBox.setText("Items");
            msnBox.setMessage("Error en el ingreso de datos");
            msnBox.open();
        } // end try catch
        return valid;
    } // end Create
}
