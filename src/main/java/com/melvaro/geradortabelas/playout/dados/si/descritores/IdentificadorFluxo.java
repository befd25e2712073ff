package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class IdentificadorFluxo extends Descritor
{
    /**
     * Tag byte. The descriptor is always 3 bytes: tag, length 1 and component_tag.
     */
    public static final int TAG = 0x52;

    public long component_tag;              //8 bits

    //tamanho total = 2 bytes + description_length

    public IdentificadorFluxo(long tagComponente)
    {
        component_tag = tagComponente;
    }

    @Override
    public byte[] serializa()
    {
        //Erros ??
        if( this.component_tag > 0xFF)
        {
            UtilSI.erro("component_tag invalido");

        }

        //Declara valores intermediarios

        int descriptor_tag = TAG; //8 bits
        int descriptor_length = 0; //8 bits

        int posicao=0;

        int tamanhoVetor = posicao+3;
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

        // Only the low 8 bits are stored. Example: component_tag 0x10 gives 52 01 10.
        b[posicao+2] |= this.component_tag;
        posicao+=3;

        return b;
    }

}
