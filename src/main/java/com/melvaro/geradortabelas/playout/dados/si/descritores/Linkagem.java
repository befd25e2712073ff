/*
 * Serializes the descriptor with tag 0x4A as a fixed nine-byte block followed by the private data
 * string. The block holds the two-byte header, then transport stream id, original network id and
 * service id as big-endian 16-bit values, then a linkage type byte. The constructor always sets
 * linkage_type to 3, and serializa checks each field's range before sizing and filling the array.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class Linkagem extends Descritor
{
	public static final int TAG = 0x4A;

	public long transport_stream_id;
	public long original_network_id;
	public long service_id;
	public long linkage_type;
	public String private_data_byte;

	/**
	 * In the arguments the service id comes before the network id, unlike the field and wire
	 * order.
	 */
	public Linkagem(long idTransporte, long idServico, long idNetwork, String mensagem)
	{
		super();
		this.transport_stream_id = idTransporte;
		this.service_id = idServico;
		this.original_network_id = idNetwork;
		this.linkage_type = 3;
		this.private_data_byte = mensagem;
	}

	@Override
	public byte[] serializa()
	{
		// The private data length counts chars, and each char becomes one byte through a cast,
		// keeping only its low 8 bits.
		int tamanho_private_data_byte = private_data_byte.length();

		// valido se os valores de cada argumento eh diferente do manual
		if (transport_stream_id > 0xFFFF)
			UtilSI.erro("transport_stream_id invalido");
		else if (original_network_id > 0xFFFF)
			UtilSI.erro("original_network_id invalido");
		else if (service_id > 0xFFFF)
			UtilSI.erro("service_id invalido");
		else if (linkage_type > 0xFF)
			UtilSI.erro("linkage_type invalido");
		else if (tamanho_private_data_byte < 0)
			UtilSI.erro("tamanho do private_data_b invalido");

		int descriptor_tag = TAG;

		// calculo o tamanho do vetor de bytes

		int posicao = 0;
		posicao += tamanho_private_data_byte;

		// 9 is the 2 header bytes, three 16-bit ids and 1 linkage_type byte. For example, a 4-char
		// message gives a 13-byte array and descriptor_length 11.
		int tamanhoVetor = posicao + 9;

		int descriptor_length = tamanhoVetor - 2; // length eh tamanho do vetor - 2 bytes do header

		byte bytes[] = new byte[tamanhoVetor];

		for (int i = 0; i < tamanhoVetor; i++)
			bytes[i] = 0;

		// header
		posicao = 0;

		bytes[posicao + 0] |= descriptor_tag;
		bytes[posicao + 1] |= descriptor_length;

		// payload
		bytes[posicao + 2] |= 0;
		// Each id is written big-endian: for 0x1234, byte 2 gets 0x12 and byte 3 gets 0x34.
		bytes[posicao + 2] |= ((transport_stream_id >> 8) & 0xFF);
		bytes[posicao + 3] |= (transport_stream_id & 0xFF);

		bytes[posicao + 4] |= 0;
		bytes[posicao + 4] |= ((original_network_id >> 8) & 0xFF);
		bytes[posicao + 5] |= (original_network_id & 0xFF);

		bytes[posicao + 6] |= 0;
		bytes[posicao + 6] |= ((service_id >> 8) & 0xFF);
		bytes[posicao + 7] |= (service_id & 0xFF);

		bytes[posicao + 8] |= linkage_type;

		posicao += 9;
		for (int j = 0; j < tamanho_private_data_byte; j++)
			bytes[posicao + j] = (byte) private_data_byte.charAt(j);

		posicao += tamanho_private_data_byte;
		posicao += 0;

		return bytes;
	}

}
