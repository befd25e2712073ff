/*
 * Builds a variable-length descriptor that lists, for each service, its id, two one-bit flags and
 * a list of 12-bit area codes. The constructor takes parallel arrays and derives the area byte
 * count for each service. serializa range-checks every value, sizes the output from those counts,
 * and writes a 4-byte header for each service followed by two bytes per area code. The constructor
 * stores the arrays it is given by reference, so later changes to them appear in the next
 * serialization.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class Emergencia extends Descritor {

    public static final int TAG = 0xFC;
    public long service_id[]; // 16
    public long start_end_flag[]; // 1
    public long signal_level[]; // 1
    public long area_code_length[]; // 8
    /**
     * Row i holds the codes for service i; only the first area_code_length[i]/2 entries are read.
     */
    public long area_code[][]; // 12

    /**
     * All arrays are parallel to idServico. area_code_length holds the byte length of each area
     * row, two bytes per code.
     */
    public Emergencia(long[] idServico, long[] inicio, long[] sinal, long[][] area ){
        area_code_length = new long[area.length];
        for(int i =0 ; i < area_code_length.length; i++){
            // An area with 3 codes gives a length of 6. More than 127 codes exceeds the 8-bit
            // field, and serializa reports it.
            area_code_length[i] = 2 * area[i].length;
        }
        service_id = idServico;
        start_end_flag = inicio;
        signal_level = sinal;
        area_code = area;
    }

    @Override
    public byte[] serializa() {
        int numeroFilhos = service_id.length;
        // For each service the checks stop at the first failing field. The area codes are checked
        // only when all four header fields pass.
        for(int i = 0; i < numeroFilhos; i++){
            if (!(service_id[i] <= 65535)) { //16
                UtilSI.erro("service_id invalido");
            }
            else if (!(start_end_flag[i] <= 1)) { //1
                UtilSI.erro("start_end_flag invalido");
            }
            else if (!(signal_level[i] <= 1)) { //1
                UtilSI.erro("signal_level invalido");
            }
            else if (!(area_code_length[i] <= 255)) { //8
                UtilSI.erro("area_code_length invalido");
            }else for(int j=0; j < area_code_length[i]/2; j++){
                if (!(area_code[i][j] <= 4095)) { //12
                    UtilSI.erro("area_code invalido");
                }
            }
        }
        int descriptor_tag = TAG;
        int reservado1[] = new int[numeroFilhos];
        int reservado2[] = new int[numeroFilhos];
        for(int i = 0; i < numeroFilhos; i++){
            // 0x3F fills the six low bits of the flag byte, and 0xF fills the low nibble after
            // each area code.
            reservado1[i] = 0x3F; //6
            reservado2[i] = 0xF; // 4;
        }

        int posicao=0;
        int tamanhoVetor= posicao;
        tamanhoVetor += 2;
        // 4 header bytes per service, plus area_code_length bytes. One service with 4 codes gives
        // 14 bytes and descriptor_length 12.
        tamanhoVetor += 4*numeroFilhos;
        for(int i =0; i < numeroFilhos; i++) tamanhoVetor+= area_code_length[i];

        int descriptor_length = tamanhoVetor - 2;

        byte saida[] = new byte[tamanhoVetor];
        for(int i =0; i < tamanhoVetor; i++) saida[i]=0x0;
        posicao =0;
        /*** Contatena campos ***/
        saida[posicao + 0] |= (byte) (descriptor_tag << 0 & 0xff);
        saida[posicao + 1] |= (byte) (descriptor_length<< 0 & 0xff);
        posicao+=2;

        for(int i = 0; i < numeroFilhos ; i++) {
            saida[posicao + 0] |= (byte) ((0) << 0 & 0xff);
            saida[posicao + 0] |= (byte) (service_id[i] >> 8 & 0xff);
            saida[posicao + 1] |= (byte) ((service_id[i]) & 0xff);
            // Flag byte: start_end_flag in bit 7, signal_level in bit 6, reserved ones in bits
            // 5-0. Flags 1 and 0 give 0xBF.
            saida[posicao + 2] |= (byte) (start_end_flag[i] << 7);
            saida[posicao + 2] |= (byte) (signal_level[i] << 6);
            saida[posicao + 2] |= (byte) (reservado1[i]);
            saida[posicao + 3] |= (byte) (area_code_length[i]);
            posicao +=4;

            // Runs area_code_length/2 times, two bytes each, so it fills exactly the
            // area_code_length bytes reserved above, one code each time.
            for(int j=0; j < (area_code_length[i]/2); j++){
                saida[posicao + 0] |= (byte) ((0<<0)&0xff);
                // A 12-bit code is split into its high 8 bits and its low 4 bits. The low 4 bits
                // go in the top nibble of the next byte, so code 0x123 gives 0x12 and then 0x3F.
                saida[posicao + 0] |= (byte) ((area_code[i][j] >>4) & 0xff);
                saida[posicao + 1] |= (byte) ((area_code[i][j] & 0xF) << 4 & 0xff);
                saida[posicao + 1] |= (byte) ((reservado2[i]));
                posicao+=2;
            }
        }
        return saida;
    }
}
