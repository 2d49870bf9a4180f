/*
 * Runs Principal.main end to end on a guía file. iniciar queues a task with Gui.display.timerExec
 * before calling main, so the task runs once the window is open. The task counts the visible
 * groups and presses Guardar, optionally deletes rows and saves again, then closes the shell.
 * Results leave the task through a two-slot array. The saved file is compared with GUIA after its
 * XML declaration and the whitespace between tags are removed.
 */
package courier.gui.principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gtime.gui.components.Gui;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;

public class PrincipalTest {

    /**
     * Written with no whitespace between tags, so a saved file normalized the same way must match
     * it character for character. It holds four participants and one entry in each container.
     */
    private static final String GUIA = "<Documento><total-item>1</total-item><total-bultos>2</total-bultos>"
            + "<total-peso>10.5</total-peso><unidad-peso>KG</unidad-peso><valor-declarado>100</valor-declarado>"
            + "<moneda-valor>USD</moneda-valor><Participaciones>"
            + participante("EMI", "76.543.210-3") + participante("TRA", "12.345.678-5")
            + participante("CNTE", "11.111.111-1") + participante("CONS", "22.222.222-2")
            + "</Participaciones><Locaciones><Locacion><nombre>ORI</nombre><codigo>CLSCL</codigo>"
            + "<descripcion>Santiago</descripcion></Locacion></Locaciones><Transbordos><Transbordo>"
            + "<cod-lugar>PELIM</cod-lugar><descripcion-lugar>Lima</descripcion-lugar>"
            + "<fecha-arribo>01-02-2026 10:30</fecha-arribo></Transbordo></Transbordos><Observaciones>"
            + "<Observacion><nombre>GEN</nombre><contenido>Frágil</contenido></Observacion></Observaciones>"
            + "<Items><Item><numero-item>1</numero-item><marcas>S/M</marcas><cantidad>2</cantidad>"
            + "<tipo-bulto>CJ</tipo-bulto><descripcion>Caja</descripcion><peso-bruto>10.5</peso-bruto>"
            + "<unidad-peso>KG</unidad-peso><ProdItem><Proditem><descripcion>Libros</descripcion>"
            + "<cantidad>20</cantidad><unidad-medida>UN</unidad-medida><valor-declarado>100</valor-declarado>"
            + "<moneda>USD</moneda></Proditem></ProdItem></Item></Items><Cargos><Cargo><tipo-cargo>FLE</tipo-cargo>"
            + "<descripcion>Flete</descripcion><monto>50</monto><moneda>USD</moneda><cond-pago>PREPAGADO</cond-pago>"
            + "</Cargo></Cargos></Documento>";

    /**
     * The role goes into nombre, nombres and direccion, so the four participants differ only by
     * role and RUT.
     */
    private static String participante(String rol, String rut) {
        return "<Participacion><nombre>" + rol + "</nombre><tipo-id>RUT</tipo-id><nacion-id>CL</nacion-id>"
                + "<valor-id>" + rut + "</valor-id><nombres>Nombre " + rol + "</nombres><direccion>Calle "
                + rol + "</direccion><comuna>Centro</comuna><codigo-pais>CL</codigo-pais></Participacion>";
    }

    /**
     * Corre el programa y, ya abierta su ventana, presiona "Guardar"; luego elimina la primera fila
     * de cada grupo nombrado y, si los hay, guarda otra vez. Al final cierra la ventana.
     */
    private int[] iniciar(final String id, File archivo, final String... eliminar) throws Exception {
        // An array is used because the anonymous task cannot assign captured locals. r[0] counts
        // visible groups and r[1] keeps the result of the first Guardar.
        final int[] r = new int[2];
        // The task is queued before main starts and fires about 500 ms later on the display
        // thread, after the window named "Guía TIME" is open.
        Gui.display.timerExec(500, new Runnable() {
            public void run() {
                final Shell shell = Gui.ventana("Gu\u00eda TIME");
                for (int i = 0; i < shell.getChildren().length; i++) {
                    // Only visible Groups are counted; for id "V" and a complete guía the test
                    // expects 6.
                    if (shell.getChildren()[i] instanceof Group && shell.getChildren()[i].isVisible()) {
                        r[0]++;
                    }
                }
                // r[1] is what Gui.accionar returns for the first Guardar. It is 0 for the
                // complete guía and 3 for the empty one, one per group that reports something
                // missing.
                r[1] = Gui.accionar(new Runnable() {
                    public void run() {
                        Gui.click(shell, "Guardar");
                    }
                });
                for (final Control grupo : shell.getChildren()) {
                    // Groups are matched by their title, e.g. "Transbordos". The group's fourth
                    // child is taken as its table, and its first row is checked before clicking
                    // the group's Eliminar.
                    if (grupo instanceof Group && Arrays.asList(eliminar).contains(((Group) grupo).getText())) {
                        ((Table) ((Group) grupo).getChildren()[3]).getItem(0).setChecked(true);
                        Gui.accionar(() -> Gui.click((Group) grupo, "Eliminar"), true);
                    }
                }
                // The second Guardar happens only when rows were deleted, so a plain run saves
                // once.
                if (eliminar.length > 0) {
                    Gui.accionar(() -> Gui.click(shell, "Guardar"));
                }
                shell.close();
            }
        });
        // The program gets the id, "terrestre" and the file path; the task must already be queued
        // because the open window is needed before it can act.
        Principal.main(new String[] {id, "terrestre", archivo.getPath()});
        return r;
    }

    @Test
    public void reabreYGuardaLaMismaGuia() throws Exception {
        File archivo = File.createTempFile("guia", ".xml");
        archivo.deleteOnExit();
        Files.write(archivo.toPath(), GUIA.getBytes(StandardCharsets.UTF_8));
        int[] r = iniciar("V", archivo);
        assertEquals(6, r[0]);
        assertEquals(0, r[1]);
        String guardada = new String(Files.readAllBytes(archivo.toPath()), StandardCharsets.UTF_8);
        assertTrue(guardada.startsWith("<?xml"));
        // The file must start with an XML declaration. Once that and the inter-tag whitespace are
        // stripped, it equals the input, so reopening and saving changes nothing.
        assertEquals(GUIA, guardada.replaceFirst("<\\?xml.*?\\?>", "").replaceAll(">\\s+<", "><").trim());
    }

    @Test
    public void unSegundoGuardarNoDevuelveLoEliminado() throws Exception {
        File archivo = File.createTempFile("guia", ".xml");
        archivo.deleteOnExit();
        Files.write(archivo.toPath(), GUIA.getBytes(StandardCharsets.UTF_8));
        iniciar("C", archivo, "Transbordos", "Cargos");
        String guardada = new String(Files.readAllBytes(archivo.toPath()), StandardCharsets.UTF_8);
        // Each of Transbordos and Cargos had a single row. After deleting it, the second save
        // writes neither container, so the expected text is GUIA with both whole elements cut out.
        assertEquals(GUIA.replaceFirst("<Transbordos>.*</Transbordos>", "").replaceFirst("<Cargos>.*</Cargos>", ""),
                guardada.replaceFirst("<\\?xml.*?\\?>", "").replaceAll(">\\s+<", "><").trim());
    }

    @Test
    public void noGuardaUnaGuiaIncompleta() throws Exception {
        // The file sits in a fresh temporary folder and is never created, so the program starts
        // from an empty guía.
        File archivo = new File(Files.createTempDirectory("guia").toFile(), "nueva.xml");
        // Faltan el Transportista, las Locaciones y los Items: cada grupo lo avisa.
        assertEquals(3, iniciar("I", archivo)[1]);
        // With three groups reporting problems, Guardar writes nothing and the file still does not
        // exist.
        assertFalse(archivo.exists());
    }
}
