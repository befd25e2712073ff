/*
 * Builds a PAT whose first entry is program 0 pointing to PID 16. One entry per service follows,
 * pairing its service number with its PMT PID in list order, and the table ID comes from
 * StreamParam.getNID(). Each public accessor rebuilds the table, and the serialized bytes are
 * packetized on PID 0.
 */
package com.melvaro.geradortabelas.playout.ui.adapter;

import com.melvaro.geradortabelas.playout.dados.si.tabelas.PAT;
import com.melvaro.geradortabelas.playout.dados.si.tabelas.Tabela;
import com.melvaro.geradortabelas.playout.ui.services.Service;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamParam;
import com.melvaro.geradortabelas.playout.util.ts.PacoteTS;

import java.util.ArrayList;
import java.util.List;

public class PATAdapter implements TableAdapter {

    private List<Service> serviceList;
    private PAT pat;
    private int version = 1;

    public PATAdapter(List<Service> serviceList, int versao) {
        this.serviceList = serviceList;
        this.version = versao;
    }

    private PAT generate() {

        // The extra slot holds the program 0 entry, so an empty service list still yields a PAT
        // with that one entry.
        int cont = serviceList.size()+1;

        long[] numeroPrograma;
        long[] pidPrograma;

        numeroPrograma = new long[cont];
        pidPrograma = new long[cont];
        int i=0;
        // Program 0 points to the NIT
        numeroPrograma[i]=0;
        pidPrograma[i]=16;
        for (Service service : serviceList) {
            i++;
            // The String.valueOf and parseLong round trip turns each value into a long of the same
            // number. Index i is incremented first, so service k lands at position k+1.
            pidPrograma[i] = Long.parseLong(String.valueOf(service.getPMT_PID()));
            numeroPrograma[i] = Long.parseLong(String.valueOf(service.getServiceNumber()));
        }

        pat = new PAT(StreamParam.getNID(), version, numeroPrograma, pidPrograma);

        return pat;
    }

    public Tabela getTable() {
        generate();
        return pat;
    }

    public byte[] serialize() {
        generate();
        return pat.serializa();
    }

    public String getName() {
        return "PAT";
    }

    public int getPID() {
        return 0x0;
    }

    public List<String> toListString() {
        List<String> patList = new ArrayList<String>();
        generate();
        List<PacoteTS> pacotes = PacoteTS.getPacotes(getPID(), serialize());
        for (PacoteTS p : pacotes) {
            String patString = new String();
            for (byte b : p.serializa()) {
                if ((b & 0xFF) < 0x10) {
                    patString += " 0" + Integer.toHexString(b).toUpperCase();
                } else {
                    patString += " " + Integer.toHexString(b & 0xFF).toUpperCase();
                }
            }
            patList.add(patString);
        }
        return patList;
    }

    /**
     * Only packet 1 maps to an address, "13"; all others give an empty string.
     */
    public String getEnderecoMemoria(int pacote) {
        String endereco = "";
        if (pacote == 1) {
            endereco = "13";
        }
        return endereco;
    }
}
