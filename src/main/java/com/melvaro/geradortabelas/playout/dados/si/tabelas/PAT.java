/*
 * Builds one program association section. serializa checks each field against its packed width,
 * then writes an 8-byte header, one 4-byte entry per program pairing its number with its map PID,
 * and a 4-byte CRC. The descriptor getters return empty blocks because this table carries no
 * descriptors.
 */
package com.melvaro.geradortabelas.playout.dados.si.tabelas;

import com.melvaro.geradortabelas.playout.util.CRC32;

public class PAT extends Tabela {

	private static final long serialVersionUID = -6241081937304942231L;
	public long transport_stream_id;
	public long version_number;
	public long current_next_indicator = 1;
	public long section_number = 0;
	public long last_section_number = 0;
	public long[] program_number;
	public long[] program_map_PID;
	
	/**
	 * The arrays are stored as given. program_number sets the entry count, and program_map_PID
	 * must be at least as long.
	 */
	public PAT(long idTransporte, long versao, long[] numeroPrograma, long[] pidPrograma){
		this.transport_stream_id = idTransporte;
		this.version_number = versao;
		this.program_number = numeroPrograma;
		this.program_map_PID = pidPrograma;
	}

	public byte[] getDescritores1() {
		return new byte[0];
	}

	/**
	 * Returns one zero-length block per program.
	 */
	public byte[][] getDescritores2() {
		return new byte[program_number.length][0];
	}
	
	@Override
	public byte[] serializa(){
		int numeroFilhos = program_number.length;
		
		if(transport_stream_id > 0xffff) throw new IllegalArgumentException("transport_stream_id invalido");
		if(version_number > 0x1f) throw new IllegalArgumentException("version_number invalido");
		if(current_next_indicator > 1) throw new IllegalArgumentException("current_next_indicator invalido");
		if(section_number > 0xff) throw new IllegalArgumentException("section_number invalido");
		if(last_section_number > 0xff) throw new IllegalArgumentException("last_section_number invalido");
		for(int i=0; i<numeroFilhos; i++){
			if(program_number[i] > 0xffff) throw new IllegalArgumentException("program_number invalido");
			if(program_map_PID[i] > 0x1fff) throw new IllegalArgumentException("PID invalido");
		}
		
		int table_id = 0;
		int section_syntax_indicator = 1;
		int reservado0 = 0;
		int reservado1 = 3;
		// Counts the bytes after the length field: 5 header bytes, 4 of CRC and 4 per program. Two
		// programs give 17, and the array is then 12+8 = 20 bytes, 3 more than section_length.
		int section_length = 9 + 4*numeroFilhos;
		int reservado2 = 3;
		int[] reservado3 = new int[numeroFilhos];
		for(int i=0; i<numeroFilhos; i++) reservado3[i] = 7;
		
		int posicao = 0;
		int tamanhoVetor = posicao + 12 + (4*numeroFilhos);
		byte b[] = new byte[tamanhoVetor];
		
		for(int i=0; i<b.length; i++) b[i]=0;
		posicao = 0;

		b[posicao + 0] |= table_id;
		b[posicao + 1] |= (section_syntax_indicator << 7);
		b[posicao + 1] |= (reservado0 << 6);
		// With reservado0 at 0 and reservado1 at 3, byte 1 is 0xB0 before the high bits of the
		// length are added.
		b[posicao + 1] |= (reservado1 << 4);
		b[posicao + 1] |= (section_length >> 8);
		b[posicao + 2] |= (section_length & 0xff);
		b[posicao + 3] |= 0;
		b[posicao + 3] |= (transport_stream_id >> 8) & 0xff;
		b[posicao + 4] |= (transport_stream_id & 0xff);
		b[posicao + 5] |= (reservado2 << 6);
		b[posicao + 5] |= (version_number << 1);
		b[posicao + 5] |= current_next_indicator;
		b[posicao + 6] |= section_number;
		b[posicao + 7] |= last_section_number;
		posicao=posicao+8;
		for(int i=0; i<numeroFilhos; i++){
			b[posicao + 0] |= 0;
			b[posicao + 0] |= (program_number[i] >> 8) & 0xff;
			b[posicao + 1] |= (program_number[i] & 0xff);
			// Three reserved one-bits sit above the 13-bit PID, so PID 0x1000 packs as 0xF0, 0x00.
			b[posicao + 2] |= (reservado3[i] << 5);
			b[posicao + 2] |= (program_map_PID[i] >> 8);
			b[posicao + 3] |= (program_map_PID[i] & 0xff);
			posicao=posicao+4;
		}
		
		// The CRC covers all bytes except the last four and is stored big-endian in them.
		int crc = CRC32.crc(b, 0, b.length-4);
		b[posicao + 0] |= 0;
		b[posicao + 0] |= ((crc >> 24) & 0xff);
		b[posicao + 1] |= ((crc >> 16) & 0xff);
		b[posicao + 2] |= ((crc >> 8) & 0xff);
		b[posicao + 3] |= (crc & 0xff);
		posicao=posicao+4;
		return b;
	}
}
