/*
 * Static holding area shared across the program: dialogs store the chosen kind (op), name, PID,
 * counters and service-level values here, and StreamTableModel reads them to compute tags and
 * build a Stream. Because op drives getOp, getComponenteTag and validateRange as well as the table
 * model's tag logic, it must be set before any of them is used. All fields are static and
 * unsynchronized, so every caller sees and overwrites the same values.
 */
package com.melvaro.geradortabelas.playout.ui.services.stream;

import javax.swing.JOptionPane;

public class StreamParam {

	public static int op;
	static String name = null;
	/**
	 * The starting value 0x00B6 (182) doubles as "no PID set": addStream does nothing while PID
	 * still equals 182.
	 */
	static int PID = 0x00B6;
	static boolean valueok = false;
	static boolean isAIT = false;
	static boolean isDsm = false;
	static int componenteTag ;
	static int size;
	static int countAudio =0;
	static int countVideo = 0;
	static boolean pid_ok = true;
	static int type =0x00;
	static boolean isPartialAIT = false;
	public static int nID = 0x01;
	public static int number = 0;
	public static int countPartial =0;
	public static int countTV =0;
	public static boolean changeID = false;
	public static int CH_BW = 0 ;
	public static boolean CH_CHANGE = false;
	public static int SV_REMOVE = 0;
	static boolean isRangeAudioValid = false;
	
	public static int getSV_REMOVE() {
		return SV_REMOVE;
	}
	
	/**
	 * Takes no value; each call adds one to the counter.
	 */
	public static void setSV_REMOVE() {
		SV_REMOVE = SV_REMOVE + 1;
	}
	
	public static int getCH_BW() {
		return CH_BW;
	}
	
	public static void setCH_CHANGE(boolean val) {
		CH_CHANGE = val;
	}
	
	public static boolean getCH_CHANGE() {
		return CH_CHANGE;
	}
	
	public static void setCH_BW(int value) {
		CH_BW = value;
	}
	
	/**
	 * Only ops 0 and 1 bump a counter, countAudio and countVideo; other ops change nothing.
	 */
	public static void setCount(int op) {
		switch (op) {
		case 0:
			countAudio = countAudio +1;
			break;
		case 1:
			countVideo = countVideo+1;
			break;
		default:
			break;
		}
	}
	
	public static void setOp(int value) {
		op = value;
	}
	
	/**
	 * Maps op to the stream type code written into a new Stream. 0x11, 0x1B, 0x05, 0x06 and 0x0B
	 * match STREAM_TYPE's AUDIO, VIDEO, SECTION, PES and TYPE_C values, and any op outside 0 to 4
	 * yields 0x00.
	 */
	public static int getOp() {
		switch (op) {
			case 0:
				return 0x11;
			case 1:
				return 0x1B;
			case 2:
				return 0x05;
			case 3:
				return 0x0B;
			case 4:
				return 0x06;
		}
		return 0x00;
	}
	
	public static void setName(String nome) {

		name = nome;
	}

	public static String getName() {
		return name;
	}

	public static void setPidOK(boolean state) {
		pid_ok = state;
	}
	
	public static boolean getPidOk() {
		return pid_ok;
	}
	
	public static void setPID(int pid) {

		PID = pid;
	}
	
	public static int getPID() {
		return PID;
	}

	public static void setOk(boolean state) {

		valueok = state;
	}
	
	public static boolean getOk() {
		return valueok;
	}
	
	public static void setIsAIT(boolean state) {

		isAIT = state;
	}
	
	public static boolean getIsAIT() {
		return isAIT;
	}
	
	public static void setIsDsm(boolean state) {

		isDsm = state;
	}
	
	public static boolean getIsDsm() {
		return isDsm;
	}
	
	public static void setIsPartialAIT(boolean state) {

		isPartialAIT = state;
	}
	
	public static boolean getIsPartialAit() {
		return isPartialAIT;
	}
	

	public static void setComponenteTag(int value) {
		componenteTag = value;
	}
	
	/**
	 * Ops 0 and 1 return the stored tag; ops 2 and 4 give 0x06, op 3 gives 0x0B, and any other op
	 * gives 0.
	 */
	public static int getComponenteTag() {
		switch (op) {
		case 0:
			return componenteTag;
		case 1:
			return componenteTag;
		case 2:
			return 0x06;
		case 3:
			return 0x0B;
		case 4:
			return 0x06;
		}
		return 0;
	}
	
	public static void setSize(int value) {
		size = value;
	}
	
	public static int getSize() { 
		return size;
	}
	
	/**
	 * Checks size against the range for op. Op 0 adds size to base 0x10: size 31 gives 0x2F and
	 * passes, and size 32 gives 0x30 and fails. Op 1 allows up to 15 and op 2 up to 0x6F; every
	 * other op passes.
	 */
	public static boolean validateRange() {
		
		switch (op) {
			case 0:
				
				if (0x10 + getSize() > 0x2F) {
					JOptionPane.showMessageDialog(null, "The max. number of audio stream range has been exceeded!");
					return false;
				} else {
					return true;
			}
			case 1:
				
				if (getSize() > 0x0F) {
					JOptionPane.showMessageDialog(null, "The max. number of video stream range has been exceeded!");
					return false;
				} else {
					return true;
				}
			case 2:
				
				if (getSize() > 0x6F) {
					JOptionPane.showMessageDialog(null, "The max. number of AIT stream range has been exceeded!");
					return false;
				} else {
					return true;
				}
			case 3:
				return true;	
			case 4: 
				return true;
		}
		return true;
	}
	
	public static int getType() {
		return type;
	}
	
	public static void setType(int value) {
		type = value;
	}
	
	public static int getNID() {
		return nID;
	}
	
	public static void setNID(int value) {
		nID = value;
	}

	// service number: network id shifted left by 5, type shifted left by 3, then the number
	public static int calcServiceNumber(int networkID, int type, int number) {
		
		int valor = 0x0000;
		
		// Example: networkID 1, type 0, number 2 gives 32 | 0 | 2 = 34 (0x22). The parts are ORed
		// without masking, so type must stay under 4 and number under 8 to keep their bits apart.
		valor = networkID << 5;
		valor |= type << 3;
		valor |= number;
 		
		return valor;
	}
	
	public static int getPartialNumber() {
		return countPartial;
	}
	
	public static int getTVNumber() {
		return countTV;
	}
	
	public static void setNumber(int x) {
		number = x;
	}
	
	public static int getNumber() {
		return number;
	}
}
