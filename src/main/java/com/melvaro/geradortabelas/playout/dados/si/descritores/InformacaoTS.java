/*
 * Builds the byte form of the descriptor with tag 0xCD. The layout is a two-byte header, a remote
 * control key id, and a byte packing the name length with the transmission-type count. The name
 * characters follow, then, for each transmission type, an info byte, a service count and that many
 * two-byte service ids. The constructor keeps references to the caller's arrays. serializa checks
 * ranges, sizes the array from those arrays and fills it in one forward pass.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class InformacaoTS extends Descritor
{
	private static final long serialVersionUID = -7428022080704230669L;

	public static final int TAG = 0xCD;

	public long remote_control_key_id;
	public long length_of_ts_name;
	public long transmission_type_count;
	public String ts_name_char;
	public long transmission_type_info[];
	public long num_of_service[];
	public long service_id[][];

	/**
	 * tiposTransmissao holds the transmission type info values. Only its length becomes the count
	 * field.
	 */
	public InformacaoTS(long idControleRemoto, String nomeTS, long[] tiposTransmissao, long[] numServicos, long[][] idServico)
	{
		super();
		this.remote_control_key_id = idControleRemoto;
		// The name length counts chars, and serializa writes one byte per char by casting, so each
		// char keeps only its low 8 bits.
		this.length_of_ts_name = nomeTS.length();
		this.transmission_type_count = tiposTransmissao.length;
		this.ts_name_char = nomeTS;
		this.transmission_type_info = tiposTransmissao;
		this.num_of_service = numServicos;
		this.service_id = idServico;
	}

	//FIXME: Revisar os reserved futures

	@Override
	public byte[] serializa()
	{
		// The entry count comes from the info array, and num_of_service and service_id are read at
		// the same index i, so they need at least this many rows.
		int numeroFilhos = transmission_type_info.length;

		if (remote_control_key_id > 0xFF)
			UtilSI.erro("remote_control_key_id invalido");
		else if (length_of_ts_name >= 0)
		{
			for (int i = 0; i < numeroFilhos; i++)
				if (transmission_type_info[i] > 0xFF)
					UtilSI.erro("transmission_type_info invalido");
				else if (num_of_service[i] > 0xFF)
					UtilSI.erro("num_of_service invalido");
				else
					for (int j = 0; j < num_of_service[i]; j++)
						if (service_id[i][j] > 0xFFFF)
							UtilSI.erro("service_id invalido");
		}
		else
			UtilSI.erro("tamanho do length_of_ts_name invalido");

		int descriptor_tag = TAG;

		// The count field is refreshed from the array length just before writing, so a
		// transmission_type_info replaced after construction is counted correctly.
		transmission_type_count = numeroFilhos;

		int posicao = 0;
		posicao += length_of_ts_name;
		posicao += 2 * numeroFilhos; // transmission_type_count

		for (int i = 0; i < numeroFilhos; i++)
			posicao += 2 * num_of_service[i];

		// Each transmission-type entry costs 2 bytes plus 2 per service id. For example, a 3-char
		// name with entries of 2 and 1 services gives 3 + 4 + 4 + 2 = 13 payload bytes, a 17-byte
		// array and descriptor_length 15.
		int tamanhoVetor = posicao + 4;
		int descriptor_length = tamanhoVetor - 2; // length eh tamanho do vetor - 2 bytes do header

		byte bytes[] = new byte[tamanhoVetor];

		for (int i = 0; i < tamanhoVetor; i++)
			bytes[i] = 0;

		posicao = 0;
		bytes[posicao + 0] |= descriptor_tag;
		bytes[posicao + 1] |= descriptor_length;
		bytes[posicao + 2] |= remote_control_key_id;
		// Byte 3 holds the name length shifted up two bits, with the count OR'd into the low bits.
		bytes[posicao + 3] |= (length_of_ts_name << 2);
		bytes[posicao + 3] |= transmission_type_count;
		posicao += 4;
		for (int j = 0; j < length_of_ts_name; j++)
			bytes[posicao + j] = (byte) ts_name_char.charAt(j);
		posicao += length_of_ts_name;
		posicao += 0;

		for (int i = 0; i < numeroFilhos; i++)
		{
			// Compound |= narrows each long to its low 8 bits, and service ids are split into the
			// high byte then the low byte.
			bytes[posicao + 0] |= transmission_type_info[i];
			bytes[posicao + 1] |= num_of_service[i];
			posicao += 2;
			for (int j = 0; j < num_of_service[i]; j++)
			{
				bytes[posicao + 0] |= ((service_id[i][j] >> 8) & 0xFF);
				bytes[posicao + 1] |= (service_id[i][j] & 0xFF);
				posicao += 2;
			}
		}

		return bytes;
	}

}
