/*
 * Tests the Observaciones panel, whose offered types and create() rules depend on the mode id
 * passed to its constructor. nuevo builds the panel over a fresh Documento, adding an empty saved
 * guide for modes other than "I". llenar presses Agregar and fills the type index and the content
 * area, and filas renders the table as "type|content/" per row. create() returns 1 on success and
 * 0 after one warning, and the XML written to the Documento is checked for the rows in table
 * order.
 */
package gtime.gui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import courier.gui.util.AreaText;
import courier.gui.util.Lista;

import gtime.schema.Documento;

import java.util.Arrays;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.Test;

public class ObservacionesTest extends Gui {

    private Documento documento;
    private Observaciones obs;

    /** El panel con un documento nuevo; en los modos M y A, sobre una guía guardada sin observaciones. */
    private void nuevo(String id) throws Exception {
        documento = Gui.documento();
        // Only mode "I" starts with no guide; other modes get an empty saved document.
        obs = new Observaciones(shell, documento, id, id.equals("I") ? null : Gui.guia("<Documento/>"));
    }

    /** Abre "Agregar" y llena el tipo (índice de la lista) y el contenido. */
    private Shell llenar(int tipo, String contenido) throws Exception {
        Gui.click(shell, "Agregar");
        Shell form = Gui.ventana("Agregar Observación");
        ((Lista) Gui.campo(obs, "tipo")).setSeleccion(tipo);
        ((AreaText) Gui.campo(obs, "contenido")).setText(contenido);
        return form;
    }

    private String filas() throws Exception {
        StringBuilder s = new StringBuilder();
        for (TableItem fila : ((Table) Gui.campo(obs, "grilla")).getItems()) {
            s.append(fila.getText(0)).append('|').append(fila.getText(1)).append('/');
        }
        return s.toString();
    }

    @Test
    public void agregaYCreaLaObservacion() throws Exception {
        nuevo("I");
        Shell form = llenar(1, "Frágil");
        Gui.click(form, "Aceptar");
        assertTrue(form.isDisposed());
        assertEquals("GEN|Frágil/", filas());
        assertEquals(1, crear(obs::create, 0));
        String xml = Gui.xml(documento);
        assertTrue(xml, xml.contains("<Observaciones><Observacion><nombre>GEN</nombre>"
                + "<contenido>Frágil</contenido></Observacion></Observaciones>"));
    }

    @Test
    public void enModoISinFilasDaUnoYNoEscribeObservaciones() throws Exception {
        nuevo("I");
        // In mode "I" an empty table still succeeds and simply writes no Observaciones element.
        assertEquals(1, crear(obs::create, 0));
        assertFalse(Gui.xml(documento).contains("Observaciones"));
    }

    @Test
    public void enModoMOfreceMotFalSobYExigeUnaMot() throws Exception {
        nuevo("M");
        Shell form = llenar(2, "Faltan cajas");
        // Lista keeps its Combo in a private field "lista", so campo is applied twice to reach the
        // entries.
        Combo tipos = Gui.campo(Gui.campo(obs, "tipo"), "lista");
        assertEquals("[, MOT, FAL, SOB, GEN]", Arrays.toString(tipos.getItems()));
        Gui.click(form, "Aceptar");
        // In mode "M" a FAL row alone is not enough: create warns once, returns 0 and writes
        // nothing.
        assertEquals(0, crear(obs::create, 1));
        assertFalse(Gui.xml(documento).contains("Observaciones"));
        Gui.click(llenar(1, "Cambio"), "Aceptar");
        assertEquals(1, crear(obs::create, 0));
        String xml = Gui.xml(documento);
        // After a MOT row is added, create succeeds and writes rows in table order, FAL before
        // MOT.
        assertTrue(xml, xml.contains("<nombre>FAL</nombre><contenido>Faltan cajas</contenido>"
                + "</Observacion><Observacion><nombre>MOT</nombre>"));
    }

    @Test
    public void enModoAAceptaUnaFal() throws Exception {
        nuevo("A");
        // Mode "A" accepts a FAL row without any MOT.
        Gui.click(llenar(2, "Faltan cajas"), "Aceptar");
        assertEquals(1, crear(obs::create, 0));
        assertTrue(Gui.xml(documento).contains("<Observacion><nombre>FAL</nombre>"));
    }

    @Test
    public void rechazaContenidoEnBlanco() throws Exception {
        nuevo("I");
        Shell form = llenar(1, "  ");
        // Content of only spaces counts as blank: one warning, form open, no row.
        assertEquals(1, Gui.accionar(() -> Gui.click(form, "Aceptar")));
        assertFalse(form.isDisposed());
        assertEquals("", filas());
    }

    @Test
    public void cargaLasObservacionesDeLaGuiaYSigueAgregando() throws Exception {
        obs = new Observaciones(shell, null, "V", Gui.guia("<Documento><Observaciones><Observacion>"
                + "<nombre>MOT</nombre><contenido>Cambio</contenido></Observacion><Observacion>"
                + "<nombre>GEN</nombre><contenido>Otra</contenido></Observacion></Observaciones></Documento>"));
        assertEquals("MOT|Cambio/GEN|Otra/", filas());
        Gui.click(llenar(1, "Nueva"), "Aceptar");
        // New rows are appended after the ones loaded from the guide.
        assertEquals("MOT|Cambio/GEN|Otra/GEN|Nueva/", filas());
    }
}
