package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

/*
 * Descritor:        Component Group Descriptor (Descritor de Grupo de Componentes)
 *
 * Descriçăo:      Este descritor permite a descriçăo de combinaçőes de componentes usados no broadcast de eventos
 * utiliza um sistema sofisticado de numeraçőes entre grupos e id's (recomendo estudar)
 */

public class GrupoComponente extends Descritor
{
    /**
     * Tag byte written first by serializa.
     */
    public static final int TAG = 0xD9;

    public long  component_group_type;              //3 bits
    public long total_bit_rate_flag;                //1 bit
    public long num_of_group;                       //4 bits

    public long[] component_group_id;               //4 bits n bytes onde n= num_of_group
    public long[] num_of_CA_unit;                   //4 bits n bytes onde n= num_of_group

    /**
     * Indexed [group][CA unit]. component_tag adds a third index for each component.
     */
    public long[][] CA_unit_id;                       //4 bits nxm bytes onde n= num_of_group m = num_of_CA_unit
    public long[][] num_of_component;     //4bits nxm bytes onde n= num_of_group m = num_of_CA_unit

    public long[][][] component_tag;      //8bits nxmxk bytes onde n= num_of_group m = num_of_CA_unit k = component_tag[nxm]

    public long[] total_bit_rate;         //8*total_bit_rate_flag *num_of_group   bytes(depende do flag)

    public long[] text_length;						  //8bits
    public String[] text_char;                        //text_length * 8bits

    //tamanho total = 2 bytes + description_length
    public GrupoComponente(long tipoGrupo,long flagBitRate ,long[] idGrupo,long[][] idCA,long[][][] tags,long[] bitRate, String[] texto)
    {
        component_group_type = tipoGrupo;
        total_bit_rate_flag = flagBitRate;
        // The group count comes from idGrupo and must fit in 4 bits. idCA, tags and texto need one
        // entry per group, and bitRate does too when the flag is 1.
        num_of_group = idGrupo.length;
        // The caller's arrays are kept, not copied. Changing them later changes what serializa
        // writes.
        component_group_id = idGrupo;

        CA_unit_id = idCA;

        component_tag = tags;
        total_bit_rate = bitRate;

        num_of_CA_unit = new long[(int) num_of_group];
        num_of_component = new long[(int)num_of_group][];


        text_length = new long[(int) num_of_group];
        text_char = new String[(int) num_of_group];

        for(int i=0; i< idCA.length;i++)
        {
            num_of_CA_unit[i] = idCA[i].length;
            // Sized by tags[i].length. serializa reads num_of_component[i][j] for every CA unit,
            // so tags[i] needs at least idCA[i].length entries.
            num_of_component[i] = new long[tags[i].length];

            text_length[i] = texto[i].length();
            text_char[i] = texto[i];

            for(int j=0; j< tags[i].length;j++)
                num_of_component[i][j] = tags[i][j].length;
        }
    }


    @Override
    public byte[] serializa()
    {
        //Erros ??
        if( this.component_group_type > 0x7 )
            UtilSI.erro("component_group_type invalido");
        else if( this.total_bit_rate_flag > 1 )
            UtilSI.erro("total_bit_rate_flag invalido");
        else for(int i=0;i<this.num_of_group;i++)
        {
            if( this.component_group_id[i] > 0xF)
                UtilSI.erro("component_group_id invalido");

            else if( this.num_of_CA_unit[i] > 0xF)
                UtilSI.erro("num_of_CA_unit invalido");

            else if(this.total_bit_rate_flag == 1)
            {
                if(this.total_bit_rate[i] > 0xFF)
                    UtilSI.erro("total_bit_rate invalido");
            }

            if(this.text_length[i] > 0xFF)
                UtilSI.erro("text_length invalido");

            else for( int j=0; j< this.num_of_CA_unit[i]; j++ )
            {

                if(this.CA_unit_id[i][j] > 0xF)
                    UtilSI.erro("CA_unit_id invalido");

                else if(this.num_of_component[i][j] > 0xF)
                    UtilSI.erro("num_of_component invalido");
                else for(int k=0;k< this.num_of_component[i][j]; k++ )
                {
                    if(this.component_tag[i][j][k] > 0xFF)
                        UtilSI.erro("component_tag invalido");

                }
            }
        }

        //Declara valores intermediarios

        int descriptor_tag = TAG; //8 bits
        int descriptor_length = 0; //8 bits

        // The size count starts after the tag, the length and the type/flag/count byte.
        int posicao=3; //apos o description_length

        for(int i=0; i<this.num_of_group;i++)
        {
            for(int j=0; j< this.num_of_CA_unit[i]; j++ )
            {
                // Each CA unit takes 1 byte (id and component count) plus one byte per component
                // tag.
                posicao+= 1+ this.num_of_component[i][j];
            }

            if(this.total_bit_rate_flag>0)
                posicao+=1;

            // The 2 bytes are the group id/CA count byte and the text_length byte. Example: one
            // group, one CA unit with 2 tags, flag 0, text "ab" gives 3+3+2+2 = 10 bytes,
            // descriptor_length 8.
            posicao+=2+this.text_length[i];
        }

        int tamanhoVetor = posicao;
        byte b[] = new byte[tamanhoVetor];

        //inicializa todos os bits em zero (necessário p/ operador |= sobrescrever corretamente)
        for(int i=0; i<tamanhoVetor;i++)
            b[i] = 0x00;

        //
        //preenchimento da estrutura
        //

        descriptor_length =  tamanhoVetor-2; //desconta o descriptor_tag e os prórpios
        if(descriptor_length > 0xFF)
            UtilSI.erro("descriptor_length invalido");

        posicao=0;
        b[posicao+0] |= descriptor_tag;
        b[posicao+1] |= descriptor_length;

        // Byte 2 layout: type in bits 7-5, flag in bit 4, group count in bits 3-0.
        b[posicao+2] |= this.component_group_type << 5;
        b[posicao+2] |= this.total_bit_rate_flag << 4;
        b[posicao+2] |= this.num_of_group;

        posicao+=3;

        for(int i=0; i<this.num_of_group;i++)
        {
            // The group id goes in the high nibble and the CA unit count in the low nibble.
            b[posicao+0] |= this.component_group_id[i] << 4;
            b[posicao+0] |= this.num_of_CA_unit[i];
            posicao++;

            for(int j=0; j< this.num_of_CA_unit[i]; j++ )
            {
                b[posicao+0] |= this.CA_unit_id[i][j] << 4;
                b[posicao+0] |= this.num_of_component[i][j];
                posicao++;

                for(int k=0;k< this.num_of_component[i][j]; k++ )
                {
                    b[posicao+k] |= this.component_tag[i][j][k];
                }

                posicao+= this.num_of_component[i][j];
            }

            if(this.total_bit_rate_flag>0)
            {
                // The bit rate byte is present only when the flag is set, matching the size count.
                b[posicao+0] |= this.total_bit_rate[i];
                posicao++;
            }
            b[posicao+0] |= this.text_length[i]; //menor que 0xFF
            posicao++;

            for(int j=0; j<this.text_length[i]; j++)
                b[posicao+j] = (byte)this.text_char[i].charAt(j);

            posicao+=this.text_length[i];
        }

        return b;

    }
}
