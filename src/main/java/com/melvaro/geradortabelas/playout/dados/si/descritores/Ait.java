package com.melvaro.geradortabelas.playout.dados.si.descritores;

public class Ait extends Descritor
{
	public final static int TAG = 0x40;	
	public long component_tag = 0xFD;
	public long component_length = 0x3;
	public long component_data_id = 8;
	public long additional_id_info = 3;
	
	
	public Ait(long tag_, long length_, long id_, long info_)
	{
		this.component_tag = tag_;
		this.component_length = length_;
		this.component_data_id = id_;
		this.additional_id_info = info_;
	}
	
	public Ait(){}
	
	/**
	 * Always returns 40 03 00 A3 01. It is built from constants and the one-entry info array and
	 * uses none of the instance fields.
	 */
	public byte[] serializa()
	{
		int descriptor_length;
		int descriptor_tag;
		int numeroFilhos;
		int i;
		int posicao;
		int tamanhoVetor;
		int posicao_pai;
		byte[] b;

		long data_component_id = this.component_data_id;
		int additional_data_component_info[] = { 1 };
		if (data_component_id <= 0xffffL)
		{
			for (i = 0; i < additional_data_component_info.length; i++)
			{
			}
		}
		descriptor_tag = TAG;
	
		numeroFilhos = 0;
	
		numeroFilhos = additional_data_component_info.length;
	
	
		for (i = 0; i < numeroFilhos; i++)
		{
		}
	
		/*
		 * calcula o tamanho do vetor a partir do numero de sub-tags
		 */
	
		tamanhoVetor = 4;
		// One byte per info entry, so 4 + 1 = 5 bytes.
		tamanhoVetor += 1 * numeroFilhos;
	
		b = new byte[tamanhoVetor];
		/*
		 * limpa o vetor, previne lixo
		 */
		for (i = 0; i < tamanhoVetor; i++)
		{
			b[i] = 0;
		}
	
		descriptor_length = tamanhoVetor - 2;
	
		posicao = posicao_pai = 0;
	
		/*
		 * Preenche blocos obrigatorios
		 */
	
		b[posicao_pai + 0] |= descriptor_tag << 0;
		b[posicao_pai + 1] |= descriptor_length;
		b[posicao_pai + 2] |= 0;
		b[posicao_pai + 3] |= 0xA3;
	
		posicao = posicao_pai + 4;
		/*
		 * posiciona o apontador na regiao reservada para os contadores/preenchedores
		 */
	
		for (i = 0; i < numeroFilhos; i++)
		{
			b[posicao + 0] |= 0x00;
			// Each info value fills one whole byte.
			b[posicao + 0] |= additional_data_component_info[i] << 0;
			posicao += 1;
		}
	
		return b;
	}
}
