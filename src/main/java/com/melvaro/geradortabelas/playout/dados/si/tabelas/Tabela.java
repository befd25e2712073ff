/*
 * Base class for the table types. Each subclass builds its own section bytes in serializa and uses
 * the static agrupa to join its serialized descriptors into a single loop. getEnderecoMemoria is a
 * separate lookup from a table name to a fixed address string; it returns the empty string for any
 * name not listed.
 */
package com.melvaro.geradortabelas.playout.dados.si.tabelas;

import com.melvaro.geradortabelas.playout.dados.si.descritores.Descritor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe base para as tabelas
 */
public abstract class Tabela implements Serializable {
	/** Monta o vetor de bytes para esta tabela */
	public abstract byte[] serializa();

	/** Agrupa descritores */
	public static final byte[] agrupa(List<Descritor> descritores) {
		// This works in two passes. The first serializes each non-null descriptor once and sums
		// the lengths, so the result is sized exactly. The second copies those same arrays in list
		// order. For example, descriptors of 5 and 7 bytes with a null between them give a 12-byte
		// array, with the second one starting at offset 5.
		int tamanho = 0;
		List<byte[]> vetores = new ArrayList<>();
		for (Descritor d : descritores) {
			if (d != null) {
				byte[] b = d.serializa();
				vetores.add(b);
				tamanho += b.length;
			}
		}
		byte[] vetor = new byte[tamanho];
		int deslocamento = 0;
		for (byte[] b : vetores) {
			System.arraycopy(b, 0, vetor, deslocamento, b.length);
			deslocamento += b.length;
		}
		return vetor;
	}

	/** O endereco na memoria */
	public static final String getEnderecoMemoria(String tabela) {
		String endereco = "";
		// Matching is exact and case-sensitive. PMT and PMT1 share an address, as do SDT and SDT1,
		// and a null name matches nothing.
		if ("PAT".equals(tabela)) {
			endereco = "13";
		} else if ("NIT".equals(tabela)) {
			endereco = "14";
		} else if ("PMT1".equals(tabela) || "PMT".equals(tabela)) {
			endereco = "17";
		} else if ("PMT2".equals(tabela)) {
			endereco = "18";
		} else if ("PMT3".equals(tabela)) {
			endereco = "19";
		} else if ("PMT4".equals(tabela)) {
			endereco = "20";
		} else if ("PMT5".equals(tabela)) {
			endereco = "21";
		} else if ("PMT6".equals(tabela)) {
			endereco = "22";
		} else if ("PMT7".equals(tabela)) {
			endereco = "23";
		} else if ("PMT8".equals(tabela)) {
			endereco = "24";
		} else if ("PMT9".equals(tabela)) {
			endereco = "25";
		} else if ("PMT10".equals(tabela)) {
			endereco = "26";
		} else if ("PMT11".equals(tabela)) {
			endereco = "27";
		} else if ("PMT12".equals(tabela)) {
			endereco = "28";
		} else if ("SDT1".equals(tabela) || "SDT".equals(tabela)) {
			endereco = "16";
		} else if ("SDT2".equals(tabela)) {
			endereco = "47";
		} else if ("SDT3".equals(tabela)) {
			endereco = "48";
		} else if ("CAT".equals(tabela)) {
			endereco = "15";
		} else if ("TOT".equals(tabela)) {
			endereco = "53";
		}
		return endereco;
	}
}
