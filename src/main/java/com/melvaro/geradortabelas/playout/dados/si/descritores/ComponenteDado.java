/*
 * Serializes a descriptor with tag 0xFD into bytes. The constructor stores six caller values in
 * public fields, and the other fields start with fixed defaults. serializa range-checks
 * data_component_id and a built-in one-entry list of additional info bytes, then writes the tag,
 * the length, the 16-bit id and those info bytes into a new array. With the default id of 0x0C the
 * output is FD 03 00 0C 01.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

/**
 * Descritor Component Data
 */
public class ComponenteDado extends Descritor
{

  // 8 bits
  public static final int TAG = 0xFD;
  // 16 bits
  public long data_component_id = 0x0C;
  public long transmission_format = 0x00;
  public long entry_point_flag;
  public long auto_start_flag;
  public long document_pixel_size;
  public long use_xml = 0x00;
  public long default_version_flag = 0x00;
  public long independent_flag = 0x01;
  public long style_for_tv_flag;
  public long bml_maior_version;
  public long bml_minor_version;
  public long ondemand_retrieval_flag = 0x01;
  public long file_storable_flag = 0x00;
  public long data_event_id = 0x0F;
  public long evetn_section_flag = 0x01;

  /**
   * Construtor do descritor de componente de dados
   * 
   * @param pontoEntrada entry_point_flag
   * @param autoStart auto_start_flag
   * @param tamanhoDocumento document_pixel_size
   * @param estiloTV style_for_tv_flag
   * @param BMLMaior bml_maior_version
   * @param BMLMenor bml_minor_version
   */
  public ComponenteDado(long pontoEntrada, long autoStart, long tamanhoDocumento, long estiloTV, long BMLMaior,
      long BMLMenor)
  {
    entry_point_flag = pontoEntrada;
    auto_start_flag = autoStart;
    document_pixel_size = tamanhoDocumento;
    style_for_tv_flag = estiloTV;
    bml_maior_version = BMLMaior;
    bml_minor_version = BMLMenor;
  }

  public byte[] serializa()
  {
    // 8 bits cada
    int[] additional_data_component_info =
    { 0x01 };
    int descriptor_tag, descriptor_length, i;
    int numeroFilhos = additional_data_component_info.length;

    // data_component_id must fit in 16 bits and each additional info entry in 8 bits, and failures
    // are reported through UtilSI.erro. Because the id is tested first, the entries are checked
    // only when the id is in range.
    if (data_component_id <= 0xFFFF)
    {
      for (i = 0; i < numeroFilhos; i++)
        if (additional_data_component_info[i] > 0xFF)
          UtilSI.erro("additional_data_component_info invalido");
    }
    else
      UtilSI.erro("data_component_id invalido");

    descriptor_tag = TAG;

    for (i = 0, descriptor_length = 0; i < numeroFilhos; i++)
    {
      descriptor_length = descriptor_length + 1;
    }

    int posicao = 0;
    // The array has four fixed bytes plus one per info entry, so the single built-in entry gives
    // 5.
    int tamanhoVetor = posicao + 4 // tag 1 byte + length 1 byte + data_component_id 2 bytes
        + 1 * numeroFilhos;

    byte[] b = new byte[tamanhoVetor];
    for (int q = 0; q < tamanhoVetor; q++)
    {
      b[q] = (byte) 0;
    }

    // The length byte counts everything after itself and the tag, so here it is 5 - 2 = 3.
    descriptor_length = tamanhoVetor - 2;

    b[posicao + 0] |= descriptor_tag << 0;
    b[posicao + 1] |= descriptor_length << 0;

    b[posicao + 2] |= 0;
    // The id is written high byte first, so 0x0C becomes 0x00 followed by 0x0C.
    b[posicao + 2] |= (data_component_id >> 8) & 0xffL; // 16 bits do representacao digital

    b[posicao + 3] |= (data_component_id >> 0) & 0xffL; // 16 bits do representacao digital

    posicao += 4;

    for (i = 0; i < numeroFilhos; i++)
    {
      b[posicao + 0] |= (additional_data_component_info[i] << 0);
      posicao++;
    }
    return b;
  }

}
