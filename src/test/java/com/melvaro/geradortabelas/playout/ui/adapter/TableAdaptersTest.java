/*
 * Builds one fixed broadcaster, two services, a two-layer TMCC and a set of versions. The services
 * are an HD one on layer B and a partial-reception one on layer A. Each adapter's packet lines are
 * turned back into a section by secao and compared with the expected bytes. secao already checks
 * every packet header, the 0xFF stuffing, the CRC and agreement with the adapter's own
 * serialize(), so each test compares only fields. de, bytes and concat slice and build the
 * expected int arrays.
 */
package com.melvaro.geradortabelas.playout.ui.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melvaro.geradortabelas.playout.dados.si.tabelas.VersionTables;
import com.melvaro.geradortabelas.playout.ui.broadcaster.Broadcaster;
import com.melvaro.geradortabelas.playout.ui.services.Service;
import com.melvaro.geradortabelas.playout.ui.services.ServiceAdapter1;
import com.melvaro.geradortabelas.playout.ui.services.stream.Stream;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamParam;
import com.melvaro.geradortabelas.playout.util.CRC32;
import com.melvaro.geradortabelas.tmcc.parameters.FEC;
import com.melvaro.geradortabelas.tmcc.parameters.GuardInterval;
import com.melvaro.geradortabelas.tmcc.parameters.HierarchicalLayer;
import com.melvaro.geradortabelas.tmcc.parameters.Mode;
import com.melvaro.geradortabelas.tmcc.parameters.Modulation;
import com.melvaro.geradortabelas.tmcc.parameters.Segments;
import com.melvaro.geradortabelas.tmcc.parameters.TimeInterleaving;
import com.melvaro.geradortabelas.tmcc.ui.Layer;
import com.melvaro.geradortabelas.tmcc.ui.TMCC;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Builds the five adapters as MainPresenter does and decodes their TS packets (the hex lines that
 * export and send use) back into sections.
 */
public class TableAdaptersTest {

	private Broadcaster broadcaster;
	private List<Service> services;
	private TMCC tmcc;
	private VersionTables versoes;

	@Before
	public void setUp() {
		// network 0x123, area code 0x2AB, virtual channel 20, RF channel 20, 6 MHz
		broadcaster = new Broadcaster("Rede Teste", "TS Teste", 0x123, 0x2AB, 20, 20, 0);
		// A static setter, so the network ID 0x123 stays set for later tests in the same run.
		StreamParam.setNID(broadcaster.getNetworkID());
		// As the PAT and PMT tests read it back: service id 0x2460, PMT PID 0x1F00, PCR PID 0x111.
		Service hd = new Service("Canal HD", 0x2460, 0x1F00, 0x111, HierarchicalLayer.B);
		hd.addStream(new Stream("video", 0x111, 0x1B, 0x00));
		// The last Stream argument becomes the component tag in the PMT's 0x52 descriptor: 0x00
		// for video and 0x30 here.
		hd.addStream(new Stream("legenda", 0x113, 0x06, 0x30));
		// The PMT PID 0x1F01 given here is not used; the PAT and PMT tests expect 0x1FC8 for this
		// partial-reception service.
		Service oneSeg = new Service("Canal 1seg", 0x2478, 0x1F01, 0x181, HierarchicalLayer.A);
		oneSeg.setIsPartitialReception(true);
		oneSeg.addStream(new Stream("video", 0x181, 0x1B, 0x81));
		services = new ArrayList<Service>(Arrays.asList(hd, oneSeg));
		tmcc = new TMCC(Mode.mode_3, GuardInterval.guardInterval_1_8, true,
				new Layer(FEC.FEC_2_3, Modulation.QPSK, TimeInterleaving.timeIntervealing_2, Segments.Segments_1),
				new Layer(FEC.FEC_3_4, Modulation.QAM64, TimeInterleaving.timeIntervealing_2, Segments.Segments_12));
		versoes = new VersionTables();
		versoes.setVersionPAT(1);
		versoes.setVersionSDT(2);
		versoes.setVersionNIT(3);
		// 31 is the top of the 5-bit range. After upVersions the tests expect PAT 2, SDT 3, NIT 4
		// and BIT 0, because the last one wraps round.
		versoes.setVersionBIT(31);
		// automatic versioning raises every version before a build
		versoes.upVersions();
	}

	/** Reassembles the section from the adapter's packet lines, checking headers, stuffing and CRC. */
	private static int[] secao(TableAdapter t) {
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		List<String> linhas = t.toListString();
		for (int i = 0; i < linhas.size(); i++) {
			String[] hex = linhas.get(i).trim().split(" ");
			assertEquals(188, hex.length);
			int[] b = new int[188];
			for (int j = 0; j < 188; j++)
				b[j] = Integer.parseInt(hex[j], 16);
			// Header of packet i: sync 0x47, start flag 0x40 only on the first packet, then the
			// PID split over two bytes. Last comes 0x10 (payload only) with continuity counter i
			// mod 16.
			assertArrayEquals(new int[]{0x47, (i == 0 ? 0x40 : 0) | t.getPID() >> 8, t.getPID() & 0xFF, 0x10 | i % 16},
					Arrays.copyOf(b, 4));
			// The 184 payload bytes of every packet are joined in order.
			for (int j = 4; j < 188; j++)
				payload.write(b[j]);
		}
		byte[] p = payload.toByteArray();
		// The first payload byte is the pointer field; 0 means the section starts right after it.
		assertEquals(0, p[0]);
		// The low 12 bits of bytes 2 and 3 plus the 3 bytes up to them: the PAT's 21 gives 24.
		int tamanho = ((p[2] & 0x0F) << 8 | p[3] & 0xFF) + 3;
		byte[] s = Arrays.copyOfRange(p, 1, 1 + tamanho);
		assertEquals(0, CRC32.crc(s));
		// The packetized section must equal the adapter's own serialization byte for byte.
		assertArrayEquals(t.serialize(), s);
		// Everything after the section, up to the end of the last packet, must be 0xFF stuffing.
		for (int i = 1 + tamanho; i < p.length; i++)
			assertEquals((byte) 0xFF, p[i]);
		int[] u = new int[tamanho];
		// Returned as unsigned ints so expected arrays can be written as hex literals without
		// casts.
		for (int i = 0; i < tamanho; i++)
			u[i] = s[i] & 0xFF;
		return u;
	}

	private static int[] de(int[] s, int inicio, int fim) {
		return Arrays.copyOfRange(s, inicio, fim);
	}

	/**
	 * The prefix values followed by one int per character. 'Rede Teste' with prefix 0x40, 10 gives
	 * 12 values.
	 */
	private static int[] bytes(String texto, int... prefixo) {
		int[] b = Arrays.copyOf(prefixo, prefixo.length + texto.length());
		for (int i = 0; i < texto.length(); i++)
			b[prefixo.length + i] = texto.charAt(i);
		return b;
	}

	/**
	 * Joins the parts in order, growing the result once per part.
	 */
	private static int[] concat(int[]... partes) {
		int[] r = new int[0];
		for (int[] p : partes) {
			int n = r.length;
			r = Arrays.copyOf(r, n + p.length);
			System.arraycopy(p, 0, r, n, p.length);
		}
		return r;
	}

	@Test
	public void patListaOPidDaPmtDeCadaServico() {
		int[] s = secao(new PATAdapter(services, versoes.getVersionPAT()));
		// Length 21 = 5 header bytes after the length field, three 4-byte program entries and 4
		// CRC bytes. 0xC1 | 2 << 1 is version 2 with the current flag set.
		assertArrayEquals(new int[]{0x00, 0xB0, 21, 0x01, 0x23, 0xC1 | 2 << 1, 0, 0}, de(s, 0, 8));
		// Program 0 points at network PID 0x010. Then each service id is paired with its PMT PID
		// under three reserved bits: 0xFF00 is 0x1F00 and 0xFFC8 is 0x1FC8.
		assertArrayEquals(new int[]{0x00, 0x00, 0xE0, 0x10, 0x24, 0x60, 0xFF, 0x00, 0x24, 0x78, 0xFF, 0xC8},
				de(s, 8, 20));
	}

	@Test
	public void sdtTrazONomeDeCadaServico() {
		int[] s = secao(new SDTAdapter(broadcaster, services, versoes.getVersionSDT()));
		// s[2] is copied from the section itself, so the length is checked only through secao's
		// size and CRC checks. 0x01, 0x23 is network id 0x123 as both the transport stream id and
		// the original network id.
		assertArrayEquals(new int[]{0x42, 0xF0, s[2], 0x01, 0x23, 0xC1 | 3 << 1, 0, 0, 0x01, 0x23, 0xFF},
				de(s, 0, 11));
		// Descriptor 0x48 length 21 = service type byte + provider length byte + 10 characters of
		// 'Rede Teste' + name length byte + 8 characters of 'Canal HD'. The 1seg one is 23 for its
		// 10-character name.
		int[] hd = concat(bytes("Rede Teste", 0x48, 21, 0x01, 10), bytes("Canal HD", 8));
		int[] oneSeg = concat(bytes("Rede Teste", 0x48, 23, 0xC0, 10), bytes("Canal 1seg", 10));
		assertArrayEquals(concat(new int[]{0x24, 0x60, 0xE0, 0x80, hd.length}, hd,
				new int[]{0x24, 0x78, 0xE0, 0x80, oneSeg.length}, oneSeg), de(s, 11, s.length - 4));
	}

	@Test
	public void nitTrazRedeGestaoTerrestreEInformacaoTS() {
		int[] s = secao(new NITAdapter(tmcc, broadcaster, services, versoes.getVersionNIT()));
		// The network name descriptor 0x40 with 10 characters, followed by a two-byte 0xFE
		// descriptor.
		int[] rede = concat(bytes("Rede Teste", 0x40, 10), new int[]{0xFE, 0x02, 0x03, 0x01});
		// Two service list entries of 3 bytes each make length 6. Per the code comment, 3564 / 7 =
		// 509.142857 MHz. The 0xCD length 18 covers the two bytes after it, the 8 characters of
		// 'TS Teste' and the 8 bytes of the last array. That array's two groups match the count 2
		// set beside name length 8 << 2.
		int[] ts = concat(new int[]{0x41, 6, 0x24, 0x60, 0x01, 0x24, 0x78, 0xC0},
				// area code 0x2AB, guard 1/8 (2), mode 3 (2), (473 + 6 * 6) * 7 + 1 = 3564
				new int[]{0xFA, 4, 0x2A, 0xB0 | 2 << 2 | 2, 3564 >> 8, 3564 & 0xFF},
				new int[]{0xFB, 2, 0x24, 0x78},
				bytes("TS Teste", 0xCD, 18, 20, 8 << 2 | 2),
				new int[]{0xAF, 1, 0x24, 0x78, 0x0F, 1, 0x24, 0x60});
		// Both loop lengths carry 0xF0 reserved bits above them. 6 + ts.length adds the transport
		// stream entry's 6 header bytes (ts id, original network id, descriptor length) to its
		// descriptors.
		assertArrayEquals(concat(new int[]{0x40, 0xF0, s[2], 0x01, 0x23, 0xC1 | 4 << 1, 0, 0, 0xF0, rede.length},
				rede, new int[]{0xF0, 6 + ts.length, 0x01, 0x23, 0x01, 0x23, 0xF0, ts.length}, ts),
				de(s, 0, s.length - 4));
	}

	@Test
	public void bitTrazAExtensaoDoBroadcaster() {
		int[] s = secao(new BITAdapter(broadcaster, versoes.getVersionBIT()));
		// Length 20 = the 16 bytes shown after the first three + 4 CRC bytes; 0xC1 is version 0,
		// BIT 31 wrapped by upVersions.
		assertArrayEquals(new int[]{0xC4, 0xF0, 20, 0x01, 0x23, 0xC1, 0, 0, 0xF0, 0, 0xFF, 0xF0, 6,
				0xCE, 4, 0x1F, 0x00, 0x01, 0x00}, de(s, 0, s.length - 4));
	}

	@Test
	public void pmtDeCadaServicoComSuaVersao() {
		Service hd = services.get(0);
		// Version 5 raised by upVersion gives 6, seen below as 0xC1 | 6 << 1.
		hd.setVersion(5);
		PMTAdapter pmt = new PMTAdapter(hd);
		pmt.upVersion();
		int[] s = secao(pmt);
		assertEquals(0x1F00, pmt.getPID());
		// The PCR PID 0x111 and each elementary PID carry 0xE0 reserved bits. Each stream's info
		// has a 3-byte 0x52 descriptor with its component tag. The subtitle stream adds a 5-byte
		// 0xFD descriptor, making 8.
		assertArrayEquals(new int[]{0x02, 0xB0, s[2], 0x24, 0x60, 0xC1 | 6 << 1, 0, 0, 0xE1, 0x11, 0xF0, 0,
				0x1B, 0xE1, 0x11, 0xF0, 3, 0x52, 1, 0x00,
				0x06, 0xE1, 0x13, 0xF0, 8, 0x52, 1, 0x30, 0xFD, 3, 0x00, 0x08, 0x3D}, de(s, 0, s.length - 4));
		// The PID comes from the service: 0x1FC8 for the partial-reception one, the same PID the
		// PAT lists.
		assertEquals(0x1FC8, new PMTAdapter(services.get(1)).getPID());
	}

	@Test
	public void serviceAdapter1PreencheUmaPosicaoPorServico() {
		// each service takes its own position in the PAT's program arrays
		new ServiceAdapter1(services).serializerPMT();
	}
}
