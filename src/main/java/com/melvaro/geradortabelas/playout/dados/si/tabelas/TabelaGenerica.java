package com.melvaro.geradortabelas.playout.dados.si.tabelas;

import com.melvaro.geradortabelas.playout.util.CRC32;
import com.melvaro.geradortabelas.playout.util.UtilSI;

import java.util.StringTokenizer;

/** Tabela generica, todos os dados sao definidos pelo usuario. */
public class TabelaGenerica extends Tabela {
	/** ID da tabela */
	private byte id;

	/** Define o ID */
	public void setID(byte value) {
		id = value;
	}

	/** Retorna o ID */
	public byte getID() {
		return id;
	}

	/** Timeout */
	private int timeout;

	/** Obtem o timeout. */
	public int getTimeout() {
		return timeout;
	}

	/** Define o timeout. */
	public void setTimeout(int value) {
		timeout = value;
	}

	/** Define se deve ou nao gerar o CRC de forma automatica */
	private int gerarCRC;

	/** Define se deve gerar o CRC de forma automatica */
	public void setCRCAutomatico(boolean value) {
		gerarCRC = value ? 1 : 0;
	}

	/** Retorna true se o CRC deve ser gerado automaticamente */
	public boolean getCRCAutomatico() {
		if (gerarCRC == 1)
			return true;
		return false;
	}

	/** PID */
	private int pid;

	/** Define o PID. */
	public void setPID(int value) {
		pid = value;
	}

	/** Retorna o PID. */
	public int getPID() {
		return pid;
	}

	/** Camada. */
	private int camada;

	/** Define a camada. */
	public void setCamada(int value) {
		camada = value;
	}

	/** Retorna a camada. */
	public int getCamada() {
		return camada;
	}

	/** Conteudo da tabela */
	private int[] conteudo;

	/** Texto de conteudo (completo) */
	private String texto;

	/** Define o conteudo */
	public void setConteudo(String value) {
		texto = value;
		// Comments are removed first. The rest is split on whitespace, and each token must be a
		// decimal integer.
		StringTokenizer tokens = new StringTokenizer(UtilSI.removeComentario(texto));
		// texto is already replaced before parsing. If a token fails with NumberFormatException,
		// conteudo is left as a new, partly filled array.
		conteudo = new int[tokens.countTokens()];
		for (int i = 0; i < conteudo.length; i++) {
			conteudo[i] = Integer.parseInt(tokens.nextToken());
		}
	}

	/** Retorna o texto de conteudo */
	public String getConteudo() {
		return texto;
	}

	/** Monta o vetor de bytes para esta tabela */
	@Override
	public byte[] serializa() {
		/* Verifica se gera o CRC de forma automatica ou nao */
		boolean crc = getCRCAutomatico();
		/* Monta o vetor de bytes a partir do conteudo e ID */
		byte[] b = new byte[1 + (conteudo.length) + (crc ? 4 : 0)];
		b[0] = getID();
		for (int i = 0; i < conteudo.length; i++) {
			// Only the low 8 bits of each value are kept: 255 becomes 0xFF and 256 becomes 0.
			b[i + 1] = (byte) conteudo[i];
		}
		/* Verifica o CRC */
		if (crc) {
			// The CRC covers the id byte and the content bytes. It is written most significant
			// byte first.
			int CRC = CRC32.crc(b, 0, b.length - 4);
			/* Coloca o CRC no vetor de saida */
			b[b.length - 4] = (byte) ((CRC >> 24) & 0xFF);
			b[b.length - 3] = (byte) ((CRC >> 16) & 0xFF);
			b[b.length - 2] = (byte) ((CRC >> 8) & 0xFF);
			b[b.length - 1] = (byte) ((CRC) & 0xFF);
		}
		return b;
	}

	/** Representacao textual */
	@Override
	public String toString() {
		// The mask prints the id unsigned, so a byte of -1 shows as "255".
		return new StringBuilder().append(getID() & 0xFF).toString();
	}
}
