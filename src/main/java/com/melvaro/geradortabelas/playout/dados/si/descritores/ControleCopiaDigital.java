/*
 * Builds the byte form of a copy control descriptor with tag 0xC1 from public fields that callers
 * set directly. clone gives a copy with fresh arrays. serializa range-checks the fields, sizes the
 * output from the flags, and then writes a flags byte, an optional maximum bit rate byte and, only
 * when component_control_flag is 1, a length byte followed by one entry per component. The
 * per-component arrays are parallel: index i of each describes component_tag[i], and each array
 * needs at least component_tag.length entries when that flag is 1.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

/**
 * Copy protection descriptor
 */
public class ControleCopiaDigital extends Descritor
{
  // 8 bits
  public static final int TAG = 0xC1;

  // 2 bits
  public long digital_recording_control_data;

  // 1 bit
  public long maximum_bit_rate_flag = 0x00;

  // 1 bit
  public long component_control_flag = 0x00;

  // 2 bits
  public long copy_control_type;

  // 2 bits
  public long APS_control_data;

  // 0 or 8 bits
  public long maximum_bit_rate;

  // 8 bits
  public long component_control_length;

  /**
   * If there are data components in the event/service and and they share the same control values for copying, we can
   * say that it is not necessary to set loop for the information of the component and set 0.0 for component_control_flag.
   * If there are data components in the event/service and and they use the different control values respectively for copying,
   * it is necessary to set loop for the information of the components and set 1.0 for component_control_flag.
   */

  // 8 bits
  public long[] component_tag = new long[0];

  // 2 bits
  public long[] digital_recording_control_data2 = new long[0];

  // 1 bit
  public long[] maximum_bit_rate_flag2 = new long[0];

  // 2 bits  
  public long[] copy_control_type2 = new long[0];

  // 2 bits 
  public long[] APS_control_data2 = new long[0];

  // 0 ou 8 bits
  public long[] maximum_bit_rate2 = new long[0];

  
  /**
   * Every scalar is copied directly, and each array is copied into a new array of the same length,
   * so later edits to either instance's arrays do not reach the other.
   */
  public ControleCopiaDigital clone()
  {
    ControleCopiaDigital copyright = new ControleCopiaDigital();

    copyright.digital_recording_control_data = digital_recording_control_data;
    copyright.maximum_bit_rate_flag = maximum_bit_rate_flag;
    copyright.component_control_flag = component_control_flag;
    copyright.copy_control_type = copy_control_type;
    copyright.APS_control_data = APS_control_data;
    copyright.maximum_bit_rate = maximum_bit_rate;
    copyright.component_control_length = component_control_length;
    copyright.component_tag = new long[component_tag.length];
    copyright.digital_recording_control_data2 = new long[digital_recording_control_data2.length];
    copyright.maximum_bit_rate_flag2 = new long[maximum_bit_rate_flag2.length];
    copyright.copy_control_type2 = new long[copy_control_type2.length];
    copyright.APS_control_data2 = new long[APS_control_data2.length];
    copyright.maximum_bit_rate2 = new long[maximum_bit_rate2.length];
    
    System.arraycopy(component_tag, 0, copyright.component_tag, 0, component_tag.length);
    System.arraycopy(digital_recording_control_data2, 0, copyright.digital_recording_control_data2, 0, digital_recording_control_data2.length);
    System.arraycopy(maximum_bit_rate_flag2, 0, copyright.maximum_bit_rate_flag2, 0, maximum_bit_rate_flag2.length);
    System.arraycopy(copy_control_type2, 0, copyright.copy_control_type2, 0, copy_control_type2.length);
    System.arraycopy(APS_control_data2, 0, copyright.APS_control_data2, 0, APS_control_data2.length);
    System.arraycopy(maximum_bit_rate2, 0, copyright.maximum_bit_rate2, 0, maximum_bit_rate2.length);
    
    return copyright;
  }
  
  public byte[] serializa()
  {
    int descriptor_tag, descriptor_length, i;
    int reservado1[];
    int numeroFilhos = (component_control_flag == 1) ? component_tag.length : 0;
    if (digital_recording_control_data > 0x3)
    {
      UtilSI.erro("digital_recording_control_data invalido");
    }
    else
      if (maximum_bit_rate_flag > 0x1)
      {
        UtilSI.erro("maximum_bit_rate_flag invalido");
      }
      else
        if (component_control_flag > 0x1)
        {
          UtilSI.erro("component_control_flag invalido");
        }
        else
          if (copy_control_type > 0x3)
          {
            UtilSI.erro("copy_control_type invalido");
          }
          else
            if (copy_control_type != 0)
            {
              if (APS_control_data > 0x3)
              {
                UtilSI.erro("APS_control_data invalido");
              }
            }
              // This check, and the component check below it, stand apart from the else-if chain
              // above, so they run whatever that chain found; the per-component rate check inside
              // the loop is placed the same way.
              if (maximum_bit_rate_flag == 1)
              {
                if (maximum_bit_rate > 0xFF)
                {
                  UtilSI.erro("maximum_bit_rate invalido");
                }
              }
                if (component_control_flag == 1)
                {
                  for (i = 0; i < numeroFilhos; i++)
                  {
                    if (component_tag[i] > 0xFF)
                    {
                      UtilSI.erro("component_tag invalido");
                    }
                    else
                      if (digital_recording_control_data2[i] > 0x3)
                      {
                        UtilSI.erro("digital_recording_control_data2 invalido");
                      }
                      else
                        if (maximum_bit_rate_flag2[i] > 1)
                        {
                          UtilSI.erro("maximum_bit_rate_flag2 invalido");
                        }
                        else
                          if (copy_control_type2[i] > 3)
                          {
                            UtilSI.erro("copy_control_type2 invalido");
                          }
                          else
                            if (copy_control_type2[i] != 0)
                            {
                              if (APS_control_data2[i] > 3)
                              {
                                UtilSI.erro("APS_control_data2 invalido");
                              }
                            }
                              if (maximum_bit_rate_flag2[i] == 1)
                              {
                                if (maximum_bit_rate2[i] > 255)
                                {
                                  UtilSI.erro("maximum_bit_rate2 invalido");
                                }
                              }
                  }
                }

    descriptor_tag = TAG;

    int posicao = 0;
    reservado1 = new int[numeroFilhos];
    for (i = 0; i < numeroFilhos; i++)
    {
      reservado1[i] = 0x01;
    }

    // The base size covers tag, length and flags byte, plus one rate byte when
    // maximum_bit_rate_flag is 1. Components add one length byte, two bytes each, and one more
    // byte for each whose flag2 is 1. For example, both flags at 1 with two components, one of
    // them carrying a rate, give 3+1+1+4+1 = 10 bytes.
    int tamanhoVetor = 3 + (int) maximum_bit_rate_flag;
    if (component_control_flag == 1)
    {
      tamanhoVetor += 1 + 2 * numeroFilhos;
      for (i = 0; i < numeroFilhos; i++)
      {
        // maximum_bit_rate_flag2[i] is used as a byte count here, which fits the layout for the
        // checked values 0 and 1.
        tamanhoVetor = (int)(tamanhoVetor + maximum_bit_rate_flag2[i]);
      }
    }
    byte[] b = new byte[tamanhoVetor];

    for (int q = 0; q < tamanhoVetor; q++)
    {
      b[q] = (byte) 0;
    }
    descriptor_length = tamanhoVetor - 2;
    // The value written is this local one, not the field of the same name, and it counts the bytes
    // after the component length byte. In the example above it is 10 - 4 - 1 = 5, made of 3 + 2
    // bytes for the two components.
    int component_control_length = tamanhoVetor - 4 - (int) maximum_bit_rate_flag;

    posicao = 0;
    b[posicao + 0] |= descriptor_tag;
    b[posicao + 1] |= descriptor_length;

    // In the flags byte, recording control sits in bits 7-6, the rate flag in bit 5, the component
    // flag in bit 4, the copy control type in bits 3-2 and the APS data in bits 1-0.
    b[posicao + 2] |= digital_recording_control_data << 6;
    b[posicao + 2] |= maximum_bit_rate_flag << 5;
    b[posicao + 2] |= component_control_flag << 4;
    b[posicao + 2] |= copy_control_type << 2;
    if (copy_control_type != 0)
    {
      b[posicao + 2] |= APS_control_data << 0;
    }
    else
    {
      // When copy_control_type is 0, the APS bits are written as 0x03 and APS_control_data is
      // ignored, which matches the check above that validates it only for nonzero types.
      b[posicao + 2] |= (0x03 << 0);
    }
    if (maximum_bit_rate_flag == 1)
    {
      b[posicao + 3] |= maximum_bit_rate << 0;
    }
    else
    {
      // Without a rate byte the position steps back one place. The component length byte then
      // lands at index 3 instead of 4, and the first component starts at 4 instead of 5.
      posicao = posicao - 1;
    }

    if (component_control_flag == 1)
    {
      b[posicao + 4] |= component_control_length << 0;
    }
    else
    {
      // Without components the descriptor ends after the flags byte and the optional rate byte, so
      // it is 3 or 4 bytes long.
      return b;
    }
    posicao += 5;
    for (i = 0; i < numeroFilhos; i++)
    {
      b[posicao + 0] |= (component_tag[i] << 0);

      b[posicao + 1] |= digital_recording_control_data2[i] << 6;
      b[posicao + 1] |= maximum_bit_rate_flag2[i] << 5;
      // Bit 4 of each component's flags byte is always 1, taken from reservado1, and the other
      // bits follow the layout of the top-level flags byte.
      b[posicao + 1] |= (reservado1[i] << 4);
      b[posicao + 1] |= copy_control_type2[i] << 2;

      if (copy_control_type2[i] != 0)
      {
        b[posicao + 1] |= APS_control_data2[i] << 0;
      }
      else
      {
        b[posicao + 1] |= (0x03 << 0);
      }
      if (maximum_bit_rate_flag2[i] == 1)
      {
        b[posicao + 2] |= maximum_bit_rate2[i] << 0;
      }
      else
      {
        // Together with the += 3 below, this advances 2 bytes for a component without a rate byte
        // and 3 bytes for one with it.
        posicao -= 1;
      }

      posicao += 3;
    }

    return b;
  }
}
