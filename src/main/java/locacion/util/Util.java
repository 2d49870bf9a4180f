package locacion.util;

import java.io.File;

/**
 * List files of the location pickers, named by a path relative to the program folder written
 * with backslashes (aereo\properties\paises.properties).
 */
public class Util {

    private Util() {
    }

    /** The entries of the list file at that path, in key order. */
    public static String[] getListado(String ruta) {
        return courier.gui.util.Util.leerListado(
                new File(courier.gui.util.Util.getPATH(), ruta.replace('\\', File.separatorChar)));
    }

    /** Index of the entry of the file whose part before sep equals texto, 0 when none. */
    public static int getSelected(String texto, String ruta, String sep) {
        return Math.max(courier.gui.util.Util.buscar(texto, getListado(ruta), sep), 0);
    }
}
