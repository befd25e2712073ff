/*
 * Form contract the BroadcasterPresenter drives: every field passes as text except the bandwidth,
 * an int. The RF channel number and its text are separate, the text holding the frequency the
 * presenter computes; setPresenter gives the form its presenter.
 */
package com.melvaro.geradortabelas.playout.ui.broadcaster;

import com.melvaro.geradortabelas.ui.general.IJPanel;

public interface BroadcasterView extends IJPanel {

	public void setNetworkName(String networkName);

	public String getNetworkName();

	public void setNetworkId(String networkId);

	public String getNetworkId();

	public void setAreaCode(String areaCode);

	public String getAreaCode();

	public void setVirtualChannel(String virtualChannel);

	public String getVirutalChannel();

	public void setRfChannel(String rfChannel);

	public String getRfChannel();

	public void setRfChannelText(String rfChannelText);

	public String getRfChannelText();

	public void setPresenter(BroadcasterPresenter presenter);

	public void setChannelBW(int channelBW);

	public int getChannelBW();

}
