package courier.gui.util;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

/**
 * Static helpers of the form: window placement, the list files under properties/ and the checks
 * on typed values.
 */
public class Util {

    private Util() {
    }

    /** Centres the shell on the primary monitor of its display. */
    public static void centraVentana(Shell shell) {
        Rectangle area = shell.getDisplay().getPrimaryMonitor().getBounds();
        Point tamano = shell.getSize();
        shell.setLocation(area.x + (area.width - tamano.x) / 2, area.y + (area.height - tamano.y) / 2);
    }

    /** The entries of properties/&lt;nombre&gt; in key order; empty when the file cannot be read. */
    public static String[] getListado(String nombre) {
        return leerListado(new File(getPATH(), "properties" + File.separator + nombre));
    }

    /** Index of the entry of properties/&lt;nombre&gt; equal to texto, 0 when none. */
    public static int getSelected(String texto, String nombre) {
        return Math.max(buscar(texto, getListado(nombre), null), 0);
    }

    /** Index of the entry of properties/&lt;nombre&gt; whose part before sep equals texto, 0 when none. */
    public static int getSelected(String texto, String nombre, String sep) {
        return Math.max(buscar(texto, getListado(nombre), sep), 0);
    }

    /**
     * Reads a list file: a UTF-8 properties file whose keys 0, 1, 2 ... give the order of the
     * values. A missing or malformed file gives an empty list.
     */
    public static String[] leerListado(File archivo) {
        Properties prop = new Properties();
        try (Reader lector = Files.newBufferedReader(archivo.toPath(), StandardCharsets.UTF_8)) {
            prop.load(lector);
            Map<Integer, String> orden = new TreeMap<>();
            for (String clave : prop.stringPropertyNames()) {
                orden.put(Integer.valueOf(clave.trim()), prop.getProperty(clave));
            }
            return orden.values().toArray(new String[0]);
        } catch (IOException | NumberFormatException e) {
            return new String[0];
        }
    }

    /**
     * Index of the entry equal to texto or, with a separator, of the entry whose code (see
     * {@link #codigo}) equals texto; -1 when none or texto is null.
     */
    public static int buscar(String texto, String[] entradas, String sep) {
        if (texto != null) {
            for (int i = 0; i < entradas.length; i++) {
                if (texto.equals(sep == null ? entradas[i] : codigo(entradas[i], sep))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The part of the entry before sep, the whole entry when it has none. */
    public static String codigo(String entrada, String sep) {
        int i = entrada.indexOf(sep);
        return i < 0 ? entrada : entrada.substring(0, i);
    }

    /** Removes every row of the table. */
    public static void cleanGrilla(Table grilla) {
        grilla.removeAll();
    }

    /** True when the text is a decimal number, with a point or a comma; blank is false. */
    public static boolean isNumber(String texto) {
        if (texto == null) {
            return false;
        }
        try {
            new BigDecimal(texto.trim().replace(',', '.'));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Checks a Chilean RUT, number and check digit joined by a hyphen (dots allowed): the digit is
     * module 11 of the number weighted 2 to 7 from the right, 11 being 0 and 10 K.
     */
    public static boolean isRutValido(String texto) {
        if (texto == null) {
            return false;
        }
        String rut = texto.trim().replace(".", "").toUpperCase();
        if (!rut.matches("\\d{1,9}-[\\dK]")) {
            return false;
        }
        int suma = 0;
        int peso = 2;
        for (int i = rut.length() - 3; i >= 0; i--) {
            suma += (rut.charAt(i) - '0') * peso;
            peso = peso == 7 ? 2 : peso + 1;
        }
        int resto = 11 - suma % 11;
        char dv = resto == 11 ? '0' : resto == 10 ? 'K' : (char) ('0' + resto);
        return rut.charAt(rut.length() - 1) == dv;
    }

    /** True when the whole text is a real date in the pattern (no lenient rollover). */
    public static boolean isFechaValida(String texto, String formato) {
        if (texto == null) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formato);
        sdf.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        return sdf.parse(texto, pos) != null && pos.getIndex() == texto.length();
    }

    /** The program folder: the working directory, which holds properties/, conf/ and src/img/. */
    public static String getPATH() {
        return System.getProperty("user.dir");
    }
}
