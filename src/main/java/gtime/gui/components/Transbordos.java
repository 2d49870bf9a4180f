/*
 * Builds an SWT group holding a checkbox table of transshipments (place code, description, arrival
 * date) with Agregar, Modificar and Eliminar links, and copies its rows into the Documento when
 * create is called. The constructor stores its arguments and runs init, which builds the widgets
 * and, for an id of C, A, M or V, runs load to fill the table from the "Transbordos" container of
 * the documentWrapper. The add and modify links open a modal dialog whose Campo fields are
 * instance state shared by insertAction, agregar, modificar and setForm; modify also depends on
 * tbItem, set in actionForm to the single checked row. The Buscar button chains getPais into
 * getLocacion, which writes the chosen place into the open form. The counter p is kept one above
 * the row count by every path that adds or removes rows.
 */
package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.principal.Principal;
import courier.gui.util.Campo;
import courier.gui.util.SWTCalendarDialog;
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
import org.eclipse.swt.widgets.Display;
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
 * Clase cuyos metodos se encargan de ejecutar todas las operaciones relacionadas con el
 * Transbordo de un <b>Documento TIME</b>
 */
public class Transbordos {	
	
	/*Elementos graficos*/
	private Composite parent = null;
	/**
	 * Form fields, rebuilt by form on every dialog opening, so they always refer to the widgets of
	 * the most recent dialog.
	 */
	private Campo lugar = null;	
	private Campo fcArribo = null;
	Campo descripcion = null;	
	private Table grilla = null;
	
	/**
	 * One more than the current row count; agregar and load pass it to setItemCount right after
	 * adding a row, and eliminar and load reset it, so it must stay in step because setItemCount
	 * adds blank rows or drops rows when it differs from the count.
	 */
	private int p = 1;	
	private Documento documento = null;
	
	/**
	 * Mode code compared in init to decide whether existing data is loaded.
	 */
	private String id = null;
        private Group composite = null; 
        private documentWrapper docW = null;
        /**
         * Row being modified, chosen in actionForm and then read by setForm and modificar.
         */
        private TableItem tbItem=null;
        
        /**
         * Arrival date column, whose width is set to 99 when the table has more than two rows and
         * to 116 otherwise.
         */
        private TableColumn fcArriboTc=null;
	
	/**
	 * Constructor de la Clase
	 * @param parent <code>Composite</code> padre
	 */
	public Transbordos(Composite parent, Documento documento, String id, documentWrapper docW){
                        this.parent = parent;
			this.documento = documento;
			this.id = id;
                        this.docW=docW;
			// init must run last because load reads docW and id, which are only set above.
			init();
	}
        /**
         * Define las propiedades del objeto grafico 
         * @param x Posicion x en pixeles
         * @param y Posicion y en pixeles
         * @param w Ancho en pixeles
         * @param h Alto en pixeles 
         */
        public void setPropiedades(final int x, final int y, final int w, final int h) {
            // Valid only after construction, because the group is created by init.
            composite.setBounds(new Rectangle(x, y, w, h));
        }
	/**
	 * Se encarga de la definicion de la estructura de los elementos graficos de la clase
	 */
	private void init() {
		
		composite = new org.eclipse.swt.widgets.Group(parent,SWT.NONE);
		composite.setText("Transbordos");            
		// The font is created per instance and is disposed by the listener below when the group
		// goes away.
		composite.setFont(new Font(parent.getDisplay(), "Tahoma", 7, SWT.BOLD));				
		composite.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				composite.getFont().dispose();
			}
		});
				
		Link link = new Link(composite, SWT.NONE);
		link.setBounds(15,20,50,20);
		link.setText("<a>Agregar</a>");
		link.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				actionForm("agr");
			}
		});
		
		link = new Link(composite, SWT.NONE);
		link.setBounds(15,40,50,20);
		link.setText("<a>Modificar</a>");
		link.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				actionForm("mod");
			}
		});	
		
		link = new Link(composite, SWT.NONE);
		link.setBounds(15,60,50,20);
		link.setText("<a>Eliminar</a>");
		link.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				eliminar();
			}
		});	
				
		// SWT.CHECK makes the checkboxes, not the row highlight, decide which rows Modificar and
		// Eliminar act on.
		grilla = new Table(composite, SWT.CHECK | SWT.BORDER);
		grilla.setBounds(70,15,315,68);
		grilla.setHeaderVisible(true);
		grilla.setLinesVisible(true);			
		// Three columns: place, description and arrival date; only the third is kept in a field so
		// its width can change later.
		for(int i = 0; i < 3; i++) {
			TableColumn tc = new TableColumn(grilla, SWT.LEFT);
			if(i == 0) {
				tc.setText("Lugar");
				tc.setWidth(60);
			}else if(i == 1){
				tc.setText("Descripción");
				tc.setWidth(135);
			}else {
				fcArriboTc = tc;
				tc.setText("Fecha Arribo");
				tc.setWidth(116);
			}				
		}		
		// id must not be null, since equals is called on it; other codes start with an empty
		// table.
		if (id.equals("C")||id.equals("A")||id.equals("M") || id.equals("V")) load();
	}
	
	/**
        * Crea el dialogo contenedor del formulario para agregar o modificar un <b>Transbordo</b>
        * @param <code>action</code> Accion a seguir
        */
        private void actionForm(final String action) {
		// A new modal shell is built on every click, and form creates fresh fields inside it.
		final Shell shell = new Shell(parent.getDisplay(), SWT.CLOSE | SWT.APPLICATION_MODAL);
		shell.setSize(320,180);
		Util.centraVentana(shell);		
                // The icon is read from a path relative to the working directory and disposed with
                // the shell.
                shell.setImage(new Image(parent.getDisplay(),"src/img/logo_ventana_smdt_16px.gif"));
                shell.addListener(SWT.Dispose, new Listener() {
                    public void handleEvent(Event event) {
                        shell.getImage().dispose();
                    }
                });
		Button b = new Button(shell, SWT.NONE);
		b.setSize(80,25);
		b.setLocation(77,115);
		b.setText("Aceptar");
		// Only a mouse release runs insertAction, so a keyboard press of the button does nothing.
		b.addMouseListener(new MouseAdapter(){ 
			public void mouseDown( MouseEvent evt){} 
			public void mouseUp(MouseEvent evt){ 
				insertAction(shell,action);
			} 
		}); 	 
		b = new Button(shell, SWT.NONE);
		b.setSize(80,25);
		b.setLocation(163,115);
		b.setText("Cancelar");
		b.addMouseListener(new MouseAdapter(){ 
			public void mouseDown( MouseEvent evt){} 
			public void mouseUp(MouseEvent evt){ 
				shell.close();
			} 
		}); 
		// Any action other than "agr" is treated as a modification.
		if (action.equals("agr")) {
			shell.setText("Agregar Transbordo");		
			form(shell);
			shell.open();
		}else {
			shell.setText("Modificar Transbordo");
			// The form is only built and shown when exactly one row is checked. Otherwise just a
			// warning appears, and the new shell is disposed without being opened.
			if(grilla.getItemCount() > 0) {
				// Counts checked rows; the cont == 1 case is the only one that opens the form.
				int cont = 0;
				for (int i = 0; i < grilla.getItemCount();i++){
					TableItem tbi = grilla.getItem(i);
					if (tbi.getChecked()) {
						cont++;						 
					}
				}
				if (cont == 1){
					// Stores the checked row in tbItem before setForm, and form must come first
					// because setForm writes into the Campo objects form creates.
					for (int i = 0; i < grilla.getItemCount();i++){
						tbItem = grilla.getItem(i);
						if (tbItem.getChecked()) {
							form(shell);
							setForm();
							break;
						}
					}						
					shell.open();
				}else if (cont < 1) {
					MessageBox msnBox = new MessageBox(shell, SWT.YES | SWT.ICON_WARNING);			
					msnBox.setText("Transbordos");
					msnBox.setMessage("Debe seleccionar un Transbordo");				
					msnBox.open();
					shell.dispose();
				}else if (cont > 1) {
					MessageBox msnBox = new MessageBox(shell, SWT.YES | SWT.ICON_WARNING);			
					msnBox.setText("Transbordos");
					msnBox.setMessage("Debe seleccionar sólo un Transbordo");				
					msnBox.open();
					shell.dispose();
				}				
			}else {
				MessageBox msnBox = new MessageBox(shell, SWT.YES | SWT.ICON_WARNING);			
				msnBox.setText("Transbordos");
				msnBox.setMessage("Debe seleccionar un Transbordo");				
				msnBox.open();
				shell.dispose();
			}			
		}
	}
	
	/**
	 * Define la estructura del formulario
	 * @param comp <code>Composite</code> padre del formulario
	 */
	private void form(Composite comp) {		
		 // Place code field, limited to 5 characters; it is filled by hand or by the Buscar
		 // lookup.
		 lugar = new Campo( comp );
		 lugar.setPropiedades( 10, 20, 70, 175 );
		 lugar.setEtiqueta( "Lugar" );
		 lugar.getCaja().setTextLimit(5);

		Button b = new Button(comp, SWT.NONE);
		b.setSize(40,20);
		b.setLocation(260,17);
		b.setText("Buscar");
		b.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				getPais(); 
			}
		});

		 descripcion = new Campo( comp );
		 descripcion.setPropiedades( 10, 45, 70, 220 );
		 descripcion.setEtiqueta( "Descripción" );
		 // Placeholder text, cleared on the first mouse press while the field is editable;
		 // insertAction rejects it if left in place.
		 descripcion.getCaja().setText("<Descripción>");
		 descripcion.getCaja().addMouseListener(new MouseAdapter(){ 
			 public void mouseDown( MouseEvent evt){
				 if (descripcion.getCaja().getEditable()){
					  if (descripcion.getText().equals("<Descripción>")) {
						  descripcion.setText("");
					  }	 
				 }				 
			 }
		 }); 

		 fcArribo = new Campo( comp );
		 fcArribo.setPropiedades( 10, 70, 70, 197 );
		 fcArribo.setEtiqueta( "Fecha Arribo" );
		 // The limit of 16 equals the length of the pattern dd-MM-yyyy HH:mm, such as 05-03-2020
		 // 14:30.
		 fcArribo.getCaja().setTextLimit(16);

		 	b = new Button(comp, SWT.NONE );
			b.setSize(20,20);
			b.setLocation(280,67);
			// The calendar icon is loaded per button and freed by the dispose listener.
			b.setImage(new Image(parent.getDisplay(),"src/img/calendar3.jpg"));
			b.addListener(SWT.Dispose, new Listener() {
				public void handleEvent(Event event) {
					((Button) event.widget).getImage().dispose();
				}
			});
			b.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {						
				getCalendario();
			}
		});
	}
	
	/**
	 * Accion realiza la insercion del Transbordo en la grilla
	 * @param shell <code>Shell</code> referencia al formulario
	 * @param action <code>final String</code> <b>agr</b> -> agregar y <b>mod</b> -> modificar
	 */
	final void insertAction(Shell shell, String action) {
		// Checks run in order: all three fields non-empty, description not the placeholder, then
		// the date parsed by Util.isFechaValida; each failure shows its own warning and keeps the
		// dialog open.
		if(!lugar.getText().trim().equals("") 
			&& !descripcion.getText().trim().equals("")
			&& !fcArribo.getText().trim().equals("")){
			if (!descripcion.getText().trim().equals("<Descripción>")){
				if(Util.isFechaValida(fcArribo.getText(),"dd-MM-yyyy HH:mm")){
					int act = 0;
					if (action.equals("agr")) {
						act = agregar();
						if(act != 0){
							// After a successful add, p already equals the new row count, so
							// setItemCount leaves the rows unchanged; for example with 2 rows and
							// p = 3, the add makes 3 rows, setItemCount(3) keeps them, and p
							// becomes 4.
							grilla.setItemCount(p);
							p++;
						}
					}else if (action.equals("mod")) {
						act = modificar(shell);
					}
					// A zero result (a duplicate) or -1 (the user declines the confirmation in
					// modificar) keeps the dialog open; only a duplicate is warned of.
					if(act > 0) shell.close();
					else if(act == 0) {
						MessageBox msnBox = new MessageBox(shell, SWT.YES | SWT.ICON_WARNING);			
						msnBox.setText("Transbordos");
						msnBox.setMessage("El Transbordo debe ser único");				
						msnBox.open();					
					}
				}else {
					MessageBox msnBox = new MessageBox(shell, SWT.YES | SWT.ICON_WARNING);			
					msnBox.setText("Transbordos");
					msnBox.setMessage("El formato de la Fecha de Arribo es inválido. Debe ser [dd-MM-aaaa HH:mm]");				
					msnBox.open();
				}
			}else {
				MessageBox msnBox = new MessageBox(shell, SWT.YES | SWT.ICON_WARNING);			
				msnBox.setText("Transbordos");
				msnBox.setMessage("Debe ingresar la descripción del Transbordo");				
				msnBox.open();
			}
		}else {
			MessageBox msnBox = new MessageBox(shell, SWT.YES | SWT.ICON_WARNING);			
			msnBox.setText("Transbordos");
			msnBox.setMessage("Debe ingresar todos los datos del Transbordo ");				
			msnBox.open();
		}
	}

	/**
	 * Agrega un nuevo Transbordo a la grilla
	 * @return <code>int</code> 1 -> correcto, 0 -> no valido
	 */
	private int agregar() {
		
			// In "I" mode a match on any single column counts as a duplicate, so a new row with a
			// different place but the same arrival date is refused and 0 is returned.
			if(!existeTransbordo("I",
					lugar.getText(),
					descripcion.getText(),
					fcArribo.getText())){
				
				TableItem item = new TableItem(grilla, SWT.NONE);
				item.setText(0, lugar.getText());
				item.setText(1, descripcion.getText());
				item.setText(2, fcArribo.getText());
				
				// Recomputed after each insert so the date column narrows once there are three or
				// more rows.
				if (grilla.getItemCount() > 2) fcArriboTc.setWidth(99); 
				else fcArriboTc.setWidth(116);	
				return 1;
			}
		return 0;
	}
	
	/**
	 * Modifica un Transbordo en la grilla
	 * @param shell <code>Shell</code> referencia al formulario de captura de datos
         * @return <code>int</code> 1 -> correcto, 0 -> no valido, -1 -> no confirmado
	 */
	private int modificar(Shell shell) {
		
			// "M" mode skips checked rows, so the row being edited, the only checked one, is not
			// compared with itself.
			if(!existeTransbordo("M",
					lugar.getText(),
					descripcion.getText(),
					fcArribo.getText())){
				
				// Declining returns -1 and leaves the row unchanged.
				MessageBox msnBox = new MessageBox(shell, SWT.YES | SWT.NO | SWT.ICON_QUESTION );			
				msnBox.setText("Modificar");
				msnBox.setMessage("¿Está seguro de Modificar el Transbordo?");
				if(msnBox.open() == SWT.YES){
					// Writes into the row picked in actionForm rather than searching the table
					// again.
					tbItem.setText(0, lugar.getText());
					tbItem.setText(1, descripcion.getText());
					tbItem.setText(2, fcArribo.getText());
					return 1;	
				}
				return -1;
			}	
		return 0;
	}
	
	/**
	 * Elimina un Transbordo de la grilla
	 */
	private void eliminar() {		
		int cont = 0;
		if(grilla.getItemCount() > 0) {
			// Walks from the last index down so disposing a row does not shift the indexes still
			// to be visited; each checked row asks for its own confirmation.
			for (int i = (grilla.getItemCount()-1); i >= 0;  i--){
				TableItem tbi = grilla.getItem(i);
				if (tbi.getChecked()) {
					// Counts checked rows even when the deletion is declined, so the warning below
					// appears only when nothing was checked.
					cont++;
					MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION );			
					msnBox.setText("Eliminar");				
					msnBox.setMessage("¿Está seguro de Eliminar el Transbordo [ "+tbi.getText(1)+" ]?");				
					int j = msnBox.open();
				
					if(j == SWT.YES){
						tbi.dispose();
						if (grilla.getItemCount() > 2) fcArriboTc.setWidth(99); 
						else fcArriboTc.setWidth(116);
                                                // Resynchronises p with the rows left after each
                                                // deletion.
                                                p = grilla.getItemCount()+1;
					}
				}
			}
		}
		if (cont == 0) {
			 MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_WARNING );			
			 msnBox.setText("Eliminar");				
			 msnBox.setMessage("Debe seleccionar un Transbordo");				
			 msnBox.open();		
		 }		
	}
	
	/**
	 * Inserta los datos de un Transbordo al formulario para ser modificado
	 */
	private void setForm() {
		// Copies the three columns of tbItem into the form fields just built by form.
		lugar.setText(tbItem.getText(0));
		descripcion.setText( tbItem.getText(1));
		fcArribo.setText( tbItem.getText(2));
	}

	/**
	 * Crea el formulario con el calenderio a traves del objeto <b>SWTCalendarDialog</b>
	 */
        private void getCalendario(){
            // Only a non-null calendar result is copied into the date field; closing the dialog
            // without a choice leaves the field as it was.
            SWTCalendarDialog cal = new SWTCalendarDialog(composite);
            cal.open();
            if(cal.getCalendar() != null) {
                    fcArribo.setEditable(true);
                    fcArribo.setText(cal.getCalendar());
            }
	}

	/**
	 * Lanza el formualirio para la seleccion del CDPais y llama la ventana de locación cuando se 
         * selecciona el país.
	 */
	private void getPais() {
		
		// Opens a modal country chooser; Aceptar passes the chosen country code and this shell to
		// getLocacion, leaving the chooser open until a place is confirmed.
		final Display display = composite.getDisplay();
		final Shell shell = new Shell ( display, SWT.CLOSE | SWT.APPLICATION_MODAL );		
		shell.setSize( 300, 180 );
		shell.setText("País");
		Util.centraVentana(shell);
                shell.setImage(new Image(display ,"src/img/logo_ventana_smdt_16px.gif"));
                shell.addListener(SWT.Dispose, new Listener() {
                    public void handleEvent(Event event) {
                        shell.getImage().dispose();
                    }
                });
		
		final Pais pais = new Pais(shell, "del Transbordo");
		
		Button seleccionar = new Button ( shell, SWT.NONE );		
		seleccionar.setSize( 80, 25 );
		seleccionar.setLocation( 65, 115 );
		seleccionar.setText ( "Aceptar" );
		seleccionar.addListener( SWT.Selection, new Listener() {
			public void handleEvent( Event event ) {
				getLocacion( shell,pais.getCDPais() );
			}
		});

		Button cerrar = new Button ( shell, SWT.NONE );		
		cerrar.setSize( 80, 25 );
		cerrar.setLocation( 150, 115 );
		cerrar.setText ( "Cerrar" );
		cerrar.addListener( SWT.Selection, new Listener() {
			public void handleEvent( Event event ) {
				shell.close();
			}
		});
		
		shell.open();
		
	}
	
	/**
         * Llama al formulario de Locación
         * @param parent <code>Composite</code> padre
         * @param cdPais <code>String</code> código referencial del país
         */
        private void getLocacion(final Composite parent, String cdPais){
            
            // Here parent is the country shell from getPais, so confirming a place closes both the
            // place shell and the country shell.
            final Shell shell = new Shell ( composite.getDisplay(), SWT.CLOSE | SWT.APPLICATION_MODAL );		
            shell.setSize( 250, 180 );
            shell.setText("Lugar");
            Util.centraVentana(shell);
            shell.setImage(new Image(parent.getDisplay(),"src/img/logo_ventana_smdt_16px.gif"));
            shell.addListener(SWT.Dispose, new Listener() {
                public void handleEvent(Event event) {
                    shell.getImage().dispose();
                }
            });
		
            final Locacion loc = new Locacion( shell, cdPais ,"el Lugar");
		
            Button seleccionar = new Button ( shell, SWT.NONE );		
            seleccionar.setSize( 80, 25 );
            seleccionar.setLocation( 40, 115 );
            seleccionar.setText ( "Aceptar" );
            seleccionar.addListener( SWT.Selection, new Listener() {
                public void handleEvent( Event event ) {
                    // A null or empty place code leaves the form unchanged, yet both shells still
                    // close.
                    if (loc.getCDLocacion() != null && !loc.getCDLocacion().equals("")){
                        // For terrestre transport the whole code is used; otherwise the first two
                        // characters are dropped, so a code of length n keeps its last n - 2
                        // characters, and a code shorter than two characters makes substring
                        // throw.
                        if(Principal.getViaTransporte().equals("terrestre")){
                            lugar.setText(loc.getCDLocacion());
                        }else {
                            lugar.setText(loc.getCDLocacion().substring(2, loc.getCDLocacion().length()));
                        }	
                        // The description from the place lookup replaces any placeholder or typed
                        // text.
                        descripcion.setText(loc.getLocDescripcion());
                    }
                    shell.close();
                    parent.getShell().close();
                }
            });

            Button cerrar = new Button ( shell, SWT.NONE );	
            cerrar.setSize( 80, 25 );
            cerrar.setLocation( 125, 115 );
            cerrar.setText ( "Cerrar" );
            cerrar.addListener( SWT.Selection, new Listener() {
                public void handleEvent( Event event ) {
                    shell.close ();
                }
            });		
            shell.open();	
	}

	/**
         * Valida la insercion o modificacion de los Transbordos 
         * @param tpAccion indicador si se trata de un ingreso o una modificacion
         * @param lugar Localidad
         * @param descripcion Nombre de la Localidad
         * @param fcArribo Fecha de arribo
         * @return <code>true</code> si algun dato ya existe en la grilla
         */
	private boolean existeTransbordo(String tpAccion, String lugar,String descripcion, 
			String fcArribo) {

		// Each row is compared case-insensitively, column by column.
		for (int i = 0; i < grilla.getItemCount(); i++) {
			TableItem item = grilla.getItem(i);
			
			if (tpAccion.equals("I")){
				if(item.getText(0).toLowerCase().equals(lugar.toLowerCase()) 
					|| item.getText(1).toLowerCase().equals(descripcion.toLowerCase())
					|| item.getText(2).toLowerCase().equals(fcArribo.toLowerCase())){				
					return true;
				}
			}else {
				if (!item.getChecked()) 
					if(item.getText(0).toLowerCase().equals(lugar.toLowerCase()) 
						|| item.getText(1).toLowerCase().equals(descripcion.toLowerCase())
						|| item.getText(2).toLowerCase().equals(fcArribo.toLowerCase())){
						return true;
					}
			}
		}
		return false;
	}
	
	/**
         * Carga el container de Transbordos
         */
        private void load(){
            
            Properties prop = null;	
		try {		
                    // Nothing is loaded when the container is absent, leaving the table empty and
                    // p at 1.
                    if(docW.existContainer("Transbordos")){
                        AttrContainer atc=docW.getContainer("Transbordos");
                        Enumeration enm = atc.getItems();
			while(enm.hasMoreElements()){
                            // A missing attribute yields null, which throws either in the
                            // toLowerCase calls of existeTransbordo or in setText, since SWT
                            // rejects null text; the catch below handles it.
                            ContainerItem ci = (ContainerItem) enm.nextElement();
                            prop = ci.getAttributes();                            		
                            // Each item is checked with "I" rules against the rows loaded so far;
                            // the first duplicate clears the whole table, resets p and stops
                            // loading.
                            if(!existeTransbordo("I",
                                            (String) prop.get("cod-lugar"),
                                            (String) prop.get("descripcion-lugar"),
                                            (String) prop.get("fecha-arribo"))){
                                TableItem item = new TableItem(grilla, SWT.NONE);
                                item.setText(0,(String) prop.get("cod-lugar") );
                                item.setText(1,(String) prop.get("descripcion-lugar"));
                                item.setText(2, (String) prop.get("fecha-arribo"));
                                if (grilla.getItemCount() > 2) fcArriboTc.setWidth(99); 
                                else fcArriboTc.setWidth(116);
                                // p is 1 when load starts, so after each added row setItemCount
                                // matches the row count and p moves one past it.
                                grilla.setItemCount(p);
				p++;
                            }else {
                                MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_ERROR);			
				msnBox.setText("Transbordos");
				msnBox.setMessage("Guía Time Inválida. Los Transbordos deben ser únicos. "
					+"Los datos de <Transbordos> no serán cargados");				
				msnBox.open();
				Util.cleanGrilla(grilla);
				p = 1;
				break;
                            }
                        }
                    }
		}catch (Exception e) {
			e.printStackTrace();
			// A transbordo missing its data discards them all, as a repeated one does.
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_ERROR);
			msnBox.setText("Transbordos");
			msnBox.setMessage("Guía Time Inválida. Faltan datos de un Transbordo. "
				+"Los datos de <Transbordos> no serán cargados");
			msnBox.open();
			Util.cleanGrilla(grilla);
			p = 1;
		}
	}
	
	/**
	 * Crea el objeto <b>Transbordo</b>
	 * @return int 1-> correcto, 2-> fecha invalida, 0-> error
	 */
	public int create(){
		// valid stays 0 only when an exception is caught; the other paths set it to 1 or 2.
		int valid = 0;
		DocumentoType.TransbordosType transbordos; 
		try {	
			
			// An empty table returns 1 without calling setTransbordos on the documento.
			if(grilla.getItemCount() > 0){
								
                                ObjectFactory objFactory = new ObjectFactory();
                                transbordos = objFactory.createDocumentoTypeTransbordosType();
                                
                                for(int i = 0; i < grilla.getItemCount(); i++){
					
                                    TableItem item = grilla.getItem(i);
                                    DocumentoType.TransbordosType.TransbordoType transbordo = objFactory.createDocumentoTypeTransbordosTypeTransbordoType();
                                        transbordo.setCodLugar(item.getText(0).trim());
					transbordo.setDescripcionLugar(item.getText(1).trim());					
					// The date is validated untrimmed but stored trimmed, while place and
					// description are only trimmed.
					if(Util.isFechaValida(item.getText(2),"dd-MM-yyyy HH:mm")){
						transbordo.setFechaArribo(item.getText(2).trim());
					}else {
						MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_ERROR );			
						msnBox.setText("Transbordos");
						msnBox.setMessage("El formato de la Fecha de Arribo del Transbordo " +
                                                        item.getText(0).trim() + " es inválido. Debe ser [dd-MM-aaaa HH:mm]");
						msnBox.open();
						// The first invalid date stops the loop; the partly built list is dropped
						// and the documento is not updated.
						valid = 2;
						break;
					}	
					transbordos.getTransbordo().add(transbordo);
				}
                                
                                if(valid == 0){
                                    // The documento receives the list only when every row passed
                                    // the date check.
                                    documento.setTransbordos(transbordos);
                                    valid = 1;
                                }
			}else valid = 1;
			
		}catch (Exception e) {
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.YES | SWT.ICON_ERROR );			
			msnBox.setText("Transbordos");
			msnBox.setMessage("Error en el ingreso de datos");
			msnBox.open();
		}
		return valid;
	}	
}
