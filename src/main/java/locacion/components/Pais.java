package locacion.components;

import courier.gui.util.ListaCodigos;

import locacion.util.Util;

import org.eclipse.swt.widgets.Composite;

/**
 * Picker of the countries of aereo\properties\paises.properties (CODE-Name).
 */
public class Pais extends ListaCodigos {

    private static final String PAISES = "aereo\\properties\\paises.properties";

    /** Shows "País " + etiqueta over the list. */
    public Pais(Composite parent, String etiqueta) {
        super(parent, "Pa\u00eds " + etiqueta, Util.getListado(PAISES), "-", 255);
    }

    public void setCDPais(int indice) {
        seleccionar(indice);
    }

    public String getCDPais() {
        return getCodigo();
    }

    public String getNMPais() {
        return getNombre();
    }

    /** The name of the country with that code, "" when unknown or null. */
    public static String getNMPais(String codigo) {
        String[] paises = Util.getListado(PAISES);
        int i = courier.gui.util.Util.buscar(codigo, paises, "-");
        return i < 0 ? "" : nombre(paises[i], "-");
    }
}
