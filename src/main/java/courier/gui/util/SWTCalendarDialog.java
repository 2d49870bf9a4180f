/*
 * Builds a modal shell with a calendar and a time field; open() runs its own event loop until the
 * shell is gone, so the caller reads getCalendar() right after it returns, null meaning the dialog
 * was cancelled.
 */
package courier.gui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Modal dialog to pick a date and a time with SWT's calendar and time widgets.
 */
public class SWTCalendarDialog {

    private Composite parent;
    private String calendario;

    public SWTCalendarDialog(Composite parent) {
        this.parent = parent;
    }

    /**
     * Shows the dialog and returns once it is closed; Aceptar keeps the chosen moment for
     * {@link #getCalendar()}.
     */
    public void open() {
        // Cleared on each opening so that a cancelled dialog does not return the moment accepted
        // in an earlier one.
        calendario = null;
        Display display = parent.getDisplay();
        final Shell shell = new Shell(display, SWT.CLOSE | SWT.APPLICATION_MODAL);
        shell.setText("Calendario");
        // The path is resolved against the working directory; the image is an OS resource that
        // closing the shell does not free, hence the dispose after the loop.
        Image icono = new Image(display, "src/img/logo_ventana_smdt_16px.gif");
        shell.setImage(icono);
        shell.setLayout(new GridLayout(2, true));

        final DateTime fecha = new DateTime(shell, SWT.CALENDAR | SWT.BORDER);
        fecha.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
        final DateTime hora = new DateTime(shell, SWT.TIME | SWT.SHORT);
        hora.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false, 2, 1));

        Button aceptar = new Button(shell, SWT.NONE);
        aceptar.setText("Aceptar");
        aceptar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        aceptar.addListener(SWT.Selection, e -> {
            // Read here, before close disposes the widgets; DateTime months count from 0, hence
            // the + 1, and %02d pads each part, so hour 9 and minute 5 give 09:05.
            calendario = String.format("%02d-%02d-%04d %02d:%02d", fecha.getDay(), fecha.getMonth() + 1,
                    fecha.getYear(), hora.getHours(), hora.getMinutes());
            shell.close();
        });

        Button cancelar = new Button(shell, SWT.NONE);
        cancelar.setText("Cancelar");
        cancelar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        cancelar.addListener(SWT.Selection, e -> shell.close());

        shell.setDefaultButton(aceptar);
        // pack sets the size that centraVentana uses, so it must come first.
        shell.pack();
        Util.centraVentana(shell);
        shell.open();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        icono.dispose();
    }

    /** The accepted moment as dd-MM-yyyy HH:mm, null when the dialog closed without accepting. */
    public String getCalendar() {
        return calendario;
    }
}
