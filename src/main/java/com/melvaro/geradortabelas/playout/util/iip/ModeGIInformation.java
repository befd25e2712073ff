/*
 * Plain holder for the values packed into the first two bytes of
 * ModulationControlConfigurationInformation.serializa. The timing indicator goes into the low four
 * bits of byte 0. Current mode, current guard interval, next mode and next guard interval fill
 * byte 1 from the top, two bits each.
 */
package com.melvaro.geradortabelas.playout.util.iip;

public class ModeGIInformation {
	/**
	 * The setters store values unmasked, and serializa shifts them without masking, so a wider
	 * value overlaps the neighbouring fields.
	 */
	private int initialization_timing_indicator; // 4 bits
	private int current_mode; // 2 bits
	private int current_guard_interval; // 2 bits
	private int next_mode; // 2 bits
	private int next_guard_interval; // 2 bits

	public int getInitialization_timing_indicator() {
		return initialization_timing_indicator;
	}

	public void setInitialization_timing_indicator(int initialization_timing_indicator) {
		this.initialization_timing_indicator = initialization_timing_indicator;
		
	}

	public int getCurrent_mode() {
		return current_mode;
	}

	public void setCurrent_mode(int current_mode) {
		this.current_mode = current_mode;
	}

	public int getCurrent_guard_interval() {
		return current_guard_interval;
	}

	public void setCurrent_guard_interval(int current_guard_interval) {
		this.current_guard_interval = current_guard_interval;
	}

	public int getNext_mode() {
		return next_mode;
	}

	public void setNext_mode(int next_mode) {
		this.next_mode = next_mode;
	}

	public int getNext_guard_interval() {
		return next_guard_interval;
	}

	public void setNext_guard_interval(int next_guard_interval) {
		this.next_guard_interval = next_guard_interval;
	}
}
