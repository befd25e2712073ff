/*
 * Builds the byte form of a descriptor with tag 0xC7 carrying a 16-bit component id, an entry
 * component, a selector byte list, a component reference list, a 24-bit language code and a text.
 * The constructor derives the three length fields from the arrays and string it receives, and
 * getDefault supplies a preset instance that clone starts from. serializa sizes its output and
 * drives its copy loops from those length fields while reading the arrays and the string. A caller
 * that replaces an array or the text after construction therefore has to update the matching
 * length field too.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.Tradutor;
import com.melvaro.geradortabelas.playout.util.UtilSI;

/**
 * Descritor componente planejado um data content
 */
public class ConteudoDado extends Descritor
{
  // 8 bits
  public static final int TAG = 0xC7;

  // 16 bits
  public long data_component_id;

  // 8 bits
  public long entry_component;

  // 8 bits
  public long selector_length;

  public long[] selector_byte;

  // 8 bits
  public long num_of_component_ref;

  // 8 bits
  public long[] component_ref;

  // 24 bits
  public long ISO_639_language_code;

  // 8 bits 
  public long text_length;

  // 8 bits
  public String text_char;

  /**
   * Construtor do descritor para conteudo de dados
   *  
   */
  public ConteudoDado(long id, long entrada, long[] seletor, long[] referencia, long lingua, String texto)
  {
    data_component_id = id;
    entry_component = entrada;
    // The length fields are snapshots taken here, and serializa relies on them rather than on the
    // current array or string length.
    selector_length = seletor.length;
    selector_byte = seletor;
    num_of_component_ref = referencia.length;
    component_ref = referencia;
    ISO_639_language_code = lingua;
    // The text is counted in chars, and serializa writes one byte per char, keeping only the low 8
    // bits of each.
    text_length = texto.length();
    text_char = texto;
  }

  public static ConteudoDado getDefault()
  {
    return new ConteudoDado(1,
        1,
        new long[]
    { 0x01 },
        new long[]
    { 0x01 },
        1,
        Tradutor.getText("texto"));
  }
  
  /**
   * The copy starts from the preset and then has every field overwritten. Both arrays are copied
   * into new ones, so the clone can be edited without touching this instance, while the immutable
   * text string is shared.
   */
  public ConteudoDado clone()
  {
    ConteudoDado cp = getDefault();

    cp.ISO_639_language_code = ISO_639_language_code;
    cp.component_ref = new long[component_ref.length];
    cp.data_component_id = data_component_id;
    cp.entry_component = entry_component;
    cp.num_of_component_ref = num_of_component_ref;
    cp.selector_byte = new long[selector_byte.length];
    cp.selector_length = selector_length;
    cp.text_char = text_char;
    cp.text_length = text_length;
    
    System.arraycopy(component_ref, 0, cp.component_ref, 0, component_ref.length);
    System.arraycopy(selector_byte, 0, cp.selector_byte, 0, selector_byte.length);
    
    return cp;
  }
  
  public byte[] serializa()
  {
    int descriptor_tag, descriptor_length;

    // The checks are chained, so only the first out-of-range field is reported through
    // UtilSI.erro. The negative-length checks can only trigger when a length field was set
    // directly, because the constructor takes them from real lengths.
    if (data_component_id > 0xFFFF)
    {
      UtilSI.erro("data_component_id invalido");
    }
    else
      if (entry_component > 0xFF)
      {
        UtilSI.erro("entry_component invalido");
      }
      else
        if (selector_length < 0)
        {
          UtilSI.erro("tamanho do selector_length invalido");
        }
        else
          if (num_of_component_ref < 0)
          {
            UtilSI.erro("tamanho do num_of_component_ref invalido");
          }
          else
            if (ISO_639_language_code > 0xFFFFFF)
            {
              UtilSI.erro("ISO_639_language_code invalido");
            }
            else
              if (text_length < 0)
              {
                UtilSI.erro("tamanho do text_length invalido");
              }

    descriptor_tag = TAG;

    int m, posicao = 0;
    posicao = (int) (posicao + selector_length);
    posicao = (int) (posicao + num_of_component_ref);
    posicao = (int) (posicao + text_length);

    // There are eleven fixed bytes: tag, length, two for the id, entry_component, selector_length,
    // num_of_component_ref, three for the language and text_length. For example, one selector
    // byte, one reference and the text "ab" give 1+1+2+11 = 15 bytes and a length byte of 13.
    int tamanhoVetor1 = posicao + 11;
    byte[] b = new byte[tamanhoVetor1];

    for (int q = 0; q < tamanhoVetor1; q++)
    {
      b[q] = (byte) 0;
    }
    descriptor_length = tamanhoVetor1 - 2;

    posicao = 0;

    b[posicao + 0] |= descriptor_tag;
    b[posicao + 1] |= descriptor_length;

    b[posicao + 2] |= 0;
    b[posicao + 2] |= (data_component_id >> 8) & 0xffL; // 16 bits do representacao digital

    b[posicao + 3] |= (data_component_id >> 0) & 0xffL; // 16 bits do representacao digital

    b[posicao + 4] |= entry_component;

    // As with the other single-byte fields, only the low 8 bits of selector_length reach the
    // output, and the selector bytes and component references below are narrowed to a byte in the
    // same way.
    b[posicao + 5] |= selector_length;

    posicao += 6;
    for (m = 0; m < selector_length; m++)
    {
      b[posicao + m] |= (selector_byte[m]);
    }
    posicao = (int) (posicao + selector_length);

    b[posicao + 0] |= num_of_component_ref;

    posicao += 1;
    for (m = 0; m < num_of_component_ref; m++)
    {
      b[posicao + m] |= (component_ref[m]);
    }
    posicao = (int) (posicao + num_of_component_ref);

    b[posicao + 0] |= 0;
    // The 24-bit language code is written as three bytes, high byte first.
    b[posicao + 0] |= (ISO_639_language_code >> 16) & 0xffL; // 24 bits do identificador de lingua

    b[posicao + 1] |= (ISO_639_language_code >> 8) & 0xffL; // 24 bits do identificador de lingua

    b[posicao + 2] |= (ISO_639_language_code) & 0xffL; // 24 bits do identificador de lingua

    b[posicao + 3] |= text_length;

    posicao += 4;
    for (m = 0; m < text_length; m++)
    {
      b[posicao + m] |= (int) text_char.charAt(m);
    }
    posicao = (int) (posicao + text_length);

    posicao += 0;

    return b;
  }
}
