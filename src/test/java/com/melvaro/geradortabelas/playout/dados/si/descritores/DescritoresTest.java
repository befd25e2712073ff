/*
 * Checks the bytes that several descriptor classes serialize. The length byte at index 1 counts
 * only the content after the tag and length, and the Logomarca content starts with its type byte.
 * The tests also cover DsmCC's content, every code Emergencia writes, and how ExtensaoEvento sizes
 * its items and splits long lists so no descriptor's content passes 255 bytes.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class DescritoresTest {

	/**
	 * A string of tamanho 'a' characters, used to build items of a known size.
	 */
	private static String texto(int tamanho) {
		return new String(new char[tamanho]).replace('\0', 'a');
	}

	@Test
	public void acessoCondicionalLengthSemCabecalho() {
		// Index 1 is the length byte; 4 shows that the two header bytes are not counted.
		assertEquals(4, new AcessoCondicional().serializa()[1]);
	}

	@Test
	public void dsmCCTagIdEInfo() {
		assertEquals(DsmCC.TAG, new DsmCC().getTag());
		assertArrayEquals(new byte[] { 3, 0, 0x47 }, Arrays.copyOfRange(new DsmCC().serializa(), 1, 4));
		assertArrayEquals(new byte[] { 0, 0x47, 1 }, new DsmCC().getConteudo());
	}

	@Test
	public void aitLengthContaOsTresBytes() {
		assertEquals(3, new Ait().serializa()[1]);
	}

	@Test
	public void logomarcaTipo3GuardaOsBytes() {
		assertArrayEquals(new byte[] { 3, (byte) 0x80, (byte) 0xE9 }, new Logomarca(new byte[] { (byte) 0x80, (byte) 0xE9 }).getConteudo());
	}

	@Test
	public void emergenciaEscreveTodosOsCodigos() {
		byte[] b = new Emergencia(new long[] { 1 }, new long[] { 1 }, new long[] { 0 }, new long[][] { { 1, 2, 3, 4 } }).serializa();
		assertArrayEquals(new byte[] { (byte) 0xFC, 12, 0, 1, (byte) 0xBF, 8, 0, 0x1F, 0, 0x2F, 0, 0x3F, 0, 0x4F }, b);
	}

	@Test
	public void extensaoEventoLengthOfItemsEmBytes() {
		byte[] b = new ExtensaoEvento(0, 0, new String[] { "Ator" }, new String[] { "Nome" }, "").serializa();
		// Byte 6 is the items length; 10 fits each 4-character string plus one length byte, 2 × (4
		// + 1).
		assertEquals(10, b[6]);
	}

	@Test
	public void extensaoEventoDivideSemPassarDe255() {
		// Five pairs of 48- and 50-character strings come to far more than 255 bytes, so the list
		// must be split over several descriptors.
		String[] descricao = new String[5], item = new String[5];
		Arrays.fill(descricao, texto(48));
		Arrays.fill(item, texto(50));
		ExtensaoEvento[] ee = ExtensaoEvento.getExtendedEventDescriptor(descricao, item);
		for (ExtensaoEvento e : ee) {
			assertTrue(e.serializa().length - 2 <= 255);
			// Every part carries the same last_descriptor_number, one less than the number of
			// parts.
			assertEquals(ee.length - 1, e.last_descriptor_number);
		}
	}
}
