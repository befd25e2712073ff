/*
 * Observable copy of the broadcaster settings, bound to the Swing configuration form. Setters keep
 * the old value, store the new one and fire a PropertyChangeEvent named by the matching PROP_
 * constant, carrying both values. setTsName is the one setter that notifies no one. Its defaults
 * differ from Broadcaster's: virtual channel 13 here against 14 there, and RF channel 473.1257
 * against 14.
 */
package com.melvaro.geradortabelas.playout.ui.broadcaster;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class BroadcasterBean {

	/**
	 * Uses this bean as the event source; listeners join and leave through the add and remove
	 * methods below.
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(
	        this);

	protected String tsName = "";

	protected double rfChannel = 473.1257;

	public static final String PROP_RFCHANNEL = "rfChannel";

	protected String networkName = "";

	public static final String PROP_NETWORKNAME = "networkName";

	protected int networkId = 1;

	public static final String PROP_NETWORKID = "networkId";
	
	protected int areaCode = 0;

	public static final String PROP_AREACODE = "areaCode";

	protected int virtualChannel = 13;

	public static final String PROP_VIRTUALCHANNEL = "virtualChannel";

	protected int channelBW = 0;

	public static final String PROP_BWCHANNEL = "channelBW";

	public BroadcasterBean() {
	}

	public BroadcasterBean(String networkName, String tsName) {
		this.networkName = networkName;
		this.tsName = tsName;
	}

	/**
	 * Constructors assign fields directly, so no events fire while the object is built.
	 */
	public BroadcasterBean(String networkName, String tsName, int networkID, int areaCode, int virtualChannel, double rfChannel, int bw) {
		this(networkName, tsName);
		this.networkId = networkID;
		this.areaCode = areaCode;
		this.virtualChannel = virtualChannel;
		this.rfChannel = rfChannel;
		this.channelBW = bw;
	}
	
	public int getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(int areaCode) {
		// The old value is read before the assignment so the event can carry both values;
		// PropertyChangeSupport skips the event when old and new are equal, so setting 0 twice
		// notifies once.
		final int oldAreaCode = this.areaCode;
		this.areaCode = areaCode;
		this.propertyChangeSupport.firePropertyChange(PROP_AREACODE, oldAreaCode, this.areaCode);
	}

	public int getVirtualChannel() {
		return virtualChannel;
	}

	public void setVirtualChannel(int virtualChannel) {
		final int oldVirtualChannel = this.virtualChannel;
		this.virtualChannel = virtualChannel;
		this.propertyChangeSupport.firePropertyChange(PROP_VIRTUALCHANNEL, oldVirtualChannel, this.virtualChannel);
	}

	public double getRfChannel() {
		return rfChannel;
	}

	public void setRfChannel(double rfc) {
		// Both values are boxed to Double, so setting 473.1257 again fires nothing.
		final double oldRfChannel = this.rfChannel;
		this.rfChannel = rfc;
		this.propertyChangeSupport.firePropertyChange(PROP_RFCHANNEL,
		        oldRfChannel, this.rfChannel);
	}

	public String getNetworkName() {
		return networkName;
	}

	public void setNetworkName(String broadcasterName) {
		// A change to or from null still fires, because PropertyChangeSupport suppresses only
		// equal values that are not null.
		final String oldBroadcasterName = this.networkName;
		this.networkName = broadcasterName;
		this.propertyChangeSupport.firePropertyChange(PROP_NETWORKNAME,
		        oldBroadcasterName, this.networkName);
	}

	public String getTsName() {
		return this.tsName;
	}

	public void setTsName(String tsName) {
		// Stores the value without firing an event, so listeners are not told of TS name changes.
		this.tsName = tsName;
	}

	public int getNetworkId() {
		return networkId;
	}

	public void setNetworkId(int networkId) {
		final int oldNetworkId = this.networkId;
		this.networkId = networkId;
		this.propertyChangeSupport.firePropertyChange(PROP_NETWORKID,
		        oldNetworkId, this.networkId);
	}

	/**
	 * The listener receives events from every setter except setTsName.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		this.propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		this.propertyChangeSupport.removePropertyChangeListener(listener);
	}
}
