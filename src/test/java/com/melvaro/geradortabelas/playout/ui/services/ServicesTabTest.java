/*
 * Tests the Services tab through its presenter, hosted the way the main window hosts it, by
 * driving the real Swing components. Every UI step goes through edt, so the assertions that follow
 * see the state after the event has been handled. A modal dialog keeps dispatching events while it
 * is shown, so the timer started in setUp can answer it while the clicked button's handler is
 * still blocked. The static values of StreamParam and ServicePresenter outlive a test, so setUp
 * resets them first and the tests can run in any order.
 */
package com.melvaro.geradortabelas.playout.ui.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvaro.geradortabelas.main.ui.MainPresenter;
import com.melvaro.geradortabelas.playout.broadcaster.parameters.ServiceType;
import com.melvaro.geradortabelas.playout.ui.services.stream.Stream;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamParam;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamPresenter;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Services tab as MainPresenter joins it. A timer on the event thread answers the modal
 * dialogs: message boxes are recorded and closed, the stream dialog is filled from streamAnswer.
 */
public class ServicesTabTest {

    private ServicePresenter presenter;
    private ServicesUI ui;
    private JTree tree;
    /**
     * Written by the overridden main-window setter on the event thread and read by the test
     * thread, hence volatile.
     */
    private volatile String status;
    /**
     * The timer appends on the event thread while the test thread reads and prints the list, so a
     * copy-on-write list is used.
     */
    private final List<String> messages = new CopyOnWriteArrayList<String>();
    /**
     * Three answers for the stream dialog: the index of the stream type to select, the PID text,
     * and the text for the dialog's second text field, which the tests later read back as the
     * stream's name.
     */
    private volatile String[] streamAnswer;
    private Timer dismisser;

    @Before
    public void setUp() throws Exception {
        // Reset the statics before any component is built, because the presenter and stream dialog
        // read them.
        StreamParam.SV_REMOVE = 0;
        StreamParam.setNID(1);
        StreamParam.setOk(false);
        ServicePresenter.flag = false;
        edt(() -> {
            // as MainPresenter joins the tab; the status message is recorded instead of shown
            presenter = new ServicePresenter(new MainPresenter() {
                @Override
                public void setJlbl_mainStatusMessage(String message) {
                    status = message;
                }
            });
            // getPanel hands back the view just set, so the cast to ServicesUI holds.
            presenter.setView(new ServicesUI());
            ui = (ServicesUI) presenter.getPanel();
            // The tab holds one tree, and find returns matches in depth-first order, so index 0 is
            // that tree.
            tree = find(ui, JTree.class, new ArrayList<JTree>()).get(0);
            // Fires on the event thread every 50 ms for the whole test, including while modal
            // dialogs are open.
            dismisser = new Timer(50, e -> answerDialogs());
            dismisser.start();
            return null;
        });
    }

    @After
    public void tearDown() throws Exception {
        // Stopped on the event thread so no answer runs after the test has finished.
        edt(() -> {
            dismisser.stop();
            return null;
        });
    }

    /**
     * Each showing dialog is answered once per tick; dialogs that are hidden or are not JDialogs
     * are skipped.
     */
    private void answerDialogs() {
        for (Window w : Window.getWindows()) {
            if (!(w instanceof JDialog) || !w.isShowing()) {
                continue;
            }
            List<StreamUI> stream = find(w, StreamUI.class, new ArrayList<StreamUI>());
            List<JOptionPane> panes = find(w, JOptionPane.class, new ArrayList<JOptionPane>());
            // A dialog holding a StreamUI is treated as the stream form even if it also contains
            // an option pane; only the first match of each kind is used.
            if (!stream.isEmpty()) {
                // For example, "1" selects the second entry of the stream type combo.
                stream.get(0).getJcb_streamType().setSelectedIndex(Integer.parseInt(streamAnswer[0]));
                stream.get(0).getJtxt_pid().setText(streamAnswer[1]);
                // Index 1 is the second text field in the form's component order; that order
                // decides which field gets the name.
                find(stream.get(0), JTextField.class, new ArrayList<JTextField>()).get(1).setText(streamAnswer[2]);
                stream.get(0).getJbtn_ok().doClick();
            } else if (!panes.isEmpty()) {
                // The text is recorded before closing, so tests can compare messages with the
                // exact wording shown.
                messages.add(String.valueOf(panes.get(0).getMessage()));
                // Changing the option pane's value closes the dialog that JOptionPane created for
                // it, which lets the blocked call return.
                panes.get(0).setValue(JOptionPane.CLOSED_OPTION);
            }
        }
    }

    /**
     * Depth-first and pre-order: a container is added before its children, and c itself counts
     * when it matches. The same list is filled and returned.
     */
    private static <T> List<T> find(Component c, Class<T> type, List<T> found) {
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                find(child, type, found);
            }
        }
        return found;
    }

    /**
     * invokeAndWait runs the task on the event thread, and get rethrows any failure, assertion
     * errors included, wrapped in an ExecutionException. It must be called from a thread other
     * than the event thread, since invokeAndWait refuses to run there.
     */
    private static <T> T edt(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<T>(work);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    /** Clicks the n-th button with this text: "Add"/"Remove" 0 is the service's, 1 the stream's; "" 0 is up, 1 down. */
    private void click(final String text, final int n) throws Exception {
        edt(() -> {
            List<JButton> buttons = new ArrayList<JButton>();
            for (JButton b : find(ui, JButton.class, new ArrayList<JButton>())) {
                // The exact-class test skips JButton subclasses, such as the arrow buttons inside
                // combo boxes and scroll bars, which also have empty text and would otherwise
                // shift the "" indices.
                if (text.equals(b.getText()) && b.getClass() == JButton.class) {
                    buttons.add(b);
                }
            }
            // n counts matches in component order; asking for more than exist throws
            // IndexOutOfBoundsException inside edt.
            buttons.get(n).doClick();
            return null;
        });
    }

    private void select(final int row) throws Exception {
        edt(() -> {
            // Row 0 is the "Services" root and row 1 the first service, so with no streams
            // expanded, row k+1 is service k.
            tree.setSelectionRow(row);
            return null;
        });
    }

    private void fill(final String name, final String pmt, final String pcr) throws Exception {
        edt(() -> {
            ui.getJtxt_serviceName().setText(name);
            ui.getJtxt_servicePID().setText(pmt);
            ui.getJtxt_pcr().setText(pcr);
            return null;
        });
    }

    private List<Service> services() {
        return presenter.getServices();
    }

    private String names() {
        return services().toString();
    }

    @Test
    public void addCreatesPartialDataServiceThenTvServicesUpToEight() throws Exception {
        // TMCC's partial reception reaches the type combo even before any service exists
        edt(() -> {
            // Setting partial reception first makes the first service created a partial-reception
            // Data service.
            presenter.setPartialReception(true);
            return null;
        });
        assertEquals(ServiceType.Data, ui.getJcb_serviceType().getSelectedItem());

        // Ten clicks give nine services: the partial Data service at index 0 plus eight TV
        // services at indices 1 to 8. The tenth click only reports the limit.
        for (int i = 0; i < 10; i++) {
            click("Add", 0);
        }
        assertEquals(9, services().size());
        Service partial = services().get(0);
        Service tv = services().get(2);
        assertEquals("Service 0", partial.getServiceName());
        assertEquals(ServiceType.Data, partial.getServiceType());
        assertTrue(partial.isIsPartitialReception());
        // (1 << 5) | (3 << 3) = 32 + 24 = 56.
        assertEquals((1 << 5) | (3 << 3), partial.getServiceNumber());
        assertEquals(0x1FC8, partial.getPMT_PID());
        assertEquals("Service 2", tv.getServiceName());
        assertEquals(ServiceType.TV, tv.getServiceType());
        assertEquals((1 << 5) | 1, tv.getServiceNumber());
        // The PMT PID is 0x1FC8 plus the index in the list, here 0x1FCA = 8138, and the PCR is the
        // index plus one.
        assertEquals(0x1FC8 + 2, tv.getPMT_PID());
        assertEquals(3, tv.getPCR());
        // TV numbers run (1 << 5) | 0 to (1 << 5) | 7, that is 32 to 39, for indices 1 to 8.
        assertEquals((1 << 5) | 7, services().get(8).getServiceNumber());
        assertEquals("[The number of TV Services (8 services) has been exceeded!]", messages.toString());
        // the last added service is selected and shown
        assertEquals(services().get(8), tree.getLastSelectedPathComponent());
        assertEquals("Service 8", ui.getJtxt_serviceName().getText());
    }

    @Test
    public void okKeepsStoredValuesOnBadFieldsAndStoresGoodOnes() throws Exception {
        click("Add", 0);
        click("Add", 0);
        // Row 2 is the second service, "Service 1", whose stored PMT is 0x1FC8 + 1 and PCR is 2.
        select(2);
        Service service = services().get(1);
        // A blank PMT, and a PCR one below and one above the accepted range 1 to 8190.
        String[][] bad = { { "", "5" }, { "600", "0" }, { "600", "8191" } };
        for (String[] pmtPcr : bad) {
            fill("Bad", pmtPcr[0], pmtPcr[1]);
            click("OK", 0);
        }
        assertEquals("[PID PMT: This field cannot be blank!, PID PCR: Please try a valid range [1 to 8190] ,"
                + " PID PCR: Please try a valid range [1 to 8190] ]", messages.toString());
        // The name typed with the bad fields is not stored either: a rejected OK leaves every
        // stored field unchanged.
        assertEquals("Service 1", service.getServiceName());
        assertEquals(0x1FC9, service.getPMT_PID());
        assertEquals(2, service.getPCR());

        fill("News", "600", "601");
        click("OK", 0);
        assertEquals(3, messages.size());
        assertEquals("Parameters accepted.", status);
        assertEquals("News", service.getServiceName());
        assertEquals(600, service.getPMT_PID());
        assertEquals(601, service.getPCR());
        // The accepted name reaches the tree node on the same row.
        assertEquals("News", tree.getPathForRow(2).getLastPathComponent().toString());
        // the tree stays on the service, so a second OK is checked again
        fill("News", "600", "0");
        // PCR 0 is refused once more, adding a fourth message, and the stored 601 stays.
        click("OK", 0);
        assertEquals(4, messages.size());
        assertEquals(601, service.getPCR());
    }

    @Test
    public void streamsAddToTableAndTreeRejectDuplicatePidAndRemove() throws Exception {
        // With no service, "Remove" for a stream with nothing selected and "Add" for a stream each
        // give one message.
        click("Remove", 1);
        click("Add", 1);
        assertEquals("[Please select the stream to remove!, Service not found! Try to create a new service before stream.]",
                messages.toString());
        messages.clear();

        click("Add", 0);
        Service service = services().get(0);
        // Each "Add" for a stream opens the dialog, which the timer fills with this answer; it
        // must be set before the click.
        streamAnswer = new String[] { "1", "100", "Video" };
        click("Add", 1);
        streamAnswer = new String[] { "0", "200", "Audio" };
        click("Add", 1);
        // PID 100 is already used by "Video", so this stream is refused and the table keeps two
        // rows.
        streamAnswer = new String[] { "0", "100", "Dup" };
        click("Add", 1);
        assertEquals("[Error : PID already registered. Try again with another value!]", messages.toString());
        assertEquals(2, ui.getJtb_Stream().getRowCount());
        // Column 0 holds the name and column 1 the PID as an Integer; the later columns hold the
        // values asserted below.
        assertEquals("Video", ui.getJtb_Stream().getValueAt(0, 0));
        assertEquals(100, ui.getJtb_Stream().getValueAt(0, 1));
        assertEquals(0x1B, ui.getJtb_Stream().getValueAt(0, 2));
        assertEquals(0x81, ui.getJtb_Stream().getValueAt(0, 3));
        assertEquals(0x83, ui.getJtb_Stream().getValueAt(1, 3));
        ServiceTreeModel model = ui.getTreeModel();
        // The tree model lists a service's streams as its children, in the order they were added.
        assertEquals(2, model.getChildCount(service));
        assertEquals("Audio", model.getChild(service, 1).toString());

        edt(() -> {
            ui.getJtb_Stream().setRowSelectionInterval(0, 0);
            return null;
        });
        // Removing the selected row deletes "Video" from the table, the service's list and the
        // tree, and the tree selection returns to the service.
        click("Remove", 1);
        assertEquals(1, ui.getJtb_Stream().getRowCount());
        assertEquals("[Audio]", service.getStreamList().toString());
        assertEquals(1, model.getChildCount(service));
        assertEquals(service, tree.getLastSelectedPathComponent());
    }

    @Test
    public void removeAndReorderRenumberServices() throws Exception {
        click("Add", 0);
        click("Add", 0);
        click("Add", 0);
        // Selects "Service 1" and moves it up with "" 0, putting it at index 0.
        select(2);
        click("", 0);
        assertEquals("[Service 1, Service 0, Service 2]", names());
        // Service numbers are recomputed after the move: the service now at index 0 gets 1 << 5 =
        // 32.
        assertEquals((1 << 5), services().get(0).getServiceNumber());
        assertEquals(services().get(0), tree.getLastSelectedPathComponent());
        // Moving up from the top changes nothing.
        click("", 0);
        assertEquals("[Service 1, Service 0, Service 2]", names());
        click("", 1);
        click("", 1);
        assertEquals("[Service 0, Service 2, Service 1]", names());
        // After two moves down, "Service 1" is at index 2 and numbered (1 << 5) | 1 = 33.
        assertEquals((1 << 5) | 1, services().get(2).getServiceNumber());

        select(2);
        // Row 2 is "Service 2" at index 1; after it is removed, "Service 1" at index 1 is
        // renumbered to 32.
        click("Remove", 0);
        assertEquals("[Service 0, Service 1]", names());
        assertEquals((1 << 5), services().get(1).getServiceNumber());
        assertEquals(2, ui.getTreeModel().getChildCount("Services"));
        // The removal leaves no service selected, so a second "Remove" only reports.
        click("Remove", 0);
        assertEquals("[Please select the service to remove!]", messages.toString());
        select(1);
        click("Add", 0);
        // The new service is named "Service 3", not after the list size of 2, so names of removed
        // services are not reused.
        assertEquals("[Service 0, Service 1, Service 3]", names());
    }

    @Test
    public void listPresenterShowsItsServicesAndCancelRestoresThem() throws Exception {
        // A presenter built from a list of services, without a main presenter.
        List<Service> list = new ArrayList<Service>(Arrays.asList(new Service("A", 32, 1000, 1)));
        edt(() -> {
            ServicePresenter p = new ServicePresenter(list);
            p.setView(new ServicesUI());
            p.setServices(new ArrayList<Service>());
            // cancel brings back the same list object the presenter was built with, not the empty
            // one set just before, and the tree shows its one service again.
            p.cancel();
            // These assertions run on the event thread; if they fail, edt rethrows the failure as
            // an ExecutionException.
            assertSame(list, p.getServices());
            assertEquals(1, ((ServicesUI) p.getPanel()).getTreeModel().getChildCount("Services"));
            return null;
        });
    }

    @Test
    public void streamPresenterOfAStreamOpensTheDialogOnACopy() throws Exception {
        Stream stream = new Stream("Video", 100, 0x1B, 0);
        streamAnswer = new String[] { "0", "300", "Audio" };
        // The constructor opens the modal stream dialog and returns only after the timer has
        // answered it with PID 300.
        edt(() -> new StreamPresenter(stream));
        assertTrue(StreamParam.getOk());
        assertEquals(300, StreamParam.getPID());
        // The answer reaches StreamParam, while the Stream passed in keeps PID 100, so the dialog
        // edited a copy.
        assertEquals(100, stream.getPid());
    }

    @Test
    public void deleteAllStreamRemovesTheSelectedRows() throws Exception {
        click("Add", 0);
        Service service = services().get(0);
        for (String name : new String[] { "A", "B", "C" }) {
            // PIDs 100, 101 and 102, because each PID is 100 plus the number of streams already
            // present.
            service.addStream(new Stream(name, 100 + service.getStreamList().size(), 0x1B, 0));
        }
        edt(() -> {
            // Rows 1 and 2 are "B" and "C"; the call deletes them directly, without a dialog.
            presenter.deleteAllStream(new int[] { 1, 2 });
            return null;
        });
        assertEquals("[A]", service.getStreamList().toString());
    }

    @Test
    public void okRefusesPcrOutOfRangeOnceTheIdFieldLostFocus() throws Exception {
        click("Add", 0);
        click("Add", 0);
        select(2);
        // as when the user tabs through the ID field
        edt(() -> {
            // Each listener gets a FOCUS_LOST event directly, so no real keyboard focus is needed.
            for (FocusListener l : ui.getJtxt_serviceNumber().getFocusListeners()) {
                l.focusLost(new FocusEvent(ui.getJtxt_serviceNumber(), FocusEvent.FOCUS_LOST));
            }
            return null;
        });
        fill("Bad", "600", "0");
        click("OK", 0);
        // After the ID field loses focus, OK still refuses PCR 0 and keeps the stored PCR 2.
        assertEquals("[PID PCR: Please try a valid range [1 to 8190] ]", messages.toString());
        assertEquals(2, services().get(1).getPCR());
    }

    @Test
    public void okAcceptsTheOwnPcrWhileAnotherServiceShowsItsStreams() throws Exception {
        click("Add", 0);
        click("Add", 0);
        services().get(0).addStream(new Stream("Video", 100, 0x1B, 0));
        edt(() -> {
            // The tree learns about the stream added to the model only after this event. Expanding
            // row 1 shows that stream on row 2 and moves "Service 1" down to row 3.
            ui.getTreeModel().fireTreeStructureChanged();
            tree.expandRow(1);
            return null;
        });
        select(3);
        // PCR 2 is the selected service's own stored PCR, so it is not taken as a clash, even
        // while the other service's stream is displayed.
        fill("News", "600", "2");
        click("OK", 0);
        assertEquals("[]", messages.toString());
        assertEquals("News", services().get(1).getServiceName());
    }
}
