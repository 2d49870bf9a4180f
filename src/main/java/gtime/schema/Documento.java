package gtime.schema;

/**
 * Java content interface for the Documento element, the root of a guía.
 */
public interface Documento extends javax.xml.bind.Element, DocumentoType {
}
