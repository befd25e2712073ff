/*
 * Opens a fresh main window before each test and checks its five tabs, the status label that
 * follows the selected tab, and the Help, About and Exit menu items. setUp builds MainPresenter
 * and MainUI and joins them on the Swing event thread. tearDown closes any open dialogs through
 * Janelas and disposes the window, so each test starts from a new window.
 */
package com.melvaro.geradortabelas.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvaro.geradortabelas.pidfilter.ui.PidFilterUI;
import com.melvaro.geradortabelas.tuner.ui.TunerConfigurationUI;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The main window as StartApp joins it: its tabs, the status label, Help, About and Exit.
 */
public class MainPresenterTest {

    MainPresenter presenter;
    MainUI ui;

    @Before
    public void abre() throws Exception {
        // Built inside invokeAndWait so all Swing construction runs on the event thread and is
        // finished before the test body starts.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                presenter = new MainPresenter();
                ui = new MainUI();
                presenter.setView(ui);
            }
        });
    }

    @After
    public void fecha() throws Exception {
        Janelas.fechaDialogos();
        ui.dispose();
    }

    /**
     * Finds a menu item by its menu title and item text, searching this test's window.
     */
    JMenuItem item(String menu, String texto) {
        return Janelas.item(ui, menu, texto);
    }

    @Test
    public void abreAJanelaComAsCincoAbasEOTituloDaAbaNoStatus() throws Exception {
        assertTrue(ui.isVisible());
        final JTabbedPane abas = ui.getJtb_main();
        List<String> titulos = new ArrayList<String>();
        for (int i = 0; i < abas.getTabCount(); i++) {
            titulos.add(abas.getTitleAt(i));
        }
        // The tab order is fixed: index 3 is the tuner form and index 4 the PID filter, as the
        // next two type checks show.
        assertEquals("[Broadcaster, Service, TMCC, Tuner, PID Filter]", titulos.toString());
        assertTrue(abas.getComponentAt(3) instanceof TunerConfigurationUI);
        assertTrue(abas.getComponentAt(4) instanceof PidFilterUI);
        // Walks from the last tab down to the first so every selection moves to a different tab. A
        // JTabbedPane starts on index 0, and selecting the tab already selected fires no change,
        // so walking upward would never exercise the status update for the first tab.
        for (int i = abas.getTabCount() - 1; i >= 0; i--) {
            final int aba = i;
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    abas.setSelectedIndex(aba);
                }
            });
            // Read after invokeAndWait has returned, so the label already reflects the selection
            // made on the event thread.
            assertEquals(titulos.get(i), ui.getJlbl_mainStatus().getText());
        }
    }

    @Test
    public void helpAboutEExit() throws Exception {
        // Both items sit under the Help menu, and each opens a dialog titled with the item's own
        // text.
        for (final String texto : new String[] {"Help", "About"}) {
            JDialog dialog = Janelas.abre(new Runnable() {
                public void run() {
                    item("Help", texto).doClick();
                }
            });
            assertEquals(texto, dialog.getTitle());
            dialog.dispose();
        }
        // Exit is clicked on the event thread; the window being no longer displayable afterwards
        // shows it was disposed, not just hidden.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                item("File", "Exit").doClick();
            }
        });
        assertFalse(ui.isDisplayable());
    }
}
