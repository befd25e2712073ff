/*
 * Builds the series descriptor (tag 0xd5) and packs it into bytes. The constructor stores the raw
 * field values, getDefault supplies placeholder values with today's date, and clone copies every
 * field onto a fresh default instance. serializa checks each field against its bit width, then
 * writes a fixed 10-byte block followed by one byte per name character.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;
import com.melvaro.geradortabelas.playout.util.UtilTempo;

public class Series extends Descritor
{
	public static final int TAG = 0xd5;
	
	public long series_id;
	public long repeat_label;
	public long program_pattern;
	public long expire_data_valid_flag;
	public long expire_date;
	public long episode_number;
	public long last_episode_number;
	public String series_name_char;
	
	public Series(long series_id, long repeat_label, long program_pattern, long expire_data_valid_flag,
	              long expire_date, long episode_number, long last_episode_number, String series_name_char)
	{
		super();
		this.series_id = series_id;
		this.repeat_label = repeat_label;
		this.program_pattern = program_pattern;
		this.expire_data_valid_flag = expire_data_valid_flag;
		this.expire_date = expire_date;
		this.episode_number = episode_number;
		this.last_episode_number = last_episode_number;
		this.series_name_char = series_name_char;
	}
	public static Series getDefault()
	{
		// The expire_date default is UtilTempo.getMJD of the current date. All other numeric
		// fields start at 1 and the name at "s".
		return new Series(1,1, 1, 1, UtilTempo.getMJD(UtilTempo.getDataAtual()), 1, 1, "s");
	}
	
	@Override
	public Series clone()
	{
		// Starts from getDefault only to get a new instance, then overwrites every field.
		// series_name_char ends up referring to the same String object.
		Series cp = Series.getDefault();

		cp.episode_number = this.episode_number;
		cp.expire_data_valid_flag = this.expire_data_valid_flag;
		cp.expire_date = this.expire_date;
		cp.last_episode_number = this.last_episode_number;
		cp.program_pattern = this.program_pattern;
		cp.repeat_label = this.repeat_label;
		cp.series_id = this.series_id;
		cp.series_name_char = this.series_name_char;

		return cp;
	}

	@Override
	public byte[] serializa()
	{
		int descriptor_tag = TAG;
		int descriptor_length;
		long series_id = this.series_id;
		long repeat_label = this.repeat_label;
		long program_pattern = this.program_pattern;
		long expire_data_valid_flag = this.expire_data_valid_flag;
		long expire_date = this.expire_date;
		long episode_number = this.episode_number;
		long last_episode_number = this.last_episode_number;
		int tamanhoNome = this.series_name_char.length();
		int tamanhoVetor;

		// validacao dos valores
		if (series_id > 0xffff)
			UtilSI.erro("series_id invalido");
		else if (repeat_label > 0xf)
			UtilSI.erro("repeat_label invalido");
		else if (program_pattern > 0x7)
			UtilSI.erro("program_pattern invalido");
		else if (expire_data_valid_flag > 0x1)
			UtilSI.erro("expire_date_valid_flag invalido");
		else if (expire_date > 0xffff)
			UtilSI.erro("expire_date invalido");
		else if (episode_number > 0xfff)
			UtilSI.erro("episode_number invalido");
		else if (last_episode_number > 0xfff)
			UtilSI.erro("last_episode_number invalido");
		else if (tamanhoNome < 0)
			UtilSI.erro("tamanho do series_name_char invalido");

		// The 10 fixed bytes are tag, length and eight field bytes, plus one byte per name
		// character. For the default name "s" the array has 11 bytes and descriptor_length is 9,
		// since the tag and length bytes are not counted.
		tamanhoVetor = 10 + tamanhoNome;
		descriptor_length = tamanhoVetor - 2;
		byte[] b = new byte[tamanhoVetor];
		for (int i = 0; i < tamanhoVetor; i++)
			b[i] = 0;

		int posicao = 0;
		// Only the low 8 bits of each int land in a byte, because compound |= on a byte narrows
		// the value.
		b[posicao + 0] |= descriptor_tag;
		b[posicao + 1] |= descriptor_length;
		b[posicao + 2] |= ((series_id >> 8)) & 0xFF;
		b[posicao + 3] |= ((series_id)) & 0xFF;
		// Byte 4 holds repeat_label in bits 7..4, program_pattern in bits 3..1 and
		// expire_data_valid_flag in bit 0.
		b[posicao + 4] |= ((repeat_label << 4)) & 0xFF;
		b[posicao + 4] |= ((program_pattern << 1)) & 0xFF;
		b[posicao + 4] |= ((expire_data_valid_flag)) & 0xFF;
		b[posicao + 5] |= ((expire_date >> 8)) & 0xFF;
		b[posicao + 6] |= ((expire_date)) & 0xFF;
		// The two 12-bit episode counters share byte 8. episode_number puts its high 8 bits in
		// byte 7 and its low 4 bits in the high nibble of byte 8. last_episode_number puts its
		// high 4 bits in the low nibble of byte 8 and its low 8 bits in byte 9. For example,
		// episode 0x123 gives byte 7 = 0x12 and byte 8 = 0x3_.
		b[posicao + 7] |= ((episode_number >> 4)) & 0xFF;
		b[posicao + 8] |= ((episode_number & 0xF) << 4) & 0xFF;
		b[posicao + 8] |= ((last_episode_number >> 8)) & 0xFF;
		b[posicao + 9] |= ((last_episode_number)) & 0xFF;
		posicao += 10;

		// adiciona os bytes do vetor
		for (int j = 0; j < tamanhoNome; j++)
			b[posicao + j] = (byte) (this.series_name_char.charAt(j));
		posicao += tamanhoNome;
		posicao += 0;

		return b;
	}
}
