package com.melvaro.geradortabelas.communication.serial.util;

public class Convert {

  /**
   * Valores acima de 32767 são interpretados como negativos em complemento de dois de 16 bits.
   */
  public int toDEC(int valor){

    if(valor > 0x7FFF){
      valor = valor - 0x10000;
    }

    return valor;
  }

  /**
   * Negative values become their 16-bit two's complement, e.g. -1 gives 65535; others pass
   * unchanged.
   */
  public int toCPL2(int valor){

    int num = valor;
    
    if(num < 0){
      num = 0x10000 + num ;
    }
    
    return num;
  }
}
