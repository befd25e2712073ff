/*
 * Serializes the descriptor with tag 0xFB as a two-byte header followed by each service id as a
 * big-endian 16-bit value.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class RecepcaoParcial extends Descritor
{
	public static final int TAG = 0xFB;

	public long service_id[];

	public RecepcaoParcial(long[] idServico)
	{
		super();

		this.service_id = idServico;
	}

	@Override
	public byte[] serializa()
	{
		int numeroFilhos = service_id.length;

		for (int i = 0; i < numeroFilhos; i++)
			if (service_id[i] > 0xFFFF)
				UtilSI.erro("service_id invalido");

		int descriptor_tag = TAG;

		// calculo o tamanho do vetor de bytes

		for (int i = 0; i < numeroFilhos; i++)
			;

		int posicao = 0;
		int tamanhoVetor = posicao + 2;
		// For example, three ids give 2 + 6 = 8 bytes and descriptor_length 6, while an empty
		// array gives just the header with length 0.
		tamanhoVetor += 2 * numeroFilhos;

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

			posicao += 2;
		}

		return bytes;
	}
}
