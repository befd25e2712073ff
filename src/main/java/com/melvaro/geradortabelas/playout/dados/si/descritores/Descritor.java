package com.melvaro.geradortabelas.playout.dados.si.descritores;

import java.io.Serializable;

/**
 * Classe abstrata base de todos os descritores.
 *
 */
public abstract class Descritor implements Serializable
{
  public abstract byte[] serializa();

  /** Obtem a Tag do descritor
   * @return Tag do descritor
   */  
  public int getTag()
  {
    // Serializes the whole descriptor just to read its first byte.
    return getTag(serializa());
  }

  /** Obtem a Tag de um descritor no formato de byte
   * @param descritor Descritor no formato de byte
   * @return A Tag do descritor
   */  
  public static int getTag(byte[] descritor)
  {
    int tag = descritor[0];
    
    // Java bytes are signed, so a tag such as 0xFD reads as -3 and is mapped back to 253.
    if(tag < 0) tag = 0x100 + tag;
    
    return tag;
  }
  
  /** Obtem o conteudo do descritor
   * @return Conteudo do descritor
   */  
  public final byte[] getConteudo()
  {
    return getConteudo(serializa());
  }

  /** Obtem o conteudo de um descritor no formato de byte
   * @param descritor Descritor no formato de byte
   * @return Conteudo do descritor
   */  
  public static byte[] getConteudo(byte[] descritor)
  {
    // Content is everything after the tag and length bytes, so the input must be at least 2 bytes
    // long.
    byte[] conteudo = new byte[descritor.length - 2];

    System.arraycopy(descritor, 2, conteudo, 0, conteudo.length);
    
    return conteudo;
  }
}
