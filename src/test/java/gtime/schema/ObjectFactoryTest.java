/*
 * Checks the JAXB ObjectFactory of the gtime schema. One test builds a Documento with items and
 * charges through the factory's create methods, marshals it to a string, unmarshals it and
 * marshals it again to compare. Others check that newInstance maps interfaces to Impl classes,
 * that properties are stored, and that other root elements are refused. JUnit makes a new test
 * object per test, so each test gets a fresh factory in f.
 */
package gtime.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import gtime.schema.DocumentoType.CargosType;
import gtime.schema.DocumentoType.ItemsType.ItemType;
import gtime.schema.impl.DocumentoImpl;
import gtime.schema.impl.DocumentoTypeImpl.CargosTypeImpl;
import gtime.schema.impl.DocumentoTypeImpl.ItemsTypeImpl.ItemTypeImpl.ProdItemTypeImpl.ProditemTypeImpl;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.bind.UnmarshalException;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

public class ObjectFactoryTest {

    private ObjectFactory f = new ObjectFactory();

    /**
     * Each call asks f for a new Marshaller and writes into a StringWriter.
     */
    private String xml(Object documento) throws Exception {
        StringWriter sw = new StringWriter();
        f.createMarshaller().marshal(documento, sw);
        return sw.toString();
    }

    /**
     * The string is wrapped in a StreamSource so unmarshal can read it as a Source.
     */
    private Object leer(String xml) throws Exception {
        return f.createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml)));
    }

    /**
     * Builds one Cargo with its type code and amount set as strings.
     */
    private CargosType.CargoType cargo(String tipo, String monto) throws Exception {
        CargosType.CargoType c = f.createDocumentoTypeCargosTypeCargoType();
        c.setTipoCargo(tipo);
        c.setMonto(monto);
        return c;
    }

    @Test
    public void guardaYLeeUnaGuia() throws Exception {
        Documento doc = f.createDocumento();
        doc.setTotalItem(BigInteger.ONE);
        doc.setTotalPeso(new BigDecimal("2.5"));
        doc.setMonedaValor("USD");
        ItemType item = f.createDocumentoTypeItemsTypeItemType();
        item.setNumeroItem(BigInteger.ONE);
        item.setPesoBruto(new BigDecimal("2.5"));
        ItemType.ProdItemType prod = f.createDocumentoTypeItemsTypeItemTypeProdItemType();
        ItemType.ProdItemType.ProditemType p = f.createDocumentoTypeItemsTypeItemTypeProdItemTypeProditemType();
        p.setUnidadMedida("KG");
        p.setValorDeclarado("7");
        prod.getProditem().add(p);
        item.setProdItem(prod);
        DocumentoType.ItemsType items = f.createDocumentoTypeItemsType();
        items.getItem().add(item);
        CargosType cargos = f.createDocumentoTypeCargosType();
        cargos.getCargo().add(cargo("FLE", "5"));
        cargos.getCargo().add(cargo("SEG", "1"));
        doc.setCargos(cargos);
        doc.setItems(items);

        // Cargos is set before Items, yet the expected text has Items first, so element order
        // comes from the schema and not from the order of the setters.
        String xml = xml(doc);
        String esperado = "<Documento><total-item>1</total-item><total-peso>2.5</total-peso>"
                + "<moneda-valor>USD</moneda-valor><Items><Item><numero-item>1</numero-item>"
                + "<peso-bruto>2.5</peso-bruto><ProdItem><Proditem><unidad-medida>KG</unidad-medida>"
                + "<valor-declarado>7</valor-declarado></Proditem></ProdItem></Item></Items>"
                + "<Cargos><Cargo><tipo-cargo>FLE</tipo-cargo><monto>5</monto></Cargo>"
                + "<Cargo><tipo-cargo>SEG</tipo-cargo><monto>1</monto></Cargo></Cargos></Documento>";
        // endsWith ignores whatever the marshaller writes ahead of the Documento element.
        assertTrue(xml, xml.endsWith(esperado));
        Object leido = leer(xml);
        // The unmarshalled root is a DocumentoImpl, and marshalling it again must give the same
        // string, so nothing is lost on the round trip.
        assertEquals(DocumentoImpl.class, leido.getClass());
        assertEquals(xml, xml(leido));
    }

    @Test
    public void newInstanceUsaLaImplementacionDelMapa() throws Exception {
        // Each newInstance call returns a new Impl object for the interface; String has no mapping
        // and raises JAXBException.
        Object cargos = f.newInstance(CargosType.class);
        assertEquals(CargosTypeImpl.class, cargos.getClass());
        assertNotSame(cargos, f.newInstance(CargosType.class));
        assertEquals(ProditemTypeImpl.class,
                f.newInstance(ItemType.ProdItemType.ProditemType.class).getClass());
        assertThrows(JAXBException.class, () -> f.newInstance(String.class));
    }

    @Test
    public void guardaSusPropiedades() throws Exception {
        Object valor = new Object();
        // getProperty returns the very object stored; a name never set raises PropertyException.
        f.setProperty("clave", valor);
        assertSame(valor, f.getProperty("clave"));
        assertThrows(PropertyException.class, () -> f.getProperty("nunca"));
    }

    @Test
    public void rechazaOtraRaiz() {
        // A Guia root and a Documento in the urn:otro namespace are both rejected.
        assertThrows(UnmarshalException.class, () -> leer("<Guia/>"));
        assertThrows(UnmarshalException.class, () -> leer("<Documento xmlns=\"urn:otro\"/>"));
    }
}
