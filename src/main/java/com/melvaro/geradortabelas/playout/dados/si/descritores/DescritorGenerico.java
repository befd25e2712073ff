package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

import java.util.StringTokenizer;

/**
 * Generic Descritor for create customize descritor.
 */

public class DescritorGenerico extends Descritor
{
  /**Valor da Tag no formato inteiro*/  
  private int tag;
  
  /**Conteudo do descritor no formato de vetor de inteiros*/  
  private int[] conteudo;
  
  /**Conteudo do descritor no formato de texto*/  
  private String texto;

  /**
   * Cria o descritor generico com Tag 0 e sem conteudo.
   */
  public DescritorGenerico()
  {
    setTag(0);
    setConteudo("");
  }
  
  /**
   * @return Tamanho do descritor
   */  
  public int getTamanho()
  {
    return conteudo.length;
  }
  
  /**
   * @return Valor da Tag do descritor
   */
  public int getTag()
  {
    // Returns the stored tag directly instead of serializing.
    return tag;
  }

  /**
   * Define o valor da Tag do descritor
   * @param tag Valor da Tag do descritor
   */
  public void setTag(int tag)
  {
    this.tag = tag;
  }

  /**
   * Define o conteudo do descritor, atribuindo-o tambem em sua parte de bytes
   * @param conteudo Conteudo do descritor
   */
  public void setConteudo(String conteudo)
  {
    texto = conteudo;
    
    // The text must be whitespace-separated decimal integers once comments are removed. Any other
    // token makes Integer.parseInt throw NumberFormatException.
    StringTokenizer tokens = new StringTokenizer(UtilSI.removeComentario(texto));
    
    this.conteudo = new int[tokens.countTokens()];
    for (int i = 0; i < this.conteudo.length; i++)
    {
      this.conteudo[i] = Integer.parseInt(tokens.nextToken());
    }
  }

  /**
   * @return Conteudo do descritor
   */
  public String getConteudoTexto()
  {
    return texto;
  }
  
  public int[] getBytes()
  {
    // Returns a copy so callers cannot change the stored content.
    return conteudo.clone();
  }

  /*(sem Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return new StringBuilder("(").append(getTag()).append(",").append(conteudo.length).append(")").toString();
  }

  public DescritorGenerico clone()
  {
    DescritorGenerico descGNT = new DescritorGenerico();
    
    descGNT.tag = tag;
    descGNT.texto = new String(texto);
    descGNT.conteudo = conteudo.clone();
    
    return descGNT;
  }
  
  public byte[] serializa()
  {
    // The tag, the length and each content value keep only their low 8 bits, so 300 is stored as
    // 44.
    byte[] descritor = new byte[2 + getTamanho()];
    descritor[0] = (byte)getTag();
    descritor[1] = (byte)getTamanho();
    
    for (int i = 0; i < conteudo.length; i++)
    {
      descritor[i + 2] = (byte)conteudo[i];
    }

    return descritor;
  }
}
