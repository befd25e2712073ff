/*
 * Holds one layer's modulation scheme, inner coding rate, time-interleaving length and segment
 * count. serializa packs them into a 13-bit word that ConfigurationInformation splits across byte
 * boundaries.
 */
package com.melvaro.geradortabelas.playout.util.iip;

public class TransmissionParameters {
	private int modulation_scheme; // 3 bits
	private int coding_rate_of_inner_code; // 3 bits
	private int length_of_time_interleaving; //3 bits
	private int number_of_segments; // 4 bits

	public int getModulation_scheme() {
		return modulation_scheme;
	}

	public void setModulation_scheme(int modulation_scheme) {
		this.modulation_scheme = modulation_scheme;
	}

	public int getCoding_rate_of_inner_code() {
		return coding_rate_of_inner_code;
	}

	public void setCoding_rate_of_inner_code(int coding_rate_of_inner_code) {
		this.coding_rate_of_inner_code = coding_rate_of_inner_code;
	}

	public int getLength_of_time_interleaving() {
		return length_of_time_interleaving;
	}

	public void setLength_of_time_interleaving(int length_of_time_interleaving) {
		this.length_of_time_interleaving = length_of_time_interleaving;
	}

	public int getNumber_of_segments() {
		return number_of_segments;
	}

	public void setNumber_of_segments(int number_of_segments) {
		this.number_of_segments = number_of_segments;
	}
	
	/**
	 * Retorna os bits referentes aos parametros de transmição comprimidos em um int (Tamanho válido de 13 bits)
	 * @return int
	 */
	public int serializa(){
		// From the top, modulation takes bits 12-10, coding rate bits 9-7, interleaving bits 6-4
		// and segments bits 3-0. For 1, 2, 3 and 4 this gives 1024 + 256 + 48 + 4 = 1332 (0x534).
		// Nothing is masked, so a value wider than its field overlaps the field above it.
		return (((getModulation_scheme()<<10)|
				(getCoding_rate_of_inner_code()<<7)|
				(getLength_of_time_interleaving()<<4)|
				(getNumber_of_segments()<<0)));
	}
}
