package courier.gui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A label followed by a read-only drop-down list of fixed entries, the first one selected.
 */
public class Lista {

    private Label etiqueta;
    private Combo lista;

    public Lista(Composite parent, String[] entradas) {
        etiqueta = new Label(parent, SWT.NONE);
        lista = new Combo(parent, SWT.READ_ONLY);
        lista.setItems(entradas);
        lista.select(0);
    }

    /** As {@link Campo#setPropiedades}. */
    public void setPropiedades(int x, int y, int anchoEtiqueta, int anchoCampo) {
        Campo.ubicar(etiqueta, lista, x, y, anchoEtiqueta, anchoCampo, Campo.ALTO);
        // GTK 3 never draws a Combo lower than its natural height, which is more than a row: that
        // height is centred on the row so that it spills evenly into the gaps above and below.
        int alto = lista.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
        if (alto > Campo.ALTO) {
            lista.setBounds(x + anchoEtiqueta, y - (alto - Campo.ALTO) / 2, anchoCampo, alto);
        }
    }

    public void setEtiqueta(String texto) {
        etiqueta.setText(texto);
    }

    public String getText() {
        return lista.getText();
    }

    /** Selects the entry at that index; an index out of range changes nothing. */
    public void setSeleccion(int indice) {
        lista.select(indice);
    }

    /** The list is read-only, so this enables or disables it. */
    public void setEditable(boolean editable) {
        lista.setEnabled(editable);
    }
}
