/*
 * Builds an SWT group holding a checkable three-column table of locations (type, code,
 * description), with links that open modal forms to add or modify a row and a link that deletes
 * checked rows. For tab ids C, A, M and V, init fills the table from the "Locaciones" container of
 * the document wrapper; a repeated type or any failure discards everything loaded. The add/modify
 * form shares the tipo, codigo and descripcion fields and the tbItem row with insertAction,
 * agregar, modificar and setForm. Its "Buscar" button chains a country window and a location
 * window that write back into codigo and descripcion. create copies every row into the Documento
 * and returns 1, or returns 0 after showing an error.
 */
package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.principal.Principal;
import courier.gui.util.Campo;
import courier.gui.util.Lista;
import courier.gui.util.Util;

import gtime.schema.Documento;
import gtime.schema.DocumentoType;
import gtime.schema.ObjectFactory;

import java.util.Enumeration;
import java.util.Properties;

import locacion.components.Locacion;
import locacion.components.Pais;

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
 * Establece grupo "Locaciones" de una &quot;Gu&iacute;a Time&quot;. Permite
 * agregar, modificar y eliminar locaciones, y cargar las existentes en el
 * documento.
 */
public class Locaciones {
    /**
     * Source of the Display for new shells, fonts and images, and of the parent shell for delete,
     * load and create message boxes.
     */
    private Composite parent;
    /**
     * Recreated by each form call, so it always points to the list in the most recently opened
     * form window.
     */
    private Lista    tipo;
    /**
     * Like tipo and descripcion, read by insertAction, setForm and the location window's Aceptar
     * handler after form has built it.
     */
    Campo  codigo;
    Campo  descripcion;
    /**
     * Receives the built LocacionesType in create.
     */
    private Documento documento;
    /**
     * Tab id; only C, A, M and V make init load existing locations.
     */
    private String    id;
    private Group     composite;
    /**
     * Queried in load for a "Locaciones" container.
     */
    private documentWrapper docW;
    private Table     grilla;
    /**
     * Kept as one more than the row count, so setItemCount(p) right after a row is added leaves
     * the count unchanged; e.g. after two adds p is 3. It is reset to 1 whenever the table is
     * cleared.
     */
    private int       p = 1;
    /**
     * The single checked row chosen in actionForm for modification, filled into the form by
     * setForm and overwritten by modificar.
     */
    private TableItem tbItem;
    /**
     * Kept so its width can switch between 161 for up to two rows and 144 for three or more.
     */
    private TableColumn descTc;

    /**
     * @param parent
     *            padre del componente Grupo
     * @param documento
     *            Instancia de {@link Documento}
     * @param id
     *            id de la pesta&ntilde;a que se incorpora el grupo
     * @param docW
     *            Instancia de {@link documentWrapper}
     */
    public Locaciones(Composite parent, Documento documento, String id,
            documentWrapper docW) {
        // These assignments must come before init, which reads parent, id and docW.
        this.parent = parent;
        this.documento = documento;
        this.id = id;
        this.docW = docW;

        init();
    }

    /**
     * Builds no widgets, so composite, grilla and the other fields stay null and setPropiedades or
     * create would throw a NullPointerException.
     */
    public Locaciones() {
    }

    /**
     * Passes the four values straight to a Rectangle as x, y, width and height; init must already
     * have created composite.
     */
    public void setPropiedades(int x, int y, int l, int a) {
        composite.setBounds(new Rectangle(x, y, l, a));
    }

    /**
     * Inicia grupo
     */
    private void init() {
        composite = new Group(parent, SWT.NONE);
        composite.setText("Locaciones");
        // The Font is created here, so the Dispose listener below frees it together with the
        // group.
        composite.setFont(new Font(parent.getDisplay(), "Tahoma", 7, SWT.BOLD));
        composite.addListener(SWT.Dispose, new Listener() {
            public void handleEvent(Event event) {
                composite.getFont().dispose();
            }
        });

        Link link = new Link(composite, SWT.NONE);
        link.setBounds(15, 20, 50, 20);
        // Each link opens the add form, the modify form or the delete flow; the table checkboxes,
        // not row selection, decide which rows modify and delete act on.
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
        
        // SWT.CHECK adds the checkboxes that actionForm, eliminar and existeTpLocacion read with
        // getChecked.
        grilla = new Table(composite, SWT.CHECK | SWT.BORDER);
        grilla.setBounds(70, 15, 315, 68);
        grilla.setHeaderVisible(true);
        grilla.setLinesVisible(true);

        TableColumn tc = new TableColumn(grilla, SWT.LEFT);
        tc.setText("Tipo");
        tc.setWidth(50);

        tc = new TableColumn(grilla, SWT.LEFT);
        tc.setText("C\u00f3digo");
        tc.setWidth(100);

        descTc = new TableColumn(grilla, SWT.LEFT);
        descTc.setText("Descripci\u00f3n");
        descTc.setWidth(161);

        // Any other id starts with an empty table; a null id throws a NullPointerException here.
        if (id.equals("C") || id.equals("A") || id.equals("M")
                || id.equals("V")) {
            load();
        }
    }

    /**
     * Muestra ventana que contiene el formulario para las locaciones
     * 
     * @param action
     *            "agr" = "Agregar", "mod" = "Modificar"
     */
    private void actionForm(final String action) {
        // A modal window per call; its icon Image is freed by the Dispose listener so repeated
        // openings do not leak images.
        final Shell shell = new Shell(parent.getDisplay(), SWT.APPLICATION_MODAL | SWT.CLOSE);
        shell.setSize(320, 180);
        Util.centraVentana(shell);
        shell.setImage(new Image(parent.getDisplay(),
                "src/img/logo_ventana_smdt_16px.gif"));
        shell.addListener(SWT.Dispose, new Listener() {
            public void handleEvent(Event event) {
                shell.getImage().dispose();
            }
        });

        Button b = new Button(shell, SWT.NONE);
        b.setSize(80, 25);
        b.setLocation(77, 115);
        b.setText("Aceptar");
        b.addMouseListener(new MouseAdapter() {
            public void mouseDown(MouseEvent evt) {
            }

            // Acts on mouse release and passes the same action on, so one window handles either
            // add or modify.
            public void mouseUp(MouseEvent evt) {
                insertAction(shell, action);
            }
        });

        b = new Button(shell, SWT.NONE);
        b.setSize(80, 25);
        b.setLocation(163, 115);
        b.setText("Cancelar");
        b.addMouseListener(new MouseAdapter() {
            public void mouseDown(MouseEvent evt) {
            }

            public void mouseUp(MouseEvent evt) {
                shell.close();
            }
        });

        // Any action other than "agr" takes the modify path.
        if (action.equals("agr")) {
            shell.setText("Agregar Locaci\u00f3n");
            form(shell);
            shell.open();
        } else {
            shell.setText("Modificar Locaci\u00f3n");
            // Counts checked rows: exactly one opens the form filled from that row, while none or
            // several show a warning and dispose the window without opening it.
            if (grilla.getItemCount() > 0) {
                int cont = 0;
                for (int i = 0; i < grilla.getItemCount(); i++) {
                    TableItem tbi = grilla.getItem(i);
                    if (tbi.getChecked()) {
                        cont++;
                    }
                }
                if (cont == 1) {
                    // Since exactly one row is checked, the first checked row found is the one to
                    // edit, and tbItem keeps it for modificar.
                    for (int i = 0; i < grilla.getItemCount(); i++) {
                        tbItem = grilla.getItem(i);
                        if (tbItem.getChecked()) {
                            form(shell);
                            setForm();
                            break;
                        }
                    }
                    shell.open();
                } else if (cont < 1) {
                    MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
                    msnBox.setText("Locaciones");
                    msnBox.setMessage("Debe seleccionar una Locaci\u00f3n");
                    msnBox.open();
                    shell.dispose();
                } else if (cont > 1) {
                    MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
                    msnBox.setText("Locaciones");
                    msnBox
                            .setMessage("Debe seleccionar s\u00f3lo una Locaci\u00f3n");
                    msnBox.open();
                    shell.dispose();
                }
            } else {
                // An empty table gives the same warning as having no row checked.
                MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
                msnBox.setText("Locaciones");
                msnBox.setMessage("Debe seleccionar una Locaci\u00f3n");
                msnBox.open();
                shell.dispose();
            }
        }
    }

    /**
     * Componente Grupo utilizado para ingresar los datos de la locaci&oacute;n
     * 
     * @param composite
     *            Composici&oacute;n del componente Grupo
     */
    private void form(Composite composite) {
        // The type choices come from tipo-loc-gtime.properties, the same file setForm uses to map
        // a row's type back to a list index.
        tipo = new Lista(composite, Util.getListado("tipo-loc-gtime.properties"));
        tipo.setPropiedades(10, 20, 70, 220);
        tipo.setEtiqueta("Tipo");
        
        codigo = new Campo(composite);
        codigo.setPropiedades(10, 45, 70, 175);
        codigo.setEtiqueta("C\u00f3digo");
        // Codes are limited to five characters at input time.
        codigo.getCaja().setTextLimit(5);
        
        Button buscar = new Button(composite, SWT.NONE);
        buscar.setSize(40, 20);
        buscar.setLocation(260, 42);
        buscar.setText("Buscar");
        buscar.addMouseListener(new MouseAdapter() {
            public void mouseDown(MouseEvent evt) {
            }

            public void mouseUp(MouseEvent evt) {
                // The first two characters of the code pick the country entry in
                // paises.properties. A code shorter than two characters opens the country window
                // with 0.
                if (codigo.getText().trim().length() > 1) {
                    getPais(locacion.util.Util.getSelected(codigo.getText().substring(0, 2),
                            "aereo\\properties\\paises.properties", "-"));
                } else {
                    getPais(0);
                }
            }
        });
        
        descripcion = new Campo(composite);
        descripcion.setPropiedades(10, 70, 70, 220);
        descripcion.setEtiqueta("Descripci\u00f3n");
        // The placeholder is cleared by the first click while the field is editable, and
        // insertAction rejects it if it is left in place.
        descripcion.setText("<Descripci\u00f3n>");
        descripcion.getCaja().setTextLimit(255);
        descripcion.getCaja().addMouseListener(new MouseAdapter() {
            public void mouseDown(MouseEvent evt) {
                if (descripcion.getCaja().getEditable()
                        && descripcion.getText().equals("<Descripci\u00f3n>")) {
                    descripcion.setText("");
                }
            }
        });
    }

    /**
     * Valida los datos del formulario y agrega o modifica la locaci&oacute;n
     * 
     * @param shell
     *            ventana que contiene al componente del grupo
     * @param action
     *            "agr" = "Agregar", "mod" = "Modificar"
     */
    final void insertAction(final Shell shell, String action) {
        // Values are trimmed before testing, so whitespace-only input counts as missing; on any
        // warning the window stays open with its entries.
        if (tipo.getText().trim().equals("") || codigo.getText().trim().equals("")
                || descripcion.getText().trim().equals("")) {
            MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
            msnBox.setText("Locaciones");
            msnBox
                    .setMessage("Debe ingresar todos los datos de la Locaci\u00f3n");
            msnBox.open();
        } else if (descripcion.getText().trim().equals("<Descripci\u00f3n>")) {
            MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
            msnBox.setText("Locaciones");
            msnBox
                    .setMessage("Debe ingresar la descripci\u00f3n de la Locaci\u00f3n");
            msnBox.open();
        } else {
            // For "agr" a nonzero result means a row was added, so the counter p is advanced as
            // well.
            int act = 0;
            if (action.equals("agr")) {
                act = agregar();
                if (act != 0) {
                    grilla.setItemCount(p);
                    p++;
                }
            } else if (action.equals("mod")) {
                act = modificar(shell);
            }
            // A result of 0 comes from a duplicate type and -1 from declining the modify
            // confirmation; both keep the window open, and only a duplicate is warned of.
            if (act > 0) {
                // Resets the list to its first entry and blanks both fields before closing the
                // window.
                tipo.setSeleccion(0);
                codigo.setText("");
                descripcion.setText("");
                shell.close();
            } else if (act == 0) {
                MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
                msnBox.setText("Locaciones");
                msnBox
                        .setMessage("El tipo de Locaci\u00f3n debe ser \u00fanico");
                msnBox.open();
            }
        }
    }

    /**
     * Inserta y muestra los datos del formulario en la grilla, si el tipo de
     * locaci&oacute;n no existe
     */
    private int agregar() {
        // Insert mode compares against every row; with rows of types A and B, adding another A
        // returns 0 and leaves the table unchanged.
        if (!existeTpLocacion("I", tipo.getText())) {
            TableItem item = new TableItem(grilla, SWT.NONE);
            item.setText(0, tipo.getText());
            item.setText(1, codigo.getText());
            item.setText(2, descripcion.getText());
            // Three or more rows narrow the description column to 144; otherwise it stays at 161,
            // the same rule used by eliminar and load.
            if (grilla.getItemCount() > 2) {
                descTc.setWidth(144);
            } else {
                descTc.setWidth(161);
            }
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * Permite modificar la locaci&oacute;n seleccionada en la grilla
     * 
     * @param shell
     *            ventana que contiene al componente del grupo
     */
    private int modificar(final Shell shell) {
        // Returns 1 only when the type is not used by another row and the user confirms, -1 when
        // the user declines and 0 when the type is used; otherwise the row is left unchanged.
        if (!existeTpLocacion("M", tipo.getText())) {
            // The confirmation is asked only after the uniqueness check passes, so a duplicate
            // type never reaches this dialog.
            MessageBox msnBox = new MessageBox(shell, SWT.ICON_QUESTION | SWT.YES
                    | SWT.NO);
            msnBox.setText("Modificar");
            msnBox
                    .setMessage("\u00bfEst\u00e1 seguro de Modificar la Locaci\u00f3n?");
            int j = msnBox.open();
            if (j == SWT.YES) {
                // Writes straight into the row stored by actionForm; no new row is created.
                tbItem.setText(0, tipo.getText());
                tbItem.setText(1, codigo.getText());
                tbItem.setText(2, descripcion.getText());
                return 1;
            } else {
                return -1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Permite eliminar las locaciones seleccionadas en la grilla
     */
    private void eliminar() {
        // Counts checked rows whether or not deletion is confirmed, so the final warning appears
        // only when nothing is checked.
        int cont = 0;
        if (grilla.getItemCount() > 0) {
            // Walks from the last row down, because disposing a row shifts the indices of the rows
            // after it and not of the ones still to visit.
            for (int i = grilla.getItemCount() - 1; i >= 0; i--) {
                TableItem tbi = grilla.getItem(i);
                if (tbi.getChecked()) {
                    cont++;
                    // Asks separately for each checked row, naming it by its code, so declining
                    // one does not stop the others.
                    MessageBox msnBox = new MessageBox(parent.getShell(),
                            SWT.ICON_QUESTION | SWT.YES | SWT.NO);
                    msnBox.setText("Eliminar");
                    msnBox
                            .setMessage("\u00bfEst\u00e1 seguro de Eliminar la Locaci\u00f3n [ "
                                    + tbi.getText(1) + " ]?");
                    int j = msnBox.open();
                    if (j == SWT.YES) {
                        tbi.dispose();
                        if (grilla.getItemCount() > 2) {
                            descTc.setWidth(144);
                        } else {
                            descTc.setWidth(161);
                        }
                        // Brings p back in line with the new row count, e.g. two rows left gives p
                        // = 3.
                        p = grilla.getItemCount() + 1;
                    }
                }
            }
        }
        if (cont == 0) {
            MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_WARNING | SWT.YES);
            msnBox.setText("Eliminar");
            msnBox.setMessage("Debe seleccionar una Locaci\u00f3n");
            msnBox.open();
        }
    }

    /** Establece el formulario con los datos existentes */
    private void setForm() {
        // Maps the row's type text to its index in tipo-loc-gtime.properties to preselect the
        // list.
        tipo.setSeleccion(Util.getSelected(tbItem.getText(0), "tipo-loc-gtime.properties"));
        codigo.setText(tbItem.getText(1));
        descripcion.setText(tbItem.getText(2));
    }


    /**
     * Muestra ventana para seleccionar un pa&iacute;s
     * 
     * @param cdPais C&oacute;digo pais
     */
    final void getPais(int cdPais) {
        // Opened from the form's "Buscar" button with a country code from the first two characters
        // of the location code, or 0.
        final Shell shell = new Shell(composite.getDisplay(), SWT.APPLICATION_MODAL | SWT.CLOSE);
        shell.setSize(300, 180);
        shell.setText("Pa\u00eds");
        Util.centraVentana(shell);
        shell.setImage(new Image(composite.getDisplay(),
                "src/img/logo_ventana_smdt_16px.gif"));
        shell.addListener(SWT.Dispose, new Listener() {
            public void handleEvent(Event event) {
                shell.getImage().dispose();
            }
        });

        final Pais pais = new Pais(shell, "de la Locaci\u00f3n");
        // Preselects the given country in the Pais component.
        pais.setCDPais(cdPais);

        Button seleccionar = new Button(shell, SWT.NONE);
        seleccionar.setSize(80, 25);
        seleccionar.setLocation(65, 115);
        seleccionar.setText("Aceptar");
        seleccionar.addMouseListener(new MouseAdapter() {
            public void mouseDown(MouseEvent evt) {
            }

            public void mouseUp(MouseEvent evt) {
                // Passes this country window as parent, so the location window can close it after
                // a choice.
                getLocacion(shell, pais.getCDPais());
            }
        });

        Button cerrar = new Button(shell, SWT.NONE);
        cerrar.setSize(80, 25);
        cerrar.setLocation(150, 115);
        cerrar.setText("Cerrar");
        cerrar.addMouseListener(new MouseAdapter() {
            public void mouseDown(MouseEvent evt) {
            }

            public void mouseUp(MouseEvent evt) {
                shell.close();
            }
        });
        shell.open();
    }

    /**
     * Setea una locaci&oacute;n
     * 
     * @param parent
     *            Contenedor del componente Pais
     * @param cdPais
     *            C&oacute;digo del Pais
     */
    final void getLocacion(final Composite parent, String cdPais) {
        final Shell shell = new Shell(composite.getDisplay(), SWT.APPLICATION_MODAL | SWT.CLOSE);
        shell.setSize(250, 180);
        shell.setText("Locaci\u00f3n");
        Util.centraVentana(shell);
        shell.setImage(new Image(parent.getDisplay(),
                "src/img/logo_ventana_smdt_16px.gif"));
        shell.addListener(SWT.Dispose, new Listener() {
            public void handleEvent(Event event) {
                shell.getImage().dispose();
            }
        });

        // Lists the locations of the chosen country code.
        final Locacion loc = new Locacion(shell, cdPais, "la Locaci\u00f3n");

        Button seleccionar = new Button(shell, SWT.NONE);
        seleccionar.setSize(80, 25);
        seleccionar.setLocation(40, 115);
        seleccionar.setText("Aceptar");
        seleccionar.addMouseListener(new MouseAdapter() {
            public void mouseDown(MouseEvent evt) {
            }

            public void mouseUp(MouseEvent evt) {
                // A null or empty location code leaves codigo and descripcion unchanged, yet both
                // windows still close below.
                if (loc.getCDLocacion() != null
                        && !loc.getCDLocacion().equals("")) {
                    // For "terrestre" the full location code is kept; otherwise its first two
                    // characters are dropped, e.g. "ABCDE" becomes "CDE".
                    if (Principal.getViaTransporte().equals("terrestre")) {
                        codigo.setText(loc.getCDLocacion());
                    } else {
                        codigo.setText(loc.getCDLocacion().substring(2,
                                loc.getCDLocacion().length()));
                    }
                    descripcion.setText(loc.getLocDescripcion());
                }
                // Closes this window and then the country window that opened it, returning the
                // user to the form.
                shell.close();
                parent.getShell().close();
            }
        });

        Button cerrar = new Button(shell, SWT.NONE);
        cerrar.setSize(80, 25);
        cerrar.setLocation(125, 115);
        cerrar.setText("Cerrar");
        cerrar.addMouseListener(new MouseAdapter() {
            public void mouseDown(MouseEvent evt) {
            }

            public void mouseUp(MouseEvent evt) {
                shell.close();
            }
        });
        shell.open();
    }

    /**
     * Verifica la existencia de un tipo de locacion
     * 
     * @param tpAccion
     *            Tipo de acci&oacute;n "I" = "Insert", "M" = "Modify"
     * @param tpLocacion
     *            tipo de locacion
     * @return boolean <b>true</b> Existe el tipo de locacion; <b>false</b>
     *         No existe el tipo de locacion
     */
    private boolean existeTpLocacion(String tpAccion, String tpLocacion) {
        // Stops at the first matching row; an empty table always gives false.
        for (int i = 0; i < grilla.getItemCount(); i++) {
            TableItem item = grilla.getItem(i);
            if (tpAccion.equals("I")) {
                if (item.getText(0).equals(tpLocacion)) {
                    return true;
                }
            } else { // Caso modificar
                if (!item.getChecked()) {
                    if (item.getText(0).equals(tpLocacion)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Carga las locaciones existentes en el documento; si un tipo se repite,
     * no se carga ninguna
     */
    private void load() {
      try {
          // Without a "Locaciones" container the table simply stays empty.
          if(docW.existContainer("Locaciones")){
              AttrContainer atc = docW.getContainer("Locaciones");
              Enumeration enm = atc.getItems();
              
              while (enm.hasMoreElements()) {
                  ContainerItem ci = (ContainerItem)enm.nextElement();
                  Properties prop = ci.getAttributes();
                  
                  // Each item is checked only against rows loaded before it, so the first repeated
                  // nombre clears the table, resets p and stops loading.
                  if (existeTpLocacion("I", (String) prop.get("nombre"))){
                      MessageBox msnBox = new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
                      msnBox.setText("Locaciones");
                      msnBox.setMessage("Gu\u00EDa Time Inv\u00E1lida. El valor del tag <nombre> debe ser \u00FAnico. Los datos de <Locaciones> no ser\u00E1n cargados");
                      msnBox.open();
                      Util.cleanGrilla(grilla);
                      p = 1;
                      break;
                  }else{

                      TableItem item = new TableItem(grilla, SWT.NONE);
                      // A missing attribute yields null, which setText rejects with an exception,
                      // so loading ends in the catch block below.
                      item.setText(0, (String) prop.get("nombre"));
                      item.setText(1, (String) prop.get("codigo"));
                      item.setText(2, (String) prop.get("descripcion"));
                                            
                      if (grilla.getItemCount() > 2) {
                          descTc.setWidth(144);
                      } else {
                          descTc.setWidth(161);
                      }
                      // Keeps p one above the row count, as insertAction does after an add.
                      grilla.setItemCount(p);
                      p++;
                  }
              }
          }
      } catch (Exception e) {
          e.printStackTrace();
          // A location missing a field is discarded with the others, as a repeated nombre is.
          MessageBox msnBox = new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
          msnBox.setText("Locaciones");
          msnBox.setMessage("Gu\u00EDa Time Inv\u00E1lida. Faltan datos de una Locaci\u00f3n. Los datos de <Locaciones> no ser\u00E1n cargados");
          msnBox.open();
          // Clears whatever was loaded before the failure, leaving an empty table.
          Util.cleanGrilla(grilla);
          p = 1;
      }
    }

    /**
     * Crea el objeto XML con los datos de las locaciones
     * para almacenarlos dentro del objeto {@link #documento}.
     * 
     * @return <b>1</b> el objeto XML se cre&oacute; con &eacute;xito;
     *         <b>0</b> hubo errores y no se cre&oacute; el objeto.
     */
    public int create() {
        // Stays 0 unless every row was copied and set on the document.
        int valid = 0;
        try {
            // An empty table leaves the document untouched and returns 0 after an error message.
            if (grilla.getItemCount() > 0) {
                ObjectFactory objFactory = new ObjectFactory();
                DocumentoType.LocacionesType locaciones = objFactory.createDocumentoTypeLocacionesType();

                for (int i = 0; i < grilla.getItemCount(); i++) {
                    TableItem item = grilla.getItem(i);
                    DocumentoType.LocacionesType.LocacionType locacion = objFactory.createDocumentoTypeLocacionesTypeLocacionType();
                    // Values are trimmed here, although rows hold them as entered.
                    locacion.setNombre(item.getText(0).trim());
                    locacion.setCodigo(item.getText(1).trim());
                    locacion.setDescripcion(item.getText(2).trim());
                    locaciones.getLocacion().add(locacion);
                }
                // Replaces the document's locations with a new LocacionesType built from the table
                // rows.
                documento.setLocaciones(locaciones);
                valid = 1;
            } else {
                MessageBox msnBox = new MessageBox(parent.getShell(),
                        SWT.ICON_ERROR | SWT.YES);
                msnBox.setText("Locaciones");
                msnBox.setMessage("Debe ingresar Locaciones");
                msnBox.open();
            }
        } catch (Exception e) {
            // Any exception while building also returns 0, after the stack trace and an error
            // message.
            e.printStackTrace();

            MessageBox msnBox = new MessageBox(parent.getShell(),
                    SWT.ICON_ERROR | SWT.YES);
            msnBox.setText("Locaciones");
            msnBox.setMessage("Error en el ingreso de datos");
            msnBox.open();
        }

        return valid;
    }
}
