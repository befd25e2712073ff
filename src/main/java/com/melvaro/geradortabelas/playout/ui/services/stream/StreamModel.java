/*
 * Accessor contract for a stream row, read and written by the table model and Serializable.
 */
package com.melvaro.geradortabelas.playout.ui.services.stream;

import java.io.Serializable;

public interface StreamModel extends Serializable{
	
	public void setName(String name);
	public String getName();
	public void setPid(int pid);
	
	public int getPid();
	public void setStreamType(int streamType);
	public int getStreamType();
	public void setComponentTag(int componentTag);
	public int getComponentTag();
}
