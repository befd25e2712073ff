package com.melvaro.geradortabelas.playout.dados.si.descritores;

/**
 * Descritor Acesso Condicional que contem informacoes sobre o sistema de acesso condicional associado a um evento ou servico.
 *
 */
public class AcessoCondicional extends Descritor {
    public final static int TAG = 0x9;

    /**
     * Identificador do sistema de acesso condicional.
     */
    public long    CA_system_ID;
    
    /**
     * PID do fluxo elementar contendo informacao do descritor.
     */
    public long    CA_PID;
    
    /**
     * Dados privados associados ao sistema de acesso condicional.
     */
    public byte[]  private_data;

    @Override
    public byte[] serializa() {
        // A null private_data is replaced by an empty array, so the field is non-null after the
        // first call.
        if (private_data == null)
            private_data = new byte[] {};
        // Six fixed bytes plus the private data. With 2 private bytes the array is 8 bytes, and
        // byte 1 holds 6, the header excluded.
        byte[] descriptor = new byte[2+2+2 + private_data.length];
        
        descriptor[0] = (byte) TAG;
        descriptor[1] = (byte) (descriptor.length - 2);
        descriptor[2] = (byte) ((CA_system_ID >> 8) & 0xFF);
        descriptor[3] = (byte) (CA_system_ID & 0xFF);
        descriptor[4] = (byte) 0xE0;
        // The PID's high bits are ORed under the 0xE0 reserved bits. CA_PID 0x1FFF gives bytes FF
        // FF.
        descriptor[4] |= ((CA_PID >> 8) & 0xFF);
        descriptor[5] = (byte) (CA_PID & 0xFF);
        System.arraycopy(private_data, 0, descriptor, 6, private_data.length);
        return descriptor;
    }

}
