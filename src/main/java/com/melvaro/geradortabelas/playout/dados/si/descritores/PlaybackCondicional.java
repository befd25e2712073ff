/*
 * Serializes the descriptor with tag 0xF8: header, a 16-bit CA system id, a 13-bit CA PID under
 * three set bits, then the private data string, one byte per char. With no constructor, fields are
 * assigned directly, and private_data_byte must be non-null before serializa or length() throws.
 */
package com.melvaro.geradortabelas.playout.dados.si.descritores;

//FIXME: remover este desenvolvimento condicional??

public class PlaybackCondicional extends Descritor
{
	public static final int TAG = 0xF8;

	public long CA_system_id;
	public long private_data;
	public long CA_PID;
	public String private_data_byte;

	@Override
	public byte[] serializa()
	{
		byte[] descritor = new byte[2 + 4 + private_data_byte.length()];

		descritor[0] = (byte) TAG; // tag

		descritor[1] = (byte) (descritor.length - 2); // tamanho do descritor

		descritor[2] = (byte) ((CA_system_id >> 8) & 0xFF); // identificador do CAS

		descritor[3] = (byte) (CA_system_id & 0xFF);

		// 0xE0 sets the top three bits, and the mask keeps the PID's upper five bits. For example,
		// CA_PID 0x1ABC gives 0xFA then 0xBC.
		descritor[4] = (byte) (0xe0 | ((CA_PID >> 8) & 0x1F)); // PID do ECM

		descritor[5] = (byte) (CA_PID & 0xFF);

		for (int i = 0; i < private_data_byte.length(); i++)
			descritor[6 + i] = (byte) private_data_byte.charAt(i);

		return descritor;
	}

}
