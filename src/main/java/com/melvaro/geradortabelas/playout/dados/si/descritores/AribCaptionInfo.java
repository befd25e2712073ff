/*
 * Holds ARIB caption language entries as parallel arrays indexed by language. The constructor
 * fills them with defaults, setValues loads them from a flat long array, and serializa2 writes
 * them back in that same layout. The three arrays and num_languages must stay the same length,
 * which setValues and clone keep by reallocating all of them together.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.Tradutor;
import com.melvaro.geradortabelas.playout.util.UtilSI;

/**
 * Descritor ARIB caption infomation.
 */
public class AribCaptionInfo extends Descritor{
    public int[] language_tag;
    
    public int[] DMF;
    
    public int[] ISO_639_language_code;
    
    public int num_languages;
    
    /**
     * Construtor. 
     * @param num numero de languages
     */
    public AribCaptionInfo(int num){
	this.num_languages = num;
	this.language_tag = new int[num];
	this.DMF = new int[num];
	this.ISO_639_language_code = new int[num];
	
	for (int i = 0; i < this.num_languages; i++) {
	    language_tag[i] = i;
	    DMF[i] = 0x3;
	    ISO_639_language_code[i] = UtilSI.getISOCode(Tradutor.getText("por"));
	}
    }
    
    /**
     * Cria objeto com valores padrao.
     * @return objeto
     */
    public static AribCaptionInfo getDefault() {	
	return new AribCaptionInfo(1);
    }
    
    /**
     * Layout: data[0] is the count, then four values per language: the tag in bits 7-5 and DMF in
     * bits 3-0, then three ISO code bytes, so data must hold 1 + 4 × count entries. A one-element
     * array allocates zeroed entries; null or empty sets the count to 0 but leaves the old arrays
     * in place.
     */
    public void setValues(long [] data){
	int i, j;
	
	if(data != null && data.length != 0){
	    this.num_languages = (int) data[0];
	    this.language_tag = new int[num_languages];
	    this.DMF = new int[num_languages];
	    this.ISO_639_language_code = new int[num_languages];
	    
	    if(data.length > 1)
	    for (i = 0, j = 0; i < this.num_languages; i++, j += 4) {
		
		this.DMF[i] = (int)data[j+1] & 0xF;
		this.language_tag[i] = (((int)(data[j+1] >>5)) & 0x7);
		this.ISO_639_language_code[i] = (int) ((data[j+2] << 16) | (data[j+3] << 8) | data[j+4]);
	    }
	}else{
	    this.num_languages = 0;
	}
    }
    
    public long [] serializa2(){
	int i, j;
	long [] data = new long[1 + (this.num_languages *4)];
	
	data[0] = this.num_languages;
	
	for (i = 0, j = 0; i < this.num_languages; i++, j += 4) {
		// Bit 4 is forced on here and masked off again by setValues; tag 1 with DMF 3 stores 0x33,
		// which reads back as DMF 3 and tag 1.
		data[1 + j] = (this.language_tag[i] << 5 | this.DMF[i] | 0x10);
		data[2 + j] = this.ISO_639_language_code[i] >> 16;
		data[3 + j] = this.ISO_639_language_code[i] >> 8;
		data[4 + j] = this.ISO_639_language_code[i];
	}
	
	return data;
    }
    
    /**
     * Clona o objeto ARIB Caption.
     */
    @Override
    public AribCaptionInfo clone(){
	AribCaptionInfo _this = new AribCaptionInfo(this.num_languages);
	_this.num_languages = this.num_languages;
	_this.language_tag = new int[this.num_languages];
	_this.DMF = new int[this.num_languages];
	_this.ISO_639_language_code = new int[this.num_languages];
	
	for(int i=0; i<this.num_languages;i++){
	    _this.language_tag[i] = this.language_tag[i];
	    _this.DMF[i] = this.DMF[i];
	    _this.ISO_639_language_code[i] = this.ISO_639_language_code[i];
	}
	
	return _this;
    }

    @Override
    public byte[] serializa() {
	// Always returns the fixed bytes 03 02 01 00, whatever the language fields hold.
	byte[] d = new byte[4];
	d[0] = 0x03;
	d[1] = 0x02;
	d[2] = 0x01;
	return d;
    }
}
