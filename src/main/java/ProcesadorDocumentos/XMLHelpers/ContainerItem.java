package ProcesadorDocumentos.XMLHelpers;

import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Item de un contenedor: sus hijos de solo texto son sus atributos; los demás, contenedores.
 */
public class ContainerItem {

    private Element elemento;

    ContainerItem(Element elemento) {
        this.elemento = elemento;
    }

    /** Nombre y texto de cada hijo que no tiene elementos hijos. */
    public Properties getAttributes() {
        Properties prop = new Properties();
        for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && hijo((Element) n, null) == null) {
                prop.put(n.getNodeName(), n.getTextContent());
            }
        }
        return prop;
    }

    /** El hijo con ese nombre como contenedor, o null. */
    public AttrContainer getContainer(String name) {
        Element e = hijo(elemento, name);
        return e == null ? null : new AttrContainer(e);
    }

    /** Primer elemento hijo con ese nombre (cualquiera si name es null), o null. */
    static Element hijo(Element padre, String name) {
        for (Node n = padre.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || n.getNodeName().equals(name))) {
                return (Element) n;
            }
        }
        return null;
    }
}
