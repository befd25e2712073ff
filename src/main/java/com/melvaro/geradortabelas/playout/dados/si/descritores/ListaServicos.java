/*
 * Serializes the descriptor with tag 0x41 as a two-byte header followed by one three-byte entry
 * per service: a big-endian 16-bit service id and a one-byte service type. service_id and
 * service_type are parallel arrays read at the same index, with the entry count taken from
 * service_id.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

/**
 * Lista de canais de um multiplex;
 */
public class ListaServicos extends Descritor
{
	public static final int TAG = 0x41;

	public long[] service_id;
	public long[] service_type;

	public ListaServicos(long[] id, long[] tipo)
	{
		super();

		this.service_id = id;
		this.service_type = tipo;
	}

	@Override
	public byte[] serializa()
	{
		int numeroFilhos = service_id.length;

		// service_type must be at least as long as service_id, since it is read at each index.
		for (int i = 0; i < numeroFilhos; i++)
			if (service_id[i] > 0xFFFF)
				UtilSI.erro("service_id invalido");
			else if (service_type[i] > 0xFF)
				UtilSI.erro("service_type invalido");

		int descriptor_tag = TAG;

		// calculo o tamanho do vetor de bytes

		for (int i = 0; i < numeroFilhos; i++)
			;

		int posicao = 0;
		int tamanhoVetor = posicao + 2;
		// For example, 4 services give 2 + 12 = 14 bytes and descriptor_length 12.
		tamanhoVetor += 3 * numeroFilhos;

		int descriptor_length = tamanhoVetor - 2; // length eh tamanho do vetor - 2 bytes do header

		byte bytes[] = new byte[tamanhoVetor];

		for (int i = 0; i < tamanhoVetor; i++)
			bytes[i] = 0;

		// header
		posicao = 0;

		bytes[posicao + 0] |= descriptor_tag;
		bytes[posicao + 1] |= descriptor_length;

		posicao += 2;

		for (int i = 0; i < numeroFilhos; i++)
		{
			bytes[posicao + 0] |= 0;
			bytes[posicao + 0] |= ((service_id[i] >> 8) & 0xFF);
			bytes[posicao + 1] |= (service_id[i] & 0xFF);

			bytes[posicao + 2] |= service_type[i];

			posicao += 3;
		}

		return bytes;
	}
}
