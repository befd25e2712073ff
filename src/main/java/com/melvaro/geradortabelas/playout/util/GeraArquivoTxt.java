/*
 * Appends text to a file named by adding ".txt" to the given name, creating the file first when it
 * is missing. inserirMarcador and inserirLinha each open an appending FileWriter, write once and
 * close it in a finally block; limparArquivo truncates the file. Failures are printed, never
 * thrown to the caller.
 */
package com.melvaro.geradortabelas.playout.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;

public class GeraArquivoTxt {
	//atributos
	private String local = "";
	private File file;

	/**
	 * cria o arquivo .txt e insere um marcador
	 */
	public void inserirMarcador(String nomeArquivo) {
		criaArquivo(nomeArquivo);
		String conteudo = "---------   ---------";
		try {
			FileWriter fw;
			fw = new FileWriter(nomeArquivo + ".txt", true);
			// The marker ends with "\n\r" in that order, so each marker is followed by a line
			// break.
			conteudo += "\n\r";
			try {
				fw.write(conteudo);
			} finally {
				fw.close();
			}
			System.out.println("Arquivo gravado com sucesso");
		} catch (Exception e) {
			System.out.println("Erro ao gravar o arquivo!");
			e.printStackTrace();
		}
	}
        
        
        /**
	 * limpa o arquivo
	 */
	public void limparArquivo(String nomeArquivo) {
            File arquivo = new File(nomeArquivo);
            RandomAccessFile arquivoLimpo;
            try {
                // Mode "rw" creates the file if it is missing, so clearing a name that does not
                // exist leaves an empty file.
                arquivoLimpo = new RandomAccessFile(arquivo + ".txt", "rw");
                try {
                    arquivoLimpo.setLength(0);
                } finally {
                    arquivoLimpo.close();
                }
                
            } catch (FileNotFoundException ex) {
                System.out.println("Erro ao limpar o arquivo!(Não encontrado)");
                ex.printStackTrace();
            } catch (IOException ex) {
                System.out.println("Erro ao limpar o arquivo!");
                ex.printStackTrace();
                
            }
		
	}

	/**
	 * cria o arquivo de extensão .txt
	 */
	private void criaArquivo(String nomeArquivo) {
		try {
			File file = new File(nomeArquivo + ".txt");
			// createNewFile does nothing when the file already exists, so earlier contents survive
			// the later appends.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * insere linha no arquivo, com a propriedade seguida do valor
	 */
	public void inserirLinha(String nomeArquivo, String propriedade,
			String valor) {
		this.criaArquivo(nomeArquivo);
		// Property and value are joined with no separator or line break; callers add any they
		// need, for example "PID=" and "100" give "PID=100".
		String conteudo = propriedade + valor;
		try {
			FileWriter fw;
			fw = new FileWriter(nomeArquivo + ".txt", true);
			try {
				fw.write(conteudo);
			} finally {
				fw.close();
			}
		} catch (Exception e) {
			System.out.println("Erro ao gravar o arquivo!");
			e.printStackTrace();
		}

	}

}
