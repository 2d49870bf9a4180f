/*
 * Acts as both the JAXB context and the factory for the Documento schema's content objects. A
 * static block fills two shared maps. One maps each content interface to the name of its
 * implementation class. The other maps the single root element name to the Documento interface.
 * Both maps are wrapped in one grammar info object, which every instance passes to its superclass
 * constructor. Callers get content objects either from the typed create methods, which instantiate
 * implementation classes directly, or from newInstance, which hands an interface to the
 * superclass, while property access passes through unchanged.
 */
package gtime.schema;

import gtime.schema.impl.runtime.DefaultJAXBContextImpl;
import gtime.schema.impl.runtime.GrammarInfo;
import gtime.schema.impl.runtime.GrammarInfoImpl;

import javax.xml.namespace.QName;

/**
 * Creates the content objects of the Documento schema and maps each content
 * interface to its default implementation class.
 */
public class ObjectFactory extends DefaultJAXBContextImpl {

    /**
     * Maps each content interface Class to the fully qualified name of its implementation class,
     * stored as a String. HashMap rounds the initial capacity of 31 up to 32 buckets, so with load
     * factor 0.75 it resizes only past 24 entries; the static block adds 22, so the table never
     * grows.
     */
    private static java.util.HashMap defaultImplementations = new java.util.HashMap(31, 0.75F);
    /** Classes to be instantiated by <tt>Unmarshaller</tt>s when resolving a root element. */
    private static java.util.HashMap rootTagMap = new java.util.HashMap();
    /** value for JAXBContext.getGrammarInfo() */
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap,defaultImplementations,(gtime.schema.ObjectFactory.class));
    public final static java.lang.Class version = (gtime.schema.impl.JAXBVersion.class);

    static {
        // Registers 22 interface-to-implementation pairs; the order of the puts is irrelevant
        // because lookups are by key. Each nested interface maps to an impl name nested the same
        // way inside DocumentoTypeImpl, with Impl appended at every level.
        defaultImplementations.put((gtime.schema.DocumentoType.LocacionesType.class), "gtime.schema.impl.DocumentoTypeImpl.LocacionesTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.ItemsType.class), "gtime.schema.impl.DocumentoTypeImpl.ItemsTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.LocacionesType.LocacionType.class), "gtime.schema.impl.DocumentoTypeImpl.LocacionesTypeImpl.LocacionTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.class), "gtime.schema.impl.DocumentoTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.ParticipacionesType.class), "gtime.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.VistosBuenosType.VbType.class), "gtime.schema.impl.DocumentoTypeImpl.VistosBuenosTypeImpl.VbTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.FechasType.FechaType.class), "gtime.schema.impl.DocumentoTypeImpl.FechasTypeImpl.FechaTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.ParticipacionesType.ParticipacionType.class), "gtime.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.TransbordosType.TransbordoType.class), "gtime.schema.impl.DocumentoTypeImpl.TransbordosTypeImpl.TransbordoTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.FechasType.class), "gtime.schema.impl.DocumentoTypeImpl.FechasTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.ReferenciasType.class), "gtime.schema.impl.DocumentoTypeImpl.ReferenciasTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.ObservacionesType.ObservacionType.class), "gtime.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.ItemsType.ItemType.class), "gtime.schema.impl.DocumentoTypeImpl.ItemsTypeImpl.ItemTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.VistosBuenosType.class), "gtime.schema.impl.DocumentoTypeImpl.VistosBuenosTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.CargosType.CargoType.class), "gtime.schema.impl.DocumentoTypeImpl.CargosTypeImpl.CargoTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.ReferenciasType.ReferenciaType.class), "gtime.schema.impl.DocumentoTypeImpl.ReferenciasTypeImpl.ReferenciaTypeImpl");
        // Documento and DocumentoType are the only keys not nested inside DocumentoType; the other
        // 20 are nested one or more levels deep.
        defaultImplementations.put((gtime.schema.Documento.class), "gtime.schema.impl.DocumentoImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.TransbordosType.class), "gtime.schema.impl.DocumentoTypeImpl.TransbordosTypeImpl");
        // Deepest key, four levels below DocumentoType (Items, Item, ProdItem, Proditem); the impl
        // name mirrors each of those levels with an Impl suffix.
        defaultImplementations.put((gtime.schema.DocumentoType.ItemsType.ItemType.ProdItemType.ProditemType.class), "gtime.schema.impl.DocumentoTypeImpl.ItemsTypeImpl.ItemTypeImpl.ProdItemTypeImpl.ProditemTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.ObservacionesType.class), "gtime.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.ItemsType.ItemType.ProdItemType.class), "gtime.schema.impl.DocumentoTypeImpl.ItemsTypeImpl.ItemTypeImpl.ProdItemTypeImpl");
        defaultImplementations.put((gtime.schema.DocumentoType.CargosType.class), "gtime.schema.impl.DocumentoTypeImpl.CargosTypeImpl");
        // The only root element: a Documento element with an empty namespace URI, that is, in no
        // namespace, resolves to the Documento interface, which the entry above maps to
        // DocumentoImpl. A root element with any other local name or namespace has no entry here.
        rootTagMap.put(new QName("", "Documento"), (gtime.schema.Documento.class));
    }

    public ObjectFactory() {
        // Every instance receives the same static grammarInfo, so creating several factories never
        // rebuilds or refills the maps.
        super(grammarInfo);
    }

    /**
     * Delegates to the superclass.
     */
    public java.lang.Object newInstance(java.lang.Class javaContentInterface)
        throws javax.xml.bind.JAXBException
    {
        // Unlike the create methods below, which each hard-code one impl class, this path accepts
        // any Class and leaves its resolution to the superclass.
        return super.newInstance(javaContentInterface);
    }

    /**
     * Delegates to the superclass.
     */
    public java.lang.Object getProperty(java.lang.String name)
        throws javax.xml.bind.PropertyException
    {
        // No property name is handled here; every name, known or not, reaches the superclass
        // unchanged.
        return super.getProperty(name);
    }

    /**
     * Delegates to the superclass.
     */
    public void setProperty(java.lang.String name, java.lang.Object value)
        throws javax.xml.bind.PropertyException
    {
        // Same pass-through as getProperty; name and value are forwarded without checks, null
        // included.
        super.setProperty(name, value);
    }

    /**
     * Java content class for Locaciones element declaration.
     */
    public gtime.schema.DocumentoType.LocacionesType createDocumentoTypeLocacionesType()
        throws javax.xml.bind.JAXBException
    {
        // Instantiates the impl class with new rather than through the defaultImplementations
        // lookup, so this class name and its static-block entry must be kept in step when a type
        // is renamed or added.
        return (new gtime.schema.impl.DocumentoTypeImpl.LocacionesTypeImpl());
    }

    /**
     * Java content class for Items element declaration.
     */
    public gtime.schema.DocumentoType.ItemsType createDocumentoTypeItemsType()
        throws javax.xml.bind.JAXBException
    {
        // Returns a new, empty Items container on each call; no instance is cached or shared
        // between calls.
        return (new gtime.schema.impl.DocumentoTypeImpl.ItemsTypeImpl());
    }

    /**
     * Java content class for Locacion element declaration.
     */
    public gtime.schema.DocumentoType.LocacionesType.LocacionType createDocumentoTypeLocacionesTypeLocacionType()
        throws javax.xml.bind.JAXBException
    {
        // Locacion is nested inside Locaciones, so its impl is reached through LocacionesTypeImpl,
        // matching the static-block key for LocacionesType.LocacionType.
        return (new gtime.schema.impl.DocumentoTypeImpl.LocacionesTypeImpl.LocacionTypeImpl());
    }

    /**
     * Java content class for DocumentoType complex type.
     */
    public gtime.schema.DocumentoType createDocumentoType()
        throws javax.xml.bind.JAXBException
    {
        // Builds the complex-type implementation; createDocumento below returns the element
        // implementation DocumentoImpl instead, and the two are registered as separate keys in the
        // static block.
        return (new gtime.schema.impl.DocumentoTypeImpl());
    }

    /**
     * Java content class for Participaciones element declaration.
     */
    public gtime.schema.DocumentoType.ParticipacionesType createDocumentoTypeParticipacionesType()
        throws javax.xml.bind.JAXBException
    {
        return (new gtime.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl());
    }

    /**
     * Java content class for Vb element declaration.
     */
    public gtime.schema.DocumentoType.VistosBuenosType.VbType createDocumentoTypeVistosBuenosTypeVbType()
        throws javax.xml.bind.JAXBException
    {
        // Vb entries belong to VistosBuenos; this only constructs one, and nothing here attaches
        // it to a VistosBuenos object.
        return (new gtime.schema.impl.DocumentoTypeImpl.VistosBuenosTypeImpl.VbTypeImpl());
    }

    /**
     * Java content class for Fecha element declaration.
     */
    public gtime.schema.DocumentoType.FechasType.FechaType createDocumentoTypeFechasTypeFechaType()
        throws javax.xml.bind.JAXBException
    {
        // The Fecha impl is nested in FechasTypeImpl, the same class that
        // createDocumentoTypeFechasType returns further down.
        return (new gtime.schema.impl.DocumentoTypeImpl.FechasTypeImpl.FechaTypeImpl());
    }

    /**
     * Java content class for Participacion element declaration.
     */
    public gtime.schema.DocumentoType.ParticipacionesType.ParticipacionType createDocumentoTypeParticipacionesTypeParticipacionType()
        throws javax.xml.bind.JAXBException
    {
        // Each call yields a separate Participacion object, so adding several to one
        // Participaciones container needs one call per entry.
        return (new gtime.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl());
    }

    /**
     * Java content class for Transbordo element declaration.
     */
    public gtime.schema.DocumentoType.TransbordosType.TransbordoType createDocumentoTypeTransbordosTypeTransbordoType()
        throws javax.xml.bind.JAXBException
    {
        // Transbordo impl lives inside TransbordosTypeImpl, matching the nesting of the
        // TransbordoType interface it is returned as.
        return (new gtime.schema.impl.DocumentoTypeImpl.TransbordosTypeImpl.TransbordoTypeImpl());
    }

    /**
     * Java content class for Fechas element declaration.
     */
    public gtime.schema.DocumentoType.FechasType createDocumentoTypeFechasType()
        throws javax.xml.bind.JAXBException
    {
        return (new gtime.schema.impl.DocumentoTypeImpl.FechasTypeImpl());
    }

    /**
     * Java content class for Referencias element declaration.
     */
    public gtime.schema.DocumentoType.ReferenciasType createDocumentoTypeReferenciasType()
        throws javax.xml.bind.JAXBException
    {
        // Container for Referencia entries; the entries themselves come from
        // createDocumentoTypeReferenciasTypeReferenciaType.
        return (new gtime.schema.impl.DocumentoTypeImpl.ReferenciasTypeImpl());
    }

    /**
     * Java content class for Observacion element declaration.
     */
    public gtime.schema.DocumentoType.ObservacionesType.ObservacionType createDocumentoTypeObservacionesTypeObservacionType()
        throws javax.xml.bind.JAXBException
    {
        // Observacion impl nested in ObservacionesTypeImpl; returned as the ObservacionType
        // interface, so callers never depend on the impl class.
        return (new gtime.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl());
    }

    /**
     * Java content class for Item element declaration.
     */
    public gtime.schema.DocumentoType.ItemsType.ItemType createDocumentoTypeItemsTypeItemType()
        throws javax.xml.bind.JAXBException
    {
        // Item sits one level below Items and is itself the parent of ProdItem, whose factory
        // methods appear near the end.
        return (new gtime.schema.impl.DocumentoTypeImpl.ItemsTypeImpl.ItemTypeImpl());
    }

    /**
     * Java content class for VistosBuenos element declaration.
     */
    public gtime.schema.DocumentoType.VistosBuenosType createDocumentoTypeVistosBuenosType()
        throws javax.xml.bind.JAXBException
    {
        return (new gtime.schema.impl.DocumentoTypeImpl.VistosBuenosTypeImpl());
    }

    /**
     * Java content class for Cargo element declaration.
     */
    public gtime.schema.DocumentoType.CargosType.CargoType createDocumentoTypeCargosTypeCargoType()
        throws javax.xml.bind.JAXBException
    {
        // Cargo impl nested in CargosTypeImpl; createDocumentoTypeCargosType at the end returns
        // that container.
        return (new gtime.schema.impl.DocumentoTypeImpl.CargosTypeImpl.CargoTypeImpl());
    }

    /**
     * Java content class for Referencia element declaration.
     */
    public gtime.schema.DocumentoType.ReferenciasType.ReferenciaType createDocumentoTypeReferenciasTypeReferenciaType()
        throws javax.xml.bind.JAXBException
    {
        // Referencia impl, nested in ReferenciasTypeImpl as the static-block entry for
        // ReferenciasType.ReferenciaType names it.
        return (new gtime.schema.impl.DocumentoTypeImpl.ReferenciasTypeImpl.ReferenciaTypeImpl());
    }

    /**
     * Java content class for Documento element declaration.
     */
    public gtime.schema.Documento createDocumento()
        throws javax.xml.bind.JAXBException
    {
        // Returns the root content type registered under the Documento QName; each call yields a
        // fresh, empty DocumentoImpl.
        return (new gtime.schema.impl.DocumentoImpl());
    }

    /**
     * Java content class for Transbordos element declaration.
     */
    public gtime.schema.DocumentoType.TransbordosType createDocumentoTypeTransbordosType()
        throws javax.xml.bind.JAXBException
    {
        return (new gtime.schema.impl.DocumentoTypeImpl.TransbordosTypeImpl());
    }

    /**
     * Java content class for Proditem element declaration.
     */
    public gtime.schema.DocumentoType.ItemsType.ItemType.ProdItemType.ProditemType createDocumentoTypeItemsTypeItemTypeProdItemTypeProditemType()
        throws javax.xml.bind.JAXBException
    {
        // Returns a fresh Proditem implementation four levels below DocumentoType; nothing here
        // attaches it to a ProdItem object.
        return (new gtime.schema.impl.DocumentoTypeImpl.ItemsTypeImpl.ItemTypeImpl.ProdItemTypeImpl.ProditemTypeImpl());
    }

    /**
     * Java content class for Observaciones element declaration.
     */
    public gtime.schema.DocumentoType.ObservacionesType createDocumentoTypeObservacionesType()
        throws javax.xml.bind.JAXBException
    {
        return (new gtime.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl());
    }

    /**
     * Java content class for ProdItem element declaration.
     */
    public gtime.schema.DocumentoType.ItemsType.ItemType.ProdItemType createDocumentoTypeItemsTypeItemTypeProdItemType()
        throws javax.xml.bind.JAXBException
    {
        // ProdItem is the parent of Proditem; both impls are nested inside ItemTypeImpl, as their
        // static-block entries show.
        return (new gtime.schema.impl.DocumentoTypeImpl.ItemsTypeImpl.ItemTypeImpl.ProdItemTypeImpl());
    }

    /**
     * Java content class for Cargos element declaration.
     */
    public gtime.schema.DocumentoType.CargosType createDocumentoTypeCargosType()
        throws javax.xml.bind.JAXBException
    {
        // Last of the 22 create methods, one for each key in defaultImplementations; a type added
        // to either list needs a counterpart in the other.
        return (new gtime.schema.impl.DocumentoTypeImpl.CargosTypeImpl());
    }

}
