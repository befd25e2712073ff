package com.melvaro.geradortabelas.main.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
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
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0) {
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

    /** The buttons with this text inside the container, in the order the container holds them. */
    public static List<JButton> botoes(Container c, String texto) {
        List<JButton> lista = new ArrayList<JButton>();
        for (Component filho : c.getComponents()) {
            if (filho instanceof JButton && texto.equals(((JButton) filho).getText())) {
                lista.add((JButton) filho);
            } else if (filho instanceof Container) {
                lista.addAll(botoes((Container) filho, texto));
            }
        }
        return lista;
    }

    /** The menu item with this text in the window's menu of that name. */
    public static JMenuItem item(JFrame frame, String menu, String texto) {
        for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
            JMenu m = frame.getJMenuBar().getMenu(i);
            for (int j = 0; m.getText().equals(menu) && j < m.getItemCount(); j++) {
                if (m.getItem(j) != null && m.getItem(j).getText().equals(texto)) {
                    return m.getItem(j);
                }
            }
        }
        throw new AssertionError(menu + " > " + texto);
    }

    /** Clicks the menu item on the event thread. */
    public static Runnable clica(final JFrame frame, final String menu, final String texto) {
        return new Runnable() {
            public void run() {
                item(frame, menu, texto).doClick();
            }
        };
    }

    /** Runs the action on the event thread and waits for it. */
    public static void edt(Runnable acao) throws Exception {
        SwingUtilities.invokeAndWait(acao);
    }

    public static void fechaDialogos() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog) {
                w.dispose();
            }
        }
    }
}
