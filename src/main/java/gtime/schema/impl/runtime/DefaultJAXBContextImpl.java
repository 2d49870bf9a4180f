package gtime.schema.impl.runtime;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;

/**
 * JAXBContext of a schema described by a GrammarInfo. It makes content objects itself and hands
 * marshalling, unmarshalling and validation to a JAXB 2 context over the root element
 * implementations, so only the root tags of the grammar are accepted.
 */
public class DefaultJAXBContextImpl extends JAXBContext {

    private final GrammarInfo grammarInfo;
    /** Properties set on this context. */
    private final Map properties = new HashMap();
    /** The JAXB 2 context, built on first use. */
    private JAXBContext context;

    public DefaultJAXBContextImpl(GrammarInfo grammarInfo) {
        this.grammarInfo = grammarInfo;
    }

    public GrammarInfo getGrammarInfo() {
        return grammarInfo;
    }

    /**
     * Returns a new instance of the default implementation of a content interface.
     */
    public Object newInstance(Class javaContentInterface) throws JAXBException {
        Class impl = grammarInfo.getDefaultImplementation(javaContentInterface);
        if (impl == null) {
            throw new JAXBException("No implementation for " + javaContentInterface.getName());
        }
        try {
            return impl.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JAXBException("Cannot instantiate " + impl.getName(), e);
        }
    }

    public void setProperty(String name, Object value) throws PropertyException {
        properties.put(name, value);
    }

    /**
     * Returns a property set on this context; a name never set throws PropertyException.
     */
    public Object getProperty(String name) throws PropertyException {
        if (!properties.containsKey(name)) {
            throw new PropertyException(name);
        }
        return properties.get(name);
    }

    public Marshaller createMarshaller() throws JAXBException {
        return jaxbContext().createMarshaller();
    }

    public Unmarshaller createUnmarshaller() throws JAXBException {
        return jaxbContext().createUnmarshaller();
    }

    public Validator createValidator() throws JAXBException {
        return jaxbContext().createValidator();
    }

    /**
     * The JAXB 2 context over the implementations of the root tags, built once.
     */
    private synchronized JAXBContext jaxbContext() throws JAXBException {
        if (context == null) {
            Class[] roots = grammarInfo.getRootElementInterfaces();
            Class[] classes = new Class[roots.length];
            for (int i = 0; i < roots.length; i++) {
                classes[i] = grammarInfo.getDefaultImplementation(roots[i]);
            }
            context = JAXBContext.newInstance(classes);
        }
        return context;
    }
}
