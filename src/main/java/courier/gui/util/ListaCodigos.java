package courier.gui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A label over a read-only list of coded entries (CODE, separator, Name), shown as
 * "CODE - Name", the first one selected. Base of the pickers TPCargo, TPBulto, Pais and Locacion,
 * which lay it out at the top of their small dialogs, above the buttons.
 */
public abstract class ListaCodigos {

    private String[] entradas;
    private String sep;
    private Combo lista;

    protected ListaCodigos(Composite parent, String etiqueta, String[] entradas, String sep, int ancho) {
        this.entradas = entradas;
        this.sep = sep;

        Label label = new Label(parent, SWT.NONE);
        label.setText(etiqueta);
        label.setBounds(15, 15, ancho, 20);

        lista = new Combo(parent, SWT.READ_ONLY);
        lista.setBounds(15, 40, ancho, 30);
        for (String entrada : entradas) {
            lista.add(Util.codigo(entrada, sep) + " - " + nombre(entrada, sep));
        }
        lista.select(0);
    }

    /** The part of the entry after sep, "" when it has none. */
    protected static String nombre(String entrada, String sep) {
        int i = entrada.indexOf(sep);
        return i < 0 ? "" : entrada.substring(i + sep.length());
    }

    /** Selects the entry at that index; an index out of range changes nothing. */
    protected void seleccionar(int indice) {
        lista.select(indice);
    }

    /** Code of the selection, "" when nothing is selected. */
    protected String getCodigo() {
        int i = lista.getSelectionIndex();
        return i < 0 ? "" : Util.codigo(entradas[i], sep);
    }

    /** Name of the selection, "" when nothing is selected. */
    protected String getNombre() {
        int i = lista.getSelectionIndex();
        return i < 0 ? "" : nombre(entradas[i], sep);
    }
}
