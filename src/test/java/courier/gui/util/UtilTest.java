/*
 * Checks the RUT, date and number validators of courier.gui.util.Util, plus list lookups in the
 * program's properties files through both Util classes and Pais. The expected indexes and names
 * depend on the contents of those files.
 */
package courier.gui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import locacion.components.Pais;

import org.junit.Test;

public class UtilTest {

    private static final String PAISES = "aereo\\properties\\paises.properties";

    @Test
    public void validaElDigitoDelRut() {
        assertTrue(Util.isRutValido("12.345.678-5"));
        assertFalse(Util.isRutValido("12.345.678-4"));
        // A lower-case k check digit is accepted, and so is a RUT written without dots.
        assertTrue(Util.isRutValido("10.000.013-k"));
        assertTrue(Util.isRutValido("10000004-0"));
        // El dígito es correcto, pero sin guion el texto no es un RUT.
        assertFalse(Util.isRutValido("12.345.678 5"));
    }

    @Test
    public void validaLaFechaEstricta() {
        String formato = "dd-MM-yyyy HH:mm";
        assertTrue(Util.isFechaValida("29-02-2024 10:00", formato));
        assertFalse(Util.isFechaValida("32-01-2026 10:00", formato));
        // 2025 is not a leap year, so 29-02 is rejected; the next line shows that trailing text
        // after a valid date is rejected too.
        assertFalse(Util.isFechaValida("29-02-2025 10:00", formato));
        assertFalse(Util.isFechaValida("01-02-2026 10:00 x", formato));
    }

    @Test
    public void validaNumeros() {
        // A decimal comma is accepted, while a blank string is not a number.
        assertTrue(Util.isNumber("10,5"));
        assertFalse(Util.isNumber("abc"));
        assertFalse(Util.isNumber("  "));
    }

    @Test
    public void buscaEnLasListas() {
        assertEquals(2, Util.getSelected("USD", "tipo-moneda.properties"));
        assertEquals(1, Util.getSelected("SEG", "tipo-cargo-gtime.properties", "#"));
        // An unknown code gives index 0, the same as the first entry, not a negative index.
        assertEquals(0, Util.getSelected("XXX", "tipo-moneda.properties"));
    }

    @Test
    public void buscaEnLasListasDeLocacion() {
        assertEquals(1, locacion.util.Util.getSelected("AR", PAISES, "-"));
        assertEquals(10, locacion.util.Util.getSelected("PEAQP", "aereo\\properties\\locaciones.properties", "-"));
        assertEquals("Perú", Pais.getNMPais("PE"));
        // An unknown country code gives an empty name rather than null.
        assertEquals("", Pais.getNMPais("ZZ"));
    }
}
