/*
 * Builds the PMT for a single service, taking its number, version, PCR and stream list. Each
 * stream contributes its stream type, elementary PID and a stream identifier descriptor holding
 * its component tag. Streams of type 0x06 also get a closed caption descriptor built from fixed
 * field values. The version is read from the service on every build, so upVersion takes effect at
 * the next getTable, serialize or toListString call. Packets go out on the service's own PMT PID.
 */
package com.melvaro.geradortabelas.playout.ui.adapter;

import com.melvaro.geradortabelas.playout.dados.si.descritores.CloseCaption;
import com.melvaro.geradortabelas.playout.dados.si.descritores.ComponenteDado;
import com.melvaro.geradortabelas.playout.dados.si.descritores.ControleCopiaDigital;
import com.melvaro.geradortabelas.playout.dados.si.descritores.ControleDecodificacaoVideo;
import com.melvaro.geradortabelas.playout.dados.si.descritores.DescritorGenerico;
import com.melvaro.geradortabelas.playout.dados.si.descritores.DsmCC;
import com.melvaro.geradortabelas.playout.dados.si.descritores.IdentificadorFluxo;
import com.melvaro.geradortabelas.playout.dados.si.descritores.TransmissaoHierarquica;
import com.melvaro.geradortabelas.playout.dados.si.tabelas.PMT;
import com.melvaro.geradortabelas.playout.dados.si.tabelas.Tabela;
import com.melvaro.geradortabelas.playout.ui.services.Service;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamParam;
import com.melvaro.geradortabelas.playout.util.ts.PacoteTS;
import com.melvaro.geradortabelas.tmcc.parameters.HierarchicalLayer;

import java.util.ArrayList;
import java.util.List;

public class PMTAdapter implements TableAdapter {

    private PMT pmt;
    private Service service;
    private int version = 1;
    // Closed Caption
    private long tag = 0xFD;
    private long length = 0x03;
    private long data_id = 0x08;
    private long id_info = 0x03;
    // DSM-CC
    private long dsm_tag = 0x13;
    private long dsm_length = 0x19;
    private long dsm_data_id = 0x01;
    private long dsm_id_info = 0x13;
    public long dsm_carrousel_id = 0x01;

    public PMTAdapter(Service service) {
        this.service = service;
    }

    /**
     * The version is stored in the service and not here, so this bump appears in the next table
     * that generate builds.
     */
    public void upVersion() {
        service.upVersion();
    }

    public HierarchicalLayer getHierarchicalLayer() {
        return service.getHierarchicalLayer();
    }

    private void generate() {

        int contador;
        contador = service.getStreamList().size();
        DescritorGenerico[] stuff1 = new DescritorGenerico[0];

        // The stream type and elementary PID arrays are sized to the stream count and filled by
        // the loop below. An empty stream list gives a PMT with no elementary streams.
        pmt = new PMT(service.getServiceNumber(), service.getVersion(), service.getPCR(), new long[contador], new long[contador]);
        // The program-level copy control, emergency and content availability descriptors are all
        // left null.
        pmt.controleCopiaDigital = null;
        pmt.emergencia = null;
        pmt.disponibilidadeConteudo = null;
        pmt.genericos1 = stuff1;
        pmt.identificadorFluxo = new IdentificadorFluxo[contador];
        pmt.controleCopiaDigital2 = new ControleCopiaDigital[contador];
        pmt.componenteDado = new ComponenteDado[contador];
        pmt.controleDecodificacaoVideo = new ControleDecodificacaoVideo[contador];
        pmt.transmissaoHierarquica = new TransmissaoHierarquica[contador];
        pmt.closeCaption = new CloseCaption[contador];
        // The DSM-CC array is allocated only when StreamParam reports DSM as enabled, and its
        // entries remain null in this method.
        if (StreamParam.getIsDsm()){
            pmt.dsm = new DsmCC[contador];
        }
        pmt.genericos2 = new DescritorGenerico[contador][];

        for (int i = 0; i < contador; i++) {
            // Each element of the stream list is read as a StreamModel, and any other type throws
            // ClassCastException.
            pmt.stream_type[i] = service.getStreamList().get(i).getStreamType();
            pmt.elementary_PID[i] = service.getStreamList().get(i).getPid();
            pmt.identificadorFluxo[i] = new IdentificadorFluxo(service.getStreamList().get(i).getComponentTag());
            pmt.controleCopiaDigital2[i] = null;
            pmt.componenteDado[i] = null;
            pmt.controleDecodificacaoVideo[i] = null;
            pmt.transmissaoHierarquica[i] = null;
            // Only stream type 0x06 gets a closed caption descriptor; other streams keep the
            // array's default null.
            if (this.pmt.stream_type[i] == 0x06) {
                pmt.closeCaption[i] = new CloseCaption(this.tag, this.length, this.data_id, this.id_info);
                System.out.println("Closed Caption!");
            }

            // Setting each generic descriptor row to null means streams carry no extra generic
            // descriptors.
            pmt.genericos2[i] = null;
        }
    }

    public Tabela getTable() {
        generate();
        return pmt;
    }

    public byte[] serialize() {
        generate();
        return pmt.serializa();
    }

    /**
     * The PID comes from the service and not from a constant, so each service's PMT travels on its
     * own PID.
     */
    public int getPID() {
        return service.getPMT_PID();
    }

    public String getName() {
        return "PMT";
    }

    /**
     * Serialization rebuilds the table again. The output has one hex line per transport packet, in
     * the same format as the other adapters.
     */
    public List<String> toListString() {
        List<String> pmtList = new ArrayList<String>();
        generate();
        List<PacoteTS> pacotes = PacoteTS.getPacotes(getPID(), serialize());
        for (PacoteTS p : pacotes) {
            String pmtString = new String();
            for (byte b : p.serializa()) {
                if ((b & 0xFF) < 0x10) {
                    pmtString += " 0" + Integer.toHexString(b).toUpperCase();
                } else {
                    pmtString += " " + Integer.toHexString(b & 0xFF).toUpperCase();
                }
            }
            pmtList.add(pmtString);
        }
        return pmtList;
    }

    /**
     * Packets 1 to 12 map to consecutive addresses "17" to "28", so packet n gives n+16. Any other
     * packet number gives an empty string.
     */
    public String getEnderecoMemoria(int pacote) {
        String endereco = "";
        if (pacote == 1) {
            endereco = "17";
        } else if (pacote == 2) {
            endereco = "18";
        } else if (pacote == 3) {
            endereco = "19";
        } else if (pacote == 4) {
            endereco = "20";
        } else if (pacote == 5) {
            endereco = "21";
        } else if (pacote == 6) {
            endereco = "22";
        } else if (pacote == 7) {
            endereco = "23";
        } else if (pacote == 8) {
            endereco = "24";
        } else if (pacote == 9) {
            endereco = "25";
        } else if (pacote == 10) {
            endereco = "26";
        } else if (pacote == 11) {
            endereco = "27";
        } else if (pacote == 12) {
            endereco = "28";
        }
        return endereco;
    }
}
