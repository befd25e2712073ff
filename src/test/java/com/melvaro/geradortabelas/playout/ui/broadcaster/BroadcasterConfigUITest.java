/*
 * Tests the Broadcaster form wired to a presenter whose parent is the presenter of an open main
 * window, so status text and the TMCC tab can be read from that window. setUp builds everything on
 * the Swing event thread. tearDown closes dialogs, disposes the window and resets the StreamParam
 * static values these tests change. Apply is checked with rejected and accepted input. The network
 * ID and area code wizards are driven through Janelas.responde, whose callback gets the dialog the
 * click opens.
 */
package com.melvaro.geradortabelas.playout.ui.broadcaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvaro.geradortabelas.main.ui.Janelas;
import com.melvaro.geradortabelas.main.ui.MainPresenter;
import com.melvaro.geradortabelas.main.ui.MainUI;
import com.melvaro.geradortabelas.playout.ui.broadcaster.areacode.AreaCodePresenter;
import com.melvaro.geradortabelas.playout.ui.broadcaster.areacode.AreaCodeUI;
import com.melvaro.geradortabelas.playout.ui.broadcaster.areacode.States;
import com.melvaro.geradortabelas.playout.ui.broadcaster.network.NetworkIDUI;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamParam;
import com.melvaro.geradortabelas.tmcc.ui.TMCC_UI;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the Broadcaster form as MainPresenter joins it: a BroadcasterPresenter built with the
 * main presenter of an open main window, given a BroadcasterConfigUI.
 */
public class BroadcasterConfigUITest {

	private MainUI main;
	private BroadcasterPresenter presenter;
	private BroadcasterConfigUI ui;

	@Before
	public void setUp() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			MainPresenter mainPresenter = new MainPresenter();
			main = new MainUI();
			mainPresenter.setView(main);
			presenter = new BroadcasterPresenter(mainPresenter);
			ui = new BroadcasterConfigUI();
			presenter.setView(ui);
		});
	}

	@After
	public void tearDown() {
		Janelas.fechaDialogos();
		main.dispose();
		// StreamParam values are static, so they go back to 0, false and 1; otherwise the next
		// test would start with this one's bandwidth and network ID.
		StreamParam.setCH_BW(0);
		StreamParam.setCH_CHANGE(false);
		StreamParam.setNID(1);
	}

	@Test
	public void centreFrequencyAndTmccRatesFollowChannelAndBandwidth() throws Exception {
		assertEquals("Broadcaster", ui.getPanel().getName());
		// Channel 21 reads 42 MHz above the default 473.142857, which is 7 channels of 6 MHz, so
		// the form starts on channel 14.
		assertEquals("473.142857", ui.getRfChannelText());
		SwingUtilities.invokeAndWait(() -> ui.setRfChannel("21"));
		assertEquals("515.142857", ui.getRfChannelText());

		// Layer A of the default TMCC is QPSK 1/2, 1/4, one segment: 280.85 kbps at 6 MHz.
		TMCC_UI tmcc = Janelas.find(main, TMCC_UI.class);
		assertTrue(shows(tmcc, "280.850"));
		// Index 1 moves the centre to 474.000000 and sets StreamParam's bandwidth; the layer A
		// rate then shows 374.470 instead of 280.850.
		SwingUtilities.invokeAndWait(() -> ui.setChannelBW(1));
		assertEquals("474.000000", ui.getRfChannelText());
		assertEquals(1, StreamParam.getCH_BW());
		// The empty invokeAndWait returns only after the events queued by the tab change have run.
		SwingUtilities.invokeAndWait(() -> main.getJtb_main().setSelectedIndex(2));
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(shows(tmcc, "374.470"));
	}

	@Test
	public void applyRejectsBlankNameAndZeroId() throws Exception {
		ui.setNetworkName("");
		// A blank name is refused: the field goes back to 'Network 0' and the status reads 'Blank
		// fields!'.
		assertEquals("Invalid network name!", applyAnsweringDialog());
		assertEquals("Network 0", ui.getNetworkName());
		assertEquals("Blank fields!", main.getJlbl_mainStatus().getText());

		ui.setNetworkName("Rede A");
		ui.setNetworkId("0");
		// ID 0 lies below 1, so the field is reset to 1 and the model keeps its default name;
		// nothing was stored.
		assertEquals("Invalid network ID value. Valid Range: 1 - 65535", applyAnsweringDialog());
		assertEquals("1", ui.getNetworkId());
		assertEquals("Network 0", presenter.getModel().getNetworkName());
	}

	@Test
	public void applyStoresGoodValuesInModel() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ui.setNetworkName("Rede A");
			ui.setNetworkId("1234");
			ui.setAreaCode("3005");
			ui.setVirtualChannel("20");
			ui.setRfChannel("21");
			ui.setChannelBW(1);
			// All fields and Apply run in one event-thread task, so no other event runs between
			// them.
			apply().doClick();
		});

		assertEquals("Parameters accepted.", main.getJlbl_mainStatus().getText());
		Broadcaster model = presenter.getModel();
		assertEquals("Rede A", model.getNetworkName());
		// The TS name is taken from the network name, and StreamParam's network ID follows the
		// model.
		assertEquals("Rede A", model.getTsName());
		assertEquals(1234, model.getNetworkID());
		assertEquals(3005, model.getAreaCode());
		assertEquals(20, model.getVirtualChannel());
		assertEquals(21.0, model.getRfChannel(), 0);
		assertEquals(1, model.getChannelBW());
		assertEquals(1234, StreamParam.getNID());
	}

	@Test
	public void applyRefusesOutOfRangeValuesAndNumberFieldsTakeOnlyDigits() throws Exception {
		ui.setNetworkName("Rede A");
		// 70000 is above the 65535 limit.
		ui.setNetworkId("70000");
		assertEquals("Invalid network ID value. Valid Range: 1 - 65535", applyAnsweringDialog());
		ui.setNetworkId("1234");
		ui.setAreaCode("3458");
		// 3458 is refused as an area code. The model still holds ID 1, so neither refused Apply
		// stored anything.
		assertEquals("Invalid Area Code!", applyAnsweringDialog());
		assertEquals(1, presenter.getModel().getNetworkID());
		assertEquals("Network 0", presenter.getModel().getNetworkName());

		// Text with letters is not taken. Each number field keeps its previous value, and the
		// virtual channel keeps its default 14.
		ui.setNetworkId("12a");
		ui.setAreaCode("x");
		ui.setVirtualChannel("2b");
		assertEquals("1234", ui.getNetworkId());
		assertEquals("3458", ui.getAreaCode());
		assertEquals("14", ui.getVirutalChannel());
	}

	@Test
	public void areaCodeWizardReopensAfterEachStatesCity() throws Exception {
		// SP row 2, then RJ's first row, then SP row 4: each run reopens the wizard and writes a
		// new code into the field.
		String sp = chooseAreaCode("SP", 2);
		assertEquals(sp, ui.getAreaCode());
		assertEquals(chooseAreaCode("RJ", 1), ui.getAreaCode());
		String other = chooseAreaCode("SP", 4);
		assertEquals(other, ui.getAreaCode());
		assertTrue(!other.equals(sp));

		// DF lists one city; after that list is cancelled the wizard opens on the field's code
		chooseAreaCode("DF", -1);
		// The second '...' button opens the area code wizard; the selected row must hold the code
		// picked from SP's row 4.
		Janelas.responde(() -> Janelas.botoes(ui, "...").get(1).doClick(), dialog -> {
			AreaCodeUI wizard = Janelas.find(dialog, AreaCodeUI.class);
			assertEquals(other, wizard.getJtb_result().getValueAt(wizard.getJtb_result().getSelectedRow(), 1));
			wizard.getJbtn_cancel().doClick();
		});
	}

	@Test
	public void networkIdWizardWritesItsIdBack() throws Exception {
		// The first '...' button opens the network ID wizard; combo index 2 with text '54' makes
		// the ID 2054.
		Janelas.responde(() -> Janelas.botoes(ui, "...").get(0).doClick(), dialog -> {
			NetworkIDUI wizard = Janelas.find(dialog, NetworkIDUI.class);
			wizard.getJcb_broadcastNetworkCode().setSelectedIndex(2);
			wizard.getJtxt_BroadcastNetworkCode().setText("54");
			Janelas.botoes(wizard, "OK").get(0).doClick();
		});
		assertEquals("2054", ui.getNetworkId());
	}

	@Test
	public void networkIdWizardOpensOnIdsPastTheLastPrefix() throws Exception {
		// Both IDs reopen the wizard on combo index 0 with the whole ID in the text field, and
		// Exit closes it.
		for (String id : new String[] { "75", "7123" }) {
			ui.setNetworkId(id);
			Janelas.responde(() -> Janelas.botoes(ui, "...").get(0).doClick(), dialog -> {
				NetworkIDUI wizard = Janelas.find(dialog, NetworkIDUI.class);
				assertEquals(0, wizard.getJcb_broadcastNetworkCode().getSelectedIndex());
				assertEquals(id, wizard.getJtxt_BroadcastNetworkCode().getText());
				Janelas.botoes(wizard, "Exit").get(0).doClick();
			});
		}
	}

	@Test
	public void areaCodeTableDropsTheSelectionOfClearedRows() throws Exception {
		// One-element array so the lambda run on the event thread can hand the table back.
		JTable[] table = new JTable[1];
		SwingUtilities.invokeAndWait(() -> {
			AreaCodePresenter wizard = AreaCodePresenter.getInstace();
			table[0] = wizard.getView().getJtb_result();
			wizard.setAreaCodeSelected("3457");
			wizard.clearTable();
			wizard.listAreacodebyState(States.DF);
		});
		// The selection must lie inside the new row count after the clear and the DF listing; -1,
		// no selection, also passes.
		assertTrue(table[0].getSelectedRow() < table[0].getRowCount());
	}

	/**
	 * Opens the area-code wizard, lists the state, picks the row and presses OK; returns the
	 * code the row shows. Row -1 presses Cancel instead.
	 */
	private String chooseAreaCode(String state, int row) throws Exception {
		final String[] code = new String[1];
		JButton wizardButton = Janelas.botoes(ui, "...").get(1);
		Janelas.responde(() -> wizardButton.doClick(), dialog -> {
			AreaCodeUI wizard = Janelas.find(dialog, AreaCodeUI.class);
			// Selects the state by its toString text; if none matches, the combo keeps its current
			// state.
			for (int i = 0; i < wizard.getJcb_stateList().getItemCount(); i++)
				if (state.equals(wizard.getJcb_stateList().getItemAt(i).toString()))
					wizard.getJcb_stateList().setSelectedIndex(i);
			wizard.getJbtn_stateList().doClick();
			if (row < 0) {
				wizard.getJbtn_cancel().doClick();
				return;
			}
			// Selects the row and reads column 1, the code, before OK writes it into the form.
			wizard.getJtb_result().setRowSelectionInterval(row, row);
			code[0] = (String) wizard.getJtb_result().getValueAt(row, 1);
			wizard.getJbtn_ok().doClick();
		});
		return code[0];
	}

	/**
	 * Clicks Apply, closes the message dialog it opens and returns the dialog's message.
	 */
	private String applyAnsweringDialog() throws Exception {
		final String[] message = new String[1];
		Janelas.responde(() -> apply().doClick(), dialog -> {
			message[0] = String.valueOf(Janelas.find(dialog, JOptionPane.class).getMessage());
			dialog.dispose();
		});
		return message[0];
	}

	private JButton apply() {
		return Janelas.botoes(ui, "Apply").get(0);
	}

	/**
	 * Depth-first search for a text component showing text; commas become dots so a decimal comma
	 * from the locale still matches '280.850'.
	 */
	private static boolean shows(Container c, String text) {
		for (Component child : c.getComponents())
			if (child instanceof JTextComponent && text.equals(((JTextComponent) child).getText().replace(',', '.'))
					|| child instanceof Container && shows((Container) child, text))
				return true;
		return false;
	}
}
