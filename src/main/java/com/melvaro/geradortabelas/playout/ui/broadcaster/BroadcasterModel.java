/*
 * Declares a getter and a setter for each broadcaster setting. Implementations hold the values,
 * and nothing here fixes units, ranges or validation. The RF channel is the only setting typed as
 * double; the others are int or String.
 */
package com.melvaro.geradortabelas.playout.ui.broadcaster;

/**
 * The broadcaster's parameters: names, network ID, area code and channels.
 */
public interface BroadcasterModel {

	public int getAreaCode();

	public void setAreaCode(int areaCode);

	public String getTsName();

	public void setTsName(String tsName);

	public String getNetworkName();

	public void setNetworkName(String networkName);

	public int getNetworkID();

	public void setNetworkID(int networkID);

	public double getRfChannel();

	public void setRfChannel(double rfChannel);

	public int getChannelBW();

	public void setChannelBW(int bw);

	public int getVirtualChannel();

	public void setVirtualChannel(int virtualChannel);
}
