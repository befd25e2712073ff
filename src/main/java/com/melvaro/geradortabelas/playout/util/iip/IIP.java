/*
 * Builds a transport-stream packet payload by overriding getData_byte from PacoteTS. The payload
 * is laid out in order: a 2-byte packet pointer, then the 20-byte block from
 * ModulationControlConfigurationInformation.serializa, then one byte each for the branch number
 * and the last branch number. A length byte and the raw network synchronization bytes follow.
 */
package com.melvaro.geradortabelas.playout.util.iip;

import com.melvaro.geradortabelas.playout.util.ts.PacoteTS;

public class IIP extends PacoteTS {
	public static final int PID = 0x3E8;
	private int IIP_packet_pointer;
	private ModulationControlConfigurationInformation modulationControlConfigurationInformation;
	private int IIP_branch_number;
	private int last_IIP_branch_number;
	/**
	 * This field starts as null. The length getter reports 0 in that case, and the setter stores
	 * an empty array whenever it is given null.
	 */
	private byte [] network_synchronization_information;
	
	public IIP(){
		modulationControlConfigurationInformation = new ModulationControlConfigurationInformation();
	}
	
	public int getIIP_packet_pointer() {
		return IIP_packet_pointer;
	}

	public void setIIP_packet_pointer(int iIP_packet_pointer) {
		IIP_packet_pointer = iIP_packet_pointer;
	}

	public ModulationControlConfigurationInformation getModulationControlConfigurationInformation() {
		return modulationControlConfigurationInformation;
	}

	public void setModulationControlConfigurationInformation(
			ModulationControlConfigurationInformation modulationControlConfigurationInformation) {
		this.modulationControlConfigurationInformation = modulationControlConfigurationInformation;
	}

	public int getIIP_branch_number() {
		return IIP_branch_number;
	}

	public void setIIP_branch_number(int iIP_branch_number) {
		IIP_branch_number = iIP_branch_number;
	}

	public int getLast_IIP_branch_number() {
		return last_IIP_branch_number;
	}

	public void setLast_IIP_branch_number(int last_IIP_branch_number) {
		this.last_IIP_branch_number = last_IIP_branch_number;
	}
	
	public int getNetwork_synchronization_information_length() {
		if(network_synchronization_information == null)
			return 0;
		return network_synchronization_information.length;
	}

	public byte[] getNetwork_synchronization_information() {
		return network_synchronization_information;
	}

	public void setNetwork_synchronization_information(
			byte[] network_synchronization_information) {
		if(network_synchronization_information == null)
			network_synchronization_information = new byte[0];
		this.network_synchronization_information = network_synchronization_information;
	}

	@Override
	public byte [] getData_byte(){
		// The array holds 25 fixed bytes plus the synchronization bytes. With 7 of them the array
		// is 32 bytes, b[24] is 7, and the bytes fill indices 25 through 31.
		byte [] b = new byte[25+getNetwork_synchronization_information_length()];
		b[0] = (byte)((getIIP_packet_pointer()>>8)&0xFF);
		b[1] = (byte)((getIIP_packet_pointer()>>0)&0xFF);
		byte [] b2 = getModulationControlConfigurationInformation().serializa();
		System.arraycopy(b2, 0, b, 2, 20);
		
		// Each of these three bytes keeps only the low 8 bits of its value. A synchronization
		// block longer than 255 bytes therefore gets a length byte that wraps.
		b[22] = (byte)getIIP_branch_number();
		b[23] = (byte)getLast_IIP_branch_number();
		b[24] = (byte)getNetwork_synchronization_information_length();
		if(getNetwork_synchronization_information_length() > 0)
			System.arraycopy(getNetwork_synchronization_information(), 0, b , 25, getNetwork_synchronization_information_length());
		return b;
	}
}
