/*
 * Assembles a NIT section from three inputs: the TMCC settings (guard interval, mode and each
 * layer's modulation), the broadcaster's fields, and the service list. generate builds the service
 * list, terrestrial delivery, partial reception and TS information descriptors, then creates the
 * NIT and attaches them. Each public accessor rebuilds first, so the nit field always matches the
 * inputs as of the last call. The serialized table is packetized on PID 0x10.
 */
package com.melvaro.geradortabelas.playout.ui.adapter;

import com.melvaro.geradortabelas.playout.dados.si.descritores.DescritorGenerico;
import com.melvaro.geradortabelas.playout.dados.si.descritores.GestaoSistema;
import com.melvaro.geradortabelas.playout.dados.si.descritores.InformacaoTS;
import com.melvaro.geradortabelas.playout.dados.si.descritores.ListaServicos;
import com.melvaro.geradortabelas.playout.dados.si.descritores.NomeNetwork;
import com.melvaro.geradortabelas.playout.dados.si.descritores.RecepcaoParcial;
import com.melvaro.geradortabelas.playout.dados.si.descritores.Terrestre;
import com.melvaro.geradortabelas.playout.dados.si.tabelas.NIT;
import com.melvaro.geradortabelas.playout.dados.si.tabelas.Tabela;
import com.melvaro.geradortabelas.playout.ui.broadcaster.Broadcaster;
import com.melvaro.geradortabelas.playout.ui.services.Service;
import com.melvaro.geradortabelas.playout.util.ts.PacoteTS;
import com.melvaro.geradortabelas.tmcc.ui.Layer;
import com.melvaro.geradortabelas.tmcc.ui.TMCC;

import java.util.ArrayList;
import java.util.List;

public class NITAdapter implements TableAdapter {

    private NIT nit;
    private TMCC tmcc;
    private Broadcaster broadcaster;
    private List<Service> serviceList;
    private int version;

    public NITAdapter(TMCC tmcc, Broadcaster broadcaster, List<Service> serviceList, int version) {
        this.tmcc = tmcc;
        this.broadcaster = broadcaster;
        this.version = version;
        this.serviceList = serviceList;
    }

    private void generate() {
        DescritorGenerico[] genericos1 = new DescritorGenerico[0];

        // The two arrays are filled in service-list order, so idServiço[i] and serviceType[i]
        // always describe the same service. An empty list produces one ListaServicos with empty
        // arrays.
        int s = serviceList.size();
        long[] idServiço = null;
        long[] serviceType = null;
        ListaServicos[] listaServicos = new ListaServicos[1];
        Terrestre[] terrestrialDeliverySystem = new Terrestre[1];

        idServiço = new long[s];
        serviceType = new long[s];

        for (int i = 0; i < s; i++) {
            idServiço[i] = serviceList.get(i).getServiceNumber();
            serviceType[i] = serviceList.get(i).getServiceTypeValue();
        }

        listaServicos[0] = new ListaServicos(idServiço, serviceType);
        // The delivery descriptor combines the area code, the raw guard interval and mode values
        // from TMCC, and the one-element frequency array.
        terrestrialDeliverySystem[0] = new Terrestre(broadcaster.getAreaCode(), tmcc.getTimeGuard().value,
                                                     tmcc.getMode().value, getFrequency());
        nit = new NIT(broadcaster.getNetworkID(), version);
        nit.nomeNetwork = new NomeNetwork(broadcaster.getNetworkName());
        nit.gestaoSistema = new GestaoSistema();
        nit.listaServicos = listaServicos;
        nit.terrestre = terrestrialDeliverySystem;
        nit.recepcaoParcial = getPartialReception();
        nit.informacaoTS = getTSInformation();
        nit.genericos1 = genericos1;
    }

    // Centre frequency in units of 1/7 MHz
    private long[] getFrequency() {
        long lFreq[] = new long[1];

        // A channel bandwidth of 0 selects the 6 MHz formula. Any other value selects the 8 MHz
        // formula.
        int rf = (int) broadcaster.getRfChannel();
        int chbw = broadcaster.getChannelBW();
        System.out.println("BW = " + chbw);
        if (chbw == 0) {
            // The centre in MHz is 473 + 6*(rf-14) + 1/7, multiplied by 7 and truncated to long.
            // Channel 14 is therefore centred at 473 1/7 MHz, which is about 3312 sevenths.
            lFreq[0] = (long) ((473 + 6 * (rf - 14) + (double) 1 / 7) * 7);
            System.out.println("RF = " + rf);
            System.out.println("LFREQ 6 MHz = " + lFreq[0]);
        } else {
            // This uses integer arithmetic only. For example, rf 14 gives 418*7 = 2926, and rf 20
            // gives (418+48)*7 = 3262.
            lFreq[0] = (long) (418 + 8 * (rf - 14)) * 7;
            System.out.println("RF = " + rf);
            System.out.println("LFREQ 8 MHz = " + lFreq[0]);
        }
        return lFreq;
    }

    /**
     * Maps QPSK to 2, QAM16 to 1 and QAM64 to 0; any other modulation also stays 0. The code is
     * copied into bits 7-6 and 5-4, and the low four bits are set. QPSK gives 0x80|0x20|0xF =
     * 0xAF, QAM16 gives 0x5F, and QAM64 gives 0x0F.
     */
    private long getTypeInfo(Layer layer) {
        int value = 0;
        switch (layer.getModulation()) {
            case QPSK:
                value = 2;
                break;
            case QAM16:
                value = 1;
                break;
            case QAM64:
                value = 0;
                break;
        }
        return value << 6 | value << 4 | 0xF;
    }

    /**
     * Only the first service flagged for partial reception is reported, and any later flagged
     * services are ignored. When no service is flagged, the method returns null, so the NIT gets
     * no partial reception entry.
     */
    private RecepcaoParcial[] getPartialReception() {
        RecepcaoParcial[] recepcaoParcial = new RecepcaoParcial[1];
        for (Service service : serviceList) {
            if (service.isIsPartitialReception()) {
                recepcaoParcial[0] = new RecepcaoParcial(new long[]{service.getServiceNumber()});
                System.out.println(" Partial reception finded!! " + service.getServiceName());
                return recepcaoParcial;
            }
        }
        return null;
    }

    private InformacaoTS[] getTSInformation() {
        long[] transmission_type_count;
        long[] numServicos;
        long[][] idServiço;
        int offset;

        // All three arrays have one entry per TMCC layer, and the loop reads getLayers()[i], so
        // the layers array needs at least getNumLayers() entries. Each row of service IDs is fixed
        // at 15 slots: unused slots stay 0, and a sixteenth service in one layer throws
        // ArrayIndexOutOfBoundsException at the assignment below.
        transmission_type_count = new long[tmcc.getNumLayers()];
        numServicos = new long[tmcc.getNumLayers()];
        idServiço = new long[tmcc.getNumLayers()][15];
        for (int i = 0; i < transmission_type_count.length; i++) {
            transmission_type_count[i] = getTypeInfo(tmcc.getLayers()[i]);
            offset = 0;
            for (int j = 0; j < serviceList.size(); j++) {

                // A service's layer is compared with the 0-based loop index. A service whose layer
                // lies outside 0 to getNumLayers()-1 is counted in no layer.
                if (i == serviceList.get(j).getLayer()) {
                    numServicos[i]++;

                    System.out.println(serviceList.get(j).getServiceName());
                    System.out.println(serviceList.get(j).getServiceNumber());
                    System.out.println("J: " + j);
                    System.out.println("i: " + i);
                    System.out.println("offset: " + offset);
                    System.out.println("idServiço: " + idServiço);
                    idServiço[i][offset] = serviceList.get(j).getServiceNumber();
                    offset++;
                }
            }
        }

        // All layers are reported in a single InformacaoTS, together with the broadcaster's
        // virtual channel and TS name.
        InformacaoTS ts = new InformacaoTS(broadcaster.getVirtualChannel(), broadcaster.getTsName(),
                                           transmission_type_count, numServicos, idServiço);
        InformacaoTS[] ts1 = new InformacaoTS[1];
        ts1[0] = ts;
        return ts1;

    }

    public Tabela getTable() {
        generate();
        return nit;
    }

    public byte[] serialize() {
        generate();
        return nit.serializa();
    }

    public String getName() {
        return "NIT";
    }

    public int getPID() {
        return 0x10;
    }

    /**
     * Serialization rebuilds the table a second time. The text format matches the other adapters:
     * one line per transport packet, with each byte written as a space and two uppercase hex
     * digits.
     */
    public List<String> toListString() {
        List<String> nitList = new ArrayList<String>();
        generate();
        List<PacoteTS> pacotes = PacoteTS.getPacotes(getPID(), serialize());
        for (PacoteTS p : pacotes) {
            String nitString = new String();
            for (byte b : p.serializa()) {
                if ((b & 0xFF) < 0x10) {
                    nitString += " 0" + Integer.toHexString(b).toUpperCase();
                } else {
                    nitString += " " + Integer.toHexString(b & 0xFF).toUpperCase();
                }
            }
            nitList.add(nitString);
        }
        return nitList;
    }

    /**
     * Only packet 1 has an address, "14"; every other packet number gives an empty string.
     */
    public String getEnderecoMemoria(int pacote) {
        String endereco = "";
        if (pacote == 1) {
            endereco = "14";
        }
        return endereco;
    }
}
