/*
 * Serializes a 5-byte descriptor with tag 0xFD: the header, component_data_id as two big-endian
 * bytes, then the dmf byte; with default fields the result is FD 03 00 08 3D.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class CloseCaption extends Descritor
{
	private static final long serialVersionUID = 8593781755086220696L;
	public final static int TAG = 0xFD;
	public long component_tag = 0xFD;
	public long component_length = 0x3;
	public long component_data_id = 8;
	public long additional_id_info = 3;
	public long dmf = 0x3D;
	public long timing = 1;
	
	/**
	 * Sets four fields while dmf and timing keep their defaults; of the fields set here, only
	 * component_data_id reaches the serialized bytes.
	 */
	public CloseCaption(long tag_, long length_, long id_, long info_)
	{
		this.component_tag = tag_;
		this.component_length = length_;
		this.component_data_id = id_;
		this.additional_id_info = info_;
	}
	
	public CloseCaption(){}
	
	public byte[] serializa()
	{
		int descriptor_tag;
		int reserved;
		int i;
		// This is a local constant list, so the per-entry range check always passes and only a
		// component_data_id above 0xFFFF reaches UtilSI.erro.
		int additional_data_component_info[] = { 1 };
		
		descriptor_tag = TAG;
		
		/*
		 * Verifica se os atributos cabem dentro do padrao
		 */
		if (component_data_id <= 0xffffL)
		{
			for (i = 0; i < additional_data_component_info.length; i++)
			{
				if (additional_data_component_info[i] > 0xffL)
				{
					UtilSI.erro("additional_data_component_info invalido");
				}
			}
		}
		else
		{
			UtilSI.erro("data_component_id invalido");
		}
		
		int numeroFilhos = 0;
		
		numeroFilhos = additional_data_component_info.length;
		
		/*
		 * calcula o tamanho do vetor a partir do numero de sub-tags
		 */
		
		int tamanhoVetor = 4;
		// One header pair, two id bytes and one byte per info entry give 4 + 1 = 5 bytes, and a
		// length byte of 3.
		tamanhoVetor += 1 * numeroFilhos;
		
		byte[] b = new byte[tamanhoVetor];
		/*
		 * limpa o vetor, previne lixo
		 */
		for (i = 0; i < tamanhoVetor; i++)
		{
			b[i] = 0;
		}
		
		int descriptor_length = tamanhoVetor - 2;
		
		int posicao = 0;
		
		/*
		 * Preenche blocos obrigatorios
		 */
		
		b[posicao + 0] |= descriptor_tag << 0;
		b[posicao + 1] |= descriptor_length << 0;
		
		reserved = 0;
		b[posicao + 2] |= reserved << 0;
		b[posicao + 2] |= ((component_data_id >> 8) & 0xFF) << 0;
		b[posicao + 3] |= ((component_data_id >> 0) & 0xFF) << 0;
		
		b[posicao + 4] |= dmf;
		
		return b;
	}
}
