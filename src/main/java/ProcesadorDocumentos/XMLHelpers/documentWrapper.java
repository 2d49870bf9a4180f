package ProcesadorDocumentos.XMLHelpers;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Lee una guía guardada (DOM). Los contenedores son los hijos de la raíz; los atributos del
 * documento, sus hijos de solo texto.
 */
public class documentWrapper {

    private Element raiz;

    /**
     * @param fileName ruta del archivo XML de la guía
     */
    public documentWrapper(String fileName) throws Exception {
        raiz = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName))
                .getDocumentElement();
    }

    public boolean existContainer(String name) {
        return getContainer(name) != null;
    }

    /** Hijo de la raíz con ese nombre, o null. */
    public AttrContainer getContainer(String name) {
        Element e = ContainerItem.hijo(raiz, name);
        return e == null ? null : new AttrContainer(e);
    }

    public boolean existAttribute(String name) {
        return getAttribute(name) != null;
    }

    /** Texto del hijo de solo texto de la raíz con ese nombre, o null. */
    public String getAttribute(String name) {
        return (String) new ContainerItem(raiz).getAttributes().get(name);
    }
}
