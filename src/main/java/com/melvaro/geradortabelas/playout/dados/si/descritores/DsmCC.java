/*
 * Builds a five-byte descriptor holding a 16-bit component_data_id and one additional info byte.
 * The five-argument constructor sets five of the public fields, while the no-argument form keeps
 * every default. serializa range-checks component_data_id and the info entry, then writes the tag,
 * the length, the id and the entry, in that order.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class DsmCC extends Descritor {

    public static final int TAG = 0xFD;
    public long component_tag = 0x13; // 8
    public long component_length = 0x19; // 8
    public long component_data_id = 0x47; // 16
    public long additional_id_info = 0x47; // 8
    public long carrousel_id = 0x1; // 32
    public long format_id = 0x1; // 8
    public long module_version = 0x1; // 8
    public long module_id = 0xA; // 16
    public long block_size = 0xA; // 16
    public long module_size = 0xA; // 32
    public long compression_method = 0xA; // 8
    public long original_size = 0xA; // 32
    public long timeout = 0xA; // 8
    public long objectKeyLength = 0xA; // 8

    /**
     * Sets only these five fields; the remaining fields keep their initial values.
     */
    public DsmCC(long tag, long length, long data_id, long add_id_info, long carrousel) {
        component_tag = tag;
        component_length = length;
        component_data_id = data_id;
        additional_id_info = add_id_info;
        carrousel_id = carrousel;
    }

    public DsmCC() {}

    @Override
    public byte[] serializa() {
        // A single additional info entry with the fixed value 0x1 is checked and written; of the
        // fields, only component_data_id is written to the output.
        int numeroFilhos = 1;
        // The info bytes come from this local array rather than from the object's fields, so
        // numeroFilhos must match its length.
        int additional_data_component_info[]= {0x1};
        // The info entry is checked only when component_data_id is in range.
        if (!(component_data_id<=65535)) { //16
            UtilSI.erro("data_component_id invalido");
        }
        else {
            for (int i = 0; i < numeroFilhos; i++) {
                if (!(additional_data_component_info[i] <= 255)) { //8
                    UtilSI.erro("additional_data_component_info invalido");
                }
            }
        }
        int descriptor_tag = TAG;
        for(int i = 0; i < numeroFilhos; i++){
        }

        int posicao=0;
        int tamanhoVetor= posicao;
        tamanhoVetor += 4;
        // 4 fixed bytes plus 1 per entry: 5 bytes, descriptor_length 3.
        tamanhoVetor += 1*numeroFilhos;

        byte saida[] = new byte[tamanhoVetor];
        for(int i =0; i < tamanhoVetor; i++) saida[i]=0x0;

        int descriptor_length = tamanhoVetor - 2;

        posicao =0;
        /*** Contatena campos ***/
        saida[posicao + 0] |= (byte) ((descriptor_tag) << 0 & 0xff);
        saida[posicao + 1] |= (byte) ((descriptor_length) << 0 & 0xff);
        // component_data_id is written most significant byte first. With the default 0x47 the
        // output is the tag, then 0x03, 0x00, 0x47 and 0x01.
        saida[posicao + 2] |= (byte) (component_data_id >> 8 & 0xff);
        saida[posicao + 3] |= (byte) (component_data_id >> 0 & 0xff);
        for(int i = 0; i < numeroFilhos; i++){
            saida[posicao + 4 + i] |= (byte) (additional_data_component_info[i] & 0xff);
        }

        return saida;
    }

}
