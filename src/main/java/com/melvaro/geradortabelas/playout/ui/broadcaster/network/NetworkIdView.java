/*
 * Contract the presenter uses to reach the form: direct access to the prefix combo and code field,
 * replacement methods for both, and setPresenter to wire the OK and Exit handlers.
 */
package com.melvaro.geradortabelas.playout.ui.broadcaster.network;

import com.melvaro.geradortabelas.ui.general.IJPanel;
import com.melvaro.geradortabelas.ui.main.IPresenter;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public interface NetworkIdView extends IJPanel {

	public JComboBox getJcb_broadcastNetworkCode();

	public JTextField getJtxt_BroadcastNetworkCode();

	public void setJcb_broadcastNetworkCode(
			JComboBox jcb_broadcastNetworkCode);

	public void setJtxt_BroadcastNetworkCode(JTextField jtxt_BroadcastNetworkCode);
	
	public void setPresenter(IPresenter presenter);

}
