/*
 * Holds a partial-reception flag and three transmission-parameter groups, A, B and C, and packs
 * them into one 40-bit field. serializa gets a 13-bit word from each TransmissionParameters and
 * splices the flag and the three words across byte boundaries. The output is therefore correct
 * only while each word stays within 13 bits.
 */
package com.melvaro.geradortabelas.playout.util.iip;

public class ConfigurationInformation {
	private int partial_reception_flag;
	private TransmissionParameters transmissionParametersA;
	private TransmissionParameters transmissionParametersB;
	private TransmissionParameters transmissionParametersC;

	/**
	 * All three groups are created here so that serializa can call them directly. Passing null to
	 * a setter makes serializa throw when it calls that group.
	 */
	public ConfigurationInformation() {
		super();
		setTransmissionParametersA(new TransmissionParameters());
		setTransmissionParametersB(new TransmissionParameters());
		setTransmissionParametersC(new TransmissionParameters());
	}
	public int getPartial_reception_flag() {
		return partial_reception_flag;
	}
	public void setPartial_reception_flag(int partial_reception_flag) {
		this.partial_reception_flag = partial_reception_flag;
	}
	public TransmissionParameters getTransmissionParametersA() {
		return transmissionParametersA;
	}
	public void setTransmissionParametersA(
			TransmissionParameters transmissionParametersA) {
		this.transmissionParametersA = transmissionParametersA;
	}
	public TransmissionParameters getTransmissionParametersB() {
		return transmissionParametersB;
	}
	public void setTransmissionParametersB(
			TransmissionParameters transmissionParametersB) {
		this.transmissionParametersB = transmissionParametersB;
	}
	public TransmissionParameters getTransmissionParametersC() {
		return transmissionParametersC;
	}
	public void setTransmissionParametersC(
			TransmissionParameters transmissionParametersC) {
		this.transmissionParametersC = transmissionParametersC;
	}

	/**
	 * Serialização do Configuration Information
	 * @return byte[5]
	 */
	public byte [] serializa(){
		// Example: if A is built from 1, 2, 3 and 4, tpa is 0x534. With flag 1, byte 0 is
		// 0x80|(0x534>>6) = 0x94, and byte 1 starts with (0x534&0x3F)<<2 = 0xD0.
		int tpa = getTransmissionParametersA().serializa(); 
		int tpb = getTransmissionParametersB().serializa();
		int tpc = getTransmissionParametersC().serializa();
		
		// The bits add up as 1 + 13 + 13 + 13 = 40, which is exactly five bytes. The flag and
		// tpa>>6 are not masked, so a flag above 1 or a wider word spills into the neighbouring
		// bits.
		byte [] b = new byte[5];
		/*Byte 1 - partial flag(bit 1) + Transmission parameter A(bits 2 -> 8) */
		b[0] =(byte) ((getPartial_reception_flag()<<7)|	(tpa>>6));
		/*Byte 2 - Transmission parameter A(bits 9 -> 14) + Transmission parameter B(bits 15 e 16)*/
		b[1] =(byte) (((tpa&0x003F)<<2)|(tpb>>11));
		/*Byte 3 - Transmission parameter B (bits 17 -> 24) */
		b[2] = (byte) ((tpb>>3)&0x00FF);
		/*Byte 4 - Transmission parameter B (bits 25 -> 27) + Transmission paramenter C (bits 28 -> 32)*/
		b[3] = (byte) (((tpb&0x0007)<<5)|(tpc>>8));
		/*Byte 5 - Transmission parameter C (bits 33 -> 40)*/
		b[4] = (byte)(tpc&0x00FF);
		return b;
	}
}
