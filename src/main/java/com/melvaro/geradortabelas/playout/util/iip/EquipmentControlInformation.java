package com.melvaro.geradortabelas.playout.util.iip;

/**
 * One entry of the SFN equipment loop: 12+1+1+1+1+24 = 40 bits, written as 5 bytes.
 */
public class EquipmentControlInformation {
	private int equipment_id; // 12 bits
	private int renewal_flag; // 1 bit
	private int static_delay_flag; //1 bit
	/**
	 * There is no setter, so this bit is always written as 1.
	 */
	private int reserved_future_use = 1; // sempre 1 
	private int time_offset_polarity; // 1 bit
	private int time_offset; // 24 bits

	public int getEquipment_id() {
		return equipment_id;
	}

	public void setEquipment_id(int equipment_id) {
		this.equipment_id = equipment_id;
	}

	public int getRenewal_flag() {
		return renewal_flag;
	}

	public void setRenewal_flag(int renewal_flag) {
		this.renewal_flag = renewal_flag;
	}
	
	public int getStatic_delay_flag() {
		return static_delay_flag;
	}

	public void setStatic_delay_flag(int static_delay_flag) {
		this.static_delay_flag = static_delay_flag;
	}

	public int getReserved_future_use() {
		return reserved_future_use;
	}

	public int getTime_offset_polarity() {
		return time_offset_polarity;
	}

	public void setTime_offset_polarity(int time_offset_polarity) {
		this.time_offset_polarity = time_offset_polarity;
	}

	public int getTime_offset() {
		return time_offset;
	}

	public void setTime_offset(int time_offset) {
		this.time_offset = time_offset; 
	}
	
	/**
	 *  Serialização da classe
	 * @return byte[5]
	 */
	public byte [] serializa(){
		// Bits above each field's width are dropped. For example, equipment_id 0xABC puts 0xAB in
		// b[0] and 0xC in the top nibble of b[1]. time_offset keeps only its low 24 bits.
		byte [] b = new byte[5];
		/* Byte 1 _ 8 bits mais significativos do equipment ID */
		b[0] = (byte)((getEquipment_id()>>4)&0xFF);
		/* Byte 2 - 4 bits menos significativos do equipment ID + 1 bit renewal flag + 1 bit static delay + 1 bit RFU + 1 bit Offset polarity */
		b[1] = (byte)((((getEquipment_id()&0x000F)<<4)|((getRenewal_flag()&0x0001)<<3)|((getStatic_delay_flag()&0x0001)<<2)|((getReserved_future_use()&0x0001)<<1)|((getTime_offset_polarity()&0x0001)<<0)));
		/* 3 - 8 bits mais significativos do time offset */
		b[2] = (byte)((getTime_offset()>>16)&0xFF);
		/* 4 */
		b[3] = (byte)((getTime_offset()>>8)&0xFF);
		/* 5 */
		b[4] = (byte)((getTime_offset()>>0)&0xFF);
		
		return b;
	}
}
