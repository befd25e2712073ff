/*
 * Holds one broadcaster's network and channel settings, with field defaults, and serves them
 * through BroadcasterModel. The XStream aliases give the XML element names for the class and each
 * field, so renaming an alias changes the saved format. SDTAdapter reads the network name and ID
 * from it.
 */
package com.melvaro.geradortabelas.playout.ui.broadcaster;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Broadcaster_Parameters")
public class Broadcaster implements BroadcasterModel{

	@XStreamAlias("Network_Name")
	private String networkName = "Network 0";

	@XStreamAlias("TS_Name")
	private String tsName = "";

	@XStreamAlias("Network_ID")
	private int networkID = 1;

	@XStreamAlias("Area_Code")
	private int areaCode = 0;

	@XStreamAlias("Virtual_Channel")
	private int virtualChannel = 14;

	/**
	 * Stored as a double, though the seven-argument constructor takes an int for it.
	 */
	@XStreamAlias("RF_Channel")
	private double rfChannel = 14;

	@XStreamAlias("Channel_BW")
	private int channelBW = 0;

	/**
	 * Leaves every field at its declared default.
	 */
	public Broadcaster() {
	}

	public Broadcaster(String networkName, String tsName ) {
		super();
		this.networkName = networkName;
		this.tsName = tsName;
	}

	/**
	 * Sets the two names through the two-argument constructor, then replaces the numeric defaults;
	 * the int rfChannel is widened to double.
	 */
	public Broadcaster(String networkName, String tsName, int networkID, int areaCode, int virtualChannel, int rfChannel, int bw) {
		this(networkName, tsName);
		this.networkID = networkID;
		this.areaCode = areaCode;
		this.virtualChannel = virtualChannel;
		this.rfChannel = rfChannel;
		this.channelBW = bw;
	}

	@Override
	public int getAreaCode() {
		return this.areaCode;
	}

	@Override
	public String getTsName() {
		return tsName;
	}

	@Override
	public void setTsName(String tsName) {
		this.tsName = tsName;
	}

	@Override
	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}

	@Override
	public String getNetworkName() {
		return networkName;
	}

	@Override
	public void setNetworkName(String broadcasterName) {
		// The TS name is overwritten with the network name, so a distinct TS name must be set
		// after this call.
		this.networkName = broadcasterName;
		this.setTsName(broadcasterName);
	}

	@Override
	public int getNetworkID() {
		return networkID;
	}

	@Override
	public void setNetworkID(int networkID) {
		this.networkID = networkID;
	}

	@Override
	public double getRfChannel() {
		return rfChannel;
	}

	@Override
	public int getChannelBW() {
		return this.channelBW;
	}

	@Override
	public void setChannelBW(int bw) {
		this.channelBW = bw;
	}

	@Override
	public void setRfChannel(double rfChannel) {
		this.rfChannel = rfChannel;
	}

	@Override
	public int getVirtualChannel() {
		return virtualChannel;
	}

	@Override
	public void setVirtualChannel(int virtualChannel) {
		this.virtualChannel = virtualChannel;
	}
}
