package gtime.schema.impl.runtime;

/**
 * What DefaultJAXBContextImpl needs to know about a schema: its root elements and the default
 * implementation of each content interface.
 */
public interface GrammarInfo {

    /**
     * The implementation class of a content interface, or null when the schema has none for it.
     */
    Class getDefaultImplementation(Class javaContentInterface);

    /**
     * The content interfaces of the root elements, one per root tag.
     */
    Class[] getRootElementInterfaces();
}
