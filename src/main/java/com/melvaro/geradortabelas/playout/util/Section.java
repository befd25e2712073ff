/*
 * Wraps a byte buffer laid out as an MPEG transport-stream table section and reads or writes its
 * header bit fields in place at fixed offsets: table id in byte 0, flags and the 12-bit length in
 * bytes 1–2, version and current/next in byte 5, and section numbers in bytes 6–7. The default
 * constructor allocates a 4096-byte buffer. The array constructor and setSection keep the given
 * array itself, so changes made through the setters show in the caller's array.
 */
package com.melvaro.geradortabelas.playout.util;

import java.io.Serializable;

public class Section implements Serializable {

    protected byte[] section = null;
    private static final long serialVersionUID = 1L;
    /**
     * Declared as an instance field, not static, so each Section carries its own copy.
     */
    public final int SECTION_MAX_LENGTH = 4096;

    public Section() {
        section = new byte[SECTION_MAX_LENGTH];
        // Every byte starts at 0xFF, so any byte that no setter writes reads as 0xFF.
        for(int m = 0; m < SECTION_MAX_LENGTH; m++){
            section[m] = (byte)0xff;
        }
    }

    public Section(byte[] section){
        this.section = section;
    }

    void setSection(byte[] section){
        this.section = section;
    }

    public byte[] getData(){
        return section;
    }

    public int getTableId(){
        return(section[0] );
    }
    public int getSectionSyntaxIndicator(){
        return(((section[1] &0x80) >> 7) & 0x01);
    }
    public int getPrivateIndicator(){
        // Returns the masked bit where it sits, so a set flag yields 64 rather than 1.
        return(section[1] &0x40) ;
    }
    public int getVersionNumber(){
        // Version is bits 1–5 of byte 5; for example, 0x0B masked gives 0x0A, which shifts to 5.
        return((section[5] &0x3E) >> 1);
    }
    public int getCurrentNextIndicator(){
        return(section[5] &0x01);
    }
    public int getSectionNumber(){
        return(section[6] & 0xFF);
    }
    public int getLastSectionNumber(){
        return(section[7] & 0xFF);
    }
    public int getCrc32(){
        // The length counts bytes after byte 2, so the section ends at index length+2 and the CRC
        // spans length-1 to length+2; for example, length 13 reads bytes 12–15. A -1 length makes
        // the index negative and the array access throws.
        int sectionLength = getSectionLength();
        return  (((section[sectionLength-1] & 0xFF) << 24) | ((section[sectionLength] & 0xFF) << 16) | ((section[sectionLength + 1] & 0xFF) << 8) | (section [sectionLength + 2] & 0xFF));
    }
    public int getSectionLength(){
        // Takes the low nibble of byte 1 and all of byte 2; for example, 0xB0 and 0x0D give 13.
        // Values of 4094 or more print a message and return -1.
        int sectionLength =  ((section[1] & 0x0F) << 8) | (section[2] & 0xFF);
        if (sectionLength >= 4094) {
            System.out.println("tamanho de section invalido " + sectionLength + ", maximo 4093\n");
            return -1;
        }
        return sectionLength;
    }

    /**
     * Applies the same rule to a raw array without building a Section.
     */
    public static int getSectionLength(byte[] sessao){
        int sectionLength =  ((sessao[1] & 0x0F) << 8) | (sessao[2] & 0xFF);
        if (sectionLength >= 4094) {
            System.out.println("tamanho de section invalido " + sectionLength + ", maximo 4093\n");
            return -1;
        }
        return sectionLength;
    }


    public int getSectionDataLength(){
        // Adds the three header bytes that precede the counted length to give the whole section
        // size; an invalid length of -1 becomes 2.
        return this.getSectionLength()+3;
    }
    public void setSectionLength(int sectionLength){
        if(sectionLength <= 4093){
            // Keeps the top four bits of byte 1 and writes the length's upper nibble into its low
            // four bits; for example, 300 writes 0x1 there and 0x2C into byte 2. Lengths above
            // 4093 leave the buffer unchanged.
            this.section[1] = (byte)((section[1] & 0xF0) | (sectionLength >> 8 & 0x0F));
            this.section[2] = (byte)(sectionLength & 0xFF);
        }
    }
    public void setTableId(int tableId){
        // Values above 255 are ignored; negative values pass the check and keep their low eight
        // bits.
        if(tableId <= 255)
            this.section[0] = (byte)(tableId & 0xFF);
    }

    /**
     * Este método atualiza o indicador de sintaxe de seção (bit 7 do byte 1).
     * @param value valor do indicador (apenas o bit menos significativo é usado)
     */
    public void setSectionSyntaxIndicator(char value){
        this.section[1] = (byte)((section[1] & 0x7F) | ((value & 0x01) << 7) );
    }

    public void setPrivateIndicator(char value){
        this.section[1] = (byte)((section[1] & 0xBF) | ((value & 0x01) << 6) );
    }

    public void setVersionNumber(int versionNumber){
        // Mask 0xC1 keeps bits 7, 6 and 0, so only the five version bits change; versions above 31
        // wrap to their low five bits.
        this.section[5] = (byte)((section[5] & 0xC1) | ((versionNumber & 0x1F) << 1) );
    }

    public void setCurrentNextIndicator(byte currentNextIndicator){
        this.section[5] = (byte)((section[5] & 0xFE) | (currentNextIndicator & 0x01));
    }
    /**
     *
     * @param sectionNumber atribui o numero de seção.
     */
    public void setSectionNumber(int sectionNumber){
        // Same rule as setTableId: numbers above 255 are ignored.
        if(sectionNumber <= 255)
            this.section[6] = (byte)(sectionNumber & 0xFF);
    }
    /**
     *
     * @param lastSectionNumber atribui o maximo de seção.
     */
    public void setLastSectionNumber(int lastSectionNumber){
        if(lastSectionNumber <= 255)
            this.section[7] = (byte)(lastSectionNumber & 0xFF);
    }
}
