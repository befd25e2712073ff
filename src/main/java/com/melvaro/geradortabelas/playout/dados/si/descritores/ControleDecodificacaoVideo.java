package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

/**
 * Video Decode Control Descriptor
 */
public class ControleDecodificacaoVideo extends Descritor
{
  // 8 bits
  public static final int TAG = 0xC8;

  // 1 bit (field)
  public long still_picture_flag;

  // 1 bit (field)
  public long sequence_end_code_flag;

  // 4 bits (field)
  public long video_encode_format;

  /**
   * Construtor do descritor de controle de codificacao de video
   * 
   * @param imagemParada define se a imagem e' parada ou nao
   * @param codigoFim define se o codigo de fim de sequencia e' usado ou nao
   * @param formato formato de codificacao de video
   */
  public ControleDecodificacaoVideo(long imagemParada, long codigoFim, long formato)
  {
    still_picture_flag = imagemParada;
    sequence_end_code_flag = codigoFim;
    video_encode_format = formato;
  }

  /**
   * Always 3 bytes: tag, length 1, and one packed byte. The packed byte holds still_picture_flag
   * in bit 7, sequence_end_code_flag in bit 6, video_encode_format in bits 5-2, and reserved bits
   * 1-0 set to 1. Example: 1, 0, 0x2 gives 0x80|0x08|0x03 = 0x8B.
   */
  public byte[] serializa()
  {
    int descriptor_tag, descriptor_length;

    if (still_picture_flag > 0x1)
    {
      UtilSI.erro("still_picture_flag invalido");
    }
    else
      if (sequence_end_code_flag > 0x1)
      {
        UtilSI.erro("sequence_end_code_flag invalido");
      }
      else
        if (video_encode_format > 0xF)
        {
          UtilSI.erro("video_encode_format invalido");
        }

    descriptor_tag = TAG;

    // 2 bits reserved (field)
    int reservado1 = 0x03;

    int posicao = 0;
    int tamanhoVetor2 = posicao + 3; // 24 bits
    byte[] b = new byte[tamanhoVetor2];

    for (int q = 0; q < tamanhoVetor2; q++)
    {
      b[q] = (byte) 0;
    }
    descriptor_length = tamanhoVetor2 - 2;

    posicao = 0;
    b[posicao + 0] |= descriptor_tag << 0;
    b[posicao + 1] |= descriptor_length << 0;

    b[posicao + 2] |= still_picture_flag << 7;
    b[posicao + 2] |= sequence_end_code_flag << 6;
    b[posicao + 2] |= video_encode_format << 2;
    b[posicao + 2] |= reservado1 << 0;
    posicao += 3;
    return b;
  }

}
