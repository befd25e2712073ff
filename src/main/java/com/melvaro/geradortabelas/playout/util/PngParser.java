/*
 * Loads a PNG file into a byte array, reads header fields at fixed offsets, checks the image's
 * width and height against a size table keyed by logo number, and can cut out the chunk that
 * follows the header. setPng, called directly or through the String constructor, must run first,
 * because every reader indexes png and removePaleta also relies on logoSize. When a dimension
 * differs, verifySize shows a dialog whose text comes from Tradutor.
 */
package com.melvaro.geradortabelas.playout.util;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JOptionPane;

public class PngParser {
    private byte [] png  = null;
    private int logoSize = 0;

    public PngParser(){

    }
    public PngParser(String pngPath){
        setPng(pngPath);
       
    }
    /**
     * Sizes the array from File.length and then fills it one byte per read call through a buffer.
     * On an I/O error the stack trace is printed and png may stay null or only partly filled.
     */
    public void setPng(String pngPath){
	BufferedInputStream buffFile = null;
        try {
	    
            File size = new File(pngPath);
            // logoSize is assigned before the file is opened, so it holds the file length even
            // when opening then fails.
            logoSize  = (int)size.length();
            FileInputStream f = new FileInputStream(pngPath);
	    buffFile = new BufferedInputStream(f);
	    try {
		png = new byte[(int)size.length()];
		for (int i = 0; i < size.length(); i++) {
		    png[i] = (byte)buffFile.read();
		}
	    } finally {
		buffFile.close();
		f.close();
	    }

        } catch (FileNotFoundException ex) {
	    ex.printStackTrace();
        } catch(IOException ex) {
	    ex.printStackTrace();
	}
    }
    public byte[] getPngData(){
        return this.png;
    }
    // chunk length plus 12 bytes for length, type and CRC fields
    int getIHDRLength(){
        // Bytes 8–11 follow the 8-byte PNG signature and hold the first chunk's big-endian data
        // length; for example, a 13-byte header chunk gives 13 + 12 = 25.
        return (((png[8]&0xFF)<<24) | ((png[9]&0xFF)<<16) | ((png[10]&0xFF)<<8) | (png[11]&0xFF))+12;
    }
    int getIHDRWidth(){
        // Width sits at bytes 16–19: 8 signature bytes, then 4 length bytes and 4 type bytes, read
        // big-endian.
        return (((png[16]&0xFF)<<24) | ((png[17]&0xFF)<<16) | ((png[18]&0xFF)<<8) | (png[19]&0xFF));
    }
    int getIHDRHeight(){
        return (((png[20]&0xFF)<<24) | ((png[21]&0xFF)<<16) | ((png[22]&0xFF)<<8) | (png[23]&0xFF));
    }
    int getIHDRColorType(){
        return png[25];
    }
    int getIHDRBitDepth(){
        return png[24];
    }
    /**
     * The next chunk starts at 8 plus the whole first chunk; with a 25-byte header chunk that is
     * offset 33, whose four bytes give its data length, to which 12 is added.
     */
    int getPLTELength(){
        int indice = 8+getIHDRLength();
        return (((png[indice]&0xFF)<<24) | ((png[indice+1]&0xFF)<<16) | ((png[indice+2]&0xFF)<<8) | (png[indice+3]&0xFF))+12;
    }
    /**
     * Width is checked before height, so only the first mismatch is reported; logo numbers outside
     * 0–5 expect 0 by 0 and so fail for any real image.
     */
    public boolean verifySize(int logoNr,Component comp){
        if(this.getIHDRWidth()!=this.getWidthType(logoNr)){
            JOptionPane.showMessageDialog(comp,(Tradutor.getText("Imagem "))+logoNr+Tradutor.getText("\nTamanho de Imagem Inválido\nComprimento errado (")+getIHDRWidth()+(Tradutor.getText("), o correto seria "))+getWidthType(logoNr));
            return false;
        }else if(this.getIHDRHeight()!=this.getHeightType(logoNr)){
            JOptionPane.showMessageDialog(comp,(Tradutor.getText("Imagem "))+logoNr+Tradutor.getText("\nTamanho de Imagem Inválido\nAltura errado (")+getIHDRHeight()+(Tradutor.getText("), o correto seria "))+getHeightType(logoNr));
            return false;
        }
        return true;
    }
    /**
     * Paired with getHeightType; for example, logo 3 must be 72 wide and 36 high.
     */
    int getWidthType(int logoNumber){
        switch(logoNumber){
            case 0: return 48;
            case 1: return 36;
            case 2: return 48;
            case 3: return 72;
            case 4: return 54;
            case 5: return 64;
        }
        return 0;
    }
    int getHeightType(int logoNumber){
        switch(logoNumber){
            case 0: return 24;
            case 1: return 24;
            case 2: return 27;
            case 3: return 36;
            case 4: return 36;
            case 5: return 36;
        }
        return 0;
    }
    /**
     * Copies the bytes before the second chunk, then shifts the rest left by that chunk's full
     * size and returns the count removed. For example, with a 33-byte prefix, a 100-byte chunk and
     * a 1000-byte file, the new array has 900 bytes, and bytes 33–899 come from 133–999.
     */
    public int removePaleta(){
        int indicePLTE = 8+this.getIHDRLength();
        int PLTEsize   = this.getPLTELength() ;
        byte[] newData = new byte[logoSize - PLTEsize];
        int i;
        for(i=0;i<(logoSize-PLTEsize);i++)
            newData[i]  = png[i];
        for(i=indicePLTE;i<(logoSize-PLTEsize);i++)
            newData[i]  = png[i+PLTEsize];
        png = newData;
        logoSize = logoSize-PLTEsize;

        return PLTEsize;
    }
}
