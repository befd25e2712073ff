package com.melvaro.geradortabelas.main.ui;

import com.melvaro.geradortabelas.communication.httptables.HttpCommunicationTablesPresenter;
import com.melvaro.geradortabelas.communication.httptables.HttpSandBox;
import com.melvaro.geradortabelas.io.SerializerManager;
import com.melvaro.geradortabelas.pidfilter.ui.PidFilterUI;
import com.melvaro.geradortabelas.playout.dados.si.tabelas.VersionTables;
import com.melvaro.geradortabelas.playout.ui.adapter.BITAdapter;
import com.melvaro.geradortabelas.playout.ui.adapter.NITAdapter;
import com.melvaro.geradortabelas.playout.ui.adapter.PATAdapter;
import com.melvaro.geradortabelas.playout.ui.adapter.PMTAdapter;
import com.melvaro.geradortabelas.playout.ui.adapter.SDTAdapter;
import com.melvaro.geradortabelas.playout.ui.adapter.TableAdapter;
import com.melvaro.geradortabelas.playout.ui.broadcaster.Broadcaster;
import com.melvaro.geradortabelas.playout.ui.broadcaster.BroadcasterConfigUI;
import com.melvaro.geradortabelas.playout.ui.broadcaster.BroadcasterPresenter;
import com.melvaro.geradortabelas.playout.ui.services.Service;
import com.melvaro.geradortabelas.playout.ui.services.ServicePresenter;
import com.melvaro.geradortabelas.playout.ui.services.ServicesUI;
import com.melvaro.geradortabelas.playout.ui.services.stream.Stream;
import com.melvaro.geradortabelas.playout.util.GeraArquivoTxt;
import com.melvaro.geradortabelas.playout.util.TableIO;
import com.melvaro.geradortabelas.playout.util.ts.PacoteTS;
import com.melvaro.geradortabelas.tmcc.parameters.FEC;
import com.melvaro.geradortabelas.tmcc.parameters.GuardInterval;
import com.melvaro.geradortabelas.tmcc.parameters.Mode;
import com.melvaro.geradortabelas.tmcc.parameters.Modulation;
import com.melvaro.geradortabelas.tmcc.parameters.Segments;
import com.melvaro.geradortabelas.tmcc.parameters.TimeInterleaving;
import com.melvaro.geradortabelas.tmcc.ui.Layer;
import com.melvaro.geradortabelas.tmcc.ui.TMCC;
import com.melvaro.geradortabelas.tmcc.ui.TMCCPresenter;
import com.melvaro.geradortabelas.tmcc.ui.TMCC_UI;
import com.melvaro.geradortabelas.tuner.ui.TunerConfigurationModel;
import com.melvaro.geradortabelas.tuner.ui.TunerConfigurationPresenter;
import com.melvaro.geradortabelas.tuner.ui.TunerConfigurationUI;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Presenter of the main window: creates the Broadcaster, Service, TMCC, Tuner and PID filter
 * screens, joins them, and builds, saves, exports and sends the tables from what they hold.
 */
public class MainPresenter {

    /** Profile XML and its gzip copy, written by geraxmlegz in the working folder. */
    public static final String PERFIL_XML = "profile.xml";
    /** TS packets of every table, written by generateTables and read by TestaPacotes. */
    public static final String PACOTES_TS = "pacotes.ts";

    private MainView view;
    private BroadcasterPresenter broadcasterPresenter;
    private ServicePresenter servicePresenter;
    private TMCCPresenter tmccPresenter;
    private TunerConfigurationPresenter tunerPresenter;
    private PidFilterUI pidFilterUI;
    private VersionTables versionTables = new VersionTables();
    private boolean versaoAutomatica = true;
    private String hostMux;
    // Tables built by the last serializeTables, null when it failed
    private PATAdapter pat;
    private SDTAdapter sdt;
    private NITAdapter nit;
    private BITAdapter bit;
    private List<PMTAdapter> pmtList;

    public MainPresenter() {
    }

    /**
     * Joins the window, adds the five tabs and shows the window.
     */
    public void setView(MainView view) {
        this.view = view;
        // The first addTab fires the window's tab listener, which calls back setJlbl_mainStatusMessage
        view.setPresenter(this);
        hostMux = view.getUrlText().getText();

        broadcasterPresenter = new BroadcasterPresenter(this);
        broadcasterPresenter.setView(new BroadcasterConfigUI());
        addTab(broadcasterPresenter.getPanel(), broadcasterPresenter.getTitle());

        servicePresenter = new ServicePresenter(this);
        ServicesUI servicesUI = new ServicesUI();
        servicePresenter.setView(servicesUI);
        addTab(servicePresenter.getPanel(), servicesUI.getTitle());

        tmccPresenter = new TMCCPresenter(this);
        TMCC_UI tmccUI = new TMCC_UI();
        tmccPresenter.setView(tmccUI);
        tmccPresenter.setTMCC(new TMCC(Mode.mode_1, GuardInterval.guardInterval_1_4, false,
                new Layer(FEC.FEC_1_2, Modulation.DQPSK, TimeInterleaving.timeIntervealing_0, Segments.Segments_1),
                new Layer(), new Layer()));
        addTab(tmccPresenter.getPanel(), tmccUI.getTitle());

        tunerPresenter = new TunerConfigurationPresenter();
        TunerConfigurationUI tunerUI = new TunerConfigurationUI();
        tunerPresenter.setView(tunerUI);
        tunerPresenter.setModel(new TunerConfigurationModel());
        addTab(tunerPresenter.getPanel(), tunerUI.getTitle());

        pidFilterUI = new PidFilterUI();
        addTab(pidFilterUI.getPanel(), pidFilterUI.getTitle());

        // The selected tab's title replaces the messages the screens gave while they were built
        setJlbl_mainStatusMessage(view.getJtb_main().getTitleAt(view.getJtb_main().getSelectedIndex()));
        view.start();
        ((Component) view).setVisible(true);
    }

    // A panel without a name is titled by its view's title
    private void addTab(JPanel panel, String title) {
        if (panel.getName() == null) {
            panel.setName(title);
        }
        view.addTab(panel);
    }

    public void setJlbl_mainStatusMessage(String message) {
        view.setJlbl_mainStatus(message);
    }

    /**
     * Service IDs are computed from the network ID, so a new network ID renumbers the services.
     */
    public void validService() {
        servicePresenter.validService();
    }

    public ServicePresenter getServicePresenter() {
        return servicePresenter;
    }

    public String getHostMux() {
        return hostMux;
    }

    public void setHostMux(String hostMux) {
        this.hostMux = hostMux;
    }

    public void setUpVersionSelected(boolean selected) {
        versaoAutomatica = selected;
    }

    /**
     * Builds every table from what the tabs hold, with the versions of the spinners.
     *
     * @return 0, or -1 when there is no service or a table refuses its values
     */
    public int serializeTables() {
        pat = null;
        sdt = null;
        nit = null;
        bit = null;
        pmtList = null;
        List<Service> services = servicePresenter.getServices();
        if (services == null || services.isEmpty()) {
            return -1;
        }
        versionTables.setVersionSDT((Integer) view.getJspn_versionSDT().getValue());
        versionTables.setVersionNIT((Integer) view.getJspn_versionNIT().getValue());
        versionTables.setVersionBIT((Integer) view.getJspn_versionBIT().getValue());
        versionTables.setVersionPAT((Integer) view.getJspn_versionPAT().getValue());
        Broadcaster broadcaster = broadcasterPresenter.getModel();
        try {
            List<PMTAdapter> pmts = new ArrayList<PMTAdapter>();
            for (Service service : services) {
                PMTAdapter pmt = new PMTAdapter(service);
                pmt.serialize();
                pmts.add(pmt);
            }
            PATAdapter newPat = new PATAdapter(services, versionTables.getVersionPAT());
            SDTAdapter newSdt = new SDTAdapter(broadcaster, services, versionTables.getVersionSDT());
            NITAdapter newNit = new NITAdapter(tmccPresenter.getTMCC(), broadcaster, services, versionTables.getVersionNIT());
            BITAdapter newBit = new BITAdapter(broadcaster, versionTables.getVersionBIT());
            newPat.serialize();
            newSdt.serialize();
            newNit.serialize();
            newBit.serialize();
            pat = newPat;
            sdt = newSdt;
            nit = newNit;
            bit = newBit;
            pmtList = pmts;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * Builds the tables for export or sending; with automatic version on, every version goes one
     * up first and the spinners show it.
     *
     * @return false, with the status message shown, when the tables cannot be built
     */
    private boolean geraTabelasVersionadas() {
        if (serializeTables() != -1 && versaoAutomatica) {
            versionTables.upVersions();
            for (PMTAdapter pmt : pmtList) {
                pmt.upVersion();
            }
            servicePresenter.updateVersion();
            mostraVersoes();
            serializeTables();
        }
        if (pat == null) {
            setJlbl_mainStatusMessage(getMainBundleString("MainUI.statusMessage"));
            return false;
        }
        return true;
    }

    private void mostraVersoes() {
        view.getJspn_versionSDT().setValue(versionTables.getVersionSDT());
        view.getJspn_versionNIT().setValue(versionTables.getVersionNIT());
        view.getJspn_versionBIT().setValue(versionTables.getVersionBIT());
        view.getJspn_versionPAT().setValue(versionTables.getVersionPAT());
    }

    private String getMainBundleString(String key) {
        return java.util.ResourceBundle.getBundle("com/melvaro/geradortabelas/main/ui/Bundle").getString(key);
    }

    // PAT, PMTs, SDT, NIT and BIT, the send dialog's order
    private List<TableAdapter> getTabelas() {
        List<TableAdapter> tabelas = new ArrayList<TableAdapter>();
        tabelas.add(pat);
        tabelas.addAll(pmtList);
        tabelas.add(sdt);
        tabelas.add(nit);
        tabelas.add(bit);
        return tabelas;
    }

    private SerializerManager getSerializerManager() {
        SerializerManager serializer = new SerializerManager();
        serializer.addClass(Broadcaster.class);
        serializer.addClass(Service.class);
        serializer.addClass(Stream.class);
        serializer.addClass(TMCC.class);
        serializer.addClass(Layer.class);
        serializer.addClass(VersionTables.class);
        return serializer;
    }

    // The profile: broadcaster, services with their streams, TMCC and table versions
    private void escrevePerfil(File file) throws Exception {
        List<Object> perfil = new ArrayList<Object>();
        perfil.add(broadcasterPresenter.getModel());
        perfil.add(new ArrayList<Service>(servicePresenter.getServices()));
        perfil.add(tmccPresenter.getTMCC());
        perfil.add(versionTables);
        getSerializerManager().serialize(perfil, file, "Profile");
    }

    private File escolheArquivo(boolean salvar) {
        JFileChooser jf = new JFileChooser(new File(System.getProperty("user.dir")));
        Component parent = (Component) view;
        int result = salvar ? jf.showSaveDialog(parent) : jf.showOpenDialog(parent);
        return result == JFileChooser.APPROVE_OPTION ? jf.getSelectedFile() : null;
    }

    /**
     * File > Save: writes the profile to the chosen file.
     */
    public void serializerXML() {
        File file = escolheArquivo(true);
        if (file == null) {
            return;
        }
        try {
            escrevePerfil(file);
            setJlbl_mainStatusMessage("Profile saved.");
        } catch (Exception e) {
            e.printStackTrace();
            setJlbl_mainStatusMessage("Profile not saved.");
        }
    }

    /**
     * File > Open: reads a profile and puts it into every tab. A file that is not a profile
     * changes nothing.
     */
    public void deserializer() {
        File file = escolheArquivo(false);
        if (file == null) {
            return;
        }
        Broadcaster broadcaster;
        List<Service> services;
        TMCC tmcc;
        VersionTables versions;
        try {
            ObjectInputStream in = getSerializerManager().deserializer(file);
            try {
                // Save writes the profile as one list; a file saved before then holds its four
                // parts one after another
                Object primeiro = in.readObject();
                List<?> perfil = primeiro instanceof List ? (List<?>) primeiro
                        : Arrays.asList(primeiro, in.readObject(), in.readObject(), in.readObject());
                broadcaster = (Broadcaster) perfil.get(0);
                services = new ArrayList<Service>((List<Service>) perfil.get(1));
                tmcc = (TMCC) perfil.get(2);
                versions = (VersionTables) perfil.get(3);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            setJlbl_mainStatusMessage("Not a profile file.");
            return;
        }
        try {
            broadcasterPresenter.setModel(broadcaster);
            servicePresenter.setServices(services);
            tmccPresenter.setTMCC(tmcc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        versionTables = versions;
        mostraVersoes();
        setJlbl_mainStatusMessage("Profile opened.");
    }

    /**
     * Send > Web profile: writes the profile XML and a gzip copy of it in the working folder.
     */
    public void geraxmlegz() {
        File xml = new File(PERFIL_XML);
        try {
            escrevePerfil(xml);
            InputStream in = new FileInputStream(xml);
            OutputStream out = new GZIPOutputStream(new FileOutputStream(PERFIL_XML + ".gz"));
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            setJlbl_mainStatusMessage("Profile not written.");
        }
    }

    /**
     * File > Export Modux: writes every TS packet of the tables into a text file, a line a packet
     * and a marker between tables.
     */
    public void exportarArquivoModux() {
        if (!geraTabelasVersionadas()) {
            return;
        }
        File file = escolheArquivo(true);
        if (file == null) {
            return;
        }
        // GeraArquivoTxt appends .txt itself
        String nome = file.getPath().replaceFirst("\\.txt$", "");
        GeraArquivoTxt txt = new GeraArquivoTxt();
        txt.limparArquivo(nome);
        String tabelaAnterior = "";
        int pacote = 1;
        for (TableAdapter tabela : getTabelas()) {
            // Each table numbers its packets from 1, and the PMTs go on counting one after another,
            // as the send dialog numbers them
            if (!tabela.getName().equals(tabelaAnterior)) {
                pacote = 1;
            }
            tabelaAnterior = tabela.getName();
            for (String hex : tabela.toListString()) {
                txt.inserirLinha(nome, tabela.getName() + " " + pacote + " " + tabela.getEnderecoMemoria(pacote) + ":", hex + "\n");
                pacote++;
            }
            txt.inserirMarcador(nome);
        }
        setJlbl_mainStatusMessage("Tables exported.");
    }

    /**
     * The hidden toolbar's Generate: writes every TS packet of the tables to pacotes.ts.
     */
    public void generateTables() {
        if (!geraTabelasVersionadas()) {
            return;
        }
        ByteArrayOutputStream pacotes = new ByteArrayOutputStream();
        for (TableAdapter tabela : getTabelas()) {
            for (PacoteTS pacote : PacoteTS.getPacotes(tabela.getPID(), tabela.serialize())) {
                byte[] bytes = pacote.serializa();
                pacotes.write(bytes, 0, bytes.length);
            }
        }
        new TableIO().save(PACOTES_TS, pacotes.toByteArray());
        setJlbl_mainStatusMessage("Tables generated.");
    }

    /**
     * Send > Web profile: the send dialog, whose Send posts every packet to the modulator.
     */
    public void httpConnectionProfileWizard() {
        if (geraTabelasVersionadas()) {
            JDialog dialog = new JDialog();
            // The dialog is modal, so it has closed when the presenter returns; left undisposed, it
            // would keep the program running after Exit
            new HttpCommunicationTablesPresenter(this, dialog, nit, bit, sdt, pat, pmtList);
            dialog.dispose();
        }
    }

    /**
     * Send > Get profile: reads the modulator's TMCC from the address the user gives.
     */
    public void httpConnectionGetProfileWizard() {
        String host = (String) JOptionPane.showInputDialog((Component) view, "Modulator address:",
                "Get profile", JOptionPane.QUESTION_MESSAGE, null, null, getHostMux());
        if (host != null) {
            setHostMux(host);
            tmccPresenter.getHttpTMCC(host);
        }
    }

    /**
     * The hidden toolbar's Get: reads the TMCC of the modulator in the URL field.
     */
    public void getFile() {
        tmccPresenter.getHttpTMCC(view.getUrlText().getText());
    }

    /**
     * The hidden toolbar's Send: posts the file to the modulator in the URL field.
     */
    public void sendFile(File file) {
        if (file == null) {
            return;
        }
        try {
            setJlbl_mainStatusMessage(HttpSandBox.envia(view.getUrlText().getText(), file).getStatusLine().toString());
        } catch (Exception e) {
            e.printStackTrace();
            setJlbl_mainStatusMessage("Send failed.");
        }
    }
}
