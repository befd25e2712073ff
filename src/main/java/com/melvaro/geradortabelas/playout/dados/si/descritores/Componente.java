package com.melvaro.geradortabelas.playout.dados.si.descritores;

import com.melvaro.geradortabelas.playout.util.Tradutor;
import com.melvaro.geradortabelas.playout.util.UtilSI;

/**
* Descritor Componente que identifica o tipo de fluxo de dados elementar.
*/
public class Componente extends Descritor
{
    public final static int TAG = 0x50;
    /**
     * Identificador do tipo de conteúdo.
     */
    public long stream_content;
    
    /**
     * Tipo do componente.
     */
    public long component_type;
    
    /**
     * Tag do componente.
     */
    public long component_tag;
    
    /**
     * Identificador de linguagem definido pela ISO 639-2.
     */
    public long ISO_639_language_code;
    
    /**
     * Descrição textual do componente.
     */
    public String text_char;
    
    /**
     * Descritor de componente de video.
     * @param stream_content_ identificador de conteudo
     * @param tipo tipo de componente
     * @param tag tag do componente
     */
    public Componente(long stream_content_,long tipo,long tag)
    {
        // The name defaults to the translated "video" text.
        this(stream_content_, tipo,tag,Tradutor.getText("video"));
    }
    
    /**
     * Descritor de componente de video.
     * @param stream_content_ identificador do conteudo
     * @param tipo tipo de componente
     * @param tag tag do componente
     * @param nome nome do componente
     */
    public Componente(long stream_content_,long tipo,long tag, String nome)
    {
        this.stream_content = stream_content_;
	this.component_type = tipo;
	this.component_tag = tag;
	// The language always comes from the translated "por" text. The five-argument constructor sets
	// any other language.
	this.ISO_639_language_code = UtilSI.getISOCode(Tradutor.getText("por"));
	this.text_char = nome;
    }
    
    /**
     * Descritor de componente de video.
     * @param stream_content_ identificador do conteudo
     * @param component_type_ tipo de componente
     * @param component_tag_ tag do componente
     * @param nome_ nome do componente
     * @param language codigo ISO 639 da linguagem
     */
    public Componente(long stream_content_,
                          long component_type_,
                          long component_tag_,
                          String nome_,
                          int language)
    {
        this.stream_content = stream_content_;
	this.component_type = component_type_;
	this.component_tag = component_tag_;
	this.ISO_639_language_code = language;
	this.text_char = nome_;
    }
    
    @Override
    public Componente clone(){
	// The placeholder arguments are all overwritten below. text_char is shared, and Java strings
	// are immutable.
	Componente _this = new Componente(1,1,1);
	_this.stream_content = this.stream_content;
	_this.component_tag = this.component_tag;
	_this.component_type = this.component_type;
	_this.ISO_639_language_code = this.ISO_639_language_code;
	_this.text_char = this.text_char;
	
	return _this;
    }
    
    public byte[] serializa()
    {
        int descriptor_tag;
	int reserved1;
	String text_char;
	text_char = this.text_char;
	// A null text_char throws NullPointerException here.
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
	else if (this.ISO_639_language_code > 0xffffff)
	{
		UtilSI.erro("ISO_639_language_code invalido");
	}
	else if (tamanhoTexto < 0)
	{
		UtilSI.erro("tamanho do text_char invalido");
	}
	
	descriptor_tag = TAG;
	
	/* tamanho dado pela somatoria dos atributos presentes na estrutura do componente */
	int tamanhoVetor = 6 + 2 + tamanhoTexto;
	
	// Eight fixed bytes plus one per character. A 5-character name gives 13 bytes and a
	// descriptor_length of 11. Lengths above 255 wrap in the one-byte length field.
	int descriptor_length = tamanhoVetor - 2;
	
	byte[] b = new byte[tamanhoVetor];
	/*
	 * limpa o vetor, previne lixo
	 */
	for (int i = 0; i < tamanhoVetor; i++) {
		b[i] = 0;
	}
        
    int posicao = 0;
    reserved1  = 15;
	
    b[posicao + 0] |= descriptor_tag << 0;
    b[posicao + 1] |= descriptor_length << 0;
    // The top nibble holds the reserved bits 1111, and stream_content fills the low nibble.
    b[posicao + 2] |= reserved1 << 4;
    b[posicao + 2] |= this.stream_content << 0;
    b[posicao + 3] |= this.component_type << 0;
    b[posicao + 4] |= this.component_tag << 0;
    b[posicao + 5] |= 0x00;
    b[posicao + 5] |= ((this.ISO_639_language_code >> 16) & 0xFF) << 0;
    b[posicao + 6] |= ((this.ISO_639_language_code >> 8) & 0xFF) << 0;
    b[posicao + 7] |= ((this.ISO_639_language_code) & 0xFF) << 0;
	    
    posicao += 8;
    /*
	* posiciona o apontador na regiao reservada para o texto
	*/
	
			
	for (int j = 0; j < tamanhoTexto; j++) {
	    // Each char is narrowed to its low 8 bits, so characters above U+00FF lose their high
	    // byte.
	    b[posicao + j] = (byte) text_char.charAt(j);
	}
	
	posicao += tamanhoTexto;
	
	/*
	* retorno o vetor de componentes serializado
	*/
	
	posicao += 0;
            
	return b;
    }
}
