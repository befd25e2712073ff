/*
 * Serializes a rating descriptor with tag 0x55: a two-byte header followed by four bytes per
 * entry, three for the country code and one for the rating, taken from the parallel country_code
 * and rating arrays.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class ClassificacaoIndicativa extends Descritor
{    
    public final static int TAG = 0x55;
    /**
     * Defaults to a single entry, the code UtilSI computes for "BRA".
     */
    public long[] country_code = new long[] { UtilSI.getISOCode("BRA") };
    public long[] rating;

    
    public ClassificacaoIndicativa(long rating)
    {
        this.rating = new long[] { rating };
    }
    
    public byte[] serializa()
    {
        int descriptor_length;
        int descriptor_tag;
        long country_code[];
        long rating[];
        country_code = this.country_code;
        rating = this.rating;
        
        int i;
        int posicao;

        int tamanhoVetor;
        int posicao_pai;
        byte[] b;
        
        /*
         * Verifica se os valores dos atributos cabem dentro do padrao
         */
        int numeroFilhos =0;
        numeroFilhos=country_code.length;
        // Loops over country_code's length and indexes rating with the same i, so rating must be
        // at least as long; the rating check runs only when the country code is in range.
        for (i = 0; i < numeroFilhos; i++){
            if(country_code[i] > 0xffffffL)
            {
                UtilSI.erro("country_code invalido");
            }
            else if(rating[i] > 0xffL)
            {
                UtilSI.erro("rating invalido");
            }
        }
        
        descriptor_tag = TAG;
        
        /*
         * calcula o tamanho do vetor a partir do numero de sub-tags
         */
        
        tamanhoVetor = 2;
        tamanhoVetor += 4 * numeroFilhos;
        
        b = new byte[tamanhoVetor];
        /*
         * limpa o vetor, previne lixo
         */
        for (i = 0; i < tamanhoVetor; i++)
            b[i] = 0;
        
        // One entry gives 6 bytes and a length of 4; the length is written into a single byte, so
        // 64 or more entries wrap.
        descriptor_length = tamanhoVetor - 2;
        
        
        posicao = posicao_pai = 0;
        
        /*
         * Preenche blocos obrigatorios
         */
        
        b[posicao_pai + 0] |= descriptor_tag << 0;
        b[posicao_pai + 1] |= descriptor_length << 0;
        
        posicao = posicao_pai + 2;
        /*
         * posiciona o apontador na regiao reservada para os contadores/preenchedores
         */
        
        
        
        for (i = 0; i < numeroFilhos; i++) {
            b[posicao + 0] |= 0x00;
            // The country code goes out big-endian in three bytes, then the rating byte; the byte
            // compound assignment keeps only the low eight bits of each value.
            b[posicao + 0] |= ((country_code[i]  >> 16) & 0xFF) << 0; //byte 3
            b[posicao + 1] |= ((country_code[i]  >> 8) & 0xFF) << 0; //byte 2
            b[posicao + 2] |= (country_code[i] & 0xFF) << 0; //byte 1
            b[posicao + 3] |= (rating[i]) << 0;

            posicao += 4;
        }
        
        return b;
    }
}
