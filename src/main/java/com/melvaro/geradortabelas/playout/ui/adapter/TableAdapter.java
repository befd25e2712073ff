/*
 * Common contract for adapters that build a table, serialize it to bytes and render its packets as
 * text lines.
 */
package com.melvaro.geradortabelas.playout.ui.adapter;

import com.melvaro.geradortabelas.playout.dados.si.tabelas.Tabela;

import java.util.List;

public interface TableAdapter {

	public Tabela getTable();

	public byte[] serialize();

	public String getName();

	public int getPID();

	public List<String> toListString();
	
	public String getEnderecoMemoria(int pacote);
}
