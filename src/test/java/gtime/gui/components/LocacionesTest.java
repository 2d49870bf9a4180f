/*
 * Tests the Locaciones panel, which keeps one row per location type in a table and writes them as
 * Locacion elements on create(). Locations are either typed into the form's codigo and descripcion
 * or found through buscar, which chains a "País" picker and a "Locación" picker and checks that
 * both close. The transport route is set first with via, so each search runs against the chosen
 * route. Duplicate types are refused both when added and when loaded from a saved guide.
 */
package gtime.gui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import courier.gui.util.Lista;

import gtime.schema.Documento;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;

public class LocacionesTest extends Gui {

    /** "Buscar" en el formulario abierto: elige el país y la locación, y los acepta. */
    private static void buscar(Shell form, int pais, int locacion) {
        Gui.click(form, "Buscar");
        // Accepting the country opens the location picker; accepting that closes both, as the two
        // assertions check.
        Shell paises = Gui.aceptar("Pa\u00eds", pais);
        Shell locaciones = Gui.aceptar("Locaci\u00f3n", locacion);
        assertTrue(locaciones.isDisposed());
        assertTrue(paises.isDisposed());
    }

    /** Agrega una locación de ese tipo escrita a mano; devuelve el formulario. */
    private static Shell agregar(Shell shell, Locaciones loc, int tipo, String codigo) throws Exception {
        Gui.click(shell, "Agregar");
        Shell form = Gui.ventana("Agregar Locaci\u00f3n");
        ((Lista) Gui.campo(loc, "tipo")).setSeleccion(tipo);
        loc.codigo.setText(codigo);
        loc.descripcion.setText("Lugar " + codigo);
        return form;
    }

    @Test
    public void buscaAgregaYCreaLaLocacion() throws Exception {
        Documento documento = Gui.documento();
        Locaciones loc = new Locaciones(shell, documento, "I", null);
        Gui.click(shell, "Agregar");
        Shell form = Gui.ventana("Agregar Locaci\u00f3n");
        ((Lista) Gui.campo(loc, "tipo")).setSeleccion(1);
        // via writes Principal's static viaTransporte by reflection; with terrestre, indices 0 and
        // 0 yield CLSCL and Santiago.
        via("terrestre");
        // The typed "C" is replaced by the search result.
        loc.codigo.setText("C");
        buscar(form, 0, 0);
        assertEquals("CLSCL", loc.codigo.getText());
        assertEquals("Santiago", loc.descripcion.getText());
        // A second search on the same form, now with aereo and location index 1, overwrites the
        // fields with VAP and Valparaíso.
        via("aereo");
        buscar(form, 0, 1);
        assertEquals("VAP", loc.codigo.getText());
        assertEquals("Valpara\u00edso", loc.descripcion.getText());
        Gui.click(form, "Aceptar");
        assertTrue(form.isDisposed());

        // crear requires zero messages; tipo index 1 is written as the nombre ORI.
        assertEquals(1, crear(loc::create, 0));
        String xml = Gui.xml(documento);
        assertTrue(xml, xml.contains("<Locaciones><Locacion><nombre>ORI</nombre><codigo>VAP</codigo>"
                + "<descripcion>Valpara\u00edso</descripcion></Locacion></Locaciones>"));
    }

    @Test
    public void rechazaUnTipoRepetido() throws Exception {
        Locaciones loc = new Locaciones(shell, Gui.documento(), "I", null);
        Gui.click(agregar(shell, loc, 2, "SCL"), "Aceptar");
        // A second location with the same type index 2 is refused: one warning, one row, form
        // still open.
        final Shell form = agregar(shell, loc, 2, "VAP");
        assertEquals(1, Gui.accionar(new Runnable() {
            public void run() {
                Gui.click(form, "Aceptar");
            }
        }));
        assertFalse(form.isDisposed());
        assertEquals(1, ((Table) Gui.campo(loc, "grilla")).getItemCount());
    }

    @Test
    public void sinLocacionesNoCrea() throws Exception {
        Documento documento = Gui.documento();
        // With no rows, create returns 0 after one warning and writes no Locaciones element.
        assertEquals(0, crear(new Locaciones(shell, documento, "I", null)::create, 1));
        assertFalse(Gui.xml(documento).contains("Locaciones"));
    }

    @Test
    public void noCargaLocacionesConNombreRepetido() throws Exception {
        final String ori = "<Locacion><nombre>ORI</nombre><codigo>CLSCL</codigo><descripcion>Santiago</descripcion></Locacion>";
        final ProcesadorDocumentos.XMLHelpers.documentWrapper docW = Gui.guia("<Documento><Locaciones>" + ori
                + "<Locacion><nombre>DES</nombre><codigo>ARBUE</codigo><descripcion>Buenos Aires</descripcion>"
                + "</Locacion>" + ori + "</Locaciones></Documento>");
        final Object[] l = new Object[1];
        assertEquals(1, Gui.accionar(new Runnable() {
            public void run() {
                l[0] = new Locaciones(shell, null, "V", docW);
            }
        }));
        assertEquals(0, ((Table) Gui.campo(l[0], "grilla")).getItemCount());
    }
}
