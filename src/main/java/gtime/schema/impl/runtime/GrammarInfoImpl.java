package gtime.schema.impl.runtime;

import java.util.Map;

/**
 * GrammarInfo over the two maps of an ObjectFactory. The maps are kept, not copied, because the
 * factory fills them after this object is built.
 */
public class GrammarInfoImpl implements GrammarInfo {

    /** Root tag QName to content interface. */
    private final Map rootTagMap;
    /** Content interface to implementation class name, nested classes written with dots. */
    private final Map defaultImplementations;
    /** Its class loader loads the implementations. */
    private final Class objectFactoryClass;

    public GrammarInfoImpl(Map rootTagMap, Map defaultImplementations, Class objectFactoryClass) {
        this.rootTagMap = rootTagMap;
        this.defaultImplementations = defaultImplementations;
        this.objectFactoryClass = objectFactoryClass;
    }

    public Class getDefaultImplementation(Class javaContentInterface) {
        String name = (String) defaultImplementations.get(javaContentInterface);
        if (name == null) {
            return null;
        }
        return loadClass(name);
    }

    public Class[] getRootElementInterfaces() {
        return (Class[]) rootTagMap.values().toArray(new Class[0]);
    }

    /**
     * Loads a class named with dots only. When the name is not found, its last dots are turned into
     * '$' one at a time from the right, so "a.B.C" is tried as "a.B.C", then "a.B$C", then "a$B$C".
     */
    private Class loadClass(String name) {
        ClassLoader loader = objectFactoryClass.getClassLoader();
        String binaryName = name;
        while (true) {
            try {
                return Class.forName(binaryName, false, loader);
            } catch (ClassNotFoundException e) {
                int dot = binaryName.lastIndexOf('.');
                if (dot < 0) {
                    throw new NoClassDefFoundError(name);
                }
                binaryName = binaryName.substring(0, dot) + '$' + binaryName.substring(dot + 1);
            }
        }
    }
}
