package gtime.gui.components;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.IntSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import courier.gui.principal.Principal;

import gtime.schema.Documento;
import gtime.schema.ObjectFactory;

/**
 * Ayudas de las pruebas: acciona los controles como lo haría el usuario y responde los MessageBox,
 * que en GTK bloquean hasta que se contestan.
 */
public class Gui {

    public static final Display display = Display.getDefault();

    /** Ventana de cada prueba de un grupo; esas pruebas extienden Gui. */
    protected Shell shell = shell();

    private static final Pattern VENTANA = Pattern.compile(
            "^\\s*0x([0-9a-f]+) .*\\(\"SWT\" \"SWT\"\\)\\s+(\\d+)x(\\d+)\\S*\\s+\\+(-?\\d+)\\+(-?\\d+)");

    /** Ventana de prueba abierta. */
    public static Shell shell() {
        Shell shell = new Shell(display);
        shell.setBounds(0, 0, 830, 650);
        shell.open();
        return shell;
    }

    @After
    public void cerrar() {
        for (Shell s : display.getShells()) {
            s.dispose();
        }
    }

    /** La vía de transporte dada al inicio del programa. */
    public static void via(String via) throws Exception {
        Field f = Principal.class.getDeclaredField("viaTransporte");
        f.setAccessible(true);
        f.set(null, via);
    }

    /** create() de un grupo, contestando sus mensajes, que deben ser tantos. */
    public static int crear(final IntSupplier create, int mensajes) {
        final int[] r = new int[1];
        assertEquals(mensajes, accionar(() -> r[0] = create.getAsInt()));
        return r[0];
    }

    /** Campo privado de un panel o widget. */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object obj, String nombre) throws Exception {
        Field f = obj.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(obj);
    }

    /** Un documentWrapper de una guía escrita en un archivo temporal. */
    public static documentWrapper guia(String xml) throws Exception {
        File f = File.createTempFile("guia", ".xml");
        f.deleteOnExit();
        Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return new documentWrapper(f.getPath());
    }

    public static Documento documento() throws Exception {
        return new ObjectFactory().createDocumento();
    }

    /** El XML que el programa guarda de ese documento. */
    public static String xml(Documento documento) throws Exception {
        StringWriter sw = new StringWriter();
        new ObjectFactory().createMarshaller().marshal(documento, sw);
        return sw.toString();
    }

    /** La ventana abierta con ese título, o null. */
    public static Shell ventana(String titulo) {
        for (Shell s : display.getShells()) {
            if (!s.isDisposed() && s.isVisible() && titulo.equals(s.getText())) {
                return s;
            }
        }
        return null;
    }

    /** Acciona el botón o link con ese texto dentro de c, como un clic. */
    public static void click(Composite c, String texto) {
        Control control = buscar(c, texto);
        if (control == null) {
            throw new AssertionError("no hay " + texto);
        }
        control.notifyListeners(SWT.MouseUp, new Event());
        if (!control.isDisposed()) {
            control.notifyListeners(SWT.Selection, new Event());
        }
    }

    /** Elige la entrada de la primera lista (Combo) de la ventana, como lo hace el usuario. */
    public static void elegir(Composite c, int indice) {
        for (Control k : c.getChildren()) {
            if (k instanceof Combo) {
                ((Combo) k).select(indice);
                return;
            }
        }
        throw new AssertionError("no hay lista");
    }

    /** Elige la entrada de la ventana abierta con ese título y la acepta; devuelve la ventana. */
    public static Shell aceptar(String titulo, int indice) {
        Shell ventana = ventana(titulo);
        elegir(ventana, indice);
        click(ventana, "Aceptar");
        return ventana;
    }

    private static Control buscar(Composite c, String texto) {
        for (Control k : c.getChildren()) {
            if ((k instanceof Button && texto.equals(((Button) k).getText()))
                    || (k instanceof Link && ("<a>" + texto + "</a>").equals(((Link) k).getText()))) {
                return k;
            }
            if (k instanceof Composite) {
                Control r = buscar((Composite) k, texto);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Corre la acción y contesta cada MessageBox que abra: con "Sí" (un clic) cuando si es true,
     * si no con Enter (su botón por omisión). Devuelve cuántos contestó.
     */
    public static int accionar(Runnable accion, final boolean si) {
        final int[] n = {0};
        final long[] ultimo = {-1};
        final boolean[] enCurso = {true};
        Runnable tic = new Runnable() {
            public void run() {
                if (!enCurso[0]) {
                    return;
                }
                long[] v = dialogo();
                // Un MessageBox que sigue abierto (la respuesta se perdió) se contesta otra vez.
                if (v != null) {
                    if (v[0] != ultimo[0]) {
                        ultimo[0] = v[0];
                        n[0]++;
                    }
                    if (si) {
                        evento(SWT.MouseMove, (int) (v[1] + v[3] / 2 + 20), (int) (v[2] + v[4] - 20));
                        evento(SWT.MouseDown, 0, 0);
                        evento(SWT.MouseUp, 0, 0);
                    } else {
                        evento(SWT.KeyDown, 0, 0);
                        evento(SWT.KeyUp, 0, 0);
                    }
                }
                display.timerExec(300, this);
            }
        };
        display.timerExec(300, tic);
        try {
            accion.run();
        } finally {
            enCurso[0] = false;
            display.timerExec(-1, tic);
        }
        return n[0];
    }

    public static int accionar(Runnable accion) {
        return accionar(accion, false);
    }

    private static void evento(int tipo, int x, int y) {
        Event e = new Event();
        e.type = tipo;
        e.x = x;
        e.y = y;
        e.button = 1;
        e.keyCode = SWT.CR;
        e.character = '\r';
        display.post(e);
    }

    /** Id, x, y, ancho y alto de la ventana visible más nueva: el MessageBox abierto. */
    private static long[] dialogo() {
        long[] v = null;
        try {
            Process p = new ProcessBuilder("xwininfo", "-root", "-tree").start();
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
            for (String l; (l = r.readLine()) != null;) {
                Matcher m = VENTANA.matcher(l);
                if (m.find() && (v == null || Long.parseLong(m.group(1), 16) > v[0])) {
                    v = new long[] {Long.parseLong(m.group(1), 16), Long.parseLong(m.group(4)),
                        Long.parseLong(m.group(5)), Long.parseLong(m.group(2)), Long.parseLong(m.group(3))};
                }
            }
            p.waitFor();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return v;
    }
}
