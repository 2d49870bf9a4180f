/*
 * Holds a guía for JAXB to write out: totals and containers are set through the setters, and each
 * container's entries are added to the list its getter returns. Every container class wraps one
 * ArrayList created with the object, and each entry class only stores values through setters,
 * which neither check nor convert them. Interface-typed fields and raw lists name their concrete
 * class in @XmlElement, since JAXB cannot create or bind an interface.
 */
package gtime.schema.impl;

import gtime.schema.DocumentoType;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Implementation of DocumentoType. Each nested content interface is implemented by a static nested
 * class of the same path, as ObjectFactory names them. Fields map to elements in the order given by
 * propOrder; unset fields are not written.
 */
@XmlType(propOrder = {"totalItem", "totalBultos", "totalPeso", "unidadPeso", "valorDeclarado", "monedaValor",
        "participaciones", "locaciones", "transbordos", "observaciones", "items", "cargos"})
public class DocumentoTypeImpl implements DocumentoType {

    // The six scalar totals come first in propOrder, so they precede every container element in
    // the output.
    @XmlElement(name = "total-item")
    private BigInteger totalItem;
    @XmlElement(name = "total-bultos")
    private BigInteger totalBultos;
    @XmlElement(name = "total-peso")
    private BigDecimal totalPeso;
    @XmlElement(name = "unidad-peso")
    private String unidadPeso;
    @XmlElement(name = "valor-declarado")
    private BigDecimal valorDeclarado;
    @XmlElement(name = "moneda-valor")
    private String monedaValor;
    // type = is needed because the field is declared as the interface; a null value, as after
    // setParticipaciones(null), leaves Participaciones out of the document.
    @XmlElement(name = "Participaciones", type = ParticipacionesTypeImpl.class)
    private DocumentoType.ParticipacionesType participaciones;
    @XmlElement(name = "Locaciones", type = LocacionesTypeImpl.class)
    private DocumentoType.LocacionesType locaciones;
    // Transbordos, Observaciones and Cargos can be dropped from the output by setting them to null
    // before a save, as Principal does.
    @XmlElement(name = "Transbordos", type = TransbordosTypeImpl.class)
    private DocumentoType.TransbordosType transbordos;
    @XmlElement(name = "Observaciones", type = ObservacionesTypeImpl.class)
    private DocumentoType.ObservacionesType observaciones;
    @XmlElement(name = "Items", type = ItemsTypeImpl.class)
    private DocumentoType.ItemsType items;
    @XmlElement(name = "Cargos", type = CargosTypeImpl.class)
    private DocumentoType.CargosType cargos;

    // Stored as given; the setter does not compare it with the number of entries in the Items
    // list.
    public void setTotalItem(BigInteger value) {
        this.totalItem = value;
    }

    public void setTotalBultos(BigInteger value) {
        this.totalBultos = value;
    }

    // Total weight is a BigDecimal, so a value built from typed text keeps its digits without
    // binary rounding; its unit travels separately in unidadPeso.
    public void setTotalPeso(BigDecimal value) {
        this.totalPeso = value;
    }

    public void setUnidadPeso(String value) {
        this.unidadPeso = value;
    }

    public void setValorDeclarado(BigDecimal value) {
        this.valorDeclarado = value;
    }

    // monedaValor names the currency of valorDeclarado; the two are set independently and not
    // checked together.
    public void setMonedaValor(String value) {
        this.monedaValor = value;
    }

    // Replacing the container replaces all its entries at once, since the entries live in the
    // container's own list.
    public void setParticipaciones(DocumentoType.ParticipacionesType value) {
        this.participaciones = value;
    }

    public void setLocaciones(DocumentoType.LocacionesType value) {
        this.locaciones = value;
    }

    public void setTransbordos(DocumentoType.TransbordosType value) {
        this.transbordos = value;
    }

    public void setObservaciones(DocumentoType.ObservacionesType value) {
        this.observaciones = value;
    }

    public void setItems(DocumentoType.ItemsType value) {
        this.items = value;
    }

    public void setCargos(DocumentoType.CargosType value) {
        // Setting a new container after entries were added to an earlier one discards those
        // entries from this document.
        this.cargos = value;
    }

    /**
     * The Participaciones element: a list of Participacion.
     */
    public static class ParticipacionesTypeImpl implements DocumentoType.ParticipacionesType {

        /**
         * The list is created with the object and never replaced, so getParticipacion() never
         * returns null and entries added through it are marshalled as repeated Participacion
         * elements in list order; type = gives the entry class a raw List cannot.
         */
        @XmlElement(name = "Participacion", type = ParticipacionTypeImpl.class)
        private List participacion = new ArrayList();

        /**
         * Returns the list itself, not a copy, so callers change this container directly.
         */
        public List getParticipacion() {
            return participacion;
        }

        /**
         * The Participacion element.
         */
        @XmlType(propOrder = {"nombre", "tipoId", "nacionId", "valorId", "nombres", "direccion", "comuna",
                "codigoPais"})
        public static class ParticipacionTypeImpl implements DocumentoType.ParticipacionesType.ParticipacionType {

            // Each setter overwrites its field; calling one twice keeps only the last value, and
            // null clears it.
            private String nombre;
            // propOrder refers to this field as tipoId, its Java name, while the element is
            // written as tipo-id.
            @XmlElement(name = "tipo-id")
            private String tipoId;
            @XmlElement(name = "nacion-id")
            private String nacionId;
            @XmlElement(name = "valor-id")
            private String valorId;
            private String nombres;
            private String direccion;
            private String comuna;
            @XmlElement(name = "codigo-pais")
            private String codigoPais;

            public void setNombre(String value) {
                this.nombre = value;
            }

            public void setTipoId(String value) {
                this.tipoId = value;
            }

            public void setNacionId(String value) {
                this.nacionId = value;
            }

            public void setValorId(String value) {
                this.valorId = value;
            }

            public void setNombres(String value) {
                this.nombres = value;
            }

            public void setDireccion(String value) {
                this.direccion = value;
            }

            public void setComuna(String value) {
                this.comuna = value;
            }

            public void setCodigoPais(String value) {
                this.codigoPais = value;
            }
        }
    }

    /**
     * The Locaciones element: a list of Locacion.
     */
    public static class LocacionesTypeImpl implements DocumentoType.LocacionesType {

        /**
         * Same shape as the Participaciones list: never null, entries written as Locacion in list
         * order.
         */
        @XmlElement(name = "Locacion", type = LocacionTypeImpl.class)
        private List locacion = new ArrayList();

        public List getLocacion() {
            return locacion;
        }

        /**
         * The Locacion element.
         */
        @XmlType(propOrder = {"nombre", "codigo", "descripcion"})
        public static class LocacionTypeImpl implements DocumentoType.LocacionesType.LocacionType {

            // All three values are plain strings, stored exactly as given.
            private String nombre;
            private String codigo;
            private String descripcion;

            public void setNombre(String value) {
                this.nombre = value;
            }

            public void setCodigo(String value) {
                this.codigo = value;
            }

            public void setDescripcion(String value) {
                this.descripcion = value;
            }
        }
    }

    /**
     * The Transbordos element: a list of Transbordo.
     */
    public static class TransbordosTypeImpl implements DocumentoType.TransbordosType {

        /**
         * An empty list still writes an empty Transbordos element, so to omit the element the
         * container itself must be set to null.
         */
        @XmlElement(name = "Transbordo", type = TransbordoTypeImpl.class)
        private List transbordo = new ArrayList();

        public List getTransbordo() {
            return transbordo;
        }

        /**
         * The Transbordo element.
         */
        @XmlType(propOrder = {"codLugar", "descripcionLugar", "fechaArribo"})
        public static class TransbordoTypeImpl implements DocumentoType.TransbordosType.TransbordoType {

            @XmlElement(name = "cod-lugar")
            private String codLugar;
            @XmlElement(name = "descripcion-lugar")
            private String descripcionLugar;
            // The arrival date is kept as text with no format imposed here; whatever string is
            // set, for instance one from SWTCalendarDialog, is written unchanged.
            @XmlElement(name = "fecha-arribo")
            private String fechaArribo;

            public void setCodLugar(String value) {
                this.codLugar = value;
            }

            public void setDescripcionLugar(String value) {
                this.descripcionLugar = value;
            }

            public void setFechaArribo(String value) {
                this.fechaArribo = value;
            }
        }
    }

    /**
     * The Observaciones element: a list of Observacion.
     */
    public static class ObservacionesTypeImpl implements DocumentoType.ObservacionesType {

        /**
         * Entries become Observacion elements in insertion order; removing from this list removes
         * them from the output.
         */
        @XmlElement(name = "Observacion", type = ObservacionTypeImpl.class)
        private List observacion = new ArrayList();

        public List getObservacion() {
            return observacion;
        }

        /**
         * The Observacion element.
         */
        @XmlType(propOrder = {"nombre", "contenido"})
        public static class ObservacionTypeImpl implements DocumentoType.ObservacionesType.ObservacionType {

            private String nombre;
            private String contenido;

            // nombre labels the observation and contenido holds its text; both are kept verbatim,
            // line breaks included.
            public void setNombre(String value) {
                this.nombre = value;
            }

            public void setContenido(String value) {
                this.contenido = value;
            }
        }
    }

    /**
     * The Items element: a list of Item.
     */
    public static class ItemsTypeImpl implements DocumentoType.ItemsType {

        /**
         * Items are written in list order; numeroItem is stored per entry, so the list position
         * and the number set on it can differ.
         */
        @XmlElement(name = "Item", type = ItemTypeImpl.class)
        private List item = new ArrayList();

        public List getItem() {
            return item;
        }

        /**
         * The Item element, with an optional ProdItem.
         */
        @XmlType(propOrder = {"numeroItem", "marcas", "cantidad", "tipoBulto", "descripcion", "pesoBruto",
                "unidadPeso", "prodItem"})
        public static class ItemTypeImpl implements DocumentoType.ItemsType.ItemType {

            // A BigInteger, so a number from text needs new BigInteger(...) by the caller, which
            // throws on non-digits before anything reaches this class.
            @XmlElement(name = "numero-item")
            private BigInteger numeroItem;
            private String marcas;
            // cantidad and pesoBruto are BigDecimal here, while Proditem keeps its cantidad and
            // valorDeclarado as String, so only the item-level amounts are typed numbers.
            private BigDecimal cantidad;
            @XmlElement(name = "tipo-bulto")
            private String tipoBulto;
            private String descripcion;
            @XmlElement(name = "peso-bruto")
            private BigDecimal pesoBruto;
            @XmlElement(name = "unidad-peso")
            private String unidadPeso;
            // ProdItem is optional: left null, the Item has no ProdItem child; once set, its
            // Proditem list is written inside the Item.
            @XmlElement(name = "ProdItem", type = ProdItemTypeImpl.class)
            private DocumentoType.ItemsType.ItemType.ProdItemType prodItem;

            public void setNumeroItem(BigInteger value) {
                this.numeroItem = value;
            }

            public void setMarcas(String value) {
                this.marcas = value;
            }

            public void setCantidad(BigDecimal value) {
                this.cantidad = value;
            }

            public void setTipoBulto(String value) {
                this.tipoBulto = value;
            }

            public void setDescripcion(String value) {
                this.descripcion = value;
            }

            public void setPesoBruto(BigDecimal value) {
                this.pesoBruto = value;
            }

            public void setUnidadPeso(String value) {
                this.unidadPeso = value;
            }

            // Takes the whole ProdItem; its entries go in through its getProditem() list.
            public void setProdItem(DocumentoType.ItemsType.ItemType.ProdItemType value) {
                this.prodItem = value;
            }

            /**
             * The ProdItem element: a list of Proditem. The two names differ only in case.
             */
            public static class ProdItemTypeImpl implements DocumentoType.ItemsType.ItemType.ProdItemType {

                /**
                 * Raw list of ProditemTypeImpl entries, created here and never null.
                 */
                @XmlElement(name = "Proditem", type = ProditemTypeImpl.class)
                private List proditem = new ArrayList();

                public List getProditem() {
                    return proditem;
                }

                /**
                 * The Proditem element.
                 */
                @XmlType(propOrder = {"descripcion", "cantidad", "unidadMedida", "valorDeclarado", "moneda"})
                public static class ProditemTypeImpl
                        implements DocumentoType.ItemsType.ItemType.ProdItemType.ProditemType {

                    // Every Proditem value, amounts included, is stored and written as the text
                    // given, with no numeric parsing.
                    private String descripcion;
                    private String cantidad;
                    @XmlElement(name = "unidad-medida")
                    private String unidadMedida;
                    @XmlElement(name = "valor-declarado")
                    private String valorDeclarado;
                    private String moneda;

                    public void setDescripcion(String value) {
                        this.descripcion = value;
                    }

                    public void setCantidad(String value) {
                        this.cantidad = value;
                    }

                    public void setUnidadMedida(String value) {
                        this.unidadMedida = value;
                    }

                    public void setValorDeclarado(String value) {
                        this.valorDeclarado = value;
                    }

                    // moneda is free text per Proditem, independent of monedaValor at the
                    // document's top level.
                    public void setMoneda(String value) {
                        this.moneda = value;
                    }
                }
            }
        }
    }

    /**
     * The Cargos element: a list of Cargo.
     */
    public static class CargosTypeImpl implements DocumentoType.CargosType {

        /**
         * Cargo entries are written in list order under Cargos; as with Transbordos, an empty list
         * still yields an empty Cargos element.
         */
        @XmlElement(name = "Cargo", type = CargoTypeImpl.class)
        private List cargo = new ArrayList();

        public List getCargo() {
            return cargo;
        }

        /**
         * The Cargo element.
         */
        @XmlType(propOrder = {"tipoCargo", "descripcion", "monto", "moneda", "condPago", "tarifa", "observaciones"})
        public static class CargoTypeImpl implements DocumentoType.CargosType.CargoType {

            @XmlElement(name = "tipo-cargo")
            private String tipoCargo;
            private String descripcion;
            // monto and tarifa are kept as text, so a comma decimal is written as typed rather
            // than normalised.
            private String monto;
            private String moneda;
            @XmlElement(name = "cond-pago")
            private String condPago;
            private String tarifa;
            // A plain string of this Cargo, unrelated to the Observaciones container of the
            // document.
            private String observaciones;

            // Holds whatever code is set, such as the part before # that TPCargo.getCDCargo
            // returns.
            public void setTipoCargo(String value) {
                this.tipoCargo = value;
            }

            public void setDescripcion(String value) {
                this.descripcion = value;
            }

            public void setMonto(String value) {
                this.monto = value;
            }

            public void setMoneda(String value) {
                this.moneda = value;
            }

            public void setCondPago(String value) {
                this.condPago = value;
            }

            public void setTarifa(String value) {
                this.tarifa = value;
            }

            public void setObservaciones(String value) {
                this.observaciones = value;
            }
        }
    }

    /**
     * The Fechas element. Nothing uses it, so it holds nothing.
     */
    public static class FechasTypeImpl implements DocumentoType.FechasType {

        /**
         * The Fecha element.
         */
        public static class FechaTypeImpl implements DocumentoType.FechasType.FechaType {
        }
    }

    /**
     * The Referencias element. Nothing uses it, so it holds nothing.
     */
    public static class ReferenciasTypeImpl implements DocumentoType.ReferenciasType {

        /**
         * The Referencia element.
         */
        public static class ReferenciaTypeImpl implements DocumentoType.ReferenciasType.ReferenciaType {
        }
    }

    /**
     * The VistosBuenos element. Nothing uses it, so it holds nothing.
     */
    public static class VistosBuenosTypeImpl implements DocumentoType.VistosBuenosType {

        /**
         * The Vb element.
         */
        public static class VbTypeImpl implements DocumentoType.VistosBuenosType.VbType {
        }
    }
}
