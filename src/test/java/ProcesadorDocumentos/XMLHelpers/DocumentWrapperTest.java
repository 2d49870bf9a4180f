/*
 * Tests documentWrapper against a guía file. The guia helper writes an indented document to a
 * temporary file and opens it. The props helper builds the expected Properties from alternating
 * name and text arguments. One test walks the Items container and its nested ProdItem container
 * item by item. The other checks that text children of the root read as attributes.
 */
package ProcesadorDocumentos.XMLHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Properties;

import org.junit.Test;

public class DocumentWrapperTest {

    /** Una guía como la guarda el programa, con sangría. */
    private documentWrapper guia() throws Exception {
        File f = File.createTempFile("guia", ".xml");
        f.deleteOnExit();
        // The line breaks and spaces between tags are deliberate: the exact Properties comparisons
        // below pass only if that whitespace becomes neither an attribute nor an item.
        Files.write(f.toPath(), ("<Documento>\n  <total-item>2</total-item>\n  <Items>\n"
                + "    <Item>\n      <numero-item>1</numero-item>\n      <marcas>M</marcas>\n"
                + "      <ProdItem>\n        <Proditem><moneda>USD</moneda></Proditem>\n      </ProdItem>\n"
                + "    </Item>\n    <Item><numero-item>2</numero-item></Item>\n  </Items>\n"
                + "  <unidad-peso>KG</unidad-peso>\n</Documento>\n").getBytes(StandardCharsets.UTF_8));
        return new documentWrapper(f.getPath());
    }

    private Properties props(String... nombreYTexto) {
        Properties p = new Properties();
        // Arguments are read in pairs, name then text, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < nombreYTexto.length; i += 2) {
            p.put(nombreYTexto[i], nombreYTexto[i + 1]);
        }
        return p;
    }

    @Test
    public void leeLosItemsDeUnContenedor() throws Exception {
        documentWrapper docW = guia();
        assertTrue(docW.existContainer("Items"));
        assertFalse(docW.existContainer("Cargos"));
        assertNull(docW.getContainer("Cargos"));

        Enumeration items = docW.getContainer("Items").getItems();
        ContainerItem primero = (ContainerItem) items.nextElement();
        // Only the text children numero-item and marcas count as attributes of the first Item; its
        // ProdItem child is reached through getContainer instead.
        assertEquals(props("numero-item", "1", "marcas", "M"), primero.getAttributes());
        Enumeration prod = primero.getContainer("ProdItem").getItems();
        assertEquals(props("moneda", "USD"), ((ContainerItem) prod.nextElement()).getAttributes());
        assertFalse(prod.hasMoreElements());

        ContainerItem segundo = (ContainerItem) items.nextElement();
        assertEquals(props("numero-item", "2"), segundo.getAttributes());
        // The second Item has no ProdItem child, so getContainer gives null rather than an empty
        // container.
        assertNull(segundo.getContainer("ProdItem"));
        assertFalse(items.hasMoreElements());
    }

    @Test
    public void atributosSonLosHijosDeTextoDeLaRaiz() throws Exception {
        documentWrapper docW = guia();
        assertEquals("2", docW.getAttribute("total-item"));
        assertTrue(docW.existAttribute("unidad-peso"));
        assertEquals("KG", docW.getAttribute("unidad-peso"));
        // Items is a root child holding elements, and marcas sits only under an Item, so neither
        // is a root attribute.
        assertFalse(docW.existAttribute("Items"));
        assertFalse(docW.existAttribute("marcas"));
    }
}
