/*
 * Builds the service descriptor (tag 72), which carries a service type, a provider name and a
 * service name. Both name lengths are captured from the strings at construction. serializa emits
 * tag, length, type, provider length, provider bytes, name length and name bytes, in that order.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class Servico extends Descritor
{
	public final static int TAG = 72;
	public long service_type;
	public long service_provider_name_length;
	public String service_provider_name;
	public long service_name_length;
	public String service_name;

	public Servico(long service_type, String service_provider_name, String service_name)
	{
		super();
		this.service_type = service_type;
		// serializa copies exactly these stored counts of characters, so reassigning a name field
		// also requires updating its length field.
		this.service_provider_name_length = service_provider_name.length();
		this.service_provider_name = service_provider_name;
		this.service_name_length = service_name.length();
		this.service_name = service_name;
	}

	@Override
	public byte[] serializa()
	{
		int descriptor_tag = Servico.TAG;
		int descriptor_length;
		long service_type = this.service_type;
		long service_provider_name_length = this.service_provider_name_length;
		long service_name_length = this.service_name_length;
		int tamanhoVetor;

		// validacao dos valores
		if (service_type > 0xff)
			UtilSI.erro("service_type invalido");
		else if (service_provider_name_length < 0)
			UtilSI.erro("tamanho do service_provider_name_length invalido");
		else if (service_name_length < 0)
			UtilSI.erro("tamanho do service_name_length invalido");

		// The five fixed bytes are tag, length, type and the two length bytes. With provider "ab"
		// and name "xyz" the array is 3+2+3+2 = 10 bytes and descriptor_length is 8.
		tamanhoVetor = 3 + (int) service_provider_name_length + (int) service_name_length + 2;
		descriptor_length = tamanhoVetor - 2;
		byte[] b = new byte[tamanhoVetor];
		for (int i = 0; i < tamanhoVetor; i++)
			b[i] = 0;

		int posicao = 0;
		b[posicao + 0] |= descriptor_tag << 0;
		b[posicao + 1] |= descriptor_length << 0;
		b[posicao + 2] |= service_type << 0;
		b[posicao + 3] |= service_provider_name_length << 0;
		posicao += 4;

		// adiciona os bytes do vetor
		int j;
		for (j = 0; j < service_provider_name_length; j++)
			b[posicao + j] = (byte) (this.service_provider_name.charAt(j));
		posicao += service_provider_name_length;

		// The service name length byte sits immediately after the provider name bytes, so its
		// position depends on the provider name length.
		b[posicao + 0] |= service_name_length << 0;
		posicao += 1;

		// adiciona os bytes do vetor
		for (j = 0; j < service_name_length; j++)
			b[posicao + j] = (byte) (this.service_name.charAt(j));
		posicao += service_name_length;
		posicao += 0;

		return b;
	}

}
