/*
 * Tests the Participantes panel, whose fields are named with a tab number suffix: 1 for the
 * emitter and 3, 4 and 5 for the other participants, as llenar's comment lists. In mode "I" the
 * emitter tab starts filled from conf/emisor.xml, located through the user.dir property as the
 * last test relies on. create() returns 1 and writes EMI, TRA, CNTE and CONS Participacion
 * elements in that order, or returns 0 after one warning when a required participant is incomplete
 * or its id fails the check. Country codes are shown with a name in parentheses, looked up from
 * the code.
 */
package gtime.gui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import courier.gui.util.Campo;
import courier.gui.util.Lista;

import gtime.schema.Documento;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ParticipantesTest extends Gui {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    private static String texto(Participantes p, String campo) throws Exception {
        Object c = Gui.campo(p, campo);
        // A field may be a Lista or a Campo; both are read through their own getText.
        return c instanceof Lista ? ((Lista) c).getText() : ((Campo) c).getText();
    }

    /** Llena nombre, dirección y país de la pestaña n (3 Transportista, 4 Consignante, 5 Consignatario). */
    private static void llenar(Participantes p, int n, String nombre) throws Exception {
        ((Campo) Gui.campo(p, "nombre" + n)).setText(nombre);
        ((Campo) Gui.campo(p, "direccion" + n)).setText("Calle " + n);
        ((Campo) Gui.campo(p, "pais" + n)).setText("CL");
    }

    @Test
    public void tomaElEmisorYCreaLasParticipaciones() throws Exception {
        Documento documento = Gui.documento();
        Participantes p = new Participantes(shell, documento, "I", null);
        // In mode "I" the emitter tab is filled before any input, including the country name shown
        // as "(Chile)" for code CL.
        assertEquals("Transportes Andinos Ltda.", texto(p, "nombre1"));
        assertEquals("RUT", texto(p, "tpId1"));
        assertEquals("76.543.210-3", texto(p, "valorId1"));
        assertEquals("CL", texto(p, "nacion1"));
        assertEquals("(Chile)", texto(p, "nmNacion1"));
        assertEquals("(Chile)", texto(p, "nmPais1"));
        llenar(p, 3, "Tra");
        llenar(p, 4, "Cnte");
        llenar(p, 5, "Cons");

        assertEquals(1, crear(p::create, 0));
        String xml = Gui.xml(documento);
        assertTrue(xml, xml.matches(".*<Participaciones><Participacion><nombre>EMI</nombre><tipo-id>RUT</tipo-id>.*"
                + "<nombre>TRA</nombre>.*<nombre>CNTE</nombre>.*<Participacion><nombre>CONS</nombre><nombres>Cons"
                + "</nombres><direccion>Calle 5</direccion><codigo-pais>CL</codigo-pais></Participacion></Participaciones>.*"));
    }

    @Test
    public void faltaUnParticipanteObligatorio() throws Exception {
        Documento documento = Gui.documento();
        Participantes p = new Participantes(shell, documento, "I", null);
        llenar(p, 4, "Cnte");
        llenar(p, 5, "Cons");
        // Without tab 3 filled, create warns once and returns 0.
        assertEquals(0, crear(p::create, 1));
        llenar(p, 3, "Tra");
        ((Campo) Gui.campo(p, "direccion4")).setText(" ");
        assertEquals(0, crear(p::create, 1));
        assertFalse(Gui.xml(documento).contains("Participaciones"));
    }

    @Test
    public void revisaElRutSoloConTipoRut() throws Exception {
        Participantes p = new Participantes(shell, Gui.documento(), "I", null);
        llenar(p, 3, "Tra");
        llenar(p, 4, "Cnte");
        llenar(p, 5, "Cons");
        ((Lista) Gui.campo(p, "tpId3")).setSeleccion(1);
        ((Campo) Gui.campo(p, "valorId3")).setText("12.345.678-9");
        assertEquals(0, crear(p::create, 1));
        ((Lista) Gui.campo(p, "tpId3")).setSeleccion(2);
        assertEquals(1, crear(p::create, 0));
    }

    @Test
    public void buscaElPaisDelConsignatarioDesdeSuCampo() throws Exception {
        Participantes p = new Participantes(shell, Gui.documento(), "I", null);
        ((Campo) Gui.campo(p, "pais5")).setText("AR");
        // El "Buscar" del país es el segundo de la pestaña Consignatario, la última (comp).
        int n = 0;
        for (Control k : ((Composite) Gui.campo(p, "comp")).getChildren()) {
            // n++ == 1 is true only on the second Buscar of comp; only MouseUp is sent, which is
            // enough to open the country window.
            if (k instanceof Button && "Buscar".equals(((Button) k).getText()) && n++ == 1) {
                k.notifyListeners(SWT.MouseUp, new Event());
            }
        }
        Shell paises = Gui.ventana("B\u00fasqueda de Pa\u00eds");
        // The country window opens preset to the code typed in pais5, shown as "AR - Argentina".
        assertEquals("AR - Argentina", ((Combo) paises.getChildren()[1]).getText());
        // Index 2 picks PE, written back to pais5 with its name "(Perú)".
        Gui.elegir(paises, 2);
        Gui.click(paises, "Aceptar");
        assertTrue(paises.isDisposed());
        assertEquals("PE", texto(p, "pais5"));
        assertEquals("(Per\u00fa)", texto(p, "nmPais5"));
    }

    @Test
    public void cargaLaGuiaGuardada() throws Exception {
        Participantes p = new Participantes(shell, null, "V", Gui.guia("<Documento><Participaciones>"
                + "<Participacion><nombre>EMI</nombre><nombres>Emi</nombres><codigo-pais>CL</codigo-pais></Participacion>"
                + "<Participacion><nombre>TRA</nombre><tipo-id>PAS</tipo-id><nacion-id>AR</nacion-id><nombres>Tra"
                + "</nombres><codigo-pais>XX</codigo-pais></Participacion>"
                + "<Participacion><nombre>CNTE</nombre><nombres>Cnte</nombres></Participacion>"
                + "<Participacion><nombre>CONS</nombre><nombres>Cons</nombres></Participacion>"
                + "</Participaciones></Documento>"));
        assertEquals("Emi", texto(p, "nombre1"));
        assertEquals("(Chile)", texto(p, "nmPais1"));
        assertEquals("Tra", texto(p, "nombre3"));
        assertEquals("PAS", texto(p, "tpId3"));
        assertEquals("(Argentina)", texto(p, "nmNacion3"));
        // An unknown country code XX is shown as "(DESCONOCIDO)", while nacion-id AR gives
        // "(Argentina)".
        assertEquals("(DESCONOCIDO)", texto(p, "nmPais3"));
        assertEquals("Cnte", texto(p, "nombre4"));
        assertEquals("Cons", texto(p, "nombre5"));
    }

    @Test
    public void noTomaUnEmisorConObservacion() throws Exception {
        // The real configuration is read before user.dir changes, then copied into the temporary
        // conf folder.
        String emisor = Files.readString(Paths.get("conf/emisor.xml"));
        Path archivo = carpeta.newFolder("conf").toPath().resolve("emisor.xml");
        String dir = System.getProperty("user.dir");
        System.setProperty("user.dir", carpeta.getRoot().getPath());
        try {
            // Sin observación el mismo archivo llena el Emisor: la carpeta sirve.
            Files.writeString(archivo, emisor);
            assertEquals("Transportes Andinos Ltda.", texto(new Participantes(shell, null, "I", null), "nombre1"));
            // The same file with an observacion element added leaves the emitter fields empty.
            Files.writeString(archivo, emisor.replace("</Documento>", "<observacion>X</observacion></Documento>"));
            Participantes p = new Participantes(shell, null, "I", null);
            assertEquals("", texto(p, "nombre1"));
            assertEquals("", texto(p, "pais1"));
        } finally {
            // user.dir is restored even when an assertion fails, so later tests see the original
            // folder.
            System.setProperty("user.dir", dir);
        }
    }
}
