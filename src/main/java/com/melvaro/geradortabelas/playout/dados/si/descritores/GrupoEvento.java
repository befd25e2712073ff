package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

/*
 * Descritor:                Event Group Descriptor (Descritor de Grupo de Eventos do SI)
 *
 * Descriçăo:              Este descritor permite a descriçăo de relacionamento entre eventos.
 * quando group_type for 4 ou 5 usa os outros campos pra definir os eventos (mais do q um group type mais use esses quando for activity )
 * contém vários arrays que devem possuir o mesmo tamanho em bits
 */

public class GrupoEvento extends Descritor
{
    /**
     * Tag byte written first by serializa.
     */
    public static final int TAG = 0xD6;

    public long group_type;            //4 bits ("Activity, Acquisition ou Replacement")
    public long event_count;           //4 bits
    public long[] service_id1;         //16 bits (cada elemento do vetor)
    public long[] event_id1;	        //16 tambem

    //correspondentes de grupo de eventos 4 e 5
    public long[] original_network_id; //16 bits (8)
    public long[] transport_stream_id; //16 bits (8)
    public long[] service_id2;         //	16 bits (8)
    public long[] event_id2;           // 16 bits (8)

    //tamanho total = 2 bytes + descriptor_length

    public GrupoEvento(long grupo,long[] idServico1,long[] idEvento1, long[] idNetwork,long[] idTS, long[] idServico2, long[] idEvento2)
    {
        group_type = grupo;
        // The first-list count comes from idEvento1. idServico1 needs at least as many entries.
        event_count = idEvento1.length;

        service_id1 = idServico1;
        event_id1 = idEvento1;

        // The arrays are kept by reference. For the second list, serializa takes its count from
        // original_network_id, so the other three arrays need at least as many entries.
        original_network_id = idNetwork;
        transport_stream_id = idTS;
        service_id2 = idServico2;
        event_id2 = idEvento2;
    }

    public static GrupoEvento getDefault()
    {
        // The same array serves as all six lists. clone replaces every one of them with a new
        // array.
        long[] v1 = {1};

        return new GrupoEvento(1,v1,v1,v1,v1,v1,v1);
    }

    @Override
    public GrupoEvento clone()
    {
        // getDefault only supplies an instance. Each array is then copied element by element, so
        // the copy shares no array with this object.
        GrupoEvento cp = GrupoEvento.getDefault();

        cp.group_type = this.group_type;
        cp.event_count = this.event_count;
        cp.event_id1 = new long[this.event_id1.length];
        cp.event_id2 = new long[this.event_id2.length];
        cp.service_id1 = new long[this.service_id1.length];
        cp.service_id2 = new long[this.service_id2.length];

        cp.original_network_id = new long[this.original_network_id.length];
        cp.transport_stream_id = new long[this.transport_stream_id.length];

        for(int i=0;i<this.event_id1.length;i++)
        {
            cp.event_id1[i] = this.event_id1[i];
        }
        for(int i=0;i<this.event_id2.length;i++)
        {
            cp.event_id2[i] = this.event_id2[i];
        }
        for(int i=0;i<this.service_id1.length;i++)
        {
            cp.service_id1[i] = this.service_id1[i];
        }
        for(int i=0;i<this.service_id2.length;i++)
        {
            cp.service_id2[i] = this.service_id2[i];
        }
        for(int i=0;i<this.original_network_id.length;i++)
        {
            cp.original_network_id[i] = this.original_network_id[i];
        }
        for(int i=0;i<this.transport_stream_id.length;i++)
        {
            cp.transport_stream_id[i] = this.transport_stream_id[i];
        }

        return cp;
    }

    @Override
    public byte[] serializa()
    {
        int numeroFilhos = this.original_network_id.length;

        //Erros ??
        if( this.group_type > 0xF)
            UtilSI.erro("group_type invalido");

        else if(this.event_count > 0xF)
            UtilSI.erro("event_count invalido");

        // This loop runs whatever the outcome of the header checks above.
        for(int i=0;i<this.event_count;i++)
        {
            if( this.service_id1[i] > 0xFFFF)
                UtilSI.erro("service_id invalido");

            else if(this.event_id1[i] > 0xFFFF )
                UtilSI.erro("event_id invalido");
        }

        // The second list is checked and written only for group types 4 and 5.
        if((this.group_type==4) || (this.group_type==5) ) //Segunda lista do corpo
        {
            for(int i=0;i<numeroFilhos;i++)
            {
                if( this.original_network_id[i] > 0xFFFF)
                    UtilSI.erro("original_network_id invalido");

                else if(this.transport_stream_id[i] > 0xFFFF)
                    UtilSI.erro("transport_stream_id invalido");

                else if( this.service_id2[i] > 0xFFFF)
                    UtilSI.erro("service_id2 invalido");

                else if(this.event_id2[i] > 0xFFFF)
                    UtilSI.erro("event_id2 invalido");

            }
        }

        //Declara valores intermediarios

        int descriptor_tag = TAG; //8 bits
        int descriptor_length = 0; //8 bits

        int posicao=0;

        // Example: group_type 4 with one pair in each list gives 3+4+8 = 15 bytes,
        // descriptor_length 13.
        int tamanhoVetor = posicao+3;	//tag, length e group_type/event_count

        for(int i=0; i<this.event_count;i++)
        {
            tamanhoVetor += 4; //para cada elemento do 1 loop precisa dos 4 separados
        }

        if((this.group_type==4) || (this.group_type==5) ) //evento em outra planta
            tamanhoVetor+= 8 * numeroFilhos;

        //inicializa tamanho do vetor

        byte b[] = new byte[tamanhoVetor];

        //inicializa todos os bits em zero (necessário p/ operador |= sobrescrever corretamente)
        for(int i=0; i<tamanhoVetor;i++)
            b[i] = 0x00;

        //
        //preenchimento da estrutura
        //

        descriptor_length =  tamanhoVetor-2;

        posicao=0;

        b[posicao+0] |= descriptor_tag;
        b[posicao+1] |= descriptor_length;

        b[posicao+2] |= (this.group_type<<4);
        b[posicao+2] |= this.event_count;
        posicao+=3;

        for(int i=0; i<this.event_count;i++) //4 bytes para os 2 pares de id caso event count == 0, loop năo executa
        {

            b[posicao+0] |= 0 ; //Reservado (Reserved future use)
            // The high byte of the 16-bit id. The reserved |= 0 leaves the byte unchanged.
            b[posicao+0] |= (this.service_id1[i] >> 8) & 0xFF;

            b[posicao+1] |= this.service_id1[i] &0xFF;

            b[posicao+2] |= 0 ;
            b[posicao+2] |= (this.event_id1[i] >>8) & 0xFF;

            b[posicao+3] |= this.event_id1[i] & 0xFF;

            posicao+=4;

        }

        // For whole numbers this range is the same test as 4 or 5 used above.
        if((this.group_type>=4) && (this.group_type<=5)) //se for 4 ou 5 cria vetor 2 de mesmo tamanho no descritor
            for(int i=0; i<numeroFilhos;i++) //preenche bytes para 4 elementos
            {

                b[posicao+0] |= 0 ; //Reservado

                b[posicao+0] |= (this.original_network_id[i] >> 8) & 0xFF;

                b[posicao+1] |= this.original_network_id[i] &0xFF;

                b[posicao+2] |= 0 ;
                b[posicao+2] |= (this.transport_stream_id[i] >>8) & 0xFF;

                b[posicao+3] |= this.transport_stream_id[i] & 0xFF;

                b[posicao+4] |= 0;

                b[posicao+4] |= (this.service_id2[i] >> 8) & 0xFF;

                b[posicao+5] |= this.service_id2[i] & 0xFF;

                b[posicao+6] |= 0 ;
                b[posicao+6] |= (this.event_id2[i] >>8) & 0xFF;

                b[posicao+7] |= this.event_id2[i] & 0xFF;

                posicao+=8;

            }

        return b;
    }

}
