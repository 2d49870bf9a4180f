/*
 * Builds an SWT panel for entering five shipment participants, each on its own tab (Emisor,
 * Almacenista, Transportista, Consignante, Consignatario), and turns what is typed into the
 * Participaciones element of a gtime.schema.Documento. The constructor runs init, which lays out
 * the widgets and then, depending on the id mode string, either prefills the Emisor tab from
 * conf/emisor.xml through JAXB or restores every tab from the Participaciones container of the
 * documentWrapper. Each Buscar button opens a modal country dialog through getPais. Its Aceptar
 * handler calls setPais, which copies the chosen code and name back into the matching tab through
 * the shared pais field. The owner calls create when saving: it checks the tabs in a fixed order,
 * shows an error box on the first problem, and only on success stores the new participant list in
 * the document and returns 1.
 */
package gtime.gui.components;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.util.Campo;
import courier.gui.util.Lista;
import courier.gui.util.Util;

import gtime.schema.Documento;
import gtime.schema.DocumentoType;
import gtime.schema.ObjectFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

import locacion.components.Pais;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class Participantes
{
	/**
	 * Container this panel is built in; its display creates the title font, and its shell owns
	 * every message box that create shows.
	 */
	private org.eclipse.swt.widgets.Composite parent;
	/**
	 * Fields ending in 1 belong to the Emisor tab. Suffixes 2 to 5 map the same way to
	 * Almacenista, Transportista, Consignante and Consignatario, both in the layout and in the
	 * codes EMI, ALM, TRA, CNTE and CONS that load and create use.
	 */
	private Campo nombre1;
	private Campo valorId1;
	private Lista tpId1;
	private Campo nacion1;
	private Campo direccion1;
	private Campo comuna1;
	Campo pais1;
	/**
	 * The nmNacion and nmPais fields are read-only labels. They show the country name in
	 * parentheses, or (DESCONOCIDO) when the lookup comes back blank, next to the two-letter codes
	 * held in the nacion and pais fields.
	 */
	private Campo nmNacion1;
	private Campo nmPais1;
	private Campo nombre2;
	private Campo valorId2;
	private Lista tpId2;
	private Campo nacion2;
	private Campo direccion2;
	private Campo comuna2;
	private Campo pais2;
	private Campo nmNacion2;
	private Campo nmPais2;
	private Campo nombre3;
	private Campo valorId3;
	private Lista tpId3;
	private Campo nacion3;
	private Campo direccion3;
	private Campo comuna3;
	private Campo pais3;
	private Campo nmNacion3;
	private Campo nmPais3;
	private Campo nombre4;
	private Campo valorId4;
	private Lista tpId4;
	private Campo nacion4;
	private Campo direccion4;
	private Campo comuna4;
	private Campo pais4;
	private Campo nmNacion4;
	private Campo nmPais4;
	private Campo nombre5;
	private Campo valorId5;
	private Lista tpId5;
	private Campo nacion5;
	private Campo direccion5;
	private Campo comuna5;
	private Campo pais5;
	private Campo nmNacion5;
	private Campo nmPais5;
	/**
	 * Reassigned once per tab while init builds the form, so afterwards it holds the Consignatario
	 * page; getPais only takes its display, which every page shares.
	 */
	private org.eclipse.swt.widgets.Composite comp;
	/**
	 * Dialog model created by the latest getPais call and read by setPais when Aceptar is pressed;
	 * opening another dialog replaces it.
	 */
	private Pais pais;
	/**
	 * Target of create: its participations are replaced only when every check passes.
	 */
	private gtime.schema.Documento documento;
	/**
	 * Mode string checked in init: M and A lock the Emisor tab, and C, A, M and V restore saved
	 * data instead of reading the emisor file.
	 */
	private String id;
	/**
	 * Source of saved participations for load; only its Participaciones container is read.
	 */
	private documentWrapper docW;
	/**
	 * Titled group that holds the tab folder; its bounds are set from outside through
	 * setPropiedades.
	 */
	private org.eclipse.swt.widgets.Group composite;
	/**
	 * Stores the collaborators before calling init, because init reads id and docW to decide how
	 * the tabs are filled; the widgets exist as soon as the constructor returns.
	 */
	public Participantes(Composite parent, Documento documento, String id, documentWrapper docW)
	{
		super();
		this.parent = parent;
		this.documento = documento;
		this.id = id;
		this.docW = docW;
		init();
	}

	/**
	 * Positions the outer group in parent coordinates; the tab folder inside keeps its fixed 790
	 * by 85 size at offset 10,15, so the group needs at least that much room to show it whole.
	 */
	public void setPropiedades(int x, int y, int width, int height)
    {
        composite.setBounds(new Rectangle(x, y, width, height));
    }
	
	private void init() 
	{
		composite = new Group(parent,SWT.NONE);		
		composite.setText("Participantes");
        // The font is created here and freed by the dispose listener below, because SWT fonts are
        // operating system resources that are not released together with the widget.
        composite.setFont(new org.eclipse.swt.graphics.Font(parent.getDisplay(), "Tahoma",7,SWT.BOLD));
		composite.addListener(SWT.Dispose, new org.eclipse.swt.widgets.Listener()
		{
			public void handleEvent(org.eclipse.swt.widgets.Event event)
			{
				composite.getFont().dispose();
			}
		});
		// One tab folder holds the five participant pages. Each block below creates a page
		// composite and a TabItem pointing at it, then builds the same set of fields at the same
		// positions.
		TabFolder tbf = new TabFolder(composite,SWT.NONE);
		tbf.setBounds(new Rectangle(10,15,790,85));
		// The two Emisor search buttons keep their own variables because the M and A modes disable
		// them after the form is built; the other tabs reuse a single local.
		Button buscarN1, buscarP1;
		comp = new Composite(tbf,SWT.NONE);
		TabItem item = new TabItem(tbf,SWT.NONE);
		item.setText("Emisor");
		item.setControl(comp);	
		nombre1 = new Campo(comp);
		nombre1.setPropiedades(10,10,50,250);
		nombre1.setEtiqueta("Nombre");
		nombre1.getCaja().setTextLimit(255);
		valorId1 = new Campo(comp);
		valorId1.setPropiedades(325,10,50, 100);
		valorId1.setEtiqueta("Valor Id");
		valorId1.getCaja().setTextLimit(255);
        // Each identity-type list is filled from tipo-id-gtime.properties; create compares its
        // text with RUT to decide whether the id value gets a RUT check.
        tpId1 = new Lista(comp, Util.getListado("tipo-id-gtime.properties"));
		tpId1.setPropiedades(475,10,0,50);
		nacion1 = new Campo(comp);
		nacion1.setPropiedades(545,10,50,40);
		nacion1.setEtiqueta("Naci\u00f3n Id");	
		// Nation and country codes are capped at two characters, while name and id value are
		// capped at 255.
		nacion1.getCaja().setTextLimit(2);
		buscarN1 = new Button(comp,SWT.NULL);
		buscarN1.setSize(40,20);
		buscarN1.setLocation(640,7);
		buscarN1.setText("Buscar");
		buscarN1.addMouseListener
		(
			new org.eclipse.swt.events.MouseAdapter()
			{
				public void mouseDown(org.eclipse.swt.events.MouseEvent evt)
				{
				}
	
				// The search runs on mouse release. The first argument is the tab number and the
				// second picks the target, 1 for the nation code and 2 for the country code. The
				// third is derived from the code currently typed in that field.
				public void mouseUp(org.eclipse.swt.events.MouseEvent evt)
				{
					getPais(1,1,locacion.util.Util.getSelected(nacion1.getText(),"aereo\\properties\\paises.properties","-"));									
				}
			}	
		);	
		// Made read-only, so it changes only through setPais, setEmisorData or load.
		nmNacion1 = new Campo(comp,SWT.NONE);
		nmNacion1.setPropiedades(683,13,0,95);
		nmNacion1.setEditable(false);		
		direccion1 = new Campo(comp);
		direccion1.setPropiedades(10,35,50,250);
		direccion1.setEtiqueta("Direcci\u00f3n");
		comuna1 = new Campo(comp);
		comuna1.setPropiedades(325,35,50,150);
		comuna1.setEtiqueta("Comuna");
		pais1 = new Campo(comp);
		pais1.setPropiedades(545,35,50,40);
		pais1.setEtiqueta("Cod. Pa\u00eds");	
		pais1.getCaja().setTextLimit(2);
		buscarP1 = new Button(comp,SWT.NULL);
		buscarP1.setSize(40,20);
		buscarP1.setLocation(640,32);
		buscarP1.setText("Buscar");	
		buscarP1.addMouseListener
		(
			new org.eclipse.swt.events.MouseAdapter()
			{
				public void mouseDown(org.eclipse.swt.events.MouseEvent evt)
				{
				}				
				public void mouseUp(org.eclipse.swt.events.MouseEvent evt)
				{	
					// Same dialog, but with a second argument of 2, so the result lands in pais1
					// and nmPais1.
					getPais(1,2,locacion.util.Util.getSelected(pais1.getText(),"aereo\\properties\\paises.properties","-"));				
				}
			}	
		);
		nmPais1 = new Campo(comp,SWT.NONE);
		nmPais1.setPropiedades(683,38,0,95);
		nmPais1.setEditable(false);		

		// Almacenista page, with the same layout as Emisor and tab number 2 in every getPais call;
		// create treats it as optional.
		comp = new Composite(tbf,SWT.NONE);
		item = new TabItem(tbf,SWT.NONE);
		item.setText("Almacenista");
		item.setControl(comp);	
		nombre2 = new Campo(comp);
		nombre2.setPropiedades(10,10,50,250);
		nombre2.setEtiqueta("Nombre");
		nombre2.getCaja().setTextLimit(255);
		valorId2 = new Campo(comp);
		valorId2.setPropiedades(325,10,50, 100);
		valorId2.setEtiqueta("Valor Id");
		valorId2.getCaja().setTextLimit(255);
        tpId2 = new Lista(comp, Util.getListado("tipo-id-gtime.properties"));
		tpId2.setPropiedades(475,10,0,50);
		nacion2 = new Campo(comp);
		nacion2.setPropiedades(545,10,50,40);
		nacion2.setEtiqueta("Naci\u00f3n Id");
		nacion2.getCaja().setTextLimit(2);
		Button buscar = new Button(comp,SWT.NULL);
		buscar.setSize(40,20);
		buscar.setLocation(640,7);
		buscar.setText("Buscar");	
		buscar.addMouseListener
		(
			new org.eclipse.swt.events.MouseAdapter()
			{
				public void mouseDown(org.eclipse.swt.events.MouseEvent evt)
				{
				}
	
				public void mouseUp(org.eclipse.swt.events.MouseEvent evt)
				{
					getPais(2,1,locacion.util.Util.getSelected(nacion2.getText(),"aereo\\properties\\paises.properties","-"));								
				}
			}	
		);				
		nmNacion2 = new Campo(comp,SWT.NONE);
		nmNacion2.setPropiedades(683,13,0,95);
		nmNacion2.setEditable(false);		
		direccion2 = new Campo(comp);
		direccion2.setPropiedades(10,35,50,250);
		direccion2.setEtiqueta("Direcci\u00f3n");
		comuna2 = new Campo(comp);
		comuna2.setPropiedades(325,35,50,150);
		comuna2.setEtiqueta("Comuna");
		pais2 = new Campo(comp);
		pais2.setPropiedades(545,35,50,40);
		pais2.setEtiqueta("Cod. Pa\u00eds");	
		pais2.getCaja().setTextLimit(2);
		buscar = new Button(comp,SWT.NULL);
		buscar.setSize(40,20);
		buscar.setLocation(640,32);
		buscar.setText("Buscar");	
		buscar.addMouseListener
		(
			new org.eclipse.swt.events.MouseAdapter()
			{
				public void mouseDown(org.eclipse.swt.events.MouseEvent evt)
				{
				}
	
				public void mouseUp(org.eclipse.swt.events.MouseEvent evt)
				{
					getPais(2,2,locacion.util.Util.getSelected(pais2.getText(),"aereo\\properties\\paises.properties","-"));								
				}
			}	
		);	
		nmPais2 = new Campo(comp,SWT.NONE);
		nmPais2.setPropiedades(683,38,0,95);
		nmPais2.setEditable(false);		

		// Transportista page, tab number 3; create requires it to be complete.
		comp = new Composite(tbf,SWT.NONE);
		item = new TabItem(tbf,SWT.NONE);
		item.setText("Transportista");
		item.setControl(comp);	
		nombre3 = new Campo(comp);
		nombre3.setPropiedades(10,10,50,250);
		nombre3.setEtiqueta("Nombre");
		nombre3.getCaja().setTextLimit(255);
		valorId3 = new Campo(comp);
		valorId3.setPropiedades(325,10,50, 100);
		valorId3.setEtiqueta("Valor Id");
		valorId3.getCaja().setTextLimit(255);
        tpId3 = new Lista(comp, Util.getListado("tipo-id-gtime.properties"));
		tpId3.setPropiedades(475,10,0,50);
		nacion3 = new Campo(comp);
		nacion3.setPropiedades(545,10,50,40);
		nacion3.setEtiqueta("Naci\u00f3n Id");	
		nacion3.getCaja().setTextLimit(2);
		buscar = new Button(comp,SWT.NULL);
		buscar.setSize(40,20);
		buscar.setLocation(640,7);
		buscar.setText("Buscar");		
		buscar.addMouseListener
		(
			new org.eclipse.swt.events.MouseAdapter()
			{
				public void mouseDown(org.eclipse.swt.events.MouseEvent evt)
				{
				}
	
				public void mouseUp(org.eclipse.swt.events.MouseEvent evt)
				{
					getPais(3,1,locacion.util.Util.getSelected(nacion3.getText(),"aereo\\properties\\paises.properties","-"));								
				}
			}	
		);	
		nmNacion3 = new Campo(comp,SWT.NONE);
		nmNacion3.setPropiedades(683,13,0,95);
		nmNacion3.setEditable(false);		
		direccion3 = new Campo(comp);
		direccion3.setPropiedades(10,35,50,250);
		direccion3.setEtiqueta("Direcci\u00f3n");
		comuna3 = new Campo(comp);
		comuna3.setPropiedades(325,35,50,150);
		comuna3.setEtiqueta("Comuna");
		pais3 = new Campo(comp);
		pais3.setPropiedades(545,35,50,40);
		pais3.setEtiqueta("Cod. Pa\u00eds");	
		pais3.getCaja().setTextLimit(2);
		buscar = new Button(comp,SWT.NULL);
		buscar.setSize(40,20);
		buscar.setLocation(640,32);
		buscar.setText("Buscar");	
		buscar.addMouseListener
		(
			new org.eclipse.swt.events.MouseAdapter()
			{
				public void mouseDown(org.eclipse.swt.events.MouseEvent evt)
				{
				}
	
				public void mouseUp(org.eclipse.swt.events.MouseEvent evt)
				{
					getPais(3,2,locacion.util.Util.getSelected(pais3.getText(),"aereo\\properties\\paises.properties","-"));								
				}
			}	
		);	
		nmPais3 = new Campo(comp,SWT.NONE);
		nmPais3.setPropiedades(683,38,0,95);
		nmPais3.setEditable(false);		

		// Consignante page, tab number 4, also required by create.
		comp = new Composite(tbf,SWT.NONE);
		item = new TabItem(tbf,SWT.NONE);
		item.setText("Consignante");
		item.setControl(comp);	
		nombre4 = new Campo(comp);
		nombre4.setPropiedades(10,10,50,250);
		nombre4.setEtiqueta("Nombre");
		nombre4.getCaja().setTextLimit(255);
		valorId4 = new Campo(comp);
		valorId4.setPropiedades(325,10,50, 100);
		valorId4.setEtiqueta("Valor Id");
		valorId4.getCaja().setTextLimit(255);
        tpId4 = new Lista(comp, Util.getListado("tipo-id-gtime.properties"));
		tpId4.setPropiedades(475,10,0,50);
		nacion4 = new Campo(comp);
		nacion4.setPropiedades(545,10,50,40);
		nacion4.setEtiqueta("Naci\u00f3n Id");
		nacion4.getCaja().setTextLimit(2);
		buscar = new Button(comp,SWT.NULL);
		buscar.setSize(40,20);
		buscar.setLocation(640,7);
		buscar.setText("Buscar");	
		buscar.addMouseListener
		(
			new org.eclipse.swt.events.MouseAdapter()
			{
				public void mouseDown(org.eclipse.swt.events.MouseEvent evt)
				{
				}
	
				public void mouseUp(org.eclipse.swt.events.MouseEvent evt)
				{
					getPais(4,1,locacion.util.Util.getSelected(nacion4.getText(),"aereo\\properties\\paises.properties","-"));								
				}
			}	
		);			
		nmNacion4 = new Campo(comp,SWT.NONE);
		nmNacion4.setPropiedades(683,13,0,95);
		nmNacion4.setEditable(false);		
		direccion4 = new Campo(comp);
		direccion4.setPropiedades(10,35,50,250);
		direccion4.setEtiqueta("Direcci\u00f3n");
		comuna4 = new Campo(comp);
		comuna4.setPropiedades(325,35,50,150);
		comuna4.setEtiqueta("Comuna");
		pais4 = new Campo(comp);
		pais4.setPropiedades(545,35,50,40);
		pais4.setEtiqueta("Cod. Pa\u00eds");	
		pais4.getCaja().setTextLimit(2);
		buscar = new Button(comp,SWT.NULL);
		buscar.setSize(40,20);
		buscar.setLocation(640,32);
		buscar.setText("Buscar");	
		buscar.addMouseListener
		(
			new org.eclipse.swt.events.MouseAdapter()
			{
				public void mouseDown(org.eclipse.swt.events.MouseEvent evt)
				{
				}
	
				public void mouseUp(org.eclipse.swt.events.MouseEvent evt)
				{
					getPais(4,2,locacion.util.Util.getSelected(pais4.getText(),"aereo\\properties\\paises.properties","-"));								
				}
			}	
		);		
		nmPais4 = new Campo(comp,SWT.NONE);
		nmPais4.setPropiedades(683,38,0,95);
		nmPais4.setEditable(false);		

		// Consignatario page, tab number 5, the last one create checks.
		comp = new Composite(tbf,SWT.NONE);
		item = new TabItem(tbf,SWT.NONE);
		item.setText("Consignatario");
		item.setControl(comp);	
		nombre5 = new Campo(comp);
		nombre5.setPropiedades(10,10,50,250);
		nombre5.setEtiqueta("Nombre");
		nombre5.getCaja().setTextLimit(255);
		valorId5 = new Campo(comp);
		valorId5.setPropiedades(325,10,50,100);
		valorId5.setEtiqueta("Valor Id");
		valorId5.getCaja().setTextLimit(255);
        tpId5 = new Lista(comp, Util.getListado("tipo-id-gtime.properties"));
		tpId5.setPropiedades(475,10,0,50);
		nacion5 = new Campo(comp);
		nacion5.setPropiedades(545,10,50,40);
		nacion5.setEtiqueta("Naci\u00f3n Id");
		nacion5.getCaja().setTextLimit(2);
		buscar = new Button(comp,SWT.NULL);
		buscar.setSize(40,20);
		buscar.setLocation(640,7);
		buscar.setText("Buscar");	
		buscar.addMouseListener
		(
			new org.eclipse.swt.events.MouseAdapter()
			{
				public void mouseDown(org.eclipse.swt.events.MouseEvent evt)
				{
				}
	
				public void mouseUp(org.eclipse.swt.events.MouseEvent evt)
				{
					getPais(5,1,locacion.util.Util.getSelected(nacion5.getText(),"aereo\\properties\\paises.properties","-"));								
				}
			}	
		);			
		nmNacion5 = new Campo(comp,SWT.NONE);
		nmNacion5.setPropiedades(683,13,0,95);
		nmNacion5.setEditable(false);		
		direccion5 = new Campo(comp);
		direccion5.setPropiedades(10,35,50,250);
		direccion5.setEtiqueta("Direcci\u00f3n");
		comuna5 = new Campo(comp);
		comuna5.setPropiedades(325,35,50,150);
		comuna5.setEtiqueta("Comuna");
		pais5 = new Campo(comp);
		pais5.setPropiedades(545,35,50,40);
		pais5.setEtiqueta("Cod. Pa\u00eds");	
		pais5.getCaja().setTextLimit(2);
		buscar = new Button(comp,SWT.NULL);
		buscar.setSize(40,20);
		buscar.setLocation(640,32);
		buscar.setText("Buscar");	
		buscar.addMouseListener
		(
			new org.eclipse.swt.events.MouseAdapter()
			{
				public void mouseDown(org.eclipse.swt.events.MouseEvent evt)
				{
				}
	
				public void mouseUp(org.eclipse.swt.events.MouseEvent evt)
				{
					getPais(5,2,locacion.util.Util.getSelected(pais5.getText(),"aereo\\properties\\paises.properties","-"));								
				}
			}	
		);		
		nmPais5 = new Campo(comp,SWT.NONE);
		nmPais5.setPropiedades(683,38,0,95);
		nmPais5.setEditable(false);		
		
		// In modes M and A the Emisor data comes from the saved document and cannot be edited or
		// searched; the name labels beside the codes are already read-only.
		if (id.equals("M") || id.equals("A"))
		{
			nombre1.setEditable(false);
			valorId1.setEditable(false);      							
			tpId1.setEditable(false);        								
			nacion1.setEditable(false);
			direccion1.setEditable(false);
			comuna1.setEditable(false);
			pais1.setEditable(false);
			buscarN1.setEnabled(false);
			buscarP1.setEnabled(false);					
		}							
								
		// Modes other than C, A, M and V start from the emisor configuration file, while those
		// four restore all tabs from docW. Both paths run after every widget exists, because they
		// write into the widgets.
		if (!(id.equals("C") || id.equals("A") || id.equals("M") ||id.equals("V")))
		{
			setEmisorData();
		}
		else
		{
			load();					
		}				
	}
	
	/**
	 * Opens a 300 by 180 dialog holding a Pais selector and returns at once. No event loop runs
	 * here, so the caller's loop drives the dialog, and the Aceptar handler later calls setPais
	 * with the same participante and campo. The title reads as a nation search for campo 1 and as
	 * a country search otherwise.
	 */
	final void getPais(final int participante, final int campo, int select) 
	{
		Display display = comp.getDisplay();
		// SWT.CLOSE gives the window a close box, and APPLICATION_MODAL blocks input to the
		// application's other windows while it is open.
		final Shell shell = new Shell(display, SWT.CLOSE | SWT.APPLICATION_MODAL);
		shell.setSize(300, 180);
		if (campo==1)
			shell.setText("B\u00fasqueda de Naci\u00f3n");			
		else
			shell.setText("B\u00fasqueda de Pa\u00eds");
		Util.centraVentana(shell);
		// The window icon is loaded from a path relative to the working directory, and the dispose
		// listener frees it when the dialog closes.
		shell.setImage(new org.eclipse.swt.graphics.Image(display,"src/img/logo_ventana_smdt_16px.gif"));
		shell.addListener(SWT.Dispose, new org.eclipse.swt.widgets.Listener()
		{
			public void handleEvent(org.eclipse.swt.widgets.Event event)
			{
				shell.getImage().dispose();
			}
		});

		// Replaces the shared pais field so that setPais reads this dialog's selector.
		pais = new Pais(shell, "del Participante");
		// Hands the value derived from the typed code to the selector before the buttons are
		// added.
		pais.setCDPais(select);

		Button seleccionar = new Button(shell, SWT.NONE);
		seleccionar.setSize(80, 25);
		seleccionar.setLocation(65, 115);
		seleccionar.setText("Aceptar");
		seleccionar.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent evt) {
			}

			// Copies the selection into the form first and only then closes the dialog; Cerrar
			// closes without copying anything.
			public void mouseUp(MouseEvent evt) {
				setPais(participante, campo);
				shell.close();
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
	 * Writes the code from pais into the nation field (campo 1) or the country field (any other
	 * campo) of tab participante, and the name in parentheses into the label beside it. For
	 * example, code XX with name NAME gives XX and (NAME). A participante outside 1 to 5 matches
	 * no case and changes nothing.
	 */
	final void setPais(int participante, int campo) 
	{			
		switch(participante)
		{
			case 1:
					if (campo==1)
					{
						nacion1.setText(pais.getCDPais());						
						nmNacion1.setText("(" + pais.getNMPais() + ")");												
					}
		  			else
					{
						pais1.setText(pais.getCDPais());							
						nmPais1.setText("(" + pais.getNMPais() + ")");																			
					}
					break;
			case 2:
					if (campo==1)
					{
						nacion2.setText(pais.getCDPais());						
						nmNacion2.setText("(" + pais.getNMPais() + ")");												
					}
		  			else
					{
						pais2.setText(pais.getCDPais());							
						nmPais2.setText("(" + pais.getNMPais() + ")");																			
					}
					break;
			case 3:
					if (campo==1)
					{
						nacion3.setText(pais.getCDPais());						
						nmNacion3.setText("(" + pais.getNMPais() + ")");												
					}
		  			else
					{
						pais3.setText(pais.getCDPais());							
						nmPais3.setText("(" + pais.getNMPais() + ")");																			
					}
					break;
			case 4:
					if (campo==1)
					{
						nacion4.setText(pais.getCDPais());						
						nmNacion4.setText("(" + pais.getNMPais() + ")");												
					}
		  			else
					{
						pais4.setText(pais.getCDPais());							
						nmPais4.setText("(" + pais.getNMPais() + ")");																			
					}
					break;
			case 5:
					if (campo==1)
					{
						nacion5.setText(pais.getCDPais());						
						nmNacion5.setText("(" + pais.getNMPais() + ")");												
					}
		  			else
					{
						pais5.setText(pais.getCDPais());							
						nmPais5.setText("(" + pais.getNMPais() + ")");																			
					}
					break;						
		}				
	}
	
	/**
	 * Prefills only the Emisor tab from conf/emisor.xml under Util.getPATH(), unmarshalled through
	 * the JAXB package courier.emisor.schema. The data is applied only when the file's observacion
	 * is null, and comuna is not read. Any exception, such as a missing or malformed file, is
	 * printed, and the fields keep whatever they held.
	 */
	private void setEmisorData()
	{
		try
		{
			JAXBContext context = JAXBContext.newInstance("courier.emisor.schema");
			Unmarshaller unmarshaller = context.createUnmarshaller();
			if (!(new File(Util.getPATH() + "/conf/emisor.xml")).exists())
			{
				new File(Util.getPATH() + "/conf/emisor.xml");
			}
			
			// This local of the courier.emisor.schema type hides the documento field; the gtime
			// document is not touched here.
			courier.emisor.schema.Documento documento;
			// The stream is closed once read, whether or not the file unmarshals.
			try (FileInputStream entrada = new FileInputStream(Util.getPATH() + "/conf/emisor.xml"))
			{
				documento = (courier.emisor.schema.Documento) unmarshaller.unmarshal(entrada);
			}
			if (documento.getObservacion()==null)
			{
				tpId1.setSeleccion(Util.getSelected(documento.getTipoId(), "tipo-id-gtime.properties"));
				nacion1.setText(documento.getNacionalidad());  
				// A blank name from Pais.getNMPais shows (DESCONOCIDO) instead of empty
				// parentheses.
				if (! Pais.getNMPais(documento.getNacionalidad()).trim().equals(""))
					nmNacion1.setText("(" + Pais.getNMPais(documento.getNacionalidad()) + ")");
				else
					nmNacion1.setText("(DESCONOCIDO)");					
				valorId1.setText(documento.getValorId());												
				nombre1.setText(documento.getNombre());	
				// Direccion is copied only when it is present and non-empty, so an empty value
				// leaves the field as it was built.
				if (documento.getDireccion() != null && !documento.getDireccion().equals("")) 
				{																
					direccion1.setText(documento.getDireccion());
				}						
				pais1.setText(documento.getCodPais());
					
				if (! Pais.getNMPais(documento.getCodPais()).trim().equals(""))
					nmPais1.setText("(" + Pais.getNMPais(documento.getCodPais()) + ")");
				else
					nmPais1.setText("(DESCONOCIDO)");														
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Restores all five tabs from the items of the Participaciones container, choosing the tab by
	 * each item's nombre attribute: EMI, ALM, TRA, CNTE or CONS. Items with other values are
	 * skipped, and a missing container leaves every field empty. Optional attributes are applied
	 * only when present and non-empty, while nombres is always read. Any exception ends the loop,
	 * so items after a failing one are not loaded.
	 */
	private void load()
	{
		try
		{
			AttrContainer atc;
            if (docW.existContainer("Participaciones")) 
            {
            	atc = docW.getContainer("Participaciones");
	            // Each item is cast to ContainerItem and read through its Properties attributes,
	            // whose keys are the hyphenated names used below.
	            Enumeration enm = atc.getItems();
		        while (enm.hasMoreElements()) 
		        {
                    ContainerItem ci = (ContainerItem)enm.nextElement();
                    Properties prop = ci.getAttributes();
                    // If two items share a nombre, the later one overwrites the fields it carries
                    // and leaves the rest as the earlier one set them.
                    if (prop.get("nombre").equals("EMI"))//EMISOR
                    {
                    	if ((prop.containsKey("tipo-id") && !prop.get("tipo-id").equals("")))
							tpId1.setSeleccion(Util.getSelected((String)prop.get("tipo-id"), "tipo-id-gtime.properties"));
						if ((prop.containsKey("nacion-id") && !prop.get("nacion-id").equals("")))
						{
							nacion1.setText((String)prop.get("nacion-id"));  
							// Same label rule as setEmisorData: a blank name shows (DESCONOCIDO).
							if (! Pais.getNMPais((String)prop.get("nacion-id")).trim().equals(""))
								nmNacion1.setText("(" + Pais.getNMPais((String)prop.get("nacion-id")) + ")");
							else
								nmNacion1.setText("(DESCONOCIDO)");
						}
						if ((prop.containsKey("valor-id") && !prop.get("valor-id").equals("")))
							valorId1.setText((String)prop.get("valor-id"));												
						nombre1.setText((String)prop.get("nombres"));	
						if (prop.containsKey("direccion") && !prop.get("direccion").equals("")) 
						{																
							direccion1.setText((String)prop.get("direccion"));
						}
						if (prop.containsKey("comuna") && !prop.get("comuna").equals("")) 						
							comuna1.setText((String)prop.get("comuna"));
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals(""))
						{
							pais1.setText((String)prop.get("codigo-pais"));
							if (! Pais.getNMPais((String)prop.get("codigo-pais")).trim().equals(""))
								nmPais1.setText("(" + Pais.getNMPais((String)prop.get("codigo-pais")) + ")");
							else
								nmPais1.setText("(DESCONOCIDO)");
						}
                    }
                    else
                    if (prop.get("nombre").equals("ALM"))//ALMACENISTA
                    {
                    	if ((prop.containsKey("tipo-id") && !prop.get("tipo-id").equals("")))
							tpId2.setSeleccion(Util.getSelected((String)prop.get("tipo-id"), "tipo-id-gtime.properties"));
						if ((prop.containsKey("nacion-id") && !prop.get("nacion-id").equals("")))
						{
							nacion2.setText((String)prop.get("nacion-id"));  
							if (! Pais.getNMPais((String)prop.get("nacion-id")).trim().equals(""))
								nmNacion2.setText("(" + Pais.getNMPais((String)prop.get("nacion-id")) + ")");
							else
								nmNacion2.setText("(DESCONOCIDO)");
						}
						if ((prop.containsKey("valor-id") && !prop.get("valor-id").equals("")))
							valorId2.setText((String)prop.get("valor-id"));												
						nombre2.setText((String)prop.get("nombres"));	
						if (prop.containsKey("direccion") && !prop.get("direccion").equals("")) 
						{																
							direccion2.setText((String)prop.get("direccion"));
						}
						if (prop.containsKey("comuna") && !prop.get("comuna").equals("")) 						
							comuna2.setText((String)prop.get("comuna"));
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals(""))
						{
							pais2.setText((String)prop.get("codigo-pais"));
							if (! Pais.getNMPais((String)prop.get("codigo-pais")).trim().equals(""))
								nmPais2.setText("(" + Pais.getNMPais((String)prop.get("codigo-pais")) + ")");
							else
								nmPais2.setText("(DESCONOCIDO)");
						}
                    }
                    else
                    if (prop.get("nombre").equals("TRA"))//TRANSPORTISTA
                    {
                    	if ((prop.containsKey("tipo-id") && !prop.get("tipo-id").equals("")))
							tpId3.setSeleccion(Util.getSelected((String)prop.get("tipo-id"), "tipo-id-gtime.properties"));
						if ((prop.containsKey("nacion-id") && !prop.get("nacion-id").equals("")))
						{
							nacion3.setText((String)prop.get("nacion-id"));  
							if (! Pais.getNMPais((String)prop.get("nacion-id")).trim().equals(""))
								nmNacion3.setText("(" + Pais.getNMPais((String)prop.get("nacion-id")) + ")");
							else
								nmNacion3.setText("(DESCONOCIDO)");
						}
						if ((prop.containsKey("valor-id") && !prop.get("valor-id").equals("")))
							valorId3.setText((String)prop.get("valor-id"));												
						nombre3.setText((String)prop.get("nombres"));	
						if (prop.containsKey("direccion") && !prop.get("direccion").equals("")) 
						{																
							direccion3.setText((String)prop.get("direccion"));
						}
						if (prop.containsKey("comuna") && !prop.get("comuna").equals("")) 						
							comuna3.setText((String)prop.get("comuna"));
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals(""))
						{
							pais3.setText((String)prop.get("codigo-pais"));
							if (! Pais.getNMPais((String)prop.get("codigo-pais")).trim().equals(""))
								nmPais3.setText("(" + Pais.getNMPais((String)prop.get("codigo-pais")) + ")");
							else
								nmPais3.setText("(DESCONOCIDO)");
						}
                    }   
                    else
                    if (prop.get("nombre").equals("CNTE"))//CONSIGNANTE
                    {
                    	if ((prop.containsKey("tipo-id") && !prop.get("tipo-id").equals("")))
							tpId4.setSeleccion(Util.getSelected((String)prop.get("tipo-id"), "tipo-id-gtime.properties"));
						if ((prop.containsKey("nacion-id") && !prop.get("nacion-id").equals("")))
						{
							nacion4.setText((String)prop.get("nacion-id"));  
							if (! Pais.getNMPais((String)prop.get("nacion-id")).trim().equals(""))
								nmNacion4.setText("(" + Pais.getNMPais((String)prop.get("nacion-id")) + ")");
							else
								nmNacion4.setText("(DESCONOCIDO)");
						}
						if ((prop.containsKey("valor-id") && !prop.get("valor-id").equals("")))
							valorId4.setText((String)prop.get("valor-id"));												
						nombre4.setText((String)prop.get("nombres"));	
						if (prop.containsKey("direccion") && !prop.get("direccion").equals("")) 
						{																
							direccion4.setText((String)prop.get("direccion"));
						}
						if (prop.containsKey("comuna") && !prop.get("comuna").equals("")) 						
							comuna4.setText((String)prop.get("comuna"));
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals(""))
						{
							pais4.setText((String)prop.get("codigo-pais"));
							if (! Pais.getNMPais((String)prop.get("codigo-pais")).trim().equals(""))
								nmPais4.setText("(" + Pais.getNMPais((String)prop.get("codigo-pais")) + ")");
							else
								nmPais4.setText("(DESCONOCIDO)");
						}
                    }       
                    else
                    if (prop.get("nombre").equals("CONS"))//CONSIGNATARIO
                    {
                    	if ((prop.containsKey("tipo-id") && !prop.get("tipo-id").equals("")))
							tpId5.setSeleccion(Util.getSelected((String)prop.get("tipo-id"), "tipo-id-gtime.properties"));
						if ((prop.containsKey("nacion-id") && !prop.get("nacion-id").equals("")))
						{
							nacion5.setText((String)prop.get("nacion-id"));  
							if (! Pais.getNMPais((String)prop.get("nacion-id")).trim().equals(""))
								nmNacion5.setText("(" + Pais.getNMPais((String)prop.get("nacion-id")) + ")");
							else
								nmNacion5.setText("(DESCONOCIDO)");
						}
						if ((prop.containsKey("valor-id") && !prop.get("valor-id").equals("")))
							valorId5.setText((String)prop.get("valor-id"));												
						nombre5.setText((String)prop.get("nombres"));	
						if (prop.containsKey("direccion") && !prop.get("direccion").equals("")) 
						{																
							direccion5.setText((String)prop.get("direccion"));
						}
						if (prop.containsKey("comuna") && !prop.get("comuna").equals("")) 						
							comuna5.setText((String)prop.get("comuna"));
						if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals(""))
						{
							pais5.setText((String)prop.get("codigo-pais"));
							if (! Pais.getNMPais((String)prop.get("codigo-pais")).trim().equals(""))
								nmPais5.setText("(" + Pais.getNMPais((String)prop.get("codigo-pais")) + ")");
							else
								nmPais5.setText("(DESCONOCIDO)");
						}
                    }    
        		} 
			}					
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Checks the tabs and builds the Participaciones element, returning 1 when the result was
	 * stored in documento and 0 otherwise. A participant counts as filled only when nombre,
	 * direccion and pais are all non-blank after trimming; otherwise it is treated as absent,
	 * whatever else was typed. Emisor, Transportista, Consignante and Consignatario are required
	 * and Almacenista is optional. Checking stops at the first problem in tab order.
	 */
	public int create()
	{
		// valid is the return value, and oblig holds the number of the first required tab found
		// incomplete. rutInvalido holds the name of the first tab with a bad RUT, and loop only
		// serves to end the single-pass block.
		int valid = 0;
		int oblig = 0;
		int loop = 0;
		String rutInvalido = "";
		try
		{
			ObjectFactory objFactory = new ObjectFactory();
			DocumentoType.ParticipacionesType participantes = objFactory.createDocumentoTypeParticipacionesType();
						
			// Bloque de una sola pasada: break corta la validacion al primer error
			do
			{
				
				//Crea Participante Emisor
				if (!(nombre1.getText().trim().equals("") || direccion1.getText().trim().equals("") || pais1.getText().trim().equals("")))
				{
					// Type, nation, id value and comuna are set only when their field is not
					// empty. Nombres, direccion and codigo pais are always set because the
					// completeness check already required them.
					DocumentoType.ParticipacionesType.ParticipacionType participante = objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();						
					participante.setNombre("EMI");																		
					if (!tpId1.getText().equals(""))
						participante.setTipoId(tpId1.getText().trim());
					if (!nacion1.getText().equals(""))
						participante.setNacionId(nacion1.getText().trim());
					if (!valorId1.getText().equals(""))
						participante.setValorId(valorId1.getText().trim());												
					participante.setNombres(nombre1.getText().trim());							
					participante.setDireccion(direccion1.getText().trim());
					if (!comuna1.getText().equals(""))
						participante.setComuna(comuna1.getText().trim());
					participante.setCodigoPais(pais1.getText().trim()); 
							
					// The RUT check runs only when the type text is exactly RUT and an id value
					// was given. A failure breaks out before the participant is added, so the list
					// is never stored.
					if (!valorId1.getText().trim().equals("") && tpId1.getText().equals("RUT") && !Util.isRutValido(valorId1.getText()))
					{
						rutInvalido = "Emisor";
						break;
					}
	
					// Emisor is added first, so on success the list order is Emisor, then any
					// Almacenista, then Transportista, Consignante and Consignatario.
					participantes.getParticipacion().add(participante);							
					
					//Crea Participante Optativo - Almacenista
					if (!(nombre2.getText().trim().equals("") || direccion2.getText().trim().equals("") || pais2.getText().trim().equals("")))
					{
						 participante = objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();						
						participante.setNombre("ALM");																		
						if (!tpId2.getText().equals(""))
							participante.setTipoId(tpId2.getText().trim());
						if (!nacion2.getText().equals(""))
							participante.setNacionId(nacion2.getText().trim());
						if (!valorId2.getText().equals(""))
							participante.setValorId(valorId2.getText().trim());												
						participante.setNombres(nombre2.getText().trim());							
						participante.setDireccion(direccion2.getText().trim());
						if (!comuna2.getText().equals(""))
							participante.setComuna(comuna2.getText().trim());
						participante.setCodigoPais(pais2.getText().trim()); 
								
						if (!valorId2.getText().trim().equals("") && tpId2.getText().equals("RUT") && !Util.isRutValido(valorId2.getText()))
						{
							rutInvalido = "Almacenista";
							break;
						}
		
						participantes.getParticipacion().add(participante);							
					}					
						
					//Crea Participante Transportista					
					if (!(nombre3.getText().trim().equals("") || direccion3.getText().trim().equals("") || pais3.getText().trim().equals("")))
					{	
						participante = objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();						
						participante.setNombre("TRA");																		
						if (!tpId3.getText().equals(""))
							participante.setTipoId(tpId3.getText().trim());
						if (!nacion3.getText().equals(""))
							participante.setNacionId(nacion3.getText().trim());
						if (!valorId3.getText().equals(""))
							participante.setValorId(valorId3.getText().trim());												
						participante.setNombres(nombre3.getText().trim());							
						participante.setDireccion(direccion3.getText().trim());
						if (!comuna3.getText().equals(""))
							participante.setComuna(comuna3.getText().trim());
						participante.setCodigoPais(pais3.getText().trim()); 
						
						if (!valorId3.getText().trim().equals("") && tpId3.getText().equals("RUT") && !Util.isRutValido(valorId3.getText()))
						{
							rutInvalido = "Transportista";
							break;
						}
	
						participantes.getParticipacion().add(participante);															
					}
					else
					{
						// The value 3 matches the Transportista case in the message switch below.
						// No path sets 2, because Almacenista is never required.
						oblig = 3;
						break;
					}							
					
					
					//Crea Participante Consignante
					if (!(nombre4.getText().trim().equals("") || direccion4.getText().trim().equals("") || pais4.getText().trim().equals("")))
					{
						participante = objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();						
						participante.setNombre("CNTE");																		
						if (!tpId4.getText().equals(""))
							participante.setTipoId(tpId4.getText().trim());
						if (!nacion4.getText().equals(""))
							participante.setNacionId(nacion4.getText().trim());
						if (!valorId4.getText().equals(""))
							participante.setValorId(valorId4.getText().trim());												
						participante.setNombres(nombre4.getText().trim());							
						participante.setDireccion(direccion4.getText().trim());
						if (!comuna4.getText().equals(""))
							participante.setComuna(comuna4.getText().trim());
						participante.setCodigoPais(pais4.getText().trim()); 
						
						if (!valorId4.getText().trim().equals("") && tpId4.getText().equals("RUT") && !Util.isRutValido(valorId4.getText()))
						{
							rutInvalido = "Consignante";		
							break;
						}
	
						participantes.getParticipacion().add(participante);
					}
					else
					{
						oblig = 4;
						break;
					}							
						
					//Crea Participante Consignatario
					if (!(nombre5.getText().trim().equals("") || direccion5.getText().trim().equals("") || pais5.getText().trim().equals("")))
					{						
						participante = objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();						
						participante.setNombre("CONS");																		
						if (!tpId5.getText().equals(""))
							participante.setTipoId(tpId5.getText().trim());
						if (!nacion5.getText().equals(""))
							participante.setNacionId(nacion5.getText().trim());
						if (!valorId5.getText().equals(""))
							participante.setValorId(valorId5.getText().trim());												
						participante.setNombres(nombre5.getText().trim());							
						participante.setDireccion(direccion5.getText().trim());
						if (!comuna5.getText().equals(""))
							participante.setComuna(comuna5.getText().trim());
						participante.setCodigoPais(pais5.getText().trim());
						
						if (!valorId5.getText().trim().equals("") && tpId5.getText().equals("RUT") && !Util.isRutValido(valorId5.getText()))
						{
							rutInvalido = "Consignatario";
							break;
						}
	
						participantes.getParticipacion().add(participante);
					}
					else
					{
						oblig = 5;
						break;
					}
				}
				else
				{
					// Without a complete Emisor, no other tab is checked.
					oblig = 1;
					break;
				}							
					
				// Reached only when every check passed; without setting loop to 1, the do-while
				// would repeat the whole pass and build the list again.
				loop = 1;		
							
			}
			while( loop < 1);
				
			// Each break sets either oblig or rutInvalido, never both. For example, a
			// Transportista with a name but an empty direccion sets oblig to 3. The list holding
			// only Emisor is then dropped, the Transportista message appears and create returns 0.
			if (oblig==0 && rutInvalido.equals(""))
			{
				documento.setParticipaciones(participantes);	
				valid = 1;						
			}
			else
			{
				// A bad RUT on Transportista, for example, sets rutInvalido to Transportista and
				// shows El Rut de Transportista es Inválido; valid stays 0.
				if(!rutInvalido.equals(""))
				{				
					MessageBox msnBox = new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
					msnBox.setText("Participantes");
					msnBox.setMessage("El Rut de " + rutInvalido + " es Inv\u00e1lido");
					msnBox.open();
				}
			}
					
			// Runs only when oblig was set, which also means rutInvalido is empty, so at most one
			// box appears per call.
			if (oblig!=0)
			{
				MessageBox msnBox = new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
				msnBox.setText("Participantes");
				switch(oblig)
				{
					case 1:									
							msnBox.setMessage("Debe ingresar datos de Emisor");					
							break;
					case 3:
  							msnBox.setMessage("Debe ingresar datos de Transportista");					
  							break;
  					case 4:
							msnBox.setMessage("Debe ingresar datos de Consignante");					
							break;
					case 5:
  							msnBox.setMessage("Debe ingresar datos de Consignatario");					
							break; 
				}					
				msnBox.open();
			}		
						
		}
		catch (Exception e)
		{
			// Any exception while reading widgets or building the JAXB objects leads to a generic
			// error box and a return value of 0, because valid is set only after
			// setParticipaciones succeeds.
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
			msnBox.setText("Participantes");
			msnBox.setMessage("Error en el ingreso de datos");					
			msnBox.open();
		}
		return valid;
	}	
}
