package com.melvaro.geradortabelas.playout.ui.broadcaster.areacode;

import com.melvaro.geradortabelas.playout.ui.broadcaster.BroadcasterConfigUI;
import com.melvaro.geradortabelas.ui.main.IPresenter;

import java.awt.Dialog;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

public class AreaCodePresenter implements IPresenter {

	/**
	 * Created lazily without synchronization, so it is only safe to use from a single thread.
	 */
	private static AreaCodePresenter instance;
	private Dialog dialog;
	private BroadcasterConfigUI broadcasterConfigUI;

	private AreaCodeView view = new AreaCodeUI();
	private DefaultTableModel tmodel;

	private AreaCodePresenter() {

		initialize();

	}

	public static AreaCodePresenter getInstace() {

		if (instance == null)
			instance = new AreaCodePresenter();

		return instance;

	}

	private void initialize() {

		view.setPresenter(this);

		// tmodel must be set before clearTable and the listing use it.
		tmodel = (DefaultTableModel) view.getJtb_result().getModel();
		listAll();
		// Throws if the table is empty.
		view.getJtb_result().setRowSelectionInterval(0, 0);

	}

	// Lists every code, with the state combo on TODOS
	private void listAll() {

		clearTable();
		listAreacodebyState(States.TODOS);
		view.getJcb_stateList().setSelectedIndex(27);

	}

	public void listStates(States state) {

		for (AreaCode area : AreaCode.values())
			if (state.equals(area.getState()))
				;

	}

	@Override
	public JPanel getPanel() {

		return view.getPanel();

	}

	public void listAreacodebyState(States state) {

		// Rows are appended without clearing, so callers clear the table first.
		for (AreaCode area : AreaCode.values()) {

			if ("TODOS".equals(state.toString()))
				tmodel.addRow(new String[] { area.getCity(),
						String.valueOf(area.getCode()) });
			else if (state.equals(area.getState()))
				tmodel.addRow(new String[] { area.getCity(),
						String.valueOf(area.getCode()) });

		}

	}

	public void clearTable() {

		// Tells the table the rows are gone, so it drops their selection too.
		tmodel.setRowCount(0);

	}

	public String getSelectecAreaCode(int row, int column) {

		return (String) tmodel.getValueAt(row, column);

	}

	/**
	 * Returns the row of the table, as it is listed now, that shows the code. When no row shows
	 * it, all the codes are listed again, as initialize lists them, and the row is searched
	 * there. Returns 1 when no code matches.
	 */
	public int getRowAreaCode(String areacode) {

		for (int row = 0; row < tmodel.getRowCount(); row++)
			if (areacode.equals(tmodel.getValueAt(row, 1)))
				return row;

		if (tmodel.getRowCount() < AreaCode.values().length) {
			listAll();
			return getRowAreaCode(areacode);
		}

		return 1;

	}

	public void setDialog(JDialog dialog) {

		this.dialog = dialog;

	}

	public Dialog getDialog() {

		return dialog;

	}

	public void setBroadcasterConfigUI(
			BroadcasterConfigUI broadcasterConfigUI) {
		this.broadcasterConfigUI = broadcasterConfigUI;
	}

	public BroadcasterConfigUI getBroadcasterConfigUI() {

		return broadcasterConfigUI;

	}

	public void setAreaCodeSelected(String areaCodeSelected) {

		int index = getRowAreaCode(areaCodeSelected);
		view.getJtb_result().setRowSelectionInterval(index, index);

	}

	public AreaCodeUI getView() {

		return (AreaCodeUI) view;

	}

}
