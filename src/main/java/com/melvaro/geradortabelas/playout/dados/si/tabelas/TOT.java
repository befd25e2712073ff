package com.melvaro.geradortabelas.playout.dados.si.tabelas;

import com.melvaro.geradortabelas.playout.dados.si.descritores.Descritor;
import com.melvaro.geradortabelas.playout.dados.si.descritores.DescritorGenerico;
import com.melvaro.geradortabelas.playout.dados.si.descritores.DeslocamentoTempoLocal;
import com.melvaro.geradortabelas.playout.util.CRC32;
import com.melvaro.geradortabelas.playout.util.UtilTempo;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/** Representa dados necessarios para a montagem da tabela TOT */
public class TOT extends Tabela {
	/**
	 * JST_time is written as 40 bits. Any bits above bit 39 are dropped by serializa.
	 */
	public long section_syntax_indicator = 0;
	public long JST_time;

	public DeslocamentoTempoLocal deslocamentoTempoLocal;
	public DescritorGenerico[] genericos1;

	/** Construtor simples */
	public TOT(String dt, String ht) {
		this(UtilTempo.getUTC(dt, ht));
	}

	/** Construtor com parametros simples */
	public TOT(long JST) {
		// JST is taken as already encoded. Only its low 5 bytes reach the output.
		JST_time = JST;
	}

	/**
	 * Retorna o vetor de bytes com os descritores indicados para a tabela. Os
	 * descritores estao todos organizados em um unico vetor de bytes.
	 */
	public byte[] getDescritores1() {
		// The local time offset descriptor comes first and is dropped by agrupa if null.
		// genericos1 must be non-null, though it may be empty.
		List<Descritor> descritores = new LinkedList<>();
		descritores.add(deslocamentoTempoLocal);
		descritores.addAll(Arrays.asList(genericos1));
		return agrupa(descritores);
	}

	/**
	 * Retorna um vetor de vetor de bytes indicando os descritores do segundo
	 * loop. A TOT nao possui este loop.
	 */
	public byte[][] getDescritores2() {
		return new byte[0][0];
	}

	/** Montagem da tabela em binario. */
	@Override
	public byte[] serializa() {
		/* Pega todos os descritores do loop */
		byte[] b1 = getDescritores1();
		getDescritores2();
		/* Verificar consistencia */
		if (b1.length < 0)
			throw new IllegalArgumentException("tamanho do descritor1 invalido");
		// table_id is fixed at 0x73 here; it is not taken from a field.
		int table_id = 0x73;
		int section_syntax_indicator = 0;
		int reserved_next_indicator = 1;
		int reserved = 3;
		// The 11 bytes after the length field are 5 for JST_time, 2 for the loop length and 4 for
		// the CRC. With 6 descriptor bytes, section_length is 17 and the buffer is 14 + 6 = 20
		// bytes.
		int section_length = 11 + b1.length;
		int reserved2 = 15;
		int descriptors_loop_length = b1.length;
		/* Alocacao do buffer para saida */
		int size = 0;
		size += b1.length;
		size += 14;
		byte[] b = new byte[size];
		/* Limpa o vetor de saida, para poder usar operadores bitwise */
		for (int i = 0; i < size; i++)
			b[i] = 0;
		int pos = 0;
		/* table_id */
		b[0 + pos] |= table_id;
		/* section_syntax_indicator, reserved_next_indicator, reserved */
		b[1 + pos] |= section_syntax_indicator << 7;
		b[1 + pos] |= reserved_next_indicator << 6;
		b[1 + pos] |= reserved << 4;
		/* section_length */
		b[1 + pos] |= (section_length >> 8) & 0xFF;
		b[2 + pos] |= (section_length & 0xFF);
		/* JST_time */
		b[3 + pos] |= 0;
		// The shift by 32 puts bits 32 to 39 first, so the 40-bit time is written most significant
		// byte first.
		b[3 + pos] |= (JST_time >> 32) & 0xFF;
		b[4 + pos] |= (JST_time >> 24) & 0xFF;
		b[5 + pos] |= (JST_time >> 16) & 0xFF;
		b[6 + pos] |= (JST_time >> 8) & 0xFF;
		b[7 + pos] |= (JST_time) & 0xFF;
		/* reserved */
		b[8 + pos] |= reserved2 << 4;
		/* descriptors_loop_length */
		b[8 + pos] |= descriptors_loop_length >> 8;
		b[9 + pos] |= descriptors_loop_length & 0xFF;
		/* Loop de descritores1 */
		pos += 10;
		for (int i = 0; i < b1.length; i++) {
			b[pos + i] = b1[i];
		}
		pos += b1.length;
		// The CRC is taken over everything before the last 4 bytes, which are still zero until
		// written below.
		int crc = CRC32.crc(b, 0, b.length - 4);
		/* Coloca o CRC no vetor */
		b[0 + pos] |= 0;
		b[0 + pos] |= (crc >> 24) & 0xFF;
		b[1 + pos] |= (crc >> 16) & 0xFF;
		b[2 + pos] |= (crc >> 8) & 0xFF;
		b[3 + pos] |= (crc) & 0xFF;
		/* Numero de bytes no CRC */
		pos += 4;
		return b;
	}
}
