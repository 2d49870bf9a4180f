/*
 * Drives the Cargos panel as a user would: each test presses the shell's Agregar, fills the
 * "Agregar Cargo" form through llenar and accepts it, reading private widgets by reflection with
 * Gui.campo. Gui.accionar answers each MessageBox a step opens and returns how many it answered,
 * so a count of 1 proves one warning was shown. Panels built in mode "I" write into a fresh
 * Documento whose marshalled XML is checked after create(). Panels built in mode "V" load a guide
 * written to a temporary file by Gui.guia.
 */
package gtime.gui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import courier.gui.util.Campo;
import courier.gui.util.Lista;

import gtime.schema.Documento;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;

public class CargosTest extends Gui {

    /** Llena el formulario abierto: el tipo con "Buscar", el monto, la moneda y la condición. */
    private Shell llenar(final Cargos cargos, int tipo, String monto) throws Exception {
        // Must run after the panel's Agregar click: ventana returns null when no visible shell has
        // this title, and the Buscar click on it would then fail.
        Shell form = Gui.ventana("Agregar Cargo");
        Gui.click(form, "Buscar");
        // The type picker is its own window; aceptar selects the entry in its first Combo and
        // presses its Aceptar, which fills the panel's tipo and descripcion (index 1 gives SEG and
        // Seguro below).
        Gui.aceptar("Tipo de Cargo", tipo);
        ((Campo) Gui.campo(cargos, "monto")).setText(monto);
        ((Lista) Gui.campo(cargos, "moneda")).setSeleccion(2);
        ((Lista) Gui.campo(cargos, "condPago")).setSeleccion(1);
        return form;
    }

    @Test
    public void agregaYCreaLosCargos() throws Exception {
        Documento documento = Gui.documento();
        Cargos cargos = new Cargos(shell, documento, "I", null);
        Gui.click(shell, "Agregar");
        final Shell form = llenar(cargos, 1, "100");
        assertEquals("SEG", cargos.tipo.getText());
        assertEquals("Seguro", cargos.descripcion.getText());
        // With every field valid, accepting closes the form without a message; the isDisposed
        // check proves it.
        Gui.click(form, "Aceptar");
        assertTrue(form.isDisposed());

        // The expected XML shows list index 2 of moneda saved as USD and index 1 of condPago saved
        // as PREPAGADO.
        cargos.create();
        String xml = Gui.xml(documento);
        assertTrue(xml, xml.contains("<Cargos><Cargo><tipo-cargo>SEG</tipo-cargo><descripcion>Seguro</descripcion>"
                + "<monto>100</monto><moneda>USD</moneda><cond-pago>PREPAGADO</cond-pago></Cargo></Cargos>"));
    }

    @Test
    public void rechazaUnTipoRepetido() throws Exception {
        Cargos cargos = new Cargos(shell, Gui.documento(), "I", null);
        Gui.click(shell, "Agregar");
        Gui.click(llenar(cargos, 0, "1"), "Aceptar");
        Gui.click(shell, "Agregar");
        final Shell form = llenar(cargos, 0, "2");
        // The second charge repeats type index 0, so accepting shows one warning, adds no row and
        // leaves the form open for correction.
        assertEquals(1, Gui.accionar(new Runnable() {
            public void run() {
                Gui.click(form, "Aceptar");
            }
        }));
        assertEquals(1, ((Table) Gui.campo(cargos, "grilla")).getItemCount());
        assertTrue(!form.isDisposed());
    }

    @Test
    public void noCargaCargosConTipoRepetido() throws Exception {
        final String cargo = "<Cargo><tipo-cargo>FLE</tipo-cargo><descripcion>Flete</descripcion><monto>5</monto>"
                + "<moneda>CLP</moneda><cond-pago>PREPAGADO</cond-pago></Cargo>";
        // One-slot array so the anonymous Runnable can hand the built panel back to the test.
        final Object[] c = new Object[1];
        final ProcesadorDocumentos.XMLHelpers.documentWrapper docW =
                Gui.guia("<Documento><Cargos>" + cargo + cargo + "</Cargos></Documento>");
        assertEquals(1, Gui.accionar(new Runnable() {
            public void run() {
                // Built inside accionar because loading may open a MessageBox, which blocks until
                // answered.
                c[0] = new Cargos(shell, null, "V", docW);
            }
        }));
        // Both saved charges share the FLE type, so neither is loaded: one warning and an empty
        // table.
        assertEquals(0, ((Table) Gui.campo(c[0], "grilla")).getItemCount());
    }

    @Test
    public void unCargoIncompletoNoSeCargaYElAgregadoQueda() throws Exception {
        final ProcesadorDocumentos.XMLHelpers.documentWrapper docW = Gui.guia("<Documento><Cargos><Cargo>"
                + "<tipo-cargo>FLE</tipo-cargo><descripcion>Flete</descripcion></Cargo></Cargos></Documento>");
        final Cargos[] c = new Cargos[1];
        // The saved charge lacks monto, moneda and cond-pago; it gives one warning, is not loaded,
        // and a later manual add still works, with column 2 showing its monto.
        assertEquals(1, Gui.accionar(() -> c[0] = new Cargos(shell, null, "V", docW)));
        Gui.click(shell, "Agregar");
        Gui.click(llenar(c[0], 0, "7"), "Aceptar");
        Table grilla = (Table) Gui.campo(c[0], "grilla");
        assertEquals(1, grilla.getItemCount());
        assertEquals("7", grilla.getItem(0).getText(2));
    }
}
