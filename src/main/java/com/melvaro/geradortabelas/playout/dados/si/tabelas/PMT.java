/*
 * Builds one program map section for a single program. getDescritores1 groups the program-level
 * descriptors, and getDescritores2 groups one block per elementary stream. serializa validates the
 * numeric fields, sizes the array from those blocks, and writes the 12-byte header, the program
 * descriptors, the stream loop and a CRC. Callers fill the public descriptor fields after
 * construction and before calling serializa.
 */
package com.melvaro.geradortabelas.playout.dados.si.tabelas;

import com.melvaro.geradortabelas.playout.dados.si.descritores.Ait;
import com.melvaro.geradortabelas.playout.dados.si.descritores.AribCaptionInfo;
import com.melvaro.geradortabelas.playout.dados.si.descritores.CloseCaption;
import com.melvaro.geradortabelas.playout.dados.si.descritores.ComponenteDado;
import com.melvaro.geradortabelas.playout.dados.si.descritores.ControleCopiaDigital;
import com.melvaro.geradortabelas.playout.dados.si.descritores.ControleDecodificacaoVideo;
import com.melvaro.geradortabelas.playout.dados.si.descritores.Descritor;
import com.melvaro.geradortabelas.playout.dados.si.descritores.DescritorGenerico;
import com.melvaro.geradortabelas.playout.dados.si.descritores.DisponibilidadeConteudo;
import com.melvaro.geradortabelas.playout.dados.si.descritores.DsmCC;
import com.melvaro.geradortabelas.playout.dados.si.descritores.Emergencia;
import com.melvaro.geradortabelas.playout.dados.si.descritores.IdentificadorFluxo;
import com.melvaro.geradortabelas.playout.dados.si.descritores.TransmissaoHierarquica;
import com.melvaro.geradortabelas.playout.util.CRC32;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class PMT extends Tabela{
	
	public long program_number;
	public long version_number;
	public long current_next_indicator = 1;
	public long section_number = 0;
	public long last_section_number = 0;
	public long PCR_PID;
	public ControleCopiaDigital controleCopiaDigital;
	public DsmCC dsm_cc;
	public Ait ait2;
	public Emergencia emergencia;
	public DisponibilidadeConteudo disponibilidadeConteudo;
	public DescritorGenerico[] genericos1;
	public long[] stream_type;
	public long[] elementary_PID;
	public IdentificadorFluxo[] identificadorFluxo;
	public ControleCopiaDigital[] controleCopiaDigital2;
	public ComponenteDado[] componenteDado;
	public ControleDecodificacaoVideo[] controleDecodificacaoVideo;
	public TransmissaoHierarquica[] transmissaoHierarquica;
	public CloseCaption[] closeCaption;
	public AribCaptionInfo[] aribcaption;
	public Ait[] ait;
	public DsmCC[] dsm;
	public DescritorGenerico[][] genericos2;
	
	/**
	 * Stores the stream type and PID arrays as given. stream_type sets how many stream entries
	 * serializa writes, and elementary_PID must be at least as long.
	 */
	public PMT(long idServico, long versao, long pidPCR, long[] tipoFluxo, long[] pidES){
		this.program_number = idServico;
		this.version_number = versao;
		this.PCR_PID = pidPCR;
		this.stream_type = tipoFluxo;
		this.elementary_PID = pidES;
	}

	/**
	 * Concatenates the copy control, emergency and content availability descriptors, then every
	 * generic descriptor, through agrupa. genericos1 must be non-null, since Arrays.asList rejects
	 * a null array.
	 */
	public byte[] getDescritores1(){
        List<Descritor> descritores = new LinkedList<Descritor>();
        descritores.add(controleCopiaDigital);
        descritores.add(emergencia);
        descritores.add(disponibilidadeConteudo);
        descritores.addAll(Arrays.asList(genericos1));
        return agrupa(descritores);
	}

	/**
	 * Builds one block per identificadorFluxo entry from index i of each per-stream array, so
	 * those arrays and stream_type must be at least as long. closeCaption[i] joins a block only
	 * when that stream's type is 0x06; for other types it is never read.
	 */
	public byte[][] getDescritores2(){
		byte[][] vetor = new byte[identificadorFluxo.length][];
		for(int i=0; i<vetor.length; i++){
	        List<Descritor> descritores = new LinkedList<Descritor>();
	        descritores.add(identificadorFluxo[i]);
	        descritores.add(controleCopiaDigital2[i]);
	        descritores.add(componenteDado[i]);
	        descritores.add(controleDecodificacaoVideo[i]);
	        descritores.add(transmissaoHierarquica[i]);
	        if(stream_type[i]==0x06) descritores.add(closeCaption[i]);
	        vetor[i] = agrupa(descritores);
		}
		return vetor;
	}

	@Override
	public byte[] serializa(){
		// The entry count comes from stream_type, but getDescritores2 sizes its result by
		// identificadorFluxo, so identificadorFluxo needs at least as many entries.
		int numeroFilhos = stream_type.length;
		byte[] descritores1 = getDescritores1();
		byte[][] descritores2 = getDescritores2();
		if(program_number > 0xffff) throw new IllegalArgumentException("program_number invalido");
		if(version_number > 0x1f) throw new IllegalArgumentException("version_number invalido");
		if(current_next_indicator > 1) throw new IllegalArgumentException("current_next_indicator invalido");
		if(section_number > 0xff) throw new IllegalArgumentException("section_number invalido");
		if(last_section_number > 0xff) throw new IllegalArgumentException("last_section_number invalido");
		if(PCR_PID > 0x1fff) throw new IllegalArgumentException("pcr_pid invalido");
		for(int i=0; i<numeroFilhos; i++){
			if(stream_type[i] > 0xff) throw new IllegalArgumentException("stream_type invalido");
			if(elementary_PID[i] > 0x1fff) throw new IllegalArgumentException("elementary_PID invalido");
		}
		
		// reservado0 is a single bit set to 0. The other reserved fields are all ones in their
		// widths: 2, 2, 3 and 4 bits in the header, and 3 and 4 bits in each stream entry.
		int table_id = 2;
		int section_syntax_indicator = 1;
		int reservado0 = 0;
		int reservado1 = 3;
		// Counts the bytes after the length field: 9 more header bytes and 4 of CRC make 13. The
		// program descriptors, 5 bytes per stream and each stream's descriptors are added to that.
		// One stream with no descriptors gives 18 and a 21-byte array.
		int section_length = 13 + descritores1.length + 5*numeroFilhos;
		for(int i=0; i<numeroFilhos; i++){
			section_length = section_length + descritores2[i].length;
		}
		int reservado2 = 3;
		int reservado3 = 7;
		int reservado4 = 15;
		int program_info_length = descritores1.length;
		int[] reservado5 = new int[numeroFilhos];
		int[] reservado6 = new int[numeroFilhos];
		int[] ES_info_length = new int[numeroFilhos];
		for(int i=0; i<numeroFilhos; i++){
			reservado5[i] = 7;
			reservado6[i] = 15;
			ES_info_length[i] = descritores2[i].length;
		}

		int posicao = 0;
		for(int i=0; i<descritores1.length; i++) posicao++;
		for(int i=0; i<numeroFilhos; i++)
			for(int j=0; j<descritores2[i].length; j++) posicao++;
		// The 16 fixed bytes are the 12-byte header and the 4-byte CRC. With 5 bytes per stream
		// and all descriptor bytes added, the array is always 3 bytes longer than section_length.
		int tamanhoVetor = posicao + 16 + (5*numeroFilhos);
		byte b[] = new byte[tamanhoVetor];
		
		for(int i=0; i<b.length; i++) b[i]=0;
		posicao = 0;

		b[posicao + 0] |= table_id;
		b[posicao + 1] |= (section_syntax_indicator << 7);
		b[posicao + 1] |= (reservado0 << 6);
		b[posicao + 1] |= (reservado1 << 4);
		b[posicao + 1] |= (section_length >> 8);
		b[posicao + 2] |= (section_length & 0xff);
		b[posicao + 3] |= 0;
		b[posicao + 3] |= (program_number >> 8) & 0xff;
		b[posicao + 4] |= (program_number & 0xff);
		b[posicao + 5] |= (reservado2 << 6);
		b[posicao + 5] |= (version_number << 1);
		b[posicao + 5] |= current_next_indicator;
		b[posicao + 6] |= section_number;
		b[posicao + 7] |= last_section_number;
		// Three reserved one-bits sit above the 13-bit PCR PID, and four sit above the 12-bit
		// program_info_length. PCR PID 0x100 gives 0xE1, 0x00.
		b[posicao + 8] |= (reservado3 << 5);
		b[posicao + 8] |= (PCR_PID >> 8);
		b[posicao + 9] |= (PCR_PID & 0xff);
		b[posicao + 10] |= (reservado4 << 4);
		b[posicao + 10] |= (program_info_length >> 8);
		b[posicao + 11] |= (program_info_length & 0xff);
		posicao=posicao+12;
		for(int i=0; i<descritores1.length; i++) {
			b[posicao + i] = descritores1[i];
		}
		posicao = posicao + descritores1.length;
		posicao = posicao + 0;
		for(int i=0; i<numeroFilhos; i++){
			// Each stream entry is 5 bytes: the type, reserved bits with the 13-bit PID, then
			// reserved bits with the 12-bit ES_info_length. That stream's descriptor block follows
			// it.
			b[posicao + 0] |= (stream_type[i]);
			b[posicao + 1] |= (reservado5[i] << 5);
			b[posicao + 1] |= (elementary_PID[i] >> 8);
			b[posicao + 2] |= (elementary_PID[i] & 0xff);
			b[posicao + 3] |= (reservado6[i] << 4);
			b[posicao + 3] |= (ES_info_length[i] >> 8);
			b[posicao + 4] |= (ES_info_length[i] & 0xff);
			posicao=posicao+5;
			for(int j=0; j<descritores2[i].length; j++) {
				b[posicao + j] = descritores2[i][j];
			}
			posicao = posicao + descritores2[i].length;
			posicao = posicao + 0;
		}
		
		// The CRC is taken over all but the last four bytes, which are still zero. It is then
		// written big-endian at posicao, which now sits exactly at those four bytes.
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
