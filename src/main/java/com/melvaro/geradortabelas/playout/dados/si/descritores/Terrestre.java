/*
 * Builds the terrestrial descriptor (tag 0xfa) from an area code, guard interval, transmission
 * mode and a list of 16-bit frequencies. serializa writes a 4-byte header, then two big-endian
 * bytes per frequency.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class Terrestre extends Descritor
{
	public final static int TAG = 0xfa;

	public long area_code;
	public long guard_interval;
	public long transmission_mode;
	public long[] frequency;

	public Terrestre(long area_code, long guard_interval, long transmission_mode, long[] frequency)
	{
		super();
		this.area_code = area_code;
		this.guard_interval = guard_interval;
		this.transmission_mode = transmission_mode;
		this.frequency = frequency;
	}

	@Override
	public byte[] serializa()
	{
		int descriptor_tag = TAG;
		int descriptor_length;
		int i;
		int posicao = 0;
		int tamanhoVetor;
		long area_code = this.area_code;
		long guard_interval = this.guard_interval;
		long transmission_mode = this.transmission_mode;
		int tamanhoFrequency = frequency.length;

		// validacao dos valores
		if (area_code > 0xfff)
			UtilSI.erro("area_code invalido");
		else if (guard_interval > 0x3)
			UtilSI.erro("guard_interval invalido");
		else if (transmission_mode > 0x3)
			UtilSI.erro("transmission_mode invalido");
		else
		{
			// Frequencies are checked only when all three scalar fields pass, because the loop
			// sits in the final else branch.
			for (i = 0; i < tamanhoFrequency; i++)
			{
				if (this.frequency[i] > 0xffff)
					UtilSI.erro("frequency invalido");
			}
		}

		// With two frequencies the array has 4 + 2*2 = 8 bytes and descriptor_length is 6.
		tamanhoVetor = 4 + 2 * tamanhoFrequency;
		descriptor_length = tamanhoVetor - 2;
		byte[] b = new byte[tamanhoVetor];
		for (i = 0; i < tamanhoVetor; i++)
			b[i] = 0;

		b[posicao + 0] |= descriptor_tag << 0;
		b[posicao + 1] |= descriptor_length << 0;
		// The 12-bit area_code puts its high 8 bits in byte 2 and its low 4 bits in the high
		// nibble of byte 3. guard_interval fills bits 3..2 and transmission_mode bits 1..0. For
		// example, 0xABC gives byte 2 = 0xAB and byte 3 = 0xC0 plus the mode bits.
		b[posicao + 2] |= ((area_code >> 4)) & 0xFF;
		b[posicao + 3] |= ((area_code & 0xF) << 4) & 0XFF;
		b[posicao + 3] |= ((guard_interval << 2)) & 0xFF;
		b[posicao + 3] |= ((transmission_mode << 0)) & 0xFF;
		posicao += 4;

		for (i = 0; i < tamanhoFrequency; i++)
		{
			// Each frequency is written high byte first.
			b[posicao + 0] |= ((frequency[i] >> 8)) & 0xFF;
			b[posicao + 1] |= ((frequency[i] >> 0)) & 0xFF;
			posicao += 2;
		}

		return b;
	}
}
