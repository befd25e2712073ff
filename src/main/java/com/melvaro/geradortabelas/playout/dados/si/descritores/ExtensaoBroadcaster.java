/*
 * Builds a descriptor whose first payload byte holds broadcaster_type; only when that type is 0x01
 * does it add a body. The body is a terrestrial id, two 4-bit loop counts, one byte per
 * affiliation id and three bytes per broadcaster entry. The constructor stores the arrays and
 * derives both counts from their lengths. serializa validates those counts and values, then uses
 * the same counts to size the array and to drive the write loops, which keeps the size and the
 * layout in step. broadcaster_type is public and can be changed before serializa; other values
 * produce no body.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class ExtensaoBroadcaster extends Descritor {

    public static final int TAG = 0xCE;
    public long broadcaster_type =0x01; // 4
    public long terrestrial_broadcaster_id; // 16
    public long number_of_affiliation_id_loop; // 4
    /**
     * Read for number_of_affiliation_id_loop entries, a count the constructor sets to this array's
     * length.
     */
    public long afiliation_id[]; // 8
    public long number_of_broadcaster_id_loop; // 4
    /**
     * Indexed with the broadcaster loop count, so it must have at least as many entries as
     * broadcaster_id.
     */
    public long original_network_id[]; // 16
    public long broadcaster_id[]; // 8

    public ExtensaoBroadcaster(long idBroadcasterTerrestre, long[] idAfiliacao, long[] idRedeOriginal, long[] idBroadcaster ){
        terrestrial_broadcaster_id = idBroadcasterTerrestre;
        afiliation_id = idAfiliacao;
        number_of_affiliation_id_loop = afiliation_id.length;
        original_network_id = idRedeOriginal;
        broadcaster_id = idBroadcaster;
        number_of_broadcaster_id_loop = broadcaster_id.length;
    }

    @Override
    public byte[] serializa() {
        if (!(broadcaster_type <= 15)) { //4
            UtilSI.erro("broadcaster_type invalido");
        }
        else if( broadcaster_type == 0x01 ) {
            if (!(terrestrial_broadcaster_id <= 65535)) { //16
                UtilSI.erro("terrestrial_broadcaster_id invalido");
            }
            else if (!(number_of_affiliation_id_loop <= 15)) { //4
                UtilSI.erro("number_of_affiliation_id_loop invalido");
            }
            else if (!(number_of_broadcaster_id_loop <= 15)) { //4
                UtilSI.erro("number_of_broadcaster_id_loop invalido");
            }
            // These per-entry loops run even when a count check above has already failed, because
            // they sit outside the else-if chain.
            for (int i = 0; i < number_of_affiliation_id_loop; i++) {
                if (!(afiliation_id[i] <= 255)) { //8
                    UtilSI.erro("affiliation_id invalido");
                }
            }
            for (int i = 0; i < number_of_broadcaster_id_loop; i++) {
                if (!(original_network_id[i] <= 65535)) { //16
                    UtilSI.erro("original_network_id invalido");
                }
                if (!(broadcaster_id[i] <= 255)) { //8
                    UtilSI.erro("broadcaster_id invalido");
                }
            }
        }
        int descriptor_tag = TAG;
        int reservado1 = 0b1111;
        for(int i=0 ; i<number_of_broadcaster_id_loop;i++){
        }

        int posicao=0;
        int tamanhoVetor= posicao;
        tamanhoVetor+=3;

        if(broadcaster_type == 0x01) {
            tamanhoVetor += 3;
            tamanhoVetor += 1 * number_of_affiliation_id_loop;
            // The body is three fixed bytes (the id and the counts), plus one per affiliation and
            // three per broadcaster. Two affiliations and one broadcaster give 3+3+2+3 = 11 bytes
            // and a descriptor_length of 9.
            tamanhoVetor += 3 * number_of_broadcaster_id_loop;
        }

        byte saida[] = new byte[tamanhoVetor];
        for(int i =0; i < tamanhoVetor; i++) saida[i]=0x0;

        int descriptor_length= tamanhoVetor - 2;

        posicao =0;
        /*** Contatena campos ***/

        saida[posicao + 0] |= (byte) (descriptor_tag << 0 & 0xff);
        saida[posicao + 1] |= (byte) (descriptor_length<< 0 & 0xff);

        // Type goes in the high nibble and the reserved 1111 in the low nibble, so type 0x01 gives
        // 0x1F.
        saida[posicao + 2] |= (byte) ((broadcaster_type<<4)& 0xff);
        saida[posicao + 2] |= (byte) (reservado1 & 0xff);
        if( broadcaster_type == 0x01 ){
            saida[posicao + 3] |= (byte) ((0)<<0 & 0xff);
            saida[posicao + 3] |= (byte) ((terrestrial_broadcaster_id>>8) & 0xff);
            saida[posicao + 4] |= (byte) ((terrestrial_broadcaster_id) & 0xff);
            // Both counts share byte 5, with the affiliation count in the high nibble and the
            // broadcaster count in the low nibble. Counts 2 and 1 give 0x21.
            saida[posicao + 5] |= (byte) ((number_of_affiliation_id_loop)<<4 & 0xff);
            saida[posicao + 5] |= (byte) ((number_of_broadcaster_id_loop) & 0xff);
            posicao += 6;
            for(int i=0; i < number_of_affiliation_id_loop; i++ ){
                saida[posicao + i] |= (byte) ((afiliation_id[i]) & 0xff);
            }
            posicao += number_of_affiliation_id_loop;
            // Each broadcaster entry is the 16-bit original_network_id, most significant byte
            // first, followed by the 8-bit broadcaster_id.
            for(int i=0; i < number_of_broadcaster_id_loop; i++){
                saida[posicao + 0] |= (byte) ((0) << 0 & 0xff);
                saida[posicao + 0] |= (byte) ((original_network_id[i])>>8 & 0xff);
                saida[posicao + 1] |= (byte) ((original_network_id[i]) & 0xff);
                saida[posicao + 2] |= (byte) ((broadcaster_id[i])& 0xff);
                posicao+=3;
            }
        }

        return saida;
    }
}
