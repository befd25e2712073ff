/*
 * Declares the accessors a stream-entry view supplies to its presenter: a title, the panel to
 * show, and get/set pairs for the OK and Cancel buttons, the stream-type combo and the PID field.
 * StreamUI implements it by returning its own widgets.
 */
package com.melvaro.geradortabelas.playout.ui.services.stream;

import com.melvaro.geradortabelas.ui.main.IView;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;

public interface StreamView extends IView {
	
	public String getTitle();
	public void setTitle(String title);
	
	public JPanel getPanel();
	
	public JButton getJbtn_cancel();
	public void setJbtn_cancel(JButton jbtn_cancel);
	
	public JButton getJbtn_ok();
	public void setJbtn_ok(JButton jbtn_ok);
	
	public JComboBox getJcb_streamType();
	public void setJcb_streamType(JComboBox jcb_streamType);
	
	public JFormattedTextField getJtxt_pid();
	public void setJtxt_pid(JFormattedTextField jtxt_pid);	
	
	

}
