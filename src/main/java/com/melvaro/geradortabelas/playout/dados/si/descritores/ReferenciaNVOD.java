/*
 * Serializes the descriptor with tag 0x4B as a two-byte header followed by one six-byte entry per
 * reference. Each entry holds transport stream id, original network id and service id, each as a
 * big-endian 16-bit value. The three arrays are parallel and read at the same index.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class ReferenciaNVOD extends Descritor
{
	public static final int TAG = 0x4B;

	public long[] transport_stream_id;
	public long[] original_network_id;
	public long[] service_id;

	public ReferenciaNVOD(long[] idTransporteStream, long[] idNetworkOriginal, long[] idServico)
	{
		super();
		this.transport_stream_id = idTransporteStream;
		this.original_network_id = idNetworkOriginal;
		this.service_id = idServico;
	}

	@Override
	public byte[] serializa()
	{
		// The entry count comes from transport_stream_id, so the other two arrays must be at least
		// as long.
		int numeroFilhos = transport_stream_id.length;

		// valido se os valores de cada argumento eh diferente do manual
		for (int i = 0; i < numeroFilhos; i++)
			if (transport_stream_id[i] > 0xFFFF)
				UtilSI.erro("transport_stream_id invalido");
			else if (original_network_id[i] > 0xFFFF)
				UtilSI.erro("original_network_id invalido");
			else if (service_id[i] > 0xFFFF)
				UtilSI.erro("service_id invalido");

		int descriptor_tag = TAG;

		// calculo o tamanho do vetor de bytes

		for (int i = 0; i < numeroFilhos; i++)
			;

		int posicao = 0;
		int tamanhoVetor = posicao + 2;
		// For example, two references give 2 + 12 = 14 bytes and descriptor_length 12.
		tamanhoVetor += 6 * numeroFilhos;

		byte bytes[] = new byte[tamanhoVetor];

		for (int i = 0; i < tamanhoVetor; i++)
			bytes[i] = 0;

		int descriptor_length = tamanhoVetor - 2; // length eh tamanho do vetor - 2 bytes do header

		// header
		posicao = 0;

		bytes[posicao + 0] |= descriptor_tag;
		bytes[posicao + 1] |= descriptor_length;

		posicao += 2;

		for (int i = 0; i < numeroFilhos; i++)
		{
			bytes[posicao + 0] |= 0;
			// Each id is split high byte first: 0x0401 becomes 0x04 then 0x01.
			bytes[posicao + 0] |= ((transport_stream_id[i] >> 8) & 0xFF);
			bytes[posicao + 1] |= ((transport_stream_id[i]) & 0xFF);

			bytes[posicao + 2] |= 0;
			bytes[posicao + 2] |= ((original_network_id[i] >> 8) & 0xFF);
			bytes[posicao + 3] |= ((original_network_id[i]) & 0xFF);

			bytes[posicao + 4] |= 0;
			bytes[posicao + 4] |= ((service_id[i] >> 8) & 0xFF);
			bytes[posicao + 5] |= (service_id[i] & 0xFF);

			posicao += 6;
		}

		return bytes;
	}
}
