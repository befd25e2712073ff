/*
 * Builds a fixed-size binary descriptor for one entry made of a region id, a polarity bit, a
 * current offset, a change instant and the offset that applies after that instant. The constructor
 * turns its text arguments into numbers through UtilTempo and stores each field as a one-element
 * array. serializa then range-checks each field, reporting failures through UtilSI.erro, and packs
 * the tag, the length and one 13-byte block per entry into a new byte array. Every per-entry array
 * is read at the same index as country_code, so each must be at least as long as country_code.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;
import com.melvaro.geradortabelas.playout.util.UtilTempo;

public class DeslocamentoTempoLocal extends Descritor {

    public static final int TAG = 0x58;
    public long country_code[] = {0x425241};
    public long country_region_id[]; // 6
    public long local_time_offset_polarity[]; // 1
    public long local_time_offset[]; //16
    public long time_of_change[]; // 40
    public long next_time_offset[]; // 16

    public DeslocamentoTempoLocal(long regiao, boolean polaridade, String deslocamentoLocal, String dataMudanca, String horaMudanca, String proximoDeslocamento){
        country_region_id = new long[]{regiao};
        local_time_offset_polarity = new long[]{(polaridade) ? 1: 0};
        // Shifting right by 8 keeps only the bits of converteHora's result above its lowest eight.
        // The serialized field then carries 16 of those bits.
        local_time_offset = new long[]{(UtilTempo.converteHora(deslocamentoLocal))>>8};
        // Stored as returned. serializa writes only its low 40 bits, across five bytes, most
        // significant first.
        time_of_change = new long[]{(UtilTempo.getUTC(dataMudanca,horaMudanca))};
        next_time_offset = new long[]{(UtilTempo.converteHora(proximoDeslocamento))>>8};
    }

    @Override
    public byte[] serializa() {
        int numeroFilhos = country_code.length;
        // Within an entry the checks stop at the first failing field, because they are chained
        // with else if.
        for(int i = 0; i < numeroFilhos; i++){
            if (!(country_code[i] <= 16777215)) { //24
                UtilSI.erro("country_code invalido");
            }
            else if (!(country_region_id[i] <= 63)) { //6
                UtilSI.erro("country_region_id invalido");
            }
            else if (!(local_time_offset_polarity[i] <= 1)) { //1
                UtilSI.erro("local_time_offset_polarity invalido");
            }
            else if (!(local_time_offset[i] <= 65535)) { //16
                UtilSI.erro("local_time_offset invalido");
            }
            else if (!(next_time_offset[i] <= 65535)) { //16
                UtilSI.erro("next_time_offset invalido");
            }
        }
        int descriptor_tag = TAG;
        int reservado1[] = new int[numeroFilhos];
        for(int i = 0; i < numeroFilhos; i++) reservado1[i] = 0b1;

        int posicao=0;
        int tamanhoVetor= posicao;
        tamanhoVetor += 2;
        // The array is two header bytes plus 13 bytes per entry. With the single default entry it
        // is 15 bytes and descriptor_length is 13.
        tamanhoVetor += 13*numeroFilhos;

        byte saida[] = new byte[tamanhoVetor];
        for(int i =0; i < tamanhoVetor; i++) saida[i]=0x0;

        int descriptor_length = tamanhoVetor - 2;

        posicao =0;

        /*** Contatena campos ***/
        saida[posicao + 0] |= (byte) (descriptor_tag << 0 & 0xff);
        saida[posicao + 1] |= (byte) (descriptor_length<< 0 & 0xff);
        posicao += 2;

        for(int i = 0; i < numeroFilhos; i++){
            saida[posicao + 0] |= (byte) ((0) << 0 & 0xff);
            // Bytes 0 to 2 of the entry hold the 24-bit country_code, most significant byte first.
            saida[posicao + 0] |= (byte) ((country_code[i] >> 16) & 0xff);
            saida[posicao + 1] |= (byte) ((country_code[i] >> 8) & 0xff);
            saida[posicao + 2] |= (byte) ((country_code[i] >> 0) & 0xff);
            // Byte 3 packs the 6-bit region id into bits 7 to 2, the reserved 1 into bit 1 and the
            // polarity into bit 0. Region 5 with polarity 1 gives 0x14 | 0x02 | 0x01 = 0x17.
            saida[posicao + 3] |= (byte) ((country_region_id[i] << 2) & 0xff);
            saida[posicao + 3] |= (byte) ((reservado1[i] << 1)& 0xff);
            saida[posicao + 3] |= (byte) ((local_time_offset_polarity[i]) & 0xff);
            saida[posicao + 4] |= (byte) ((0) << 0 & 0xff);
            saida[posicao + 4] |= (byte) ((local_time_offset[i] >> 8) & 0xff);
            saida[posicao + 5] |= (byte) ((local_time_offset[i]) & 0xff);
            saida[posicao + 6] |= (byte) ((0) << 0 & 0xff);
            // Bytes 6 to 10 take the low 40 bits of time_of_change, shifting by 32, 24, 16, 8 and
            // then 0.
            saida[posicao + 6] |= (byte) ((time_of_change[i] >> 32) & 0xff);
            saida[posicao + 7] |= (byte) ((time_of_change[i] >> 24) & 0xff);
            saida[posicao + 8] |= (byte) ((time_of_change[i] >> 16) & 0xff);
            saida[posicao + 9] |= (byte) ((time_of_change[i] >> 8) & 0xff);
            saida[posicao + 10] |= (byte) ((time_of_change[i]) & 0xff);
            saida[posicao + 11] |= (byte) ((0) << 0 & 0xff);
            // The entry ends with next_time_offset in bytes 11 and 12; posicao then moves on to
            // the next 13-byte block.
            saida[posicao + 11] |= (byte) ((next_time_offset[i] >> 8) & 0xff);
            saida[posicao + 12] |= (byte) ((next_time_offset[i]) & 0xff);
            posicao+=13;
        }
        return saida;
    }
}
