/*
 * Builds a descriptor carrying a 24-bit language code, an event name and a text, with each string
 * preceded by a one-byte length. The constructor records the length of each string, and serializa
 * uses those lengths to size and fill the byte array.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.Tradutor;
import com.melvaro.geradortabelas.playout.util.UtilSI;

public class EventoPequeno extends Descritor {

    public static final int TAG = 0x4D;
    /**
     * Computed for each instance at creation, before the constructor body runs.
     */
    public long ISO_639_language_code= UtilSI.getISOCode(Tradutor.getText("por"));
    public long event_name_length; // 8
    public String event_name_char; // nameLength*8
    public long text_length; // 8
    public String text_char; // text_length*8

    public EventoPequeno(String nome, String descricao){
        event_name_char = nome;
        // These lengths are String.length() values, counted in UTF-16 units. nome and descricao
        // must not be null, because their lengths are read here.
        event_name_length = event_name_char.length();
        text_char = descricao;
        text_length = text_char.length();
    }

    @Override
    public byte[] serializa() {
        if (!(ISO_639_language_code<=16777215)) { //24
            UtilSI.erro("ISO_639_language_code invalido");
        }
        else if(!(event_name_length>=0)){
            UtilSI.erro("tamanho do event_name_length invalido");
        }
        else if(!(text_length>=0)){
            UtilSI.erro("tamanho do text_length invalido");
        }
        int descriptor_tag = TAG;

        int posicao=0;
        int tamanhoVetor= posicao;
        tamanhoVetor+=event_name_length;
        tamanhoVetor+=text_length;
        // There are seven fixed bytes: the tag, the length, three language bytes and the two
        // string-length bytes. Name "Ab" with text "xyz" gives 12 bytes and a descriptor_length of
        // 10.
        tamanhoVetor += 7;

        int descriptor_length= tamanhoVetor - 2;

        byte saida[] = new byte[tamanhoVetor];
        for(int i =0; i < tamanhoVetor; i++) saida[i]=0x0;

        posicao =0;
        /*** Contatena campos ***/
        saida[posicao + 0] |= (byte) (descriptor_tag << 0 & 0xff);
        saida[posicao + 1] |= (byte) (descriptor_length<< 0 & 0xff);
        saida[posicao + 2] |= (byte) (0 << 0 & 0xff);
        saida[posicao + 2] |= (byte) ((ISO_639_language_code>>16) & 0xff);
        saida[posicao + 3] |= (byte) ((ISO_639_language_code >> 8) & 0xff);
        saida[posicao + 4] |= (byte) ((ISO_639_language_code) & 0xff);
        saida[posicao + 5] |= (byte) (event_name_length<< 0 & 0xff);
        posicao+=6;
        for(int i=0; i < event_name_length; i++){
            // Each char is cast to byte, which keeps only its low 8 bits.
            saida[posicao + i] = (byte) event_name_char.charAt(i);
        }
        posicao+=event_name_length;
        // The text length byte and then the text follow the name, so the order of these writes
        // must match the size sum above.
        saida[posicao + 0] |= (byte) (text_length << 0  & 0xff);
        posicao+=1;
        for(int i=0; i < text_length; i++){
            saida[posicao + i] = (byte) text_char.charAt(i);
        }
        posicao+=text_length;
        posicao+= 0;
        return saida;
    }
}
