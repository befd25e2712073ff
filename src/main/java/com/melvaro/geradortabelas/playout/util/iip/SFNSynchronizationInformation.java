/*
 * Serializes a synchronization block. It writes a 24-bit time stamp, a 24-bit maximum delay and a
 * one-byte loop length, then five bytes from each EquipmentControlInformation in list order.
 */
package com.melvaro.geradortabelas.playout.util.iip;

import java.util.ArrayList;
import java.util.List;

public class SFNSynchronizationInformation {
	private int synchronization_time_stamp; //24 bits
	private int maximum_delay; // 24 bits
	private List<EquipmentControlInformation> equipment_loop;
	
	public SFNSynchronizationInformation(){
		// The 5 is only the list's starting capacity, not a limit on the number of entries.
		equipment_loop = new ArrayList<EquipmentControlInformation>(5);
	}

	public int getSynchronization_time_stamp() {
		return synchronization_time_stamp;
	}

	public void setSynchronization_time_stamp(int synchronization_time_stamp) {
		this.synchronization_time_stamp = synchronization_time_stamp;
	}

	public int getMaximum_delay() {
		return maximum_delay;
	}

	public void setMaximum_delay(int maximum_delay) {
		this.maximum_delay = maximum_delay;
	}

	public List<EquipmentControlInformation> getEquipment_loop() {
		return equipment_loop;
	}

	public void setEquipment_loop(List<EquipmentControlInformation> equipment_loop) {
		this.equipment_loop = equipment_loop;
	}
	
	/**
	 * Serialização da classe e seus membros
	 * @return byte[]
	 */
	public byte [] serializa(){
		int TAMANHO_LOOP = 5;
		
		// The array is seven header bytes plus five per entry. Two entries give 17 bytes, with
		// b[6] = 10 and the entries starting at offsets 7 and 12.
		byte [] b = new byte[7+TAMANHO_LOOP*getEquipment_loop().size()];
		/*3 bytes para o time stamp */
		b[0] = (byte)((getSynchronization_time_stamp()>>16)&0xff);
		b[1] = (byte)((getSynchronization_time_stamp()>>8)&0xff);
		b[2] = (byte)((getSynchronization_time_stamp()>>0)&0xff);
		/*3 bytes para o maximum delay*/
		b[3] = (byte)((getMaximum_delay()>>16)&0xff);
		b[4] = (byte)((getMaximum_delay()>>8)&0xff);
		b[5] = (byte)((getMaximum_delay()>>0)&0xff);
		
		/* 1 byte para o Loop length*/
		b[6] = (byte)(TAMANHO_LOOP*getEquipment_loop().size());
		
		// Exactly five bytes are copied per entry, so each entry's serializa must return at least
		// five bytes. A null list set through the setter makes serializa throw at the first size
		// call.
		for(int i=0;i<getEquipment_loop().size();i++){
			byte [] b2 = getEquipment_loop().get(i).serializa();
			System.arraycopy(b2, 0, b, 7+TAMANHO_LOOP*i, TAMANHO_LOOP);
		}
		return b;
	}
}
