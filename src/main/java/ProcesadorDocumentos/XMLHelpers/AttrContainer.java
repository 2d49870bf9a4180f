package ProcesadorDocumentos.XMLHelpers;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Contenedor de una guía (Cargos, Items, ...): sus elementos hijos son los items.
 */
public class AttrContainer {

    private Element elemento;

    AttrContainer(Element elemento) {
        this.elemento = elemento;
    }

    /** Los elementos hijos como {@link ContainerItem}, en el orden del documento. */
    public Enumeration getItems() {
        Vector items = new Vector();
        for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                items.add(new ContainerItem((Element) n));
            }
        }
        return items.elements();
    }
}
