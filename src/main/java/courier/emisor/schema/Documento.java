/*
 * Holds the issuer data of the guías as JAXB unmarshals it: with FIELD access the private fields
 * are filled directly, so only getters exist, and each field without @XmlElement reads the element
 * of its own name.
 */
package courier.emisor.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Datos del emisor de las guías, leídos de conf/emisor.xml.
 */
@XmlRootElement(name = "Documento")
@XmlAccessorType(XmlAccessType.FIELD)
public class Documento {

    private String nombre;
    @XmlElement(name = "tipo-id")
    private String tipoId;
    @XmlElement(name = "valor-id")
    private String valorId;
    private String nacionalidad;
    private String direccion;
    @XmlElement(name = "cod-pais")
    private String codPais;
    private String observacion;

    /**
     * Each getter returns null when its element was absent from the file.
     */
    public String getNombre() {
        return nombre;
    }

    public String getTipoId() {
        return tipoId;
    }

    public String getValorId() {
        return valorId;
    }

    public String getNacionalidad() {
        return nacionalidad;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getCodPais() {
        return codPais;
    }

    public String getObservacion() {
        return observacion;
    }
}
