/*
 * Assembles a 20-byte modulation control block. It starts with two header bytes built from its own
 * flags, the reserved bits and the ModeGIInformation fields, followed by the 14 bytes from
 * TMCCInformation. The constructor creates both nested objects and sets reserved to 3, so a fresh
 * instance serializes with both reserved bits set.
 */
package com.melvaro.geradortabelas.playout.util.iip;

public class ModulationControlConfigurationInformation {
	private int TMCC_synchronization_word; // 1 bit
	private int AC_data_effective_position; // 1 bit
	private int reserved; // 2 bits - sempre 3
	private ModeGIInformation modeGIInformation;
	private TMCCInformation tmccInformation;
	private int CRC_32;
	
	public ModulationControlConfigurationInformation(){
		modeGIInformation = new ModeGIInformation();
		tmccInformation = new TMCCInformation();
		reserved = 3;
	}

	public int getTMCC_synchronization_word() {
		return TMCC_synchronization_word;
	}

	public void setTMCC_synchronization_word(int tMCC_synchronization_word) {
		TMCC_synchronization_word = tMCC_synchronization_word;
	}

	public int getAC_data_effective_position() {
		return AC_data_effective_position;
	}

	public void setAC_data_effective_position(int aC_data_effective_position) {
		AC_data_effective_position = aC_data_effective_position;
	}

	public ModeGIInformation getModeGIInformation() {
		return modeGIInformation;
	}

	public void setModeGIInformation(ModeGIInformation modeGIInformation) {
		this.modeGIInformation = modeGIInformation;
	}

	public TMCCInformation getTmccInformation() {
		return tmccInformation;
	}

	public void setTmccInformation(TMCCInformation tmccInformation) {
		this.tmccInformation = tmccInformation;
	}
	
	/**
	 * Serialização da classe e seus membros
	 * @return byte[]
	 */
	public byte [] serializa(){
		// This length matches the 20 bytes that IIP.getData_byte copies. Example for byte 0: sync
		// word 1, position 0, reserved 3 and indicator 5 give 0x80|0x30|0x05 = 0xB5.
		byte [] b = new byte[20];
		/*Byte 1*/
		b[0] = (byte)(((getTMCC_synchronization_word()<<7)|
				(getAC_data_effective_position()<<6)|(reserved<<4)|
				(getModeGIInformation().getInitialization_timing_indicator()<<0)));
		/*Byte 2*/
		b[1] = (byte)(((getModeGIInformation().getCurrent_mode()<<6))|
				((getModeGIInformation().getCurrent_guard_interval()<<4))|
				((getModeGIInformation().getNext_mode()<<2))|
				(getModeGIInformation().getNext_guard_interval()<<0));
		/*Byte 3 - Byte 16*/
		byte [] bt = getTmccInformation().serializa();
		// The copy size is bt.length, so any nested block longer than 18 bytes would overrun the
		// array. The 14 TMCC bytes land at indices 2 to 15.
		System.arraycopy(bt, 0, b, 2, bt.length);
		return b;
	}
}
