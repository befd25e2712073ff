/*
 * Builds a section with table_id 0x1 that carries only a list of generic descriptors. The
 * constructor defaults to an empty list and section 0 of 0. serializa writes an 8-byte header, the
 * descriptor bytes from getDescritores1 and a trailing CRC32.
 */
package com.melvaro.geradortabelas.playout.dados.si.tabelas;

import com.melvaro.geradortabelas.playout.dados.si.descritores.Descritor;
import com.melvaro.geradortabelas.playout.dados.si.descritores.DescritorGenerico;
import com.melvaro.geradortabelas.playout.util.CRC32;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CAT extends Tabela
{
    public long version_number;
    public long current_next_indicator;
    public long section_number;
    public long last_section_number;

    public DescritorGenerico[] genericos1;

    public CAT()
    {
        super();
        this.current_next_indicator = 1;
        this.section_number = 0;
        this.last_section_number = 0;
        // Non-null default so that Arrays.asList in getDescritores1 always has an array to wrap.
        this.genericos1 = new DescritorGenerico[0];
    }

    // gera o vetor com os descritores
    public byte[] getDescritores1()
    {
        List<Descritor> descritores = new ArrayList<Descritor>(Arrays.asList(this.genericos1));
        return agrupa(descritores);
    }

    @Override
    public byte[] serializa()
    {
        int table_id = 0x1;
        int section_syntax_indicator = 1;
        int zero = 0;
        int reservado1 = 0x3;
        // Eighteen one-bits spread over bytes 3 to 5. 0x3ffff >> 10 gives 0xff for byte 3, >> 2
        // masked gives 0xff for byte 4, and the low two bits become 0xc0 at the top of byte 5.
        int reservado2 = 0x3ffff;
        int section_length;
        int tamanhoVetor;
        final byte[] descritores1 = getDescritores1();

        if (version_number > 0x1f)
            throw new IllegalArgumentException("version_number invalido");
        if (current_next_indicator > 0x1)
            throw new IllegalArgumentException("current_next_indicator invalido");
        if (section_number > 0xff)
            throw new IllegalArgumentException("section_number invalido");
        if (last_section_number > 0xff)
            throw new IllegalArgumentException("last_section_number invalido");

        // The 9 bytes after the length field are 5 header bytes plus 4 CRC bytes. With no
        // descriptors, section_length is 9 and the array has 12 bytes.
        section_length = 9 + descritores1.length;
        tamanhoVetor = 3 + section_length;

        byte[] b = new byte[tamanhoVetor];
        for (int i = 0; i < tamanhoVetor; i++)
            b[i] = 0;

        int posicao = 0;
        b[posicao + 0] |= table_id << 0;
        b[posicao + 1] |= section_syntax_indicator << 7;
        b[posicao + 1] |= zero << 6;
        b[posicao + 1] |= reservado1 << 4;
        b[posicao + 1] |= (section_length >> 8);
        b[posicao + 2] |= (section_length & 0xff);
        b[posicao + 3] |= ((reservado2 >> 10)) & 0xff;
        b[posicao + 4] |= ((reservado2 >> 2)) & 0xff;
        b[posicao + 5] |= ((reservado2 & 3) << 6) & 0xff;
        b[posicao + 5] |= ((version_number << 1)) & 0xff;
        b[posicao + 5] |= ((current_next_indicator)) & 0xff;
        b[posicao + 6] |= ((section_number)) & 0xff;
        b[posicao + 7] |= ((last_section_number)) & 0xff;

        posicao += 8;

        for (int j = 0; j < descritores1.length; j++)
            b[posicao + j] = descritores1[j];
        posicao += descritores1.length;

        // crc
        int crc = CRC32.crc(b, 0, b.length - 4);
        b[posicao + 0] |= 0;
        b[posicao + 0] |= ((crc >> 24)) & 0xff;
        b[posicao + 1] |= (((crc >> 16) & 0xff));
        b[posicao + 2] |= (((crc >> 8) & 0xff));
        b[posicao + 3] |= (((crc) & 0xff));
        posicao += 4;

        return b;
    }
}
