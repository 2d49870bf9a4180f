/*
 * Gives the package-type list public names for the ListaCodigos accessors.
 */
package courier.gui.util;

import org.eclipse.swt.widgets.Composite;

/**
 * Picker of the package types of tipo-bulto.properties (CODE#Name).
 */
public class TPBulto extends ListaCodigos {

    public TPBulto(Composite parent) {
        super(parent, "Tipo de Bulto", Util.getListado("tipo-bulto.properties"), "#", 200);
    }

    /**
     * Takes a list position; Util.getSelected with this file and "#" turns a code into one.
     */
    public void setCDBulto(int indice) {
        seleccionar(indice);
    }

    public String getCDBulto() {
        return getCodigo();
    }

    public String getNMBulto() {
        return getNombre();
    }
}
