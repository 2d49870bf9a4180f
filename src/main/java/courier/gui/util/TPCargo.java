/*
 * Gives the cargo-type list public names for the ListaCodigos accessors.
 */
package courier.gui.util;

import org.eclipse.swt.widgets.Composite;

/**
 * Picker of the cargo types of tipo-cargo-gtime.properties (CODE#Name).
 */
public class TPCargo extends ListaCodigos {

    public TPCargo(Composite parent) {
        super(parent, "Tipo de Cargo", Util.getListado("tipo-cargo-gtime.properties"), "#", 200);
    }

    /**
     * Takes a list position; Util.getSelected with this file and "#" turns a code into one.
     */
    public void setCDCargo(int indice) {
        seleccionar(indice);
    }

    public String getCDCargo() {
        return getCodigo();
    }

    public String getNMCargo() {
        return getNombre();
    }
}
