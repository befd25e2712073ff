/*
 * Builds the hierarchical transmission descriptor (tag 0xc0) as a fixed 5-byte array: tag, length
 * 3, a quality byte and a 13-bit reference_PID with reserved bits set to one.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class TransmissaoHierarquica extends Descritor
{
	public static final int TAG = 0xc0;
	public long quality_level;
	public long reference_PID;

	public TransmissaoHierarquica(long quality_level, long reference_PID)
	{
		super();
		this.quality_level = quality_level;
		this.reference_PID = reference_PID;
	}

	@Override
	public byte[] serializa()
	{
		int descriptor_tag = TAG;
		int descriptor_length;
		// reserved1 fills the seven bits above quality_level. reserved2 fills the three bits above
		// the top five bits of the PID.
		final long reserved1 = 127;
		final long reserved2 = 7;
		long quality_level = this.quality_level;
		long reference_PID = this.reference_PID;
		int tamanhoVetor;

		// validacao dos valores
		if (quality_level > 0x1)
			UtilSI.erro("quality_level invalido");
		else if (reference_PID > 0x1fff)
			UtilSI.erro("reference_PID invalido");

		tamanhoVetor = 5;
		descriptor_length = tamanhoVetor - 2;
		byte[] b = new byte[tamanhoVetor];
		for (int i = 0; i < tamanhoVetor; i++)
			b[i] = 0;

		b[0] |= descriptor_tag << 0;
		b[1] |= descriptor_length << 0;
		b[2] |= ((reserved1 << 1)) & 0xFF;
		b[2] |= ((quality_level)) & 0xFF;
		b[3] |= ((reserved2 << 5)) & 0xFF;
		// With reference_PID 0x1FFF, byte 3 becomes 0xE0|0x1F = 0xFF and byte 4 becomes 0xFF.
		b[3] |= ((reference_PID >> 8)) & 0xFF;
		b[4] |= ((reference_PID)) & 0xFF;
		return b;
	}
}
