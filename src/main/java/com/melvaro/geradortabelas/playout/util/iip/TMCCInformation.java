package com.melvaro.geradortabelas.playout.util.iip;

/**
 * 2+4+1+40+40+3+12+10 = 112 bits, serialized as 14 bytes.
 */
public class TMCCInformation {
	private int system_identifier; // 2 bits
	private int count_down_index; // 4 bits
	private int switch_on_control_flag_used_for_alert_broadcasting; // 1 bit
	private ConfigurationInformation currentConfigurationInformation;
	private ConfigurationInformation nextConfigurationInformation;
	private int phase_correctiton_of_CP_in_connected_transmission; // 3 bits
	/**
	 * The reserved fields have no setters, so they are always written as all ones.
	 */
	private int TMCC_reserved_future_use = 0x0FFF; // 12 bits , preenche com 1
	private int reserved_future_use = 0x03FF; // 10 bits , preenche com 1
	public TMCCInformation(){
		currentConfigurationInformation = new ConfigurationInformation();
		nextConfigurationInformation = new ConfigurationInformation();		
	}
	
	public int getSystem_identifier() {
		return system_identifier;
	}
	public void setSystem_identifier(int system_identifier) {
		this.system_identifier = system_identifier;
	}
	public int getCount_down_index() {
		return count_down_index;
	}
	public void setCount_down_index(int count_down_index) {
		this.count_down_index = count_down_index;
	}
	public int getSwitch_on_control_flag_used_for_alert_broadcasting() {
		return switch_on_control_flag_used_for_alert_broadcasting;
	}
	public void setSwitch_on_control_flag_used_for_alert_broadcasting(
			int switch_on_control_flag_used_for_alert_broadcasting) {
		this.switch_on_control_flag_used_for_alert_broadcasting = switch_on_control_flag_used_for_alert_broadcasting;
	}
	public int getPhase_correctiton_of_CP_in_connected_transmission() {
		return phase_correctiton_of_CP_in_connected_transmission;
	}
	public void setPhase_correctiton_of_CP_in_connected_transmission(
			int phase_correctiton_of_CP_in_connected_transmission) {
		this.phase_correctiton_of_CP_in_connected_transmission = phase_correctiton_of_CP_in_connected_transmission;
	}
	public int getTMCC_reserved_future_use() {
		return TMCC_reserved_future_use;
	}
	public int getReserved_future_use() {
		return reserved_future_use;
	}
	public ConfigurationInformation getCurrentConfigurationInformation() {
		return currentConfigurationInformation;
	}
	public void setCurrentConfigurationInformation(
			ConfigurationInformation currentConfigurationInformation) {
		this.currentConfigurationInformation = currentConfigurationInformation;
	}
	public ConfigurationInformation getNextConfigurationInformation() {
		return nextConfigurationInformation;
	}
	public void setNextConfigurationInformation(
			ConfigurationInformation nextConfigurationInformation) {
		this.nextConfigurationInformation = nextConfigurationInformation;
	}
	/**
	 * 
	 * @return byte[] 14 bytes
	 */
	public byte [] serializa(){
		// Retorna os Bytes das estruturas de currente e next configuration information
		byte [] bc = getCurrentConfigurationInformation().serializa();
		byte [] bn = getNextConfigurationInformation().serializa();
		
		
		// The 7 header bits leave one free bit in byte 0, which takes the top bit of bc[0] (the
		// current partial reception flag). Both 40-bit configurations are therefore shifted by one
		// bit: each output byte takes the low 7 bits of one input byte and the top bit of the
		// next.
		byte [] b = new byte[14];
		/*
		 * byte 1 -system identifier + count down index + switch on flag + primeiro bit do currente conf info
		 */
		b[0] = (byte)(((getSystem_identifier()&0x03)<<6)|((getCount_down_index()&0x0F)<<2)|
				((getSwitch_on_control_flag_used_for_alert_broadcasting()&0x01)<<1)|
				((unsigned(bc[0])>>7)&0x01));
		
		for(int i=1;i<=4;i++){
			// This fills b[1] to b[4] from bc[0] to bc[4].
			b[i] = (byte)((unsigned(bc[i-1])&0x007F)<<1|(unsigned(bc[i])>>7)&0x01);
		}
		// Byte 6 - Volta no último byte do current Configuration Information e junta com o primeiro byte do NExt
		b[5] = (byte)((unsigned(bc[4])&0x007F)<<1|(unsigned(bn[0])>>7)&0x01);
		// adianta 4 bytes devido o byte 6
		for(int i=1;i<=4;i++){
			// This fills b[6] to b[9]. The low 7 bits of bn[4] then go into b[10], ahead of the
			// top bit of the 3-bit phase value.
			b[i+5] = (byte)((unsigned(bn[i-1])&0x007F)<<1|(unsigned(bn[i])>>7)&0x01);
		}
		// 11 - Último byte de Next Configuration Information + o primeiro dos 3 bits de fase de CP
		b[10] = (byte)((unsigned(bn[4])&0x007F)<<1|(getPhase_correctiton_of_CP_in_connected_transmission()>>2)&0x01);
		// 12 - Restante da fase + 6 bits das 12 TMCC
		b[11] = (byte)((getPhase_correctiton_of_CP_in_connected_transmission()&0x0003)<<6|(getTMCC_reserved_future_use()>>6)&0x003F);
		// 13 - Restante da TMCC reservava + 2 bits das 10 bits da reserved
		b[12] = (byte)(((getTMCC_reserved_future_use()&0x003F)<<2)|(getReserved_future_use()>>8)&0x0003);
		// 14 - 8 bits restantes da reserved
		b[13] = (byte)((getReserved_future_use())&0x00FF);
		return b;
	}
	/**
	 * Converts a signed byte to 0..255 so the shifts and masks see the unsigned value. For
	 * example, (byte)0x80 becomes 128.
	 */
	private static final int unsigned(byte b){
		return (b<0)?(256+b):b;
	}
}
