package com.melvaro.geradortabelas.main.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs an action that opens a modal dialog on the event thread and answers the
 * dialog from the test thread.
 */
public class Janelas {

    public interface Resposta {
        void responde(JDialog dialog) throws Exception;
    }

    /** Starts the action later on the event thread; returns the first dialog that shows. */
    public static JDialog abre(Runnable acao) throws Exception {
        SwingUtilities.invokeLater(acao);
        long fim = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < fim) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog opened");
    }

    /** Runs the action and answers its dialog, then waits for the action to end. */
    public static void responde(Runnable acao, final Resposta resposta) throws Exception {
        final JDialog dialog = abre(acao);
        final Exception[] erro = new Exception[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    resposta.responde(dialog);
                } catch (Exception e) {
                    erro[0] = e;
                }
            }
        });
        if (erro[0] != null) {
            throw erro[0];
        }
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    /** Runs the action and picks the file in the file chooser it opens (null cancels). */
    public static void escolhe(Runnable acao, final File arquivo) throws Exception {
        responde(acao, new Resposta() {
            public void responde(JDialog dialog) {
                JFileChooser chooser = find(dialog, JFileChooser.class);
                if (arquivo == null) {
                    chooser.cancelSelection();
                } else {
                    chooser.setSelectedFile(arquivo);
                    chooser.approveSelection();
                }
            }
        });
    }

    public static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void fechaDialogos() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog) {
                w.dispose();
            }
        }
    }
}
