package locacion.components;

import courier.gui.util.ListaCodigos;

import java.util.ArrayList;
import java.util.List;

import locacion.util.Util;

import org.eclipse.swt.widgets.Composite;

/**
 * Picker of the locations of one country, from aereo\properties\locaciones.properties: entries
 * CODE-Name whose five-character code starts with the country code.
 */
public class Locacion extends ListaCodigos {

    private static final String LOCACIONES = "aereo\\properties\\locaciones.properties";

    /** Shows "Seleccione " + etiqueta over the locations of cdPais (none when it is null). */
    public Locacion(Composite parent, String cdPais, String etiqueta) {
        super(parent, "Seleccione " + etiqueta, delPais(cdPais), "-", 205);
    }

    private static String[] delPais(String cdPais) {
        List<String> locaciones = new ArrayList<>();
        if (cdPais != null) {
            for (String entrada : Util.getListado(LOCACIONES)) {
                if (entrada.startsWith(cdPais)) {
                    locaciones.add(entrada);
                }
            }
        }
        return locaciones.toArray(new String[0]);
    }

    /** The whole code of the selection, "" when none. */
    public String getCDLocacion() {
        return getCodigo();
    }

    public String getLocDescripcion() {
        return getNombre();
    }
}
