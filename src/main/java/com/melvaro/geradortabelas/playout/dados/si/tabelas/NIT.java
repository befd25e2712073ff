/*
 * Builds one network information section as a byte array. serializa first gets the network-level
 * descriptor block from getDescritores1 and one descriptor block per transport stream from
 * getDescritores2. It then checks each numeric field against the width it is packed into and sizes
 * the array from those blocks. Finally it writes the header, the network descriptors, the
 * transport stream loop and a trailing CRC. Callers fill the public fields before calling
 * serializa, which reads them but never changes them.
 */
package com.melvaro.geradortabelas.playout.dados.si.tabelas;

import com.melvaro.geradortabelas.playout.dados.si.descritores.Descritor;
import com.melvaro.geradortabelas.playout.dados.si.descritores.DescritorGenerico;
import com.melvaro.geradortabelas.playout.dados.si.descritores.Emergencia;
import com.melvaro.geradortabelas.playout.dados.si.descritores.GestaoSistema;
import com.melvaro.geradortabelas.playout.dados.si.descritores.InformacaoTS;
import com.melvaro.geradortabelas.playout.dados.si.descritores.Linkagem;
import com.melvaro.geradortabelas.playout.dados.si.descritores.ListaServicos;
import com.melvaro.geradortabelas.playout.dados.si.descritores.NomeNetwork;
import com.melvaro.geradortabelas.playout.dados.si.descritores.RecepcaoParcial;
import com.melvaro.geradortabelas.playout.dados.si.descritores.Terrestre;
import com.melvaro.geradortabelas.playout.util.CRC32;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class NIT extends Tabela{
	/**
	 * Defaults to 0x40; serializa accepts only 0x40 or 0x41.
	 */
	public long table_id = 64;
	public long network_id;
	public long version_number;
	public long current_next_indicator = 1;
	public long section_number;
	public long last_section_number;
	public NomeNetwork nomeNetwork;
	public GestaoSistema gestaoSistema;
	public Linkagem linkagem;
	public DescritorGenerico[] genericos1;
	public long transport_stream_id[];
	public long original_network_id[];
	public ListaServicos[] listaServicos;
	public Terrestre[] terrestre;
	public RecepcaoParcial[] recepcaoParcial;
	public InformacaoTS[] informacaoTS;
	public Emergencia[] emergencia;
	public DescritorGenerico[][] genericos2;
	
	/**
	 * Both loop arrays start as one-element arrays holding the network id, so a fresh instance
	 * serializes exactly one transport stream entry unless callers replace them.
	 */
	public NIT(long idNetwork, long versao){
		this.network_id = idNetwork;
		this.version_number = versao;
		this.transport_stream_id = new long[]{network_id};
		this.original_network_id = new long[]{network_id};
	}

	/**
	 * Concatenates the network name, system management and linkage descriptors, then every generic
	 * descriptor, into one block via agrupa. genericos1 must be non-null, though it may be empty,
	 * because Arrays.asList throws NullPointerException on a null array.
	 */
	public byte[] getDescritores1() {
        List<Descritor> descritores = new LinkedList<Descritor>();
        descritores.add(nomeNetwork);
        descritores.add(gestaoSistema);
        descritores.add(linkagem);
        descritores.addAll(Arrays.asList(genericos1));
        return agrupa(descritores);
	}

	/**
	 * Builds one block per listaServicos entry from index i of listaServicos, terrestre,
	 * recepcaoParcial and informacaoTS, so those arrays must be at least as long as listaServicos.
	 * recepcaoParcial may be null, which leaves that descriptor out of every block.
	 */
	public byte[][] getDescritores2() {
		byte[][] vetor = new byte[listaServicos.length][];
		for(int i=0; i<vetor.length; i++){
	        List<Descritor> descritores = new LinkedList<Descritor>();
	        descritores.add(listaServicos[i]);
	        descritores.add(terrestre[i]);
	        if(recepcaoParcial != null) descritores.add(recepcaoParcial[i]);
	        descritores.add(informacaoTS[i]);
	        vetor[i] = agrupa(descritores);
		}
		return vetor;
	}
	
	@Override
	public byte[] serializa(){
		// The entry count comes from transport_stream_id, and descritores2[i] is read for each
		// such index, so getDescritores2 must return at least that many blocks.
		int numeroFilhos = transport_stream_id.length;
		byte[] descritores1 = getDescritores1();
		byte[][] descritores2 = getDescritores2();
		
		if(table_id != 0x40 && table_id != 0x41) throw new IllegalArgumentException("table_id invalido");
		if(network_id > 0xffff) throw new IllegalArgumentException("network_id invalido");
		if(version_number > 0x1f) throw new IllegalArgumentException("version_number invalido");
		if(current_next_indicator > 1) throw new IllegalArgumentException("current_next_indicator invalido");
		if(section_number > 0xff) throw new IllegalArgumentException("section_number invalido");
		if(last_section_number > 0xff) throw new IllegalArgumentException("last_section_number invalido");
		for(int i=0; i<numeroFilhos; i++){
			if(transport_stream_id[i] > 0xffff) throw new IllegalArgumentException("transport_stream_id invalido");
			if(original_network_id[i] > 0xffff) throw new IllegalArgumentException("original_network_id invalido");
		}
		
		// Fixed header bits: the syntax indicator is 1, and the reserved fields are all ones in
		// their widths (1, 2, 2, 4 and 4 bits).
		int section_syntax_indicator = 1;
		int reservado0 = 1;
		int reservado1 = 3;
		int reservado2 = 3;
		int reservado3 = 15;
		int reservado4 = 15;
		int network_descriptors_length = descritores1.length;
		// Counts the bytes after the length field: 7 more header bytes, 2 for the loop length and
		// 4 of CRC make 13. The descriptors and 6 bytes per transport stream entry are added to
		// that. With no descriptors and one entry the length is 19, packed as b[1]=0xF0 and
		// b[2]=0x13.
		int section_length = 13 + descritores1.length + (6*numeroFilhos);
		int transport_stream_loop_length = (6*numeroFilhos);
		int[] reservado5 = new int[numeroFilhos];
		int[] transport_descriptors_length = new int[numeroFilhos];
		for(int i=0; i<numeroFilhos; i++){
			reservado5[i] = 15;
			section_length = section_length + descritores2[i].length;
			transport_stream_loop_length = transport_stream_loop_length + descritores2[i].length;
			transport_descriptors_length[i] = descritores2[i].length;
		}

		int posicao = 0;
		// Here posicao only totals the descriptor bytes. The array adds 16 fixed bytes (10 header,
		// 2 loop length, 4 CRC) and 6 per entry, so it is always 3 bytes longer than
		// section_length.
		for(int i=0; i<descritores1.length; i++) posicao++;
		for(int i=0; i<numeroFilhos; i++)
			for(int j=0; j<descritores2[i].length; j++) posicao++;
		int tamanhoVetor = posicao + 16 + (6*numeroFilhos);
		byte b[] = new byte[tamanhoVetor];
		
		for(int i=0; i<b.length; i++) b[i]=0;
		posicao = 0;

		b[posicao + 0]  |= table_id;
		b[posicao + 1] |= (section_syntax_indicator << 7);
		b[posicao + 1] |= (reservado0 << 6);
		b[posicao + 1] |= (reservado1 << 4);
		b[posicao + 1] |= (section_length >> 8);
		b[posicao + 2] |= (section_length & 0xff);
		b[posicao + 3] |= 0;
		b[posicao + 3] |= (network_id >> 8) & 0xff;
		b[posicao + 4] |= (network_id & 0xff);
		b[posicao + 5] |= (reservado2 << 6);
		// Byte 5 packs two reserved bits, the 5-bit version and the 1-bit indicator: version 3
		// with indicator 1 gives 0xC0|0x06|0x01 = 0xC7.
		b[posicao + 5] |= (version_number << 1);
		b[posicao + 5] |= current_next_indicator;
		b[posicao + 6] |= section_number;
		b[posicao + 7] |= last_section_number;
		b[posicao + 8] |= (reservado3 << 4);
		b[posicao + 8] |= (network_descriptors_length >> 8);
		b[posicao + 9] |= (network_descriptors_length & 0xff);
		posicao=posicao+10;
		
		for(int i=0; i<descritores1.length; i++) {
			b[posicao + i] = descritores1[i];
		}
		posicao = posicao + descritores1.length;
		// The 2-byte transport_stream_loop_length follows the network descriptors directly, with
		// four reserved one-bits in its high nibble.
		b[posicao +0] |= (reservado4 << 4);
		b[posicao +0] |= (transport_stream_loop_length >> 8);
		b[posicao +1] |= (transport_stream_loop_length & 0xff);
		posicao=posicao+2;
		// Each entry is 6 bytes: stream id, original network id, then 4 reserved bits with the
		// 12-bit descriptor length. That entry's descriptor block follows it.
		for(int i=0; i<numeroFilhos; i++){
			b[posicao + 0] |= 0;
			b[posicao + 0] |= (transport_stream_id[i] >> 8) & 0xff;
			b[posicao + 1] |= (transport_stream_id[i] & 0xff);
			b[posicao + 2] |= 0;
			b[posicao + 2] |= (original_network_id[i] >> 8) & 0xff;
			b[posicao + 3] |= (original_network_id[i] & 0xff);
			b[posicao + 4] |= (reservado5[i] << 4);
			b[posicao + 4] |= (transport_descriptors_length[i] >> 8);
			b[posicao + 5] |= (transport_descriptors_length[i] & 0xff);
			posicao=posicao+6;
			for(int j=0; j<descritores2[i].length; j++) {
				b[posicao + j] = descritores2[i][j];
			}
			posicao = posicao + descritores2[i].length;
		}
		
		// The CRC covers every byte except the last four, which are still zero here. It is then
		// written big-endian into those four bytes, where posicao now points.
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
