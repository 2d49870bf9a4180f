/*
 * Drives the Transbordos component through its SWT windows and checks what it keeps. Each test
 * clicks buttons on the shared shell to open the "Agregar Transbordo" form, fills it either by the
 * search dialogs or by typing into fields found by name, and accepts. It then checks the grid row
 * count or the XML written into a Documento. The helper agregar returns the count from
 * Gui.accionar for the accept click, so in these tests a rejected entry shows as 1 and an accepted
 * one as 0. buscar needs the form to be open already.
 */
package gtime.gui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import courier.gui.util.Campo;
import courier.gui.util.Util;

import gtime.schema.Documento;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;

public class TransbordosTest extends Gui {

    /** "Buscar" en el formulario abierto: elige el país y el lugar, y los acepta. */
    private static void buscar(Shell form, int lugar) {
        // The country dialog is accepted at index 0 before the place dialog is taken at the given
        // index; both being disposed afterwards shows the whole lookup chain closed.
        Gui.click(form, "Buscar");
        Shell paises = Gui.aceptar("Pa\u00eds", 0);
        Shell lugares = Gui.aceptar("Lugar", lugar);
        assertTrue(lugares.isDisposed());
        assertTrue(paises.isDisposed());
    }

    private static Campo campo(Transbordos t, String nombre) throws Exception {
        return Gui.campo(t, nombre);
    }

    /** Abre el formulario, lo llena a mano y acepta; devuelve cuántos mensajes contestó. */
    private static int agregar(Shell shell, Transbordos t, String lugar, String descripcion, String fecha)
            throws Exception {
        Gui.click(shell, "Agregar");
        final Shell form = Gui.ventana("Agregar Transbordo");
        campo(t, "lugar").setText(lugar);
        t.descripcion.setText(descripcion);
        campo(t, "fcArribo").setText(fecha);
        return Gui.accionar(new Runnable() {
            public void run() {
                Gui.click(form, "Aceptar");
            }
        });
    }

    /**
     * The row count comes from the field named "grilla", cast to an SWT Table.
     */
    private static int filas(Transbordos t) throws Exception {
        return ((Table) Gui.campo(t, "grilla")).getItemCount();
    }

    @Test
    public void buscaFechaAgregaYCreaElTransbordo() throws Exception {
        Documento documento = Gui.documento();
        Transbordos t = new Transbordos(shell, documento, "I", null);
        Gui.click(shell, "Agregar");
        final Shell form = Gui.ventana("Agregar Transbordo");
        // The same search gives a different place depending on via: terrestre with index 0 fills
        // CLSCL, and aereo with index 1 fills VAP and its description.
        via("terrestre");
        buscar(form, 0);
        assertEquals("CLSCL", campo(t, "lugar").getText());
        via("aereo");
        buscar(form, 1);
        assertEquals("VAP", campo(t, "lugar").getText());
        assertEquals("Valpara\u00edso", t.descripcion.getText());
        // El calendario espera en su propio ciclo de eventos: allí se acepta. Su botón es el único sin texto.
        Gui.display.asyncExec(new Runnable() {
            public void run() {
                Gui.click(Gui.ventana("Calendario"), "Aceptar");
            }
        });
        // The button with empty text opens the calendar; the Runnable queued just before is what
        // closes it.
        Gui.click(form, "");
        String fecha = campo(t, "fcArribo").getText();
        // The pattern "dd-MM-yyyy HH:mm" always yields 16 characters, e.g. "01-01-2024 10:00".
        assertTrue(fecha, fecha.length() == 16 && Util.isFechaValida(fecha, "dd-MM-yyyy HH:mm"));
        Gui.click(form, "Aceptar");
        assertTrue(form.isDisposed());

        // The XML must hold exactly this one Transbordo, with the searched code, its description
        // and the same date string the form showed.
        assertEquals(1, crear(t::create, 0));
        String xml = Gui.xml(documento);
        assertTrue(xml, xml.contains("<Transbordos><Transbordo><cod-lugar>VAP</cod-lugar><descripcion-lugar>"
                + "Valpara\u00edso</descripcion-lugar><fecha-arribo>" + fecha + "</fecha-arribo></Transbordo></Transbordos>"));
    }

    @Test
    public void rechazaUnaFechaInvalida() throws Exception {
        Transbordos t = new Transbordos(shell, Gui.documento(), "I", null);
        // 30-02-2024 is not a real date, so one message is answered, the form stays open and the
        // grid stays empty.
        assertEquals(1, agregar(shell, t, "SCL", "Santiago", "30-02-2024 10:00"));
        assertFalse(Gui.ventana("Agregar Transbordo").isDisposed());
        assertEquals(0, filas(t));
    }

    @Test
    public void rechazaUnaColumnaRepetida() throws Exception {
        Transbordos t = new Transbordos(shell, Gui.documento(), "I", null);
        // After SCL/Santiago/01-01 is added, a repeat of the code in other case, of the
        // description in other case or of the date each draws one message and keeps the form open.
        // The test disposes that form so the next agregar opens a fresh one.
        assertEquals(0, agregar(shell, t, "SCL", "Santiago", "01-01-2024 10:00"));
        assertEquals(1, agregar(shell, t, "scl", "Otro", "02-01-2024 10:00"));
        Gui.ventana("Agregar Transbordo").dispose();
        assertEquals(1, agregar(shell, t, "VAP", "SANTIAGO", "02-01-2024 10:00"));
        Gui.ventana("Agregar Transbordo").dispose();
        assertEquals(1, agregar(shell, t, "VAP", "Otro", "01-01-2024 10:00"));
        Gui.ventana("Agregar Transbordo").dispose();
        assertEquals(1, filas(t));
        // Only a row that differs in code, description and date is accepted, taking the grid to 2.
        assertEquals(0, agregar(shell, t, "VAP", "Otro", "02-01-2024 10:00"));
        assertEquals(2, filas(t));
    }

    @Test
    public void sinTransbordosCreaSinEscribir() throws Exception {
        Documento documento = Gui.documento();
        // With no rows, create still returns 1 through crear, and no Transbordo element is
        // written.
        assertEquals(1, crear(new Transbordos(shell, documento, "I", null)::create, 0));
        assertFalse(Gui.xml(documento).contains("Transbordo"));
    }

    @Test
    public void noCargaTransbordosRepetidos() throws Exception {
        final ProcesadorDocumentos.XMLHelpers.documentWrapper docW = Gui.guia("<Documento><Transbordos>"
                + "<Transbordo><cod-lugar>SCL</cod-lugar><descripcion-lugar>Santiago</descripcion-lugar>"
                + "<fecha-arribo>01-01-2024 10:00</fecha-arribo></Transbordo>"
                + "<Transbordo><cod-lugar>SCL</cod-lugar><descripcion-lugar>Otro</descripcion-lugar>"
                + "<fecha-arribo>02-01-2024 10:00</fecha-arribo></Transbordo></Transbordos></Documento>");
        // The array lets the Runnable hand out the component. Loading runs inside accionar because
        // the two rows with code SCL raise one message, and neither row reaches the grid.
        final Object[] t = new Object[1];
        assertEquals(1, Gui.accionar(new Runnable() {
            public void run() {
                t[0] = new Transbordos(shell, null, "V", docW);
            }
        }));
        assertEquals(0, filas((Transbordos) t[0]));
    }
}
