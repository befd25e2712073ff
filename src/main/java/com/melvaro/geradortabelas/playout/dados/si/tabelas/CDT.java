/*
 * Fills a byte buffer inherited from Section, writing each field at a fixed offset through its
 * setter, with getters reading the same offsets back. The full constructor sets table id 0xc8, the
 * section length and ids, a logo header at bytes 13–19, and copies the logo bytes from offset 20.
 * path is kept alongside and is never written into the bytes. clone copies both the buffer and
 * path.
 */
package com.melvaro.geradortabelas.playout.dados.si.tabelas;

import com.melvaro.geradortabelas.playout.util.Section;

import java.io.Serializable;

public class CDT extends Section implements Serializable, Cloneable
{
	
	private static final long serialVersionUID = 1L;
	private String path = null;

	public void setPath(String path)
	{
		this.path = path;
	}

	public String getPath()
	{
		return this.path;
	}

	public CDT()
	{
		super();
	}

	public CDT(int sectionNumber,  byte[] logo, int downloadDataId,
			int version, int orginalNetId, int lastSectionNumber)
	{
		super();
		int tamanhoLogo = logo.length;

		this.setTableId(0xc8);
		// The section length is the logo size plus 21. A 100-byte logo gives 121.
		this.setSectionLength( tamanhoLogo + 10 + 7 + 4);
		this.setDownloadDataId(downloadDataId);
		this.setVersionNumber(version);
		this.setCurrentNextIndicator((byte) 1);
		this.setSectionNumber(sectionNumber);
		this.setLastSectionNumber(lastSectionNumber);
		this.setOrignalNetId(orginalNetId);
		this.setDataType((byte) 1);
		this.setDescriptorLoopLength(0);
		// The logo type is taken from sectionNumber, the logo id from the original network id and
		// the logo version from version.
		this.setLogoType((byte) sectionNumber);
		this.setLogoId(orginalNetId);
		this.setLogoVersion(version);
		// Must precede setLogoDataPng, which reads the copy length back from bytes 18–19.
		this.setLogoSize(tamanhoLogo);
		this.setLogoDataPng(logo);
	}

	public void setDownloadDataId(int data)
	{
		this.section[3] = (byte) (data >> 8);
		this.section[4] = (byte) (data);
	}

	public int getDownloadDataId()
	{
		int data = (this.section[3] & 0xff);

		data = (data << 8) | (this.section[4] & 0xff);

		return data;
	}

	public void setDataType(byte data)
	{
		this.section[10] = data;
	}

	public void setDescriptorLoopLength(int data)
	{
		// A 12-bit length: its top 4 bits go into the low nibble of byte 11, and the high nibble
		// is cleared.
		this.section[11] = (byte) ((data >> 8 ) & 0x0F);
		this.section[12] = (byte) (data);
	}

	public void setOrignalNetId(int data)
	{
		this.section[8] = (byte) (data >> 8);
		this.section[9] = (byte) (data);
	}

	public void setLogoType(byte data)
	{
		this.section[13] = data;
	}

	public void setLogoId(int data)
	{
		// Only 9 bits are kept. Setting 0x1234 stores byte 14 = 0 and byte 15 = 0x34, so getLogoId
		// returns 0x34.
		this.section[14] = (byte) ((data >> 8 ) & 0x01);
		this.section[15] = (byte) (data);
	}

	public int getLogoId()
	{
		return ((this.section[14] & 0x01) << 8)| (this.section[15] & 0xff);
	}

	public void setLogoVersion(int data)
	{
		this.section[16] = (byte) ((data >> 8 ) & 0x0F);
		this.section[17] = (byte) (data);
	}

	public void setLogoSize(int data)
	{
		this.section[18] = (byte) (data >> 8);
		this.section[19] = (byte) (data);
	}

	public int getLogoSize()
	{
		// Rebuilds the 16-bit size as an unsigned value from bytes 18 and 19.
		return ((this.section[18] & 0xff) << 8) | (this.section[19]) & 0xff;
	}

	public void setLogoDataPng(byte[] data)
	{
		// Copies getLogoSize() bytes. If data is shorter than that, System.arraycopy throws
		// IndexOutOfBoundsException.
		System.arraycopy(data, 0, this.section, 20, getLogoSize());
	}
 
	public void print()
	{
		int i;
		// Prints section length + 3 bytes, adding the table id and the two length bytes that the
		// length does not count.
		for (i = 0; i < this.getSectionLength() + 3 ; i++)
		{
			System.out.printf("%2X ", this.section[i]);
		}
		System.out.println();
	}

	@Override
	public CDT clone()
	{
		CDT copia = new CDT();
		copia.path = this.path;
		// The buffer is cloned so the copy and the original do not share bytes. path refers to the
		// same String.
		copia.section = this.section.clone();
		
		return copia;
	}
}
