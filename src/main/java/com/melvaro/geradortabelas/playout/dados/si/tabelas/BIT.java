/*
 * Builds a section with table_id 0xc4 in several parts. It has a header, a first descriptor loop
 * made of parametroSI1 and genericos1, and one entry per broadcaster_id. Each entry has its own
 * loop built from parametroSI2[i], extensaoBroadcaster[i] and genericos2[i]. The section ends with
 * a CRC32. getDescritores1 and getDescritores2 turn those objects into byte blocks through agrupa.
 * serializa sizes the array from those blocks and then writes everything in order. The caller must
 * assign all descriptor fields before calling serializa.
 */
package com.melvaro.geradortabelas.playout.dados.si.tabelas;

import com.melvaro.geradortabelas.playout.dados.si.descritores.Descritor;
import com.melvaro.geradortabelas.playout.dados.si.descritores.DescritorGenerico;
import com.melvaro.geradortabelas.playout.dados.si.descritores.ExtensaoBroadcaster;
import com.melvaro.geradortabelas.playout.dados.si.descritores.ParametrosSI;
import com.melvaro.geradortabelas.playout.util.CRC32;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class BIT extends Tabela
{
	public long original_network_id;
	public long version_number;
	public long current_next_indicator;
	public long section_number;
	public long last_section_number;
	public long broadcaster_view_propriety;
	
	public ParametrosSI parametroSI1;
	public DescritorGenerico[] genericos1;

	public long[] broadcaster_id;
	public ParametrosSI[] parametroSI2;
	public ExtensaoBroadcaster[] extensaoBroadcaster;
	public DescritorGenerico[][] genericos2;

	/**
	 * Starts with current_next_indicator and broadcaster_view_propriety at 1 and every
	 * broadcaster_id at 0xff. section_number and last_section_number stay 0. The descriptor fields
	 * are left unset.
	 */
	public BIT(long orginal_network_id, long versao, int broadcaster_id_length)
	{
		super();
		this.current_next_indicator = 1;
		this.original_network_id = orginal_network_id;
		this.version_number = versao;
		this.broadcaster_view_propriety = 1;
		this.broadcaster_id = new long[broadcaster_id_length];
		for (int i = 0; i < broadcaster_id_length; i++)
			this.broadcaster_id[i] = 0xff;
	}

	public byte[] getDescritores1()
	{
		List<Descritor> descritores = new LinkedList<Descritor>();
		descritores.add(this.parametroSI1);
		// genericos1 must be non-null for Arrays.asList. parametroSI1 is always placed first.
		descritores.addAll(Arrays.asList(this.genericos1));
		
		return agrupa(descritores);
	}
	
	public byte[][] getDescritores2()
	{
		// Produces one block per parametroSI2 entry. extensaoBroadcaster and genericos2 are read
		// at the same index, so they need at least as many entries.
		byte[][] vetor = new byte[this.parametroSI2.length][];
		
		for (int i = 0; i < vetor.length; i++)
		{
			List<Descritor> descritores = new LinkedList<Descritor>();
			descritores.add(this.parametroSI2[i]);
			descritores.add(this.extensaoBroadcaster[i]);
			descritores.addAll(Arrays.asList(this.genericos2[i]));
			
			vetor[i] = agrupa(descritores);
		}
		
		return vetor;
	}

	@Override
	public byte[] serializa()
	{
		int table_id = 0xc4;
		int section_syntax_indicator = 1;
		int reservado1 = 0x1;
		int reservado2 = 0x3;
		int reservado3 = 0x3;
		int reservado4 = 0x7;
		int first_descriptor_length;
		int[] reservado5;
		int[] broadcaster_descriptor_length;
		int section_length;
		int i;
		int posicao;
		int tamanhoVetor;
		int tamanhoBroadcasterId = broadcaster_id.length;
		byte[] descritores1 = getDescritores1();
		byte[][] descritores2 = getDescritores2();

		// Section fields throw IllegalArgumentException on overflow, and only upper bounds are
		// checked.
		if (original_network_id > 0xffff)
			throw new IllegalArgumentException("original_network_id invalido");
		if (version_number > 0x1f)
			throw new IllegalArgumentException("version_number invalido");
		if (current_next_indicator > 0x1)
			throw new IllegalArgumentException("current_next_indicator invalido");
		if (section_number > 0xff)
			throw new IllegalArgumentException("section_number invalido");
		if (last_section_number > 0xff)
			throw new IllegalArgumentException("last_section_number invalido");
		if (broadcaster_view_propriety > 0x1)
			throw new IllegalArgumentException("broadcaster_view_propriety invalido");
		for (i = 0; i < tamanhoBroadcasterId; i++)
		{
			if (broadcaster_id[i] > 0xff)
			throw new IllegalArgumentException("broadcaster_id invalido");
		}

		first_descriptor_length = descritores1.length;
		reservado5 = new int[tamanhoBroadcasterId];
		broadcaster_descriptor_length = new int[tamanhoBroadcasterId];
		for (i = 0; i < tamanhoBroadcasterId; i++)
		{
			reservado5[i] = 0xf;
			// descritores2 is indexed by broadcaster position, so parametroSI2 must have at least
			// broadcaster_id.length entries.
			broadcaster_descriptor_length[i] = descritores2[i].length;
		}

		posicao = 0;
		posicao += descritores1.length;
		for (i = 0; i < tamanhoBroadcasterId; i++)
			posicao += descritores2[i].length;
		// The 14 fixed bytes are the 10 header bytes plus 4 CRC bytes, and each broadcaster adds 3
		// bytes of id and length. With a 5-byte first loop and one broadcaster with 7 bytes: 12 +
		// 14 + 3 = 29 bytes and section_length 26.
		tamanhoVetor = posicao +14 +3 * tamanhoBroadcasterId;
		
		section_length = tamanhoVetor - 3;
		byte[] b = new byte[tamanhoVetor];
		for (i = 0; i < tamanhoVetor; i++)
			b[i] = 0;

		posicao = 0;
		b[posicao + 0] |= table_id << 0;
		b[posicao + 1] |= section_syntax_indicator << 7;
		b[posicao + 1] |= reservado1 << 6;
		b[posicao + 1] |= reservado2 << 4;
		// The high bits of section_length go into the low nibble of byte 1, below the syntax and
		// reserved bits.
		b[posicao + 1] |= (section_length >> 8 );
		b[posicao + 2] |= (section_length & 0xff );
		b[posicao + 3] |= (original_network_id >> 8) & 0xff;
		b[posicao + 4] |= (original_network_id ) & 0xff;
		b[posicao + 5] |= reservado3 << 6;
		b[posicao + 5] |= (version_number << 1) & 0xff;
		b[posicao + 5] |= (current_next_indicator) & 0xff;
		b[posicao + 6] |= (section_number) & 0xff;
		b[posicao + 7] |= (last_section_number) & 0xff;
		// Byte 8 holds three reserved bits, the view flag in bit 4 and the top 4 bits of the
		// 12-bit first_descriptor_length.
		b[posicao + 8] |= reservado4 << 5;
		b[posicao + 8] |= (broadcaster_view_propriety << 4) & 0xff;
		b[posicao + 8] |= (first_descriptor_length >> 8 );
		b[posicao + 9] |= (first_descriptor_length & 0xff );
		posicao += 10;

		for (int j = 0; j < descritores1.length; j++) 
		b[posicao + j] = descritores1[j];
		posicao +=  descritores1.length;;
		posicao += 0;

		for (i = 0; i < tamanhoBroadcasterId; i++)
		{
			// Each entry has one id byte, then 0xf in the high nibble and a 12-bit loop length,
			// then the loop bytes.
			b[posicao + 0] |= broadcaster_id[i];
			b[posicao + 1] |= reservado5[i] << 4;
			b[posicao + 1] |= (broadcaster_descriptor_length[i] >> 8 );
			b[posicao + 2] |= (broadcaster_descriptor_length[i] & 0xff );
			posicao += 3;
			for (int j = 0; j < descritores2[i].length; j++)
				b[posicao + j] = descritores2[i][j];
			posicao += descritores2[i].length;;
			posicao += 0;
		}
		// crc
		int crc = CRC32.crc(b, 0, b.length - 4);		
		b[posicao + 0 ] |= 0;
		b[posicao + 0 ] |= (crc >> 24) & 0xff ;
		b[posicao + 1 ] |= ((crc >> 16) & 0xff);
		b[posicao + 2 ] |= ((crc >> 8) & 0xff);
		b[posicao + 3 ] |= ((crc) & 0xff);
		posicao += 4;

		return b;
	}
}
