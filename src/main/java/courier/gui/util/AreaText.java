package courier.gui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A label followed by a multi-line text area that wraps its lines.
 */
public class AreaText {

    private Label etiqueta;
    private Text area;

    public AreaText(Composite parent) {
        etiqueta = new Label(parent, SWT.NONE);
        area = new Text(parent, SWT.BORDER | SWT.MULTI | SWT.WRAP);
    }

    /** As {@link Campo#setPropiedades}, with the height of the area. */
    public void setPropiedades(int x, int y, int anchoEtiqueta, int anchoCampo, int alto) {
        Campo.ubicar(etiqueta, area, x, y, anchoEtiqueta, anchoCampo, alto);
    }

    public void setEtiqueta(String texto) {
        etiqueta.setText(texto);
    }

    public String getText() {
        return area.getText();
    }

    public void setText(String texto) {
        area.setText(texto);
    }
}
