package courier.gui.principal;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import gtime.gui.components.Cargos;
import gtime.gui.components.Items;
import gtime.gui.components.Locaciones;
import gtime.gui.components.Observaciones;
import gtime.gui.components.Participantes;
import gtime.gui.components.Transbordos;
import gtime.schema.Documento;
import gtime.schema.ObjectFactory;

import java.io.File;

import javax.xml.bind.Marshaller;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

/**
 * Inicio del programa: <code>Principal &lt;id&gt; &lt;via&gt; &lt;archivo&gt;</code>. Abre la
 * ventana "Guía TIME" con sus seis grupos y guarda la guía en el archivo.
 */
public class Principal {

    private static String viaTransporte;

    /** Vía de transporte dada al inicio (terrestre, aereo, ...). */
    public static String getViaTransporte() {
        return viaTransporte;
    }

    public static void main(String[] args) throws Exception {
        String id = args[0];
        viaTransporte = args[1];
        final File archivo = new File(args[2]);
        final Documento documento = new ObjectFactory().createDocumento();
        // Las guías existentes (C, A, M, V) se leen del archivo.
        documentWrapper docW = null;
        if (id.equals("C") || id.equals("A") || id.equals("M") || id.equals("V")) {
            docW = new documentWrapper(archivo.getPath());
        }

        Display display = Display.getDefault();
        Shell shell = new Shell(display);
        shell.setText("Guía TIME");
        shell.setSize(830, 650);
        final Participantes participantes = new Participantes(shell, documento, id, docW);
        participantes.setPropiedades(5, 5, 810, 110);
        final Locaciones locaciones = new Locaciones(shell, documento, id, docW);
        locaciones.setPropiedades(5, 120, 400, 95);
        final Transbordos transbordos = new Transbordos(shell, documento, id, docW);
        transbordos.setPropiedades(415, 120, 400, 95);
        final Observaciones observaciones = new Observaciones(shell, documento, id, docW);
        observaciones.setPropiedades(5, 220, 400, 95);
        final Items items = new Items(shell, documento, id, docW);
        items.setPropiedades(5, 320, 810, 155);
        final Cargos cargos = new Cargos(shell, documento, id, docW);
        cargos.setPropiedades(5, 480, 810, 95);

        Button guardar = new Button(shell, SWT.NONE);
        guardar.setBounds(370, 585, 90, 25);
        guardar.setText("Guardar");
        guardar.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                // Cada grupo valida y escribe su parte; se guarda solo si todos la aceptan.
                // Las partes opcionales se vacían antes: con su tabla vacía, el grupo no las escribe.
                documento.setTransbordos(null);
                documento.setObservaciones(null);
                documento.setCargos(null);
                cargos.create();
                if ((participantes.create() == 1) & (locaciones.create() == 1)
                        & (transbordos.create() == 1) & (observaciones.create() == 1)
                        & (items.create() == 1)) {
                    try {
                        Marshaller m = new ObjectFactory().createMarshaller();
                        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
                        m.marshal(documento, archivo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // En GTK la primera pestaña de Participantes toma su tamaño solo al cambiar de pestaña.
        TabFolder pestanas = (TabFolder) ((Composite) shell.getChildren()[0]).getChildren()[0];
        pestanas.setSelection(1);
        pestanas.setSelection(0);
        shell.open();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
    }
}
