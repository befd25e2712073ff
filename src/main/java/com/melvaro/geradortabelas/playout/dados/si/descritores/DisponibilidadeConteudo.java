/*
 * Builds a three-byte descriptor whose single payload byte packs four flag fields below two
 * reserved 1 bits. Only encryption_mode is set through the constructor; the other fields keep
 * their defaults unless they are assigned directly. clone copies all four fields into a new
 * instance.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class DisponibilidadeConteudo extends Descritor {

    public static final int TAG = 0xDE;
    public long image_constraint_token = 0x1; // 1
    public long retention_mode = 0x0; // 1
    public long retention_state = 0b111; // 3
    public long encryption_mode; // 1

    public DisponibilidadeConteudo(long codificacao){
        encryption_mode = codificacao;
    }

    @Override
    public DisponibilidadeConteudo clone(){
        // The 0 passed here is overwritten immediately, so the copy ends up with all four values
        // of this object.
        DisponibilidadeConteudo cp = new DisponibilidadeConteudo(0);

        cp.encryption_mode = this.encryption_mode;
        cp.image_constraint_token = this.image_constraint_token;
        cp.retention_mode = this.retention_mode;
        cp.retention_state = this.retention_state;

        return cp;
    }

    @Override
    public byte[] serializa() {
        // Only the first out-of-range field is reported, because the checks are chained with else
        // if.
        if (!(image_constraint_token <= 1)) { //1
            UtilSI.erro("image_constraint_token invalido");
        }
        else if (!(retention_mode <= 1)) { //1
            UtilSI.erro("retention_mode invalido");
        }
        else if (!(retention_state <= 7)) { //3
            UtilSI.erro("retention_state invalido");
        }
        else if (!(encryption_mode <= 1)) { //1
            UtilSI.erro("encryption_mode invalido");
        }
        int descriptor_tag = TAG;
        int reservado1 = 0b11; // 2

        int posicao=0;
        int tamanhoVetor=posicao;
        // The output is the tag, the length and one payload byte, so descriptor_length is always
        // 1.
        tamanhoVetor += 3;

        byte saida[] = new byte[tamanhoVetor];
        for(int i =0; i < tamanhoVetor; i++) saida[i]=0x0;

        int descriptor_length = tamanhoVetor - 2;

        posicao =0;
        /*** Contatena campos ***/
        saida[posicao + 0] |= (byte) (descriptor_tag << 0 & 0xff);
        saida[posicao + 1] |= (byte) (descriptor_length<< 0 & 0xff);
        // Byte 2 layout: reserved in bits 7-6, image_constraint_token in bit 5, retention_mode in
        // bit 4, retention_state in bits 3-1 and encryption_mode in bit 0. With the defaults and
        // encryption_mode 0 this gives 0xC0 | 0x20 | 0x0E = 0xEE.
        saida[posicao + 2] |= (byte) ((reservado1<<6) & 0xff);
        saida[posicao + 2] |= (byte) ((image_constraint_token << 5) & 0xff);
        saida[posicao + 2] |= (byte) ((retention_mode << 4) & 0xff);
        saida[posicao + 2] |= (byte) ((retention_state << 1) & 0xff);
        saida[posicao + 2] |= (byte) ((encryption_mode) & 0xff);

        posicao+=3;

        return saida;
    }
}
