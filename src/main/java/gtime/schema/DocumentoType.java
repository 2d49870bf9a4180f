package gtime.schema;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

/**
 * Java content interface for the DocumentoType complex type: the totals of a guía and its
 * containers. Only the members the panels call are declared.
 */
public interface DocumentoType {

    void setTotalItem(BigInteger value);

    void setTotalBultos(BigInteger value);

    void setTotalPeso(BigDecimal value);

    void setUnidadPeso(String value);

    void setValorDeclarado(BigDecimal value);

    void setMonedaValor(String value);

    void setParticipaciones(ParticipacionesType value);

    void setLocaciones(LocacionesType value);

    void setTransbordos(TransbordosType value);

    void setObservaciones(ObservacionesType value);

    void setItems(ItemsType value);

    void setCargos(CargosType value);

    /**
     * Java content interface for the Participaciones element.
     */
    public interface ParticipacionesType {

        /**
         * The live list of ParticipacionType; adding to it adds a Participacion.
         */
        List getParticipacion();

        /**
         * Java content interface for the Participacion element.
         */
        public interface ParticipacionType {

            void setNombre(String value);

            void setTipoId(String value);

            void setNacionId(String value);

            void setValorId(String value);

            void setNombres(String value);

            void setDireccion(String value);

            void setComuna(String value);

            void setCodigoPais(String value);
        }
    }

    /**
     * Java content interface for the Locaciones element.
     */
    public interface LocacionesType {

        /**
         * The live list of LocacionType; adding to it adds a Locacion.
         */
        List getLocacion();

        /**
         * Java content interface for the Locacion element.
         */
        public interface LocacionType {

            void setNombre(String value);

            void setCodigo(String value);

            void setDescripcion(String value);
        }
    }

    /**
     * Java content interface for the Transbordos element.
     */
    public interface TransbordosType {

        /**
         * The live list of TransbordoType; adding to it adds a Transbordo.
         */
        List getTransbordo();

        /**
         * Java content interface for the Transbordo element.
         */
        public interface TransbordoType {

            void setCodLugar(String value);

            void setDescripcionLugar(String value);

            void setFechaArribo(String value);
        }
    }

    /**
     * Java content interface for the Observaciones element.
     */
    public interface ObservacionesType {

        /**
         * The live list of ObservacionType; adding to it adds an Observacion.
         */
        List getObservacion();

        /**
         * Java content interface for the Observacion element.
         */
        public interface ObservacionType {

            void setNombre(String value);

            void setContenido(String value);
        }
    }

    /**
     * Java content interface for the Items element.
     */
    public interface ItemsType {

        /**
         * The live list of ItemType; adding to it adds an Item.
         */
        List getItem();

        /**
         * Java content interface for the Item element.
         */
        public interface ItemType {

            void setNumeroItem(BigInteger value);

            void setMarcas(String value);

            void setCantidad(BigDecimal value);

            void setTipoBulto(String value);

            void setDescripcion(String value);

            void setPesoBruto(BigDecimal value);

            void setUnidadPeso(String value);

            void setProdItem(ProdItemType value);

            /**
             * Java content interface for the ProdItem element of an Item.
             */
            public interface ProdItemType {

                /**
                 * The live list of ProditemType; adding to it adds a Proditem.
                 */
                List getProditem();

                /**
                 * Java content interface for the Proditem element.
                 */
                public interface ProditemType {

                    void setDescripcion(String value);

                    void setCantidad(String value);

                    void setUnidadMedida(String value);

                    void setValorDeclarado(String value);

                    void setMoneda(String value);
                }
            }
        }
    }

    /**
     * Java content interface for the Cargos element.
     */
    public interface CargosType {

        /**
         * The live list of CargoType; adding to it adds a Cargo.
         */
        List getCargo();

        /**
         * Java content interface for the Cargo element.
         */
        public interface CargoType {

            void setTipoCargo(String value);

            void setDescripcion(String value);

            void setMonto(String value);

            void setMoneda(String value);

            void setCondPago(String value);

            void setTarifa(String value);

            void setObservaciones(String value);
        }
    }

    /**
     * Java content interface for the Fechas element. No member is used.
     */
    public interface FechasType {

        /**
         * Java content interface for the Fecha element.
         */
        public interface FechaType {
        }
    }

    /**
     * Java content interface for the Referencias element. No member is used.
     */
    public interface ReferenciasType {

        /**
         * Java content interface for the Referencia element.
         */
        public interface ReferenciaType {
        }
    }

    /**
     * Java content interface for the VistosBuenos element. No member is used.
     */
    public interface VistosBuenosType {

        /**
         * Java content interface for the Vb element.
         */
        public interface VbType {
        }
    }
}
