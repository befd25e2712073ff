/*
 * Describes one service: name, number, PMT and PCR identifiers, hierarchical layer, service type,
 * its streams, and its EIT and partial-reception flags, with XStream aliases naming the XML
 * elements. Constructors chain from name and number up to layer, leaving all other fields at their
 * declared defaults. The boolean flags are also offered as 1 or 0 through the State getters.
 * Enabling partial reception overwrites the PMT identifier and the service type. The upVersion
 * method cycles the version through 0 to 31.
 */
package com.melvaro.geradortabelas.playout.ui.services;

import com.melvaro.geradortabelas.playout.broadcaster.parameters.ServiceType;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamModel;
import com.melvaro.geradortabelas.tmcc.parameters.HierarchicalLayer;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("Service")
public class Service implements Serializable {

	private static final long serialVersionUID = -1246721649075593911L;
	@XStreamAlias("Hierarchical_Layer")
	private HierarchicalLayer hlayer = HierarchicalLayer.A;

	@XStreamAlias("Service_Name")
	private String serviceName;
	
	@XStreamAlias("Service_Number")
	private int serviceNumber;
	
	@XStreamAlias("PMT")
	private int PMT_PID = 0x1FC8;
	
	@XStreamAlias("Streams")
	private List<StreamModel> streamList = new ArrayList<StreamModel>();
	
	@XStreamAlias("Partial_Reception")
	private boolean isPartitialReception = false;
	
	@XStreamAlias("EIT_Schedule")
	private boolean hasEIT_Schedule = false;
	
	@XStreamAlias("EIT_PF")
	private boolean hasEIT_PF = false;
	
	@XStreamAlias("EIT-H")
	private boolean H_EIT_flag = false;
	
	@XStreamAlias("EIT-M")
	private boolean M_EIT_flag = false;
	
	@XStreamAlias("EIT-L")
	private boolean L_EIT_flag = false;

	@XStreamAlias("Service_Type")
	private ServiceType serviceType = ServiceType.TV;
	
	@XStreamAlias("PCR")
	private int PCR =0;
	
	@XStreamAlias("Version")
	private int version = 0;

	public Service(String serviceName, int serviceNumber) {
		this.serviceName = serviceName;
		this.serviceNumber = serviceNumber;
	}

	public Service(String serviceName, int serviceNumber, int PMT_PID, int pcr) {
		this(serviceName, serviceNumber);
		this.PMT_PID = PMT_PID;
		this.PCR = pcr;
	}

	/**
	 * Delegates to the four-argument constructor first, then replaces the default layer A.
	 */
	public Service(String serviceName, int serviceNumber, int PMT_PID, int pcr, HierarchicalLayer hierarchicalLayer) {
		this(serviceName, serviceNumber, PMT_PID,pcr);
		this.hlayer = hierarchicalLayer;
	}

	public int getPCR() {
		return PCR;
	}

	public void setPCR(int PCR) {
		this.PCR = PCR;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}
	
	public int getServiceTypeValue() {
		return serviceType.value;
	}

	public void setServiceType(ServiceType serviceType) {
		this.serviceType = serviceType;
	}

	public int getLayer() {
		return hlayer.value;
	}
	
	public HierarchicalLayer getHierarchicalLayer() {
		return this.hlayer;
	}

	/**
	 * Maps 0, 1 and 2 to A, B and C; any other number, such as 3 or -1, falls to OFF instead of
	 * failing.
	 */
	public void setLayer(int layer) {
		switch (layer) {
		case 0:
			this.hlayer = HierarchicalLayer.A;
			break;
		case 1:
			this.hlayer = HierarchicalLayer.B;
			break;
		case 2:
			this.hlayer = HierarchicalLayer.C;
			break;
		default:
			this.hlayer = HierarchicalLayer.OFF;
			break;
		}

	}
	
	public void setLayer(HierarchicalLayer layer) {
		this.hlayer = layer;
	}

	public boolean isHasEIT_PF() {
		return hasEIT_PF;
	}

	public void setHasEIT_PF(boolean hasEIT_PF) {
		this.hasEIT_PF = hasEIT_PF;
	}

	public boolean isHasEIT_Schedule() {
		return hasEIT_Schedule;
	}

	public void setHasEIT_Schedule(boolean hasEIT_Schedule) {
		
		this.hasEIT_Schedule = hasEIT_Schedule;
	}

	public boolean isH_EIT_flag() {
		return H_EIT_flag;
	}

	public void setH_EIT_flag(boolean h_EIT_flag) {
		H_EIT_flag = h_EIT_flag;
	}

	public boolean isL_EIT_flag() {
		return L_EIT_flag;
	}

	public void setL_EIT_flag(boolean l_EIT_flag) {
		L_EIT_flag = l_EIT_flag;
	}

	public boolean isM_EIT_flag() {
		return M_EIT_flag;
	}

	public void setM_EIT_flag(boolean m_EIT_flag) {
		M_EIT_flag = m_EIT_flag;
	}
		
	/**
	 * Each State getter turns a flag into 1 or 0 for code that needs the flag as an integer field.
	 */
	public int getM_EIT_State() {
		if(isM_EIT_flag())
			return 1;
		else
			return 0;
	}
	
	public int getH_EIT_State() {
		if(isH_EIT_flag())
			return 1;
		else
			return 0;
	}
	
	public int getL_EIT_State() {
		if(isL_EIT_flag())
			return 1;
		else
			return 0;
	}
	
	public int getEIT_Schedule_State() {
		if(isHasEIT_Schedule())
			return 1;
		else
			return 0;
	}
	
	public int getEIT_P_F_State() {
		if(isHasEIT_PF())
			return 1;
		else
			return 0;
	}
	
	public int getEIT_Partial_Reception() {
		if(isIsPartitialReception())
			return 1;
		else
			return 0;
	}
	
	public boolean isIsPartitialReception() {
		return isPartitialReception;
	}

	/**
	 * Enabling sets PMT_PID back to 0x1FC8 and the type to Data before storing the flag; disabling
	 * stores false and leaves the PMT identifier and type as they were.
	 */
	public void setIsPartitialReception(boolean isIP) {
		if(isIP){
			setPMT_PID(0x1FC8);//PMT_PID padrão para recepção parcial
			setServiceType(ServiceType.Data);//Data Service
		}
		this.isPartitialReception = isIP;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public int getServiceNumber() {
		return serviceNumber;
	}

	public void setServiceNumber(int serviceNumber) {
		this.serviceNumber = serviceNumber;
	}

	/**
	 * Returns the stored list itself, so adding or removing through it changes this service's
	 * streams.
	 */
	public List<StreamModel> getStreamList() {
		return streamList;
	}

	public int getPMT_PID() {
		return PMT_PID;
	}

	public void setPMT_PID(int PMT_PID) {
		this.PMT_PID = PMT_PID;
	}	

	/**
	 * Replaces the reference rather than copying, so the caller's list and this service then share
	 * the same elements.
	 */
	public void setStreamList(List<StreamModel> streamList) {
		this.streamList = streamList;
	}

	/**
	 * Removes by equality; a plain int argument selects the index overload below instead.
	 */
	public boolean removeStream(StreamModel stream) {
		return streamList.remove(stream);
	}

	public StreamModel removeStream(int index) {
		return streamList.remove(index);
	}

	public void addStream(StreamModel stream) {
		this.streamList.add(stream);
	}

	/**
	 * Components that render entries with toString show the service name.
	 */
	@Override
	public String toString() {
		
		return getServiceName();
	}

	/**
	 * Wraps at 31: 30 becomes 31, then 0. A value above 31 set through setVersion, such as 40,
	 * still just increments to 41.
	 */
	public void upVersion() {
		if(version==31)
			version=0;
		else
			++version;
	}
}
