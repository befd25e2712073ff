/*
 * Mutable bean holding one stream's name, PID, stream type and component tag. The XStream aliases
 * give the XML element names these fields map to when the object is serialized.
 */
package com.melvaro.geradortabelas.playout.ui.services.stream;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Stream")
public class Stream implements StreamModel, Cloneable{

	@XStreamAlias("Component_Tag")
	private int componentTag = 0;
	@XStreamAlias("Stream_Type")
	private int streamType = 0;
	@XStreamAlias("PID")
	private int pid = 0;
	@XStreamAlias("Stream_Name")	
	private String name;
	
	/**
	 * Leaves name null, so getName reports an empty string.
	 */
	public Stream(int pid, int streamType, int componentTag){

		this.componentTag = componentTag;
		this.streamType = streamType;
		this.pid = pid;
	}
	
	public Stream(String name, int pid, int streamType, int componentTag){

		this.name = name;
		this.componentTag = componentTag;
		this.streamType = streamType;
		this.pid = pid;
	}
	
	/**
	 * Takes the same fields as the four-argument constructor, but with the name last; it chains to
	 * the three-argument one.
	 */
	public Stream(int pid, int streamType, int componentTag,String name) {

		this(pid, streamType, componentTag);
		this.name = name;
	}
	
	@Override
	public String getName() {

		if (name == null){
			return "";
		}
		return name;
	}

	@Override
	public void setName(String name) {
		
		this.name = name;

	}

	@Override
	public int getPid() {

		return pid;
	}

	@Override
	public void setPid(int pid) {
	
		this.pid = pid;

	}

	@Override
	public void setStreamType(int streamType) {
	
		this.streamType  = streamType;

	}

	@Override
	public int getStreamType() {

		return streamType;
	}

	@Override
	public void setComponentTag(int componentTag) {
		
		this.componentTag = componentTag;

	}

	@Override
	public int getComponentTag() {
	
		return componentTag;
	}

	/**
	 * Field-by-field copy from Object.clone. The fields are ints or an immutable String, so the
	 * copy can be edited without touching the original.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {

		return super.clone();
	}
	
	@Override
	public String toString() {

		return getName();
	}
}
