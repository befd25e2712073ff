package com.melvaro.geradortabelas.playout.util.ts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One 188-byte MPEG-2 TS packet: a 4-byte header (not scrambled, payload only), the data bytes,
 * then 0xFF stuffing up to 188 bytes.
 */
public class PacoteTS {

	private static final int TAMANHO_PACOTE = 188;
	private static final int TAMANHO_PAYLOAD = 184;
	private int pid;
	private boolean payloadUnitStart;
	private int continuityCounter;
	private byte[] dados = new byte[0];

	public PacoteTS() {
	}

	/**
	 * Cuts the section into packets on the given PID. The first packet carries pointer_field 0x00
	 * before the section and has payload_unit_start set; the continuity counter counts 0, 1, ...
	 * (mod 16) across the packets.
	 */
	public static List<PacoteTS> getPacotes(int pid, byte[] section) {
		byte[] payload = new byte[section.length + 1];
		System.arraycopy(section, 0, payload, 1, section.length);
		List<PacoteTS> pacotes = new ArrayList<PacoteTS>();
		for (int pos = 0; pos < payload.length; pos += TAMANHO_PAYLOAD) {
			PacoteTS pacote = new PacoteTS();
			pacote.pid = pid;
			pacote.payloadUnitStart = pos == 0;
			pacote.continuityCounter = pacotes.size() & 0x0F;
			pacote.dados = Arrays.copyOfRange(payload, pos, Math.min(pos + TAMANHO_PAYLOAD, payload.length));
			pacotes.add(pacote);
		}
		return pacotes;
	}

	public byte[] getData_byte() {
		return dados;
	}

	public byte[] serializa() {
		byte[] b = new byte[TAMANHO_PACOTE];
		Arrays.fill(b, (byte) 0xFF);
		b[0] = 0x47;
		b[1] = (byte) ((payloadUnitStart ? 0x40 : 0x00) | ((pid >> 8) & 0x1F));
		b[2] = (byte) (pid & 0xFF);
		// transport_scrambling_control 00, adaptation_field_control 01 (payload only)
		b[3] = (byte) (0x10 | continuityCounter);
		byte[] d = getData_byte();
		System.arraycopy(d, 0, b, 4, d.length);
		return b;
	}
}
