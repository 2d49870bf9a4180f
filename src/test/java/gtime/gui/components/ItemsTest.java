/*
 * Exercises the Items panel, whose table rows hold twelve columns read in order by filas and whose
 * total fields are read together by totales. Rows come from llenar, which presses Agregar, picks a
 * package type in the "Tipo de Bulto" window and fills the form's private fields. rechaza checks
 * the rule shared by each rejected input: one warning, no new row, form still open. Modificar and
 * Eliminar act on checked rows and ask for confirmation, answered with Sí through accionar(…,
 * true). Mode "V" panels load rows and totals from a temporary guide.
 */
package gtime.gui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import courier.gui.util.Campo;
import courier.gui.util.Lista;

import gtime.schema.Documento;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.Test;

public class ItemsTest extends Gui {

    private Items items;

    private Campo campo(String nombre) throws Exception {
        return (Campo) Gui.campo(items, nombre);
    }

    private Lista lista(String nombre) throws Exception {
        return (Lista) Gui.campo(items, nombre);
    }

    private Table grilla() throws Exception {
        return (Table) Gui.campo(items, "grilla");
    }

    /** Las filas de la tabla, columnas separadas por "|" y filas por "/". */
    private String filas() throws Exception {
        StringBuilder s = new StringBuilder();
        for (TableItem fila : grilla().getItems()) {
            // Exactly twelve columns are read; c < 11 puts "|" between them and "/" after the
            // last, so two rows give "a|…|l/a|…|l/".
            for (int c = 0; c < 12; c++) {
                s.append(fila.getText(c)).append(c < 11 ? "|" : "/");
            }
        }
        return s.toString();
    }

    private String totales() throws Exception {
        // Joined with single spaces, so empty value and currency fields leave trailing spaces, as
        // in "2 2 3 KG  ".
        return String.join(" ", campo("tItems").getText(), campo("tBultos").getText(), campo("tPeso").getText(),
                lista("utPeso").getText(), campo("tValor").getText(), lista("tMoneda").getText());
    }

    /** Abre "Agregar" y llena el formulario; el producto cuando hay valor. */
    private Shell llenar(int bulto, String cant, String peso, int uPeso, String valor) throws Exception {
        // Unlike the Cargos helper, this one presses Agregar itself, so callers pass only the form
        // data.
        Gui.click(shell, "Agregar");
        Shell form = Gui.ventana("Agregar Item");
        Gui.click(form, "Buscar");
        Gui.aceptar("Tipo de Bulto", bulto);
        campo("marcas").setText("M" + bulto);
        campo("cantBulto").setText(cant);
        campo("peso").setText(peso);
        lista("uPeso").setSeleccion(uPeso);
        // A null valor leaves every product field empty, giving a row without product, quantity,
        // unit, value or currency.
        if (valor != null) {
            campo("descProd").setText("Ropa");
            campo("cantProd").setText("4");
            lista("uMedida").setSeleccion(1);
            campo("valor").setText(valor);
            lista("moneda").setSeleccion(2);
        }
        return form;
    }

    private void dosItems(Documento documento) throws Exception {
        items = new Items(shell, documento, "I", null);
        // Weights written with a comma are shown with a point: "10,5" becomes 10.5, and the totals
        // add 10.5 + 4 = 14.5, 2 + 3 = 5 packages and 100 + 50 = 150 USD.
        Gui.click(llenar(0, "2", "10,5", 1, "100"), "Aceptar");
        Gui.click(llenar(1, "3", "4", 1, "50"), "Aceptar");
    }

    /** Acepta el formulario, que debe avisar una vez y quedar abierto sin fila nueva. */
    private void rechaza(Shell form, int filas) throws Exception {
        // accionar runs the click and must answer exactly one MessageBox; the row count and open
        // form then show nothing was saved.
        assertEquals(1, Gui.accionar(() -> Gui.click(form, "Aceptar")));
        assertEquals(filas, grilla().getItemCount());
        assertFalse(form.isDisposed());
    }

    @Test
    public void agregaYCreaLosItems() throws Exception {
        Documento documento = Gui.documento();
        dosItems(documento);
        assertEquals("1|M0|2|CJ|Caja|10.5|KG|Ropa|4|UN|100|USD/2|M1|3|SA|Saco|4|KG|Ropa|4|UN|50|USD/",
                filas());
        assertEquals("2 5 14.5 KG 150 USD", totales());

        assertEquals(1, items.create());
        String xml = Gui.xml(documento);
        assertTrue(xml, xml.matches(".*<total-item>2</total-item><total-bultos>5</total-bultos>"
                + "<total-peso>14.5<.*<Items><Item><numero-item>1</numero-item>.*"
                + "<peso-bruto>10.5</peso-bruto>.*<ProdItem><Proditem><descripcion>Ropa</descripcion>.*"
                + "</Item><Item><numero-item>2<.*"));
    }

    @Test
    public void rechazaProductoAMediasNoNumericosYOtraUnidadDePeso() throws Exception {
        items = new Items(shell, Gui.documento(), "I", null);
        Shell form = llenar(0, "2", "1", 1, null);
        // A product description without the rest of the product fields is rejected.
        campo("descProd").setText("Ropa");
        rechaza(form, 0);
        campo("descProd").setText("");
        // The package count must be a whole number: "dos" and "2,5" are both refused.
        campo("cantBulto").setText("dos");
        rechaza(form, 0);
        campo("cantBulto").setText("2,5");
        rechaza(form, 0);
        campo("cantBulto").setText("2");
        campo("peso").setText("uno");
        rechaza(form, 0);
        campo("peso").setText("1");
        Gui.click(form, "Aceptar");
        assertTrue(form.isDisposed());
        // With one row in KG, a second item using uPeso index 2 is refused, so all rows keep one
        // weight unit.
        rechaza(llenar(1, "1", "1", 2, null), 1);
    }

    @Test
    public void modificaLaFilaMarcadaConPesoConComa() throws Exception {
        items = new Items(shell, Gui.documento(), "I", null);
        Gui.click(llenar(0, "2", "10", 1, "100"), "Aceptar");
        grilla().getItem(0).setChecked(true);
        Gui.click(shell, "Modificar");
        Shell form = Gui.ventana("Modificar Item");
        campo("peso").setText("7,5");
        // The confirmation is answered with Sí; the row keeps its number and the totals drop from
        // 10 to 7.5.
        assertEquals(1, Gui.accionar(() -> Gui.click(form, "Aceptar"), true));
        assertTrue(form.isDisposed());
        assertEquals("1|M0|2|CJ|Caja|7.5|KG|Ropa|4|UN|100|USD/", filas());
        assertEquals("1 2 7.5 KG 100 USD", totales());
    }

    @Test
    public void sinProductoNiDescripcionNoGuardaValorNiElTextoDeEjemplo() throws Exception {
        Documento documento = Gui.documento();
        items = new Items(shell, documento, "I", null);
        Shell form = llenar(0, "1", "2", 1, null);
        // The placeholder text is not saved: the row's description column stays empty and the XML
        // has no escaped "<".
        campo("descBulto").setText("<Descripción>");
        Gui.click(form, "Aceptar");
        Gui.click(llenar(1, "1", "1", 1, "100"), "Aceptar");
        grilla().getItem(1).setChecked(true);
        Gui.click(shell, "Modificar");
        Shell mod = Gui.ventana("Modificar Item");
        campo("descProd").setText("");
        campo("cantProd").setText("");
        lista("uMedida").setSeleccion(0);
        campo("valor").setText("");
        lista("moneda").setSeleccion(0);
        // Clearing every product field on row 2 drops its product and value, so totals show 2
        // items, 1 + 1 packages, 2 + 1 = 3 KG and blank value and currency.
        assertEquals(1, Gui.accionar(() -> Gui.click(mod, "Aceptar"), true));
        assertEquals("1|M0|1|CJ||2|KG|||||/2|M1|1|SA|Saco|1|KG|||||/", filas());
        assertEquals("2 2 3 KG  ", totales());
        assertEquals(1, crear(items::create, 0));
        String xml = Gui.xml(documento);
        assertFalse(xml, xml.contains("valor-declarado") || xml.contains("&lt;"));
    }

    @Test
    public void sinFilaMarcadaModificarYCreateSoloAvisan() throws Exception {
        items = new Items(shell, Gui.documento(), "I", null);
        Runnable modificar = () -> Gui.click(shell, "Modificar");
        // With no rows, Modificar and create each warn once; create returns 0.
        assertEquals(1, Gui.accionar(modificar));
        assertEquals(0, crear(items::create, 1));
        Gui.click(llenar(0, "1", "1", 1, null), "Aceptar");
        Gui.click(llenar(1, "1", "1", 1, null), "Aceptar");
        assertEquals(1, Gui.accionar(modificar));
        grilla().getItem(0).setChecked(true);
        grilla().getItem(1).setChecked(true);
        // Both zero and two checked rows only warn, and no "Modificar Item" window opens.
        assertEquals(1, Gui.accionar(modificar));
        assertNull(Gui.ventana("Modificar Item"));
    }

    @Test
    public void eliminaLaFilaMarcadaDescuentaYRenumera() throws Exception {
        dosItems(Gui.documento());
        grilla().getItem(0).setChecked(true);
        // Deleting row 1 renumbers the remaining row to 1 and subtracts it: 5 − 2 = 3 packages,
        // 14.5 − 10.5 = 4.0 KG, 150 − 100 = 50 USD.
        assertEquals(1, Gui.accionar(() -> Gui.click(shell, "Eliminar"), true));
        assertEquals("1|M1|3|SA|Saco|4|KG|Ropa|4|UN|50|USD/", filas());
        assertEquals("1 3 4.0 KG 50 USD", totales());
        Gui.click(shell, "Agregar");
        // The next item number follows the row count, so it is 2 after one row.
        assertEquals("2", campo("nroItem").getText());
    }

    @Test
    public void cargaLosItemsYLosTotalesDeLaGuia() throws Exception {
        items = new Items(shell, null, "V", Gui.guia("<Documento><total-item>1</total-item>"
                + "<total-bultos>6</total-bultos><total-peso>9.5</total-peso><unidad-peso>LB</unidad-peso>"
                + "<valor-declarado>30</valor-declarado><moneda-valor>EUR</moneda-valor><Items><Item>"
                + "<numero-item>1</numero-item><marcas>A</marcas><cantidad>5</cantidad><tipo-bulto>PL"
                + "</tipo-bulto><descripcion>Pallet</descripcion><peso-bruto>7</peso-bruto><unidad-peso>LB"
                + "</unidad-peso><ProdItem><Proditem><descripcion>Vino</descripcion><cantidad>6</cantidad>"
                + "<unidad-medida>LT</unidad-medida><valor-declarado>30</valor-declarado><moneda>EUR</moneda>"
                + "</Proditem></ProdItem></Item></Items></Documento>"));
        assertEquals("1|A|5|PL|Pallet|7|LB|Vino|6|LT|30|EUR/", filas());
        // Totals come from the guide, not from its rows: 6 packages and 9.5 LB, although the one
        // item has 5 packages and 7 LB.
        assertEquals("1 6 9.5 LB 30 EUR", totales());
        Gui.click(shell, "Agregar");
        assertEquals("2", campo("nroItem").getText());
    }
}
