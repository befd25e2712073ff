package com.melvaro.geradortabelas.playout.dados.si.tabelas;

import com.melvaro.geradortabelas.playout.dados.si.descritores.ControleCopiaDigital;
import com.melvaro.geradortabelas.playout.dados.si.descritores.Descritor;
import com.melvaro.geradortabelas.playout.dados.si.descritores.DescritorGenerico;
import com.melvaro.geradortabelas.playout.dados.si.descritores.Linkagem;
import com.melvaro.geradortabelas.playout.dados.si.descritores.Logomarca;
import com.melvaro.geradortabelas.playout.dados.si.descritores.ReferenciaNVOD;
import com.melvaro.geradortabelas.playout.dados.si.descritores.Servico;
import com.melvaro.geradortabelas.playout.util.CRC32;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/** Representa dados necessarios para a montagem da tabela SDT */
public class SDT extends Tabela {
	/**
	 * All the public fields below must be filled in before serializa. Each long is written with
	 * the bit width that serializa checks.
	 */
	public long table_id;
	public long section_syntax_indicator = 1;
	public long transport_stream_id;
	public long version_number;
	public long current_next_indicator = 1;
	public long section_number;
	public long last_section_number;
	public long original_network_id;
	/**
	 * service_id, the flag arrays, servico and genericos2 need at least one entry per service,
	 * because every one is indexed up to service_id.length.
	 */
	public long[] service_id;
	public long[] H_EIT_flag;
	public long[] M_EIT_flag;
	public long[] L_EIT_flag;
	public long[] EIT_schedule_flag;
	public long[] EIT_present_following_flag;
	public long[] running_status;
	public long[] free_CA_mode;

	public ControleCopiaDigital[] controleCopiaDigital;
	public Linkagem[] linkagem;
	public Logomarca[] logomarca;
	public Servico[] servico;
	public ReferenciaNVOD[] referenciaNVOD;
	public DescritorGenerico[][] genericos2;

	/** Construtor com parametros simples */
	public SDT(long idNetwork, int versao, int contador) {
		// Builds a table with table_id 0x42. The same idNetwork is used for both
		// transport_stream_id and original_network_id. Only running_status is allocated, with
		// contador zeros; the other per-service arrays stay null.
		table_id = 0x42;
		transport_stream_id = idNetwork;
		original_network_id = idNetwork;
		version_number = versao;
		running_status = new long[contador];
		for (int i = 0; i < contador; i++) {
			running_status[i] = 0;
		}
	}

	/**
	 * Retorna o vetor de bytes com os descritores do primeiro loop da tabela.
	 * A SDT nao possui descritores neste loop.
	 */
	public byte[] getDescritores1() {
		return new byte[0];
	}

	/**
	 * Retorna um vetor de vetor de bytes indicando os descritores para cada
	 * servico da tabela.
	 */
	public byte[][] getDescritores2() {
		// The number of entries follows servico.length. serializa reads the first
		// service_id.length of them.
		byte[][] vetor = new byte[servico.length][];
		for (int i = 0; i < vetor.length; i++) {
			List<Descritor> descritores = new LinkedList<>();
			// The service descriptor goes first in each loop. A null servico[i] is dropped by
			// agrupa, but genericos2[i] must be a non-null array, which may be empty.
			descritores.add(servico[i]);
			descritores.addAll(Arrays.asList(genericos2[i]));
			vetor[i] = agrupa(descritores);
		}
		return vetor;
	}

	/** Montagem da tabela em binario. */
	@Override
	public byte[] serializa() {
		/** Quantidade de elementos */
		int N = service_id.length;
		/* Pega todos os descritores do loop */
		getDescritores1();
		// Descriptors are serialized before the checks, so a failing descriptor throws before any
		// range check runs.
		byte[][] b2 = getDescritores2();
		/* Verificar consistencia */
		if (table_id != 0x42 && table_id != 0x46)
			throw new IllegalArgumentException("table_id invalido");
		// The checks only bound values from above, each to the bit width of its field: 16 bits for
		// ids, 5 for version, 8 for section numbers, 3 for running_status, 1 for flags.
		if (transport_stream_id > 65535)
			throw new IllegalArgumentException("transport_stream_id invalido");
		if (version_number > 31)
			throw new IllegalArgumentException("version_number invalido");
		if (current_next_indicator > 1)
			throw new IllegalArgumentException("current_next_indicator invalido");
		if (section_number > 255)
			throw new IllegalArgumentException("section_number invalido");
		if (last_section_number > 255)
			throw new IllegalArgumentException("last_section_number invalido");
		if (original_network_id > 65535)
			throw new IllegalArgumentException("original_network_id invalido");
		for (int i = 0; i < N; i++) {
			System.out.println(i + " Size " + b2.length);
			if (service_id[i] > 65535)
				throw new IllegalArgumentException("service_id invalido");
			if (H_EIT_flag[i] > 1)
				throw new IllegalArgumentException("H_EIT_flag invalido");
			if (M_EIT_flag[i] > 1)
				throw new IllegalArgumentException("M_EIT_flag invalido");
			if (L_EIT_flag[i] > 1)
				throw new IllegalArgumentException("L_EIT_flag invalido");
			if (EIT_schedule_flag[i] > 1)
				throw new IllegalArgumentException("EIT_schedule_flag invalido");
			if (EIT_present_following_flag[i] > 1)
				throw new IllegalArgumentException("EIT_present_following_flag invalido");
			if (running_status[i] > 7)
				throw new IllegalArgumentException("running_status invalido");
			if (free_CA_mode[i] > 1)
				throw new IllegalArgumentException("free_CA_mode invalido");
			if (b2[i].length < 0)
				throw new IllegalArgumentException("tamanho de algum descritor2 invalido");
		}
		int section_syntax_indicator = 1;
		int reservado0 = 1;
		int reservado1 = 3;
		/*
		 * Cabecalho de 12 bytes mais 5 bytes por servico, fora descritores2
		 */
		int section_length = 12 + 5 * N;
		int reservado2 = 3;
		int reservado3 = 255;
		/* Calcula os tamanhos dos descritores em bytes */
		int[] reservado4 = new int[N];
		int[] descriptors_loop_length = new int[N];
		/* Soma o total para obter section_length */
		for (int i = 0; i < N; i++) {
			reservado4[i] = 7;
			section_length += b2[i].length;
			descriptors_loop_length[i] = b2[i].length;
		}
		/* Alocacao do buffer para saida */
		int size = 0;
		for (int i = 0; i < N; i++)
			size += b2[i].length;
		// The buffer holds 11 header bytes plus 4 CRC bytes, so it is always 3 bytes longer than
		// section_length. In the example above that is 41 bytes.
		size += 15 + (5 * N);
		byte[] b = new byte[size];
		/* Limpa o vetor de saida, para poder usar operadores bitwise */
		for (int i = 0; i < size; i++)
			b[i] = 0;
		int pos = 0;
		/* table_id */
		b[0 + pos] |= table_id;
		/* section_syntax_indicator, reservado0, reservado1 */
		b[1 + pos] |= section_syntax_indicator << 7;
		b[1 + pos] |= reservado0 << 6;
		b[1 + pos] |= reservado1 << 4;
		/* section_length */
		b[1 + pos] |= (section_length >> 8) & 0xFF;
		b[2 + pos] |= (section_length & 0xFF);
		/* transport_stream_id */
		b[3 + pos] |= 0;
		b[3 + pos] |= (transport_stream_id >> 8) & 0xFF;
		b[4 + pos] |= (transport_stream_id) & 0xFF;
		/* reservado2, version_number, current_next_indicator */
		b[5 + pos] |= reservado2 << 6;
		// version_number takes bits 1 to 5. The range check keeps it from overlapping reservado2.
		b[5 + pos] |= version_number << 1;
		b[5 + pos] |= current_next_indicator;
		/* section_number */
		b[6 + pos] |= section_number;
		/* last_section_number */
		b[7 + pos] |= last_section_number;
		/* original_network_id */
		b[8 + pos] |= 0;
		b[8 + pos] |= (original_network_id >> 8) & 0xFF;
		b[9 + pos] |= (original_network_id) & 0xFF;
		/* reservado3 */
		b[10 + pos] |= reservado3;
		pos += 11;
		/* Serializacao dos servicos e de descritores2 */
		for (int i = 0; i < N; i++) {
			/* service_id */
			b[0 + pos] |= 0;
			b[0 + pos] |= (service_id[i] >> 8) & 0xFF;
			b[1 + pos] |= (service_id[i]) & 0xFF;
			/* reservado4 e flags de EIT */
			b[2 + pos] |= reservado4[i] << 5;
			b[2 + pos] |= H_EIT_flag[i] << 4;
			b[2 + pos] |= M_EIT_flag[i] << 3;
			b[2 + pos] |= L_EIT_flag[i] << 2;
			b[2 + pos] |= EIT_schedule_flag[i] << 1;
			b[2 + pos] |= EIT_present_following_flag[i];
			/* running_status, free_CA_mode, descriptors_loop_length */
			b[3 + pos] |= running_status[i] << 5;
			b[3 + pos] |= free_CA_mode[i] << 4;
			// descriptors_loop_length is 12 bits: its top 4 bits share byte 3 with running_status
			// and free_CA_mode.
			b[3 + pos] |= descriptors_loop_length[i] >> 8;
			b[4 + pos] |= descriptors_loop_length[i] & 0xFF;
			/* Loop de descritores2 */
			pos += 5;
			for (int k = 0; k < b2[i].length; k++) {
				b[pos + k] = b2[i][k];
			}
			pos += b2[i].length;
			pos += 0;
		}
		// The CRC must be computed after every field is written. It covers the whole buffer except
		// the trailing 4 bytes, which are still zero at this point.
		int crc = CRC32.crc(b, 0, b.length - 4);
		/* Coloca o CRC no vetor */
		b[0 + pos] |= 0;
		// The CRC is written most significant byte first.
		b[0 + pos] |= (crc >> 24) & 0xFF;
		b[1 + pos] |= (crc >> 16) & 0xFF;
		b[2 + pos] |= (crc >> 8) & 0xFF;
		b[3 + pos] |= (crc) & 0xFF;
		/* Numero de bytes no CRC */
		pos += 4;
		return b;
	}
}
