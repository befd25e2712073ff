/*
 * Serializes the descriptor with tag 0x40 as a two-byte header followed by the name, one byte per
 * char.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class NomeNetwork extends Descritor
{
	public static final int TAG = 0x40;

	public String nome;

	public NomeNetwork(String nome)
	{
		super();

		this.nome = nome;
	}

	@Override
	public byte[] serializa()
	{
		// Each char is cast to a byte, keeping only its low 8 bits. For example, a 5-char name
		// gives a 7-byte array and descriptor_length 5.
		int tamanhoChar = nome.length();

		if (tamanhoChar < 0)
			UtilSI.erro("tamanhoChar invalido");

		int descriptor_tag = TAG;

		// calculo o tamanho do vetor de bytes
		int posicao = 0;
		posicao += tamanhoChar;

		int tamanhoVetor = posicao + 2;

		int descriptor_length = tamanhoVetor - 2; // length eh tamanho do vetor - 2 bytes do header

		byte bytes[] = new byte[tamanhoVetor];

		for (int i = 0; i < tamanhoVetor; i++)
			bytes[i] = 0;

		// header
		posicao = 0;

		bytes[posicao + 0] |= descriptor_tag;
		bytes[posicao + 1] |= descriptor_length;

		posicao += 2;
		for (int j = 0; j < tamanhoChar; j++)
			bytes[posicao + j] = (byte) nome.charAt(j);

		posicao += tamanhoChar;
		posicao += 0;

		return bytes;
	}

}
