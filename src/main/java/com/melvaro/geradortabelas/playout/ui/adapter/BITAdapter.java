/*
 * Builds a BIT section from the broadcaster's network ID and a version number, and exposes it
 * through TableAdapter in three forms: as a table object, as serialized bytes, or as hex text for
 * each transport packet on PID 0x24. Every public accessor calls generate first, so each result
 * reflects the broadcaster's values at the time of that call. The bit field only holds the most
 * recently built table.
 */
package com.melvaro.geradortabelas.playout.ui.adapter;

import com.melvaro.geradortabelas.playout.dados.si.descritores.DescritorGenerico;
import com.melvaro.geradortabelas.playout.dados.si.descritores.ExtensaoBroadcaster;
import com.melvaro.geradortabelas.playout.dados.si.descritores.ParametrosSI;
import com.melvaro.geradortabelas.playout.dados.si.tabelas.BIT;
import com.melvaro.geradortabelas.playout.dados.si.tabelas.Tabela;
import com.melvaro.geradortabelas.playout.ui.broadcaster.Broadcaster;
import com.melvaro.geradortabelas.playout.util.ts.PacoteTS;

import java.util.ArrayList;
import java.util.List;

public class BITAdapter implements TableAdapter {

    private BIT bit;
    private Broadcaster broadcaster;
    private int versao = 1;

    public BITAdapter(Broadcaster broadcaster, int versao) {
        this.broadcaster = broadcaster;
        this.versao = versao;
    }

    /**
     * The third BIT constructor argument is fixed at 1. The body holds one broadcaster extension
     * with ID 1 and three empty lists, a one-slot SI parameter array whose slot stays null, and
     * one empty row of generic descriptors.
     */
    private BIT generate() {
        long idNetwork = broadcaster.getNetworkID();
        int contador = 1;

        bit = new BIT(idNetwork, versao, contador);

        bit.parametroSI1 = null;
        bit.genericos1 = new DescritorGenerico[0];
        bit.extensaoBroadcaster = new ExtensaoBroadcaster[]{new ExtensaoBroadcaster(1L, new long[0], new long[0],
                                                                                    new long[0])};
        bit.parametroSI2 = new ParametrosSI[1];
        bit.genericos2 = new DescritorGenerico[1][0];
        return bit;
    }

    public Tabela getTable() {
        generate();

        return bit;
    }

    public byte[] serialize() {
        generate();
        return bit.serializa();
    }

    public String getName() {
        return "BIT";
    }

    public int getPID() {
        return 0x24;
    }

    /**
     * The table is built twice here, because serialize also calls generate. The bytes are split
     * into transport packets, and each packet becomes one string of space-prefixed, two-digit
     * uppercase hex bytes. For example, byte 0x07 becomes " 07" through the first branch, and byte
     * -1 becomes " FF" through the masked second branch.
     */
    public List<String> toListString() {
        List<String> bitList = new ArrayList<String>();
        generate();
        List<PacoteTS> pacotes = PacoteTS.getPacotes(getPID(), serialize());
        for (PacoteTS p : pacotes) {
            String bitString = new String();
            for (byte b : p.serializa()) {
                if ((b & 0xFF) < 0x10) {
                    bitString += " 0" + Integer.toHexString(b).toUpperCase();
                } else {
                    bitString += " " + Integer.toHexString(b & 0xFF).toUpperCase();
                }
            }
            bitList.add(bitString);
        }
        return bitList;
    }

    /**
     * Returns an empty string for every packet number.
     */
    public String getEnderecoMemoria(int pacote) {
        return "";
    }

}
