/*
 * Describes one audio component as public fields and serializes it as a descriptor with tag 0xC4.
 * The output is a fixed block of header, stream fields, a packed flags byte and one ISO 639 code,
 * then a second code when the multilingual flag is 1, then the text. The constructor supplies
 * defaults, clone copies every field into a fresh instance, and serializa checks ranges before
 * packing.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.UtilSI;

public class ComponenteAudio extends Descritor 
{	
    public final static int TAG = 0xC4;
    public long stream_content; //x4bit
    public long component_type; //x8bit
    public long component_tag; //x8bit
    public long stream_type; //x8bit
    public long simulcast_group_tag; //x8bit
    public long ES_multi_lingual_flag; //bit
    public long main_component_flag; //bit
    public long quality_indicator; //0-2bit
    public long sampling_rate; //0-3bit
    public long ISO_639_laguage_code; //x3bytes
    public long ISO_639_laguage_code_2; //x3bytes
    public String text_char;
    
    /**
     * Construtor.
     */
    public ComponenteAudio()
    {
        // With empty text these defaults serialize to C4 09 F6 00 00 0F FF 01 00 00 00.
        this.stream_content = 0x06;
	this.component_type = 0x00;
	this.component_tag = 0x00;
	this.stream_type = 0x0f;
	this.simulcast_group_tag = 0xFF;
	this.ES_multi_lingual_flag = 0x00;
	this.main_component_flag = 0x00;
	this.quality_indicator = 0x00;
	this.sampling_rate = 0x00;
	this.ISO_639_laguage_code = 0x00;
	this.ISO_639_laguage_code_2 = 0x00;
	this.text_char = "";
    }
    
    @Override
    public ComponenteAudio clone(){
	// Starts from the defaults and overwrites all twelve fields, so the copy serializes
	// identically.
	ComponenteAudio _this = new ComponenteAudio();
	
	_this.stream_content = 		   this.stream_content;
	_this.component_type = 		   this.component_type;
	_this.component_tag = 		   this.component_tag;
	_this.stream_type = 		   this.stream_type;
	_this.simulcast_group_tag = 	   this.simulcast_group_tag;
	_this.ES_multi_lingual_flag = 	   this.ES_multi_lingual_flag;
	_this.main_component_flag = 	   this.main_component_flag;
	_this.quality_indicator = 	   this.quality_indicator;
	_this.sampling_rate = 		   this.sampling_rate;
	_this.ISO_639_laguage_code = 	   this.ISO_639_laguage_code;
	_this.ISO_639_laguage_code_2 = 	   this.ISO_639_laguage_code_2;
	_this.text_char = 		   this.text_char;
	
	return _this;
    }
    
    public byte[] serializa()
    {
        int descriptor_tag;
	int reserved1;
	int reserved2;
	int i, j;
	int posicao;
	
	String text_char;
	text_char = this.text_char;
	// The else-if chain below reports only the first out-of-range field; negative values pass
	// every check.
	int tamanhoTexto = text_char.length();
	
	/*
	 * Verifica se os atributos cabem dentro do padrao
	 */
	if (this.stream_content > 0x0f)
	{
		UtilSI.erro("stream_content invalido");
	}
	else if (this.component_type > 0xff)
	{
		UtilSI.erro("component_type invalido");
	}
	else if (this.component_tag > 0xff)
	{
		UtilSI.erro("component_tag invalido");
	}
	else if (this.stream_type > 0xff)
	{
		UtilSI.erro("stream_type invalido");
	}
	else if (this.simulcast_group_tag > 0xff)
	{
		UtilSI.erro("simulcast_group_tag invalido");
	}
	else if (this.ES_multi_lingual_flag > 0x01)
	{
		UtilSI.erro("ES_multi_lingual_flag invalido");
	}
	else if (this.main_component_flag > 0x01)
	{
		UtilSI.erro("main_component_flag invalido");
	}
	else if (this.quality_indicator > 0x03)
	{
		UtilSI.erro("quality_indicator invalido");
	}
	else if (this.sampling_rate > 0x07)
	{
		UtilSI.erro("sampling_rate invalido");
	}
	else if (this.ISO_639_laguage_code > 0xffffff)
	{
		UtilSI.erro("ISO_639_laguage_code invalido");
	}
	else if (this.ISO_639_laguage_code_2 > 0xffffff)
	{
		UtilSI.erro("ISO_639_laguage_code_2 invalido");
	}
	else if (tamanhoTexto < 0)
	{
		UtilSI.erro("tamanho do text_char invalido");
	}
	
	descriptor_tag = TAG;
	
	/*
	 * calcula o tamanho do vetor: 11 bytes fixos, mais 3 para a segunda
	 * linguagem e o texto
	 */
	reserved1 = 0x0f;
	reserved2 = 0x01;
	// The flag doubles as a count: 0 gives 11 fixed bytes and 1 adds three for the second
	// language, plus one byte per text char; flag 1 with text "ab" gives 16 bytes and a length of
	// 14.
	int tamanhoVetor = (int) (11 + (3 * ES_multi_lingual_flag) + (tamanhoTexto));
	
	// The length is stored in a single byte, so with flag 0 any text longer than 246 chars wraps
	// it.
	int descriptor_length = tamanhoVetor - 2;
	
	byte[] b = new byte[tamanhoVetor];
	/*
	 * limpa o vetor, previne lixo
	 */
	for (i = 0; i < tamanhoVetor; i++) {
		b[i] = 0;
	}
	
	posicao = 0;
        
        b[posicao + 0] |= descriptor_tag << 0;
        b[posicao + 1] |= descriptor_length << 0;
        // The upper nibble is the reserved 0xF and the lower nibble is stream_content, so the
        // default 6 gives 0xF6.
        b[posicao + 2] |= reserved1 << 4;
        b[posicao + 2] |= this.stream_content << 0;
        b[posicao + 3] |= this.component_type << 0;
        b[posicao + 4] |= this.component_tag << 0;
        b[posicao + 5] |= this.stream_type << 0;
        b[posicao + 6] |= this.simulcast_group_tag << 0;
        // Packs multilingual into bit 7, main component into bit 6, quality into bits 5-4,
        // sampling rate into bits 3-1 and a reserved 1 into bit 0; values stay in their own bits
        // only when they are within the checked ranges.
        b[posicao + 7] |= this.ES_multi_lingual_flag << 7;
        b[posicao + 7] |= this.main_component_flag << 6;
        b[posicao + 7] |= this.quality_indicator << 4;
        b[posicao + 7] |= this.sampling_rate << 1;
        b[posicao + 7] |= reserved2 << 0;
        
        b[posicao + 8] |= 0x00;
        // The language code goes out big-endian in three bytes.
        b[posicao + 8] |= ((this.ISO_639_laguage_code >> 16) & 0xFF) << 0;
        
        b[posicao + 9] |= ((this.ISO_639_laguage_code >> 8) & 0xFF) << 0;
        b[posicao + 10] |= ((this.ISO_639_laguage_code >> 0) & 0xFF) << 0;

        // The text offset becomes 14 or 11, so the text follows whichever language block was
        // written.
        if (this.ES_multi_lingual_flag == 0x01) {
                
                b[posicao + 11] |= 0x00;
                b[posicao + 11] |= ((this.ISO_639_laguage_code_2 >> 16) & 0xFF) << 0;
                b[posicao + 12] |= ((this.ISO_639_laguage_code_2 >> 8) & 0xFF) << 0;
                b[posicao + 13] |= ((this.ISO_639_laguage_code_2 >> 0) & 0xFF) << 0;
                posicao += 14;
        } else {

                posicao += 11;
        }
	
	for (j = 0; j < tamanhoTexto; j++) {
	    // Each char is cast to a byte, keeping only its low eight bits, so characters above 0xFF
	    // lose their high bits.
	    b[posicao + j] = (byte) text_char.charAt(j);
	}
	
	posicao += tamanhoTexto;
	
	posicao += 0;
	
	return b;
    }
}
