/*
 * Table cell editor that edits a cell by choosing one of the given strings from a combo box.
 */
package com.melvaro.geradortabelas.playout.ui.services.stream;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

@SuppressWarnings("serial")
public class StreamTypeComboBoxEditor extends DefaultCellEditor{

	public StreamTypeComboBoxEditor(String[] comboBox) {

		super(new JComboBox(comboBox));
	}
}
