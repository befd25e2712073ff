package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.Tradutor;
import com.melvaro.geradortabelas.playout.util.UtilSI;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/*
 * Descritor:       Extension Event Descriptor (Descritor de Extensăo do Evento)
 *
 * Descriçăo:       Contém descriçőes refinadas dos conteúdo dos campos e itens. Este descritor pode ser encontrado
 *                  nos EIT. Pode conter mais de um elemento por caso o texto exceda a capacidade de um único
 *                  aqui esta implementaçăo simplificada do mesmo, ele năo permite que a segunda extensăo de
 *                  descricao/itens passe de um descritor extendido para outro nesse caso năo sendo possivel
 *                  por grande demais tera que reduzir o tamanho
 */

public class ExtensaoEvento extends Descritor
{
    /**
     * Tag byte written first by serializa; the item and text loops follow a fixed header of 8
     * bytes.
     */
    public static final int TAG = 0x4E;
    public long descriptor_number      ;													//4 bits
    public long last_descriptor_number ;													//4 bits
    /**
     * 24-bit code, split by serializa into three bytes with the most significant byte first.
     */
    public long ISO_639_language_code   = UtilSI.getISOCode( Tradutor.getText("por") );  //24 bits
    public long length_of_items        ;													//8 bits

    /**
     * Parallel arrays with one entry per item. Index n of all four arrays describes the same
     * description/item pair.
     */
    public long item_description_length[];												//8 bits na posiçăo n do array
    public String item_descriptor_char[];													//item_description_length[n] * 8 bits em sequencia
    public long item_length[];															//8 bits na posiçăo n do array
    public String item_char[];																	//item_length[n] * 8 bits em sequencia

    public long text_length;																//8bits
    public byte text_char[];																//text_length * 8 bits em sequencia

    //tamanho total = 2 bytes + descriptor_length

    public ExtensaoEvento(long numeroDescritor, long ultimoDescritor, String[] descricao, String item[], String texto ) //texto como as listas de itens
    {
        // Nothing is range-checked here. serializa checks that both numbers fit in 4 bits (0..15).
        descriptor_number = numeroDescritor;
        last_descriptor_number = ultimoDescritor;

        // A null descricao gives zero items. Otherwise item is read at the same indexes, so it
        // needs at least as many entries as descricao.
        if(descricao != null)
            length_of_items = descricao.length;
        else
            length_of_items = 0;

        int total = (int) length_of_items;

        item_description_length = new long[total];
        item_descriptor_char = new String[total];

        item_length = new long[total];
        item_char = new String[total];

        for(int i=0; i<total; i++)
        {
            // Lengths are String.length(), a count of chars. serializa writes exactly one byte per
            // char, so the size and the written bytes agree.
            item_description_length[i] = descricao[i].length(); //1 byte para cada valor descriçăo
            item_descriptor_char[i] = descricao[i]; //n bytes na mesma quantidade do vetor

            item_length[i] = item[i].length();
            item_char[i] = item[i];
        }


        // texto must not be null. Callers here pass "" for no text, which gives text_length 0.
        text_length = texto.length();
        text_char = texto.getBytes(StandardCharsets.ISO_8859_1);

    }

    @Override
    public ExtensaoEvento clone()
    {
        // The constructor is only used to get an instance. Every field is overwritten below.
        ExtensaoEvento creditos = new ExtensaoEvento(0,0, item_descriptor_char, item_char,"");

        creditos.ISO_639_language_code = this.ISO_639_language_code;
        creditos.descriptor_number = this.descriptor_number;
        creditos.last_descriptor_number = this.last_descriptor_number;
        creditos.length_of_items = this.length_of_items;

        // The item arrays are new arrays, so the copy's lists can be changed without touching the
        // original. The String elements are immutable and are shared.
        int total = (int) length_of_items;
        creditos.item_description_length = new long[total];
        creditos.item_descriptor_char = new String[total];

        creditos.item_length = new long[total];
        creditos.item_char = new String[total];

        for(int i=0; i<total; i++)
        {
            creditos.item_description_length[i] = item_descriptor_char[i].length(); //1 byte para cada valor descriçăo
            creditos.item_descriptor_char[i] = item_descriptor_char[i]; //n bytes na mesma quantidade do vetor

            creditos.item_length[i] = item_char[i].length();
            creditos.item_char[i] = item_char[i];
        }


        creditos.text_length = this.text_length;
        // The text_char array is the same object as the original's. Writing into its bytes affects
        // both descriptors.
        creditos.text_char = this.text_char;

        return creditos;
    }

    /**
     * Splits the description/item pairs over as many descriptors as needed, at most 16 because
     * descriptor_number has 4 bits. Returns an empty array when that is not enough. descricao
     * needs at least item.length entries.
     */
    public static ExtensaoEvento[] getExtendedEventDescriptor(String[] descricao, String[] item)
    {
        int tam = item.length;
        int inicioI =0; //inicio da primeira lista
        int desc_number = 0;
        int last_desc_number=0;
        int tamanhoDoLoop=0;
        // Counts the bytes after tag and length: 1 for the number byte, 3 for the language, 1 for
        // length_of_items and 1 for text_length.
        int tamanhoCompleto = 6; //estao no inicio e nunca reduzem

        ArrayList<ExtensaoEvento> retorno = new ArrayList<ExtensaoEvento>();

        //testa se o tamanho ficou grande demais

        for(int i=inicioI; i<tam;i++)
        {
            // The first pass only counts descriptors, so every descriptor built in the second pass
            // carries the final last_descriptor_number.
            tamanhoDoLoop = 2; //1 byte item_description_length[i] e 1 byte item_length[i]

            tamanhoDoLoop+= item[i].length();
            tamanhoDoLoop+= descricao[i].length();

            tamanhoCompleto+=  tamanhoDoLoop;

            // Each descriptor holds at most 255 bytes, and the pair that passes it opens the next
            // one. Example with pairs of 102 bytes: 6+102=108, 210, then 312 > 255, so
            // last_desc_number becomes 1 and the count restarts at 108.
            if(tamanhoCompleto > 255) //Soma + 1 caso pacote atual esteja cheio caso passe de 15  isso tbm ultrapasse de 255 dá tilt
            {

                last_desc_number++;//soma mais 1 pq vou usar outro, ai equivalente a ser total -1
                tamanhoCompleto = 6 + tamanhoDoLoop;

                // A value of 16 would not fit in the 4-bit field. The empty array is the only
                // failure signal returned.
                if(last_desc_number>15) //um extended descriptor năo pode um tamanho grande demais
                {
                    System.out.println("Tamanho de ExtendedEventDescriptor (Cast Info) ultrapassou o limite, reduza-o");
                    return new ExtensaoEvento[0];

                }
            }

        }

        tamanhoCompleto = 6; //estao no inicio e nunca reduzem

        int i;
        for(i=0; i<tam;i++)
        {
            tamanhoDoLoop = 2; //1 byte item_description_length[i] e 1 byte item_length[i]

            tamanhoDoLoop+= item[i].length();
            tamanhoDoLoop+= descricao[i].length(); //1 byte

            tamanhoCompleto+=  tamanhoDoLoop;

            // When the current descriptor's total passes 255, items inicioI..i-1 close descriptor
            // desc_number and item i opens the next one.
            if(tamanhoCompleto > 255) //Soma + 1 caso pacote atual esteja cheio
            {
                ExtensaoEvento ee = new ExtensaoEvento(desc_number,last_desc_number, getSubArray(descricao,inicioI,i-1),getSubArray(item,inicioI,i-1), "" ) ;
                retorno.add(ee);

                inicioI = i;
                desc_number++;
                tamanhoCompleto = 6 + tamanhoDoLoop;

                if(desc_number>15)
                {
                    System.out.println("Error inesperado no descritor Extensao Evento");
                    return new ExtensaoEvento[0];

                }
            }

        }

        // Always adds the last group. With no items, getSubArray(...,0,-1) is empty, so one
        // descriptor with zero items is returned.
        ExtensaoEvento ee = new ExtensaoEvento(desc_number,last_desc_number, getSubArray(descricao,inicioI,i-1),getSubArray(item,inicioI,i-1), "" ) ;

        retorno.add(ee);

        ExtensaoEvento[] array_ee = new ExtensaoEvento[retorno.size()];
        for(i = 0 ; i < retorno.size(); i++)
        {
            array_ee[i] = retorno.get(i);
        }

        return array_ee;
    }

    /**
     * Both bounds are inclusive. fim = inicio-1 gives an empty array. The elements are the same
     * String objects as in entrada.
     */
    public static String[] getSubArray(String[] entrada, int inicio, int fim )
    {
        int tam = (fim - inicio) + 1;

        String out[] = new String[tam];

        for(int i = inicio; i<=fim ;i++) //para cada elemento do subconjunto
        {
            out[i-inicio] =  entrada[i];
        }

        return out;
    }

    @Override
    public byte[] serializa()
    {
        // The item count comes from the array length, not from the length_of_items field.
        int numeroFilhos = this.item_description_length.length;

        //Erros ??

        if(this.descriptor_number>0xF)
            UtilSI.erro("descriptor_number invalido");

        else if(this.last_descriptor_number>0xF)
            UtilSI.erro("last_descriptor_number invalido");

        else if(this.ISO_639_language_code>0xFFFFFF)
            UtilSI.erro("ISO_639_language_code invalido");

        else if(this.text_length<0)
            UtilSI.erro("tamanho do text_length invalido");

        else
        {
            // The checks form an else-if chain, so the per-item checks run only when every header
            // field passed.
            for(int i=0; i<numeroFilhos; i++)
            {
                if(this.item_description_length[i]<0)
                    UtilSI.erro("tamanho de algum item_description_length invalido");
                else if(this.item_length[i]<0)
                    UtilSI.erro("tamanho de algum item_length invalido");
            }
        }

        int descriptor_tag = TAG; //8 bits
        int descriptor_length = 0; //8 bits

        // This local shadows the field and holds the byte length of the item loop.
        int length_of_items = 0; //8bits
        // Tag, length, the number byte, 3 language bytes, length_of_items and text_length.
        // Example: one pair "Ator"/"Nome" and no text gives 8+4+4+2 = 18 bytes, descriptor_length
        // 16.
        int tamanhoVetor = 8;   //4+1+3 bytes

        for(int i=0; i<numeroFilhos; i++)
        {
            tamanhoVetor+= this.item_description_length[i]; //n sequencia de bytes
            tamanhoVetor+= this.item_length[i];
            tamanhoVetor+=2; // 1 de comprimento e 1 de comprimento no loop for()
        }
        length_of_items = tamanhoVetor - 8;
        tamanhoVetor+=this.text_length;
        byte b[] = new byte[tamanhoVetor];

        //inicializa todos os bits em zero (necessário p/ operador |= sobrescrever corretamente)
        for(int i=0; i<tamanhoVetor;i++)
            b[i] = 0x00;

        //
        //preenchimento da estrutura
        //

        descriptor_length =  tamanhoVetor-2; //desconta o descriptor_tag e os prórpios

        int posicao=0;
        // The compound |= narrows to byte, so only the low 8 bits of each value are stored.
        b[posicao+0] |= descriptor_tag;
        b[posicao+1] |= descriptor_length;

        //descriptor_number : 4 bits
        //last_descriptor_number:4 bits
        b[posicao+2] |= (this.descriptor_number<<4);
        // descriptor_number goes in the high nibble and last_descriptor_number in the low nibble.
        b[posicao+2] |= this.last_descriptor_number;

        //ISO_639_language_code
        b[posicao+3] |= ( (this.ISO_639_language_code>>16) & 0xFF);
        b[posicao+4] |= ( (this.ISO_639_language_code>>8) &0xFF);
        b[posicao+5] |= ( this.ISO_639_language_code & 0xFF);

        b[posicao+6] |= length_of_items;

        posicao+=7;

        for(int i=0; i<numeroFilhos; i++)
        {
            // One length byte, then the chars, then one length byte and the chars of the item. The
            // order matches the size computed above.
            b[posicao+0] |= this.item_description_length[i];
            posicao++;

            for(int j=0; j < item_description_length[i]; j++)
                b[posicao+j] = (byte)item_descriptor_char[i].charAt(j); //não sei se aroma melhor que usar .getBytes()
            posicao+=item_description_length[i];

            b[posicao+0] |= item_length[i];
            posicao++;

            for(int j=0; j < item_length[i]; j++)
                b[posicao+j] = (byte)item_char[i].charAt(j); //não sei se aroma melhor que usar .getBytes()
            posicao+=item_length[i];

        } //Fim do loop para os descriptions deliminter

        //texto ao final do descritor
        b[posicao+0] |= this.text_length;
        posicao++;

        // The text bytes come from text_char, bounded by text_length.
        for(int j=0; j < this.text_length; j++)
            b[posicao+j] = this.text_char[j];
        posicao+=this.text_length;

        return b;
    }
}
