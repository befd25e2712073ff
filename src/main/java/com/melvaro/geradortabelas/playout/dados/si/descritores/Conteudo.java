package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

/**
 * The content descriptor provides a means of classifying events into a number of
 * groups.
 */
public class Conteudo extends Descritor
{
  // 8 bits
  public static final int TAG = 0x54;

  // 1 campo de 4 bits
  public long[] content_nibble_level1;

  // 1 campo de 4 bits
  public long[] content_nibble_level2;

  // 1 campo de 4 bits
  public long[] user_nibble11;

  // 1 campo de 4 bits
  public long[] user_nibble12;

  /**
   * Construtor do descritor de conteudo
   * 
   * @param conteudo1 Nivel geral de conteudo
   * @param conteudo2 Nivel especifico de conteudo
   * @param usuario1 Valores de usuario 1
   * @param usuario2 Valores de usuario 2
   */
  public Conteudo(long[] conteudo1, long[] conteudo2, long[] usuario1, long[] usuario2)
  {
    content_nibble_level1 = conteudo1;
    content_nibble_level2 = conteudo2;
    user_nibble11 = usuario1;
    user_nibble12 = usuario2;
  }

  /**
   * Each entry becomes two bytes: level1/level2 nibbles, then the two user nibbles. All four
   * arrays are indexed up to content_nibble_level1.length, so the other three must be at least
   * that long.
   */
  public byte[] serializa()
  {
    int descriptor_tag, descriptor_length, i;
    int numeroFilhos = content_nibble_level1.length;

    for (i = 0; i < numeroFilhos; i++)
    {
      // Verificacao de campos limitados ao consistentes
      if (content_nibble_level1[i] > 0x0F)
        UtilSI.erro("content_nibble_level1 invalid");
      if (content_nibble_level2[i] > 0x0F)
        UtilSI.erro("content_nibble_level2 invalid");
      if (user_nibble11[i] > 0x0F)
        UtilSI.erro("user_nibble1 invalid");
      if (user_nibble12[i] > 0x0F)
        UtilSI.erro("user_nibble2 invalid");
    }
    descriptor_tag = TAG;

    for (i = 0, descriptor_length = 0; i < numeroFilhos; i++)
    {
      descriptor_length = descriptor_length + 2;
    }

    int posicao = 0;
    // Example: 3 entries give 2 + 2*3 = 8 bytes, and descriptor_length is 6.
    int tamanhoVetor = posicao + 2 + 2 * numeroFilhos;

    byte[] b = new byte[tamanhoVetor];
    for (int q = 0; q < tamanhoVetor; q++)
    {
      b[q] = (byte) 0;
    }
    descriptor_length = tamanhoVetor - 2;

    b[posicao + 0] |= descriptor_tag;
    b[posicao + 1] |= descriptor_length;

    posicao += 2;
    for (i = 0; i < numeroFilhos; i++)
    {
      // Values were checked to 4 bits above, so each nibble stays in its half. For example, level1
      // 0x2 with level2 0x3 gives 0x23.
      b[posicao + 0] |= (content_nibble_level1[i] << 4);
      b[posicao + 0] |= (content_nibble_level2[i] << 0);
      b[posicao + 1] |= (user_nibble11[i] << 4);
      b[posicao + 1] |= (user_nibble12[i] << 0);
      posicao += 2;
    }
    return b;
  }
}
