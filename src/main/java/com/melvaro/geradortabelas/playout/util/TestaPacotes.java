/*
 * Command-line tool that reads pacotes.ts from the working directory and requires its length to be
 * a multiple of the 188-byte transport-stream packet size. It prints each packet in hex, 20 bytes
 * to a row, and writes each packet, repeated ten times, to its own file named by packet index.
 */
package com.melvaro.geradortabelas.playout.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TestaPacotes {
    public static void main(String[] args) throws IOException {
        File arquivo = new File("pacotes.ts");
        byte[] conteudo = new byte[(int)arquivo.length()];

        InputStream entrada = new BufferedInputStream(new FileInputStream(arquivo));
        // One read call is made to fill the array; the size check below uses the array length, not
        // the count of bytes read.
        entrada.read(conteudo);
        entrada.close();

        final int TAMANHO_PACOTE = 188;

        if(conteudo.length % TAMANHO_PACOTE != 0){
            System.out.println("tamanho de arquivo nao eh multiplo de 188");
            return;
        }

        for(int i = 0; i < conteudo.length; i += TAMANHO_PACOTE){
            System.out.println("pacote " + i/TAMANHO_PACOTE);
            System.out.println();

            for(int j = 0; j < TAMANHO_PACOTE; j++){
                // Formatter prints a negative Byte as its unsigned value, so bytes 0x80–0xFF still
                // show as two hex digits.
                System.out.printf( " %2x", conteudo[j+i]);
                if((j+1)% 20 == 0) System.out.println();
            }
            System.out.println();
            System.out.println();

            // For example, i = 376 is packet 2, written to "pacote 2.ts" as 1880 bytes.
            OutputStream copia = new FileOutputStream("pacote " + i/TAMANHO_PACOTE +".ts");

            for(int k = 0; k < 10; k++){
                copia.write(conteudo, i, TAMANHO_PACOTE);
            }
            copia.close();
        }

    }

}
