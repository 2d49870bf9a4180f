package gtime.schema.impl;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Documento root element, without a namespace. Its content is that of DocumentoTypeImpl.
 */
@XmlRootElement(name = "Documento")
public class DocumentoImpl extends DocumentoTypeImpl implements gtime.schema.Documento {
}
