/*
 * Serializes the descriptor with tag 0xD7: a header, a version byte and a 16-bit update time.
 * Then, for each table, come an id byte, a description length byte and the description bytes. The
 * constructor derives each description length from the rows of the description array, and
 * serializa uses those stored lengths both to size and to fill the array.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class ParametrosSI extends Descritor
{
	public static final int TAG = 0xD7;

	/**
	 * The only constructor leaves this at its default of 0xFF.
	 */
	public long parameter_version = 0xFF;
	public long update_time;
	public long table_id[];
	public long table_description_length[];
	public long table_description_byte[][];

	public ParametrosSI(long atualizacao, long[] idTabela, long[][] descricao)
	{
		super();

		this.update_time = atualizacao;
		this.table_id = idTabela;
		this.table_description_byte = descricao;
		// Lengths are computed once here, and serializa reads these stored values rather than the
		// rows' current lengths.
		table_description_length = new long[this.table_description_byte.length];

		for (int i = 0; i < table_description_byte.length; i++)
			table_description_length[i] = (table_description_byte[i].length);
	}

	@Override
	public byte[] serializa()
	{
		// The entry count comes from table_id, so table_description_length and the description
		// rows must have at least as many entries.
		int numeroFilhos = table_id.length;

		if (parameter_version > 0xFF)
			UtilSI.erro("parameter_version invalido");
		else if (update_time <= 0xFFFF)
		{
			for (int i = 0; i < numeroFilhos; i++)
				if (table_id[i] > 0xFF)
					UtilSI.erro("table_id invalido");
				else if (table_description_length[i] < 0)
					UtilSI.erro("tamanho de algum table_description_b invalido");
		}
		else
			UtilSI.erro("update_time invalido");

		int descriptor_tag = TAG;

		// calculo o tamanho do vetor de bytes

		int posicao = 0;
		for (int i = 0; i < numeroFilhos; i++)
			posicao += table_description_length[i];

		// 5 covers header, version and update_time, then each table adds 2 bytes. For example, two
		// tables with 3 and 0 description values give 3 + 5 + 4 = 12 bytes and descriptor_length
		// 10.
		int tamanhoVetor = posicao + 5;
		tamanhoVetor += ((2) * numeroFilhos);

		byte bytes[] = new byte[tamanhoVetor];

		for (int i = 0; i < tamanhoVetor; i++)
			bytes[i] = 0;

		int descriptor_length = tamanhoVetor - 2; // length eh tamanho do vetor - 2 bytes do header

		// header
		posicao = 0;

		bytes[posicao + 0] |= descriptor_tag;
		bytes[posicao + 1] |= descriptor_length;
		bytes[posicao + 2] |= parameter_version;

		bytes[posicao + 3] |= 0;
		bytes[posicao + 3] |= ((update_time >> 8) & 0xFF);
		bytes[posicao + 4] |= (update_time & 0xFF);

		posicao += 5;

		for (int i = 0; i < numeroFilhos; i++)
		{
			bytes[posicao + 0] |= table_id[i];
			bytes[posicao + 1] |= table_description_length[i];
			posicao += 2;

			for (int j = 0; j < table_description_length[i]; j++)
				bytes[posicao + j] = (byte) table_description_byte[i][j];

			posicao += table_description_length[i];
			posicao += 0;
		}

		return bytes;
	}
}
