/*
 * Serializes the descriptor with tag 0xCF, whose layout depends on logo_transmission_type, fixed
 * by whichever of the four constructors is used. Type 1 carries logo id, version and download data
 * id; type 2 only the logo id; type 3 a logo character string; type 4 nothing past the type byte.
 * serializa checks ranges, picks the array size for the type and fills only the fields that type
 * uses.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

import java.nio.charset.StandardCharsets;

public class Logomarca extends Descritor
{
	public static final int TAG = 0xCF;

	public long logo_transmission_type;
	public long logo_id;
	public long logo_version;
	public long download_data_id;
	public String logo_char;

	public Logomarca(long id, long versao, long idDado)
	{
		this.logo_transmission_type = 1;
		this.logo_id = id;
		this.logo_version = versao;
		this.download_data_id = idDado;
	}

	public Logomarca(long id)
	{
		this.logo_transmission_type = 2;
		this.logo_id = id;
	}

	public Logomarca(byte[] vetor)
	{
		this.logo_transmission_type = 3;
		// ISO-8859-1 maps each byte to one char of the same value, so serializa's char-to-byte
		// cast gives the original bytes back.
		this.logo_char = new String(vetor, StandardCharsets.ISO_8859_1);
	}

	public Logomarca()
	{
		this.logo_transmission_type = 4;
	}

	@Override
	public byte[] serializa()
	{
		// logo_char so existe no tipo 3
		int tamanhoLogo = logo_char == null ? 0 : logo_char.length();

		if (logo_transmission_type > 0xFF)
			UtilSI.erro("logo_transmission_type invalido");
		else if (logo_id > 0x1FF)
			UtilSI.erro("logo_id invalido");
		else if (logo_version > 0xFFF)
			UtilSI.erro("logo_version invalido");
		else if (download_data_id > 0xFFFF)
			UtilSI.erro("download_data_id invalido");
		else if (tamanhoLogo < 0)
			UtilSI.erro("tamanho do logo_char invalido");

		int descriptor_tag = TAG;
		// reservado_1 is seven set bits (0x7F) and reservado_2 four set bits (0x0F), placed above
		// the logo id and the logo version.
		int reservado_1 = (1 << 7) - 1; // futures use
		int reservado_2 = (1 << 4) - 1; // futures use

		// descobrindo o tamanho do vetor
		int tamanhoVetor;
		// Type 1 is 2 header + 1 type + 2 logo id + 2 version + 2 download id = 9 bytes; type 2
		// stops after the logo id at 5; type 3 is 3 plus the string length; any other type is 3.
		if (logo_transmission_type == 1)
			tamanhoVetor = 9;
		else if (logo_transmission_type == 2)
			tamanhoVetor = 5;
		else if (logo_transmission_type == 3)
			tamanhoVetor = 3 + tamanhoLogo;
		else
			tamanhoVetor = 3;

		byte bytes[] = new byte[tamanhoVetor];

		for (int i = 0; i < tamanhoVetor; i++)
			bytes[i] = 0;

		// calculando o descriptor length
		int descriptor_length = tamanhoVetor - 2; // length eh tamanho do vetor - 2 bytes do header

		// preenchendo o vetor de bytes
		int posicao = 0;
		bytes[posicao + 0] |= descriptor_tag;
		bytes[posicao + 1] |= descriptor_length;
		bytes[posicao + 2] |= logo_transmission_type;

		if (logo_transmission_type == 1)
		{
			// The reserved bits take the top seven positions of byte 3, with bit 8 of the logo id
			// below them. For example, logo_id 0x1A5 gives 0xFF then 0xA5.
			bytes[posicao + 3] |= reservado_1 << 1;
			bytes[posicao + 3] |= (logo_id >> 8);
			bytes[posicao + 4] |= (logo_id & 0xFF);
			// Reserved bits fill the top nibble of byte 5 and the version's upper four bits the
			// bottom. For example, logo_version 0x123 gives 0xF1 then 0x23.
			bytes[posicao + 5] |= reservado_2 << 4;
			bytes[posicao + 5] |= (logo_version >> 8);
			bytes[posicao + 6] |= (logo_version & 0xFF);
			bytes[posicao + 7] |= 0;
			bytes[posicao + 7] |= ((download_data_id >> 8) & 0xFF);
			bytes[posicao + 8] |= (download_data_id & 0xFF);
		}
		else if (logo_transmission_type == 2)
		{
			bytes[posicao + 3] |= reservado_1 << 1;
			bytes[posicao + 3] |= (logo_id >> 8);
			bytes[posicao + 4] |= (logo_id & 0xFF);
		}
		else if (logo_transmission_type == 3)
		{
			// The string starts right after the type byte. Type 4 writes nothing beyond the header
			// and type.
			posicao += 3;
			for (int j = 0; j < tamanhoLogo; j++)
				bytes[posicao + j] = (byte) logo_char.charAt(j);
		}

		return bytes;
	}

}
