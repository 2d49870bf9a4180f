/*
 * Manages the list of observations attached to a document through a titled group holding a
 * checkable two-column table and links to add, edit and delete rows. The constructor builds the
 * widgets and, for ids "C", "A", "M" and "V", fills the table from the "Observaciones" container
 * of the wrapped document. Adding and editing happen in a modal dialog whose type list and content
 * area are rebuilt on each opening and read back when it is accepted. The table rows are the only
 * store of observations until create copies them into the document, enforcing per-id rules on
 * observation types.
 */
package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.util.AreaText;
import courier.gui.util.Lista;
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

/**
 * Widget controller: the table is the single source of truth for observations between load and
 * create.
 */
public class Observaciones{

	private Composite parent;
	private Lista tipo;
	private AreaText contenido;

	private Documento documento;
	/**
	 * Mode code, compared against "C", "A", "M" and "V" to decide loading, which type list to
	 * offer and which validation create applies.
	 */
	private String id;
	private Group composite;

	private documentWrapper docW;

	private Table grilla;
	/**
	 * Next row count to apply, kept equal to the item count plus one; with an empty table it is 1.
	 */
	private int p = 1;
	/**
	 * Row chosen for editing, set in actionForm and written by modificar.
	 */
	private TableItem tbItem;
	private TableColumn contenidoTc;

	/**
	 * All widgets are built during construction, so parent, id and docW must be set before init
	 * runs.
	 */
	public Observaciones(Composite parent, Documento documento, String id, documentWrapper docW){
		this.parent = parent;
		this.documento = documento;
		this.id = id;
		this.docW = docW;
		init();
	}
	
	/**
	 * Builds no widgets and sets no fields.
	 */
	public Observaciones() {
	}

	/**
	 * Requires init to have created the group.
	 */
	public void setPropiedades(int x, int y, int l, int a){
		composite.setBounds(new Rectangle(x,y,l,a));
	}

	private void init(){
		this.composite = new Group(parent, SWT.NONE);
		this.composite.setText("Observaciones");
		// The font is created here, so the dispose listener below releases it along with the
		// group.
		this.composite.setFont(new Font(parent.getDisplay(), "Tahoma", 7, SWT.BOLD));
		this.composite.addListener(SWT.Dispose, new Listener(){
			public void handleEvent(Event event){
				composite.getFont().dispose();
			}
		});

		Link link = new Link(this.composite, SWT.NONE);
		link.setBounds(15, 20, 50, 20);
		link.setText("<a>Agregar</a>");
		link.addListener(SWT.Selection, new Listener(){
			public void handleEvent(Event event){
				actionForm("agr");
			}
		});

		link = new Link(this.composite, SWT.NONE);
		link.setBounds(15, 40, 50, 20);
		link.setText("<a>Modificar</a>");
		link.addListener(SWT.Selection, new Listener(){
			public void handleEvent(Event event){
				actionForm("mod");
			}
		});

		link = new Link(this.composite, SWT.NONE);
		link.setBounds(15, 60, 50, 20);
		link.setText("<a>Eliminar</a>");
		link.addListener(SWT.Selection, new Listener(){
			public void handleEvent(Event event){
				eliminar();
			}
		});

		// CHECK style gives each row a checkbox, and editing and deleting act on checked rows, not
		// on the selection.
		this.grilla = new Table(this.composite, SWT.BORDER | SWT.CHECK);
		this.grilla.setBounds(70, 15, 315, 68);
		this.grilla.setHeaderVisible(true);
		this.grilla.setLinesVisible(true);

		TableColumn tc = new TableColumn(this.grilla, SWT.LEFT);
		tc.setText("Tipo");
		tc.setWidth(60);

		this.contenidoTc = new TableColumn(this.grilla, SWT.LEFT);
		this.contenidoTc.setText("Contenido");
		this.contenidoTc.setWidth(251);

		// Ids outside these four start with an empty table.
		if (this.id.equals("C") || this.id.equals("A") || this.id.equals("M") || this.id.equals("V"))
			load();

	}

	/**
	 * Opens a modal dialog for "agr" (add) or any other value (edit). Accepting calls
	 * insertAction, and cancelling just closes.
	 */
	private void actionForm(final String action){
		final Shell shell = new Shell(this.parent.getDisplay(), SWT.CLOSE | SWT.APPLICATION_MODAL);
		shell.setSize(320, 180);
		Util.centraVentana(shell);
		// The image is loaded from a path relative to the working directory and disposed with the
		// shell.
		shell.setImage(new Image(this.parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif"));
		shell.addListener(SWT.Dispose, new Listener(){
			public void handleEvent(Event event){
				shell.getImage().dispose();
			}
		});

		Button b = new Button(shell, SWT.NONE);
		b.setSize(80, 25);
		b.setLocation(77, 115);
		b.setText("Aceptar");
		// The action runs on mouse release, not on widget selection.
		b.addMouseListener(new MouseAdapter(){
			public void mouseDown(MouseEvent evt) {
			}
			public void mouseUp(MouseEvent evt) {
				insertAction(shell, action);
			}
		});

		b = new Button(shell, SWT.NONE);
		b.setSize(80, 25);
		b.setLocation(163, 115);
		b.setText("Cancelar");
		b.addMouseListener(new MouseAdapter(){
			public void mouseDown(MouseEvent evt){
			}
			public void mouseUp(MouseEvent evt){
				shell.close();	
			}
		});

		if (action.equals("agr")){
			shell.setText("Agregar Observación");
			form(shell);
			shell.open();
		}else{
			shell.setText("Modificar Observación");
			if (this.grilla.getItemCount() > 0){
				int cont = 0;
					for (int i = 0; i < this.grilla.getItemCount(); i++){
						TableItem tbi = this.grilla.getItem(i);
						if (tbi.getChecked()){
							cont++;
						}
					}
					// Editing needs exactly one checked row. With zero or several, only a warning
					// shows and the edit dialog is disposed without being opened.
					if (cont == 1){
						// Stops at the first checked row, which is the only one given cont == 1,
						// and fills the form from it.
						for (int i = 0; i < this.grilla.getItemCount(); i++){
							this.tbItem = this.grilla.getItem(i);
							if (tbItem.getChecked()){
								form(shell);
								setForm();
								break;
							}
						}
						shell.open();
					}else{
						if (cont < 1){
							MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
							msnBox.setText("Observaciones");
							msnBox.setMessage("Debe seleccionar una Observación");
							msnBox.open();
							shell.dispose();
						}else
						if (cont > 1){
							MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
							msnBox.setText("Observaciones");
							msnBox.setMessage("Debe seleccionar sólo una Observación");
							msnBox.open();
							shell.dispose();
						}
					}
			}else{
				MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
				msnBox.setText("Observaciones");
				msnBox.setMessage("Debe seleccionar una Observación");
				msnBox.open();
				shell.dispose();
			}
		}
	}

	private void form(Composite composite){
		if (!this.id.equals("M") && !this.id.equals("A"))
			this.tipo = new Lista(composite, Util.getListado("tipo-obs-gtime-I.properties"));
		else
			this.tipo = new Lista(composite, Util.getListado("tipo-obs-gtime-M.properties"));
		this.tipo.setPropiedades(10, 20, 70 ,220);
		this.tipo.setEtiqueta("Tipo");

		this.contenido = new AreaText(composite);
		this.contenido.setPropiedades(10, 45, 70, 220, 45);
		this.contenido.setEtiqueta("Contenido");
	}

	/**
	 * Both fields must be non-blank after trimming, or the dialog stays open with a warning. Since
	 * agregar and modificar both return 1, a valid entry always closes the dialog, even when the
	 * edit confirmation is answered No.
	 */
	final void insertAction(Shell shell, String action){
		if (this.tipo.getText().trim().equals("") || this.contenido.getText().trim().equals("")){
			MessageBox msnBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.YES);
			msnBox.setText("Observaciones");
			msnBox.setMessage("Debe ingresar todos los datos de la Observación");
			msnBox.open();
		}else{
			int act = 0;
			if (action.equals("agr")){
				act = agregar();
				if (act != 0){
					// After agregar adds a row the count already equals p, so this keeps the count
					// and p moves ahead: empty table, add one row, count 1, setItemCount(1), p
					// becomes 2.
					this.grilla.setItemCount(this.p);
					this.p++;
				}
			}else
			if (action.equals("mod")){
				act = modificar(shell);
			}

			if (act != 0){
				shell.close();
			}
		}
	}

	/**
	 * Appends the row with the raw untrimmed texts and narrows the content column once more than
	 * two rows exist.
	 */
	private int agregar(){
		TableItem item = new TableItem(this.grilla, SWT.NONE);
		item.setText(0, this.tipo.getText());
		item.setText(1, this.contenido.getText());
		if (this.grilla.getItemCount() > 2)
			this.contenidoTc.setWidth(234);
		else
			this.contenidoTc.setWidth(251);

		return 1;
	}

	/**
	 * Asks for confirmation and overwrites the row only on Yes, but reports success either way.
	 */
	private int modificar(Shell shell) {
		MessageBox msnBox = new MessageBox(shell, SWT.YES | SWT.NO | SWT.ICON_QUESTION);
		msnBox.setText("Modificar");
		msnBox.setMessage("¿Está seguro de Modificar la Observación?");
		if (msnBox.open() == SWT.YES) {
			this.tbItem.setText(0, this.tipo.getText());
			this.tbItem.setText(1, this.contenido.getText());
		}
		return 1;
	}

	/**
	 * Walks rows from last to first so that disposing one does not shift the indexes still to be
	 * visited. Each checked row gets its own confirmation, and cont counts checked rows whether or
	 * not they were deleted, so the warning appears only when none was checked.
	 */
	private void eliminar(){
		int cont = 0;
		if (this.grilla.getItemCount() > 0)
			for (int i = this.grilla.getItemCount()-1; i >= 0; i--){
				TableItem tbi = this.grilla.getItem(i);
				if (tbi.getChecked()){
					cont++;
					MessageBox msnBox = new MessageBox(this.parent.getShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION);
					msnBox.setText("Eliminar");
					msnBox.setMessage("¿Está seguro de Eliminar la Observación [ " + tbi.getText(0) + " ]?");
					int j = msnBox.open();
					if (j == SWT.YES){
						tbi.dispose();
						if (this.grilla.getItemCount() > 2)
							this.contenidoTc.setWidth(234);
						else
							this.contenidoTc.setWidth(251);
						// Re-syncs p after a deletion, for example two rows left gives p = 3.
						this.p = this.grilla.getItemCount()+1;
					}
				}
			}
		if (cont == 0){
			MessageBox msnBox = new MessageBox(this.parent.getShell(), SWT.ICON_WARNING | SWT.YES);
			msnBox.setText("Eliminar");
			msnBox.setMessage("Debe seleccionar una Observación");
			msnBox.open();
		}
	}

	/**
	 * Maps the row's type text back to a list index using the same properties file that form used
	 * for this id.
	 */
	private void setForm(){
		if (!this.id.equals("M") && !this.id.equals("A"))
			this.tipo.setSeleccion(Util.getSelected(this.tbItem.getText(0), "tipo-obs-gtime-I.properties"));
		else
			this.tipo.setSeleccion(Util.getSelected(this.tbItem.getText(0), "tipo-obs-gtime-M.properties"));
		this.contenido.setText(this.tbItem.getText(1));
	}
	
	/**
	 * Each container item becomes one row. On failure any rows already added are cleared and p
	 * goes back to 1.
	 */
	private void load(){
		try{
			if (this.docW.existContainer("Observaciones")){
				AttrContainer atc = this.docW.getContainer("Observaciones");
				Enumeration enm = atc.getItems();
				while (enm.hasMoreElements()) {
					ContainerItem ci = (ContainerItem)enm.nextElement();
					Properties prop = ci.getAttributes();

					TableItem item = new TableItem(this.grilla, SWT.NONE);
					// Reads the "nombre" and "contenido" attributes. Any exception is printed and
					// every observation is discarded.
					item.setText(0, (String)prop.get("nombre"));
					item.setText(1, (String)prop.get("contenido"));
					if (this.grilla.getItemCount() > 2)
						this.contenidoTc.setWidth(234);
					else
						this.contenidoTc.setWidth(251);
					// Same count bookkeeping as after agregar: the new row makes the count equal
					// p.
					this.grilla.setItemCount(this.p);
					this.p++;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(this.parent.getShell(), SWT.ICON_ERROR | SWT.YES);
			msnBox.setText("Observaciones");
			msnBox.setMessage("Guía Time Inválida. Faltan datos de una Observación. Los datos de <Observaciones> no serán cargados");
			msnBox.open();
			Util.cleanGrilla(this.grilla);
			this.p = 1;
		}
	}
	
	/**
	 * Returns 1 when the observations pass the rules for this id and 0 otherwise, including when
	 * an exception occurs. Texts are trimmed before they go into the document.
	 */
	public int create(){
		int valid = 0;
		int tpObs = 0;
		try{
			ObjectFactory objFactory = new ObjectFactory();

			DocumentoType.ObservacionesType observaciones = objFactory.createDocumentoTypeObservacionesType();

			if (this.grilla.getItemCount() > 0)
			for (int i = 0; i < this.grilla.getItemCount(); i++){

				TableItem item = this.grilla.getItem(i);
				DocumentoType.ObservacionesType.ObservacionType observacion = objFactory.createDocumentoTypeObservacionesTypeObservacionType();

				observacion.setNombre(item.getText(0).trim());

				// Only rows of certain types count toward tpObs: "MOT" for "M", and "MOT", "FAL"
				// or "SOB" for "A". For example, id "A" with rows SOB and XYZ gives tpObs 1.
				if (this.id.equals("M")){
					if (item.getText(0).trim().equals("MOT"))
						tpObs += 1;
				}else if (this.id.equals("A")){
					if (item.getText(0).trim().equals("MOT") ||
						item.getText(0).trim().equals("FAL") ||
						item.getText(0).trim().equals("SOB"))
						tpObs += 1;
				}

				observacion.setContenido(item.getText(1).trim());

				observaciones.getObservacion().add(observacion);
			}

			// For "M" and "A" an empty table or one without a qualifying type fails, and the
			// document's observations are left untouched.
			if (this.id.equals("M")){
				if (tpObs > 0){
					this.documento.setObservaciones(observaciones);
					valid = 1;
				}else{
					MessageBox msnBox = new MessageBox(this.parent.getShell(), SWT.ICON_ERROR | SWT.YES);
					msnBox.setText("Observaciones");
					msnBox.setMessage("Para Modificar una Guía, debe ingresar al menos una observación de tipo MOT");
					msnBox.open();
				}
			}else
			if (this.id.equals("A")){
				if (tpObs > 0){
					this.documento.setObservaciones(observaciones);
					valid = 1;
				}else{
					MessageBox msnBox = new MessageBox(this.parent.getShell(), SWT.ICON_ERROR | SWT.YES);
					msnBox.setText("Observaciones");
					msnBox.setMessage("Para Aclarar una Guía, debe ingresar al menos una observación de tipo MOT, FAL ó SOB");
					msnBox.open();
				}
			}else{
				// Observations are optional here: only set when there is at least one
				if (observaciones.getObservacion().size() > 0){
					this.documento.setObservaciones(observaciones);
				}
				// Ids other than "M" and "A" always validate.
				valid = 1;
			}
		}catch(Exception e){
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(this.parent.getShell(), SWT.ICON_ERROR | SWT.YES);
			msnBox.setText("Observaciones");
			msnBox.setMessage("Error en el ingreso de datos");
			msnBox.open();
		}
		return valid;
	}
}
