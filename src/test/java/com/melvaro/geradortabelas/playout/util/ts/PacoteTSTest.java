/*
 * Checks how PacoteTS.getPacotes splits a section into transport-stream packets and how serializa
 * lays out each packet's header. The packets' payloads are joined to confirm that they hold one
 * zero pointer byte, the section unchanged, and 0xFF filling after it.
 */
package com.melvaro.geradortabelas.playout.util.ts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PacoteTSTest {

	/**
	 * Bytes count 0, 1, 2… and wrap at 256, so any reordering or loss shows up in the comparison.
	 */
	private static byte[] secao(int tamanho) {
		byte[] s = new byte[tamanho];
		for (int i = 0; i < tamanho; i++)
			s[i] = (byte) i;
		return s;
	}

	@Test
	public void variosPacotesContinuidadeEFronteiras() {
		// 183 bytes plus the pointer_field fill one packet exactly; one byte more needs a second.
		assertEquals(1, PacoteTS.getPacotes(0x10, secao(183)).size());
		assertEquals(2, PacoteTS.getPacotes(0x10, secao(184)).size());

		// 3178 bytes plus the pointer byte make 3179; 17 full payloads carry 3128, and the last
		// packet holds 51 and is padded.
		byte[] s = secao(184 * 17 + 50);
		List<PacoteTS> pacotes = PacoteTS.getPacotes(0x11, s);
		assertEquals(18, pacotes.size());
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		for (int i = 0; i < pacotes.size(); i++) {
			byte[] b = pacotes.get(i).serializa();
			assertEquals(0x47, b[0]);
			// Only the first packet has 0x40 in its second byte.
			assertEquals(i == 0 ? 0x40 : 0x00, b[1]);
			assertEquals(0x11, b[2]);
			// The low four bits are the continuity counter i mod 16, so packet 16 wraps back to
			// 0x10.
			assertEquals(0x10 | (i % 16), b[3]);
			payload.write(b, 4, 184);
		}
		byte[] p = payload.toByteArray();
		// A pointer byte of 0 means the section starts right after it.
		assertEquals(0, p[0]);
		assertArrayEquals(s, Arrays.copyOfRange(p, 1, 1 + s.length));
		for (int i = 1 + s.length; i < p.length; i++)
			assertEquals((byte) 0xFF, p[i]);
	}
}
