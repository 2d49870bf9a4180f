package courier.gui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A label followed by a one-line text field, placed by absolute bounds.
 */
public class Campo {

    /** Height of a one-line field; the forms put their rows 25 pixels apart. */
    static final int ALTO = 21;

    private Label etiqueta;
    private Text caja;

    public Campo(Composite parent) {
        this(parent, SWT.BORDER);
    }

    /** estilo is the style of the Text. */
    public Campo(Composite parent, int estilo) {
        etiqueta = new Label(parent, SWT.NONE);
        caja = new Text(parent, estilo);
    }

    /** Label at x, field at x + anchoEtiqueta; an anchoEtiqueta of 0 hides the label. */
    public void setPropiedades(int x, int y, int anchoEtiqueta, int anchoCampo) {
        ubicar(etiqueta, caja, x, y, anchoEtiqueta, anchoCampo, ALTO);
    }

    /** Places a label and its control side by side; shared by Lista and AreaText. */
    static void ubicar(Label etiqueta, Control control, int x, int y, int anchoEtiqueta, int ancho, int alto) {
        etiqueta.setBounds(x, y + 3, anchoEtiqueta, ALTO - 3);
        etiqueta.setVisible(anchoEtiqueta > 0);
        control.setBounds(x + anchoEtiqueta, y, ancho, alto);
    }

    public void setEtiqueta(String texto) {
        etiqueta.setText(texto);
    }

    public String getText() {
        return caja.getText();
    }

    public void setText(String texto) {
        caja.setText(texto);
    }

    public Text getCaja() {
        return caja;
    }

    public void setEditable(boolean editable) {
        caja.setEditable(editable);
    }
}
