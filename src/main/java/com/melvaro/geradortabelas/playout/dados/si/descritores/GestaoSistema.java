package com.melvaro.geradortabelas.playout.dados.si.descritores;

/*
 *
 * Descritor:       System Management Descriptor (Descritor de Gestăo do Sistema)
 *
 */

public class GestaoSistema extends Descritor
{
    /**
     * Tag byte written first by serializa.
     */
    public static final int TAG = 0xFE;

    /**
     * Default values. The same values are hard-coded as locals in serializa.
     */
    public long broadcasting_flag = 0;                  //2 bits
    public long broadcasting_identifier = 0x3;          //6 bits
    public long additional_broadcasting_identification = 1;//5 bits

    //tamanho total = 2 bytes + descriptor_length
    public GestaoSistema()
    {

    }

    @Override
    public byte[] serializa()
    {
        //Declara valores intermediarios (valores fixos, os campos da classe năo săo usados)

        int descriptor_tag = TAG; //8 bits
        int descriptor_length = 0; //8 bits
        int broadcasting_flag = 0;
        int broadcasting_identifier = 0x3;
        int additional_broadcasting_identification = 1;

        int posicao=0;

        // 4 bytes: tag, length, one byte for the flag and the identifier, one byte for the
        // additional identification. The output is always FE 02 03 01.
        int tamanhoVetor = posicao+4;
        //4 bytes (inclui o tipo)

        byte b[] = new byte[tamanhoVetor];

        //inicializa todos os bits em zero (necessário p/ operador |= sobrescrever corretamente)
        for(int i=0; i<tamanhoVetor;i++)
            b[i] = 0x00;

        //
        //preenchimento da estrutura
        //

        descriptor_length =  tamanhoVetor-2; //desconta o descriptor_tag e os prórpios

        posicao=0;
        b[posicao+0] |= descriptor_tag;
        b[posicao+1] |= descriptor_length;

        // broadcasting_flag = 0  2 bits
        // broadcasting_identifier = 3 6 bits
        // additional_broadcasting_identification = 1 //5 bits (2 + 6 +5)

        b[posicao+2 ] |= (broadcasting_flag << 6);
        b[posicao+2 ] |= broadcasting_identifier;

        b[posicao+3] |= additional_broadcasting_identification<<0;

        posicao+=4;

        return b;
    }


}
