/*
 * Opens the send-tables dialog and holds the tables it sends. Each constructor stores the dialog
 * and any adapters it is given, then initialize() builds an HttpCommunicationTablesUI, links it
 * back to this presenter and shows it as a modal dialog centred on the screen. The view's
 * background task reads the PAT, PMT list, SDT, NIT and BIT back through the getters. For each
 * table string it calls send(), which posts a URL-encoded form to the host and returns the reply
 * text.
 */
package com.melvaro.geradortabelas.communication.httptables;

import com.melvaro.geradortabelas.main.ui.MainPresenter;
import com.melvaro.geradortabelas.playout.ui.adapter.BITAdapter;
import com.melvaro.geradortabelas.playout.ui.adapter.NITAdapter;
import com.melvaro.geradortabelas.playout.ui.adapter.PATAdapter;
import com.melvaro.geradortabelas.playout.ui.adapter.PMTAdapter;
import com.melvaro.geradortabelas.playout.ui.adapter.SDTAdapter;
import com.melvaro.geradortabelas.ui.main.IPresenter;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class HttpCommunicationTablesPresenter implements IPresenter {

    /**
     * Dialog size in pixels. On a 1920×1080 screen, initialize() places the 454×214 dialog at x =
     * (1920 − 454) / 2 = 733 and y = (1080 − 214) / 2 = 433.
     */
    private final int WIDTH = 454;
    private final int HEIGTH = 214;
    private HttpCommunicationTablesView view;
    private JDialog dialog;
    private BITAdapter bit;
    private NITAdapter nit;
    private PATAdapter pat;
    private SDTAdapter sdt;
    private List<PMTAdapter> pmtList;
    public static String mensagemStatus = " ";
    public MainPresenter mainPresenter;

    /**
     * Construtor simples é necessário fazer o alimentação das tabelas.
     *
     * @param dialog
     */
    public HttpCommunicationTablesPresenter(JDialog dialog) {
        // Leaves every table and mainPresenter null. Because initialize() shows a modal dialog,
        // this constructor returns only after that dialog closes.
        this.dialog = dialog;
        initialize();
    }

    /**
     * Construtor que recebe as tabelas a enviar.
     */
    public HttpCommunicationTablesPresenter(JDialog dialog, NITAdapter nitHttp, BITAdapter bitHttp, SDTAdapter sdtHttp, PATAdapter patHttp, List<PMTAdapter> pmtListHttp) {
        this.dialog = dialog;
        this.bit = bitHttp;
        this.sdt = sdtHttp;
        this.pat = patHttp;
        this.nit = nitHttp;
        this.pmtList = pmtListHttp;

        initialize();
    }

    /**
     * Only this constructor sets mainPresenter, which the view uses to prefill the host field and
     * to store the host typed before a send.
     */
    public HttpCommunicationTablesPresenter(MainPresenter mainPresenter, JDialog dialog, NITAdapter nitHttp, BITAdapter bitHttp, SDTAdapter sdtHttp, PATAdapter patHttp, List<PMTAdapter> pmtListHttp) {
        this.mainPresenter = mainPresenter;
        this.dialog = dialog;
        this.bit = bitHttp;
        this.sdt = sdtHttp;
        this.pat = patHttp;
        this.nit = nitHttp;
        this.pmtList = pmtListHttp;

        initialize();
    }

    /**
     * setPresenter must run before the dialog is shown, because the view's deferred initComponents
     * reads the main presenter's host through the presenter. setVisible(true) on a modal dialog
     * blocks until the dialog closes, so the constructors assign the tables before calling this.
     */
    private void initialize() {
        this.view = new HttpCommunicationTablesUI();
        this.view.setPresenter(this);
        dialog.setModal(true);
        dialog.setContentPane(this.view.getPanel());
        dialog.setSize(WIDTH, HEIGTH);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        dialog.setBounds((screenSize.width - WIDTH) / 2, (screenSize.height - HEIGTH) / 2, WIDTH, HEIGTH);
        dialog.setVisible(true);
    }

    public JPanel getPanel() {
        return this.view.getPanel();
    }

    public String send(String host, String tabela, String nome, String numero, String id) throws UnsupportedEncodingException, MalformedURLException, IOException {
        // Construct data
        String data = URLEncoder.encode("tabela", "UTF-8") + "=" + URLEncoder.encode(tabela, "UTF-8");
        // URLEncoder turns spaces into '+' and other unsafe characters into %XX escapes, so the
        // finished form is plain ASCII; for example, nome "PMT 1" becomes nome=PMT+1.
        data += "&" + URLEncoder.encode("nome", "UTF-8") + "=" + URLEncoder.encode(nome, "UTF-8");
        data += "&" + URLEncoder.encode("numero", "UTF-8") + "=" + URLEncoder.encode(numero, "UTF-8");
        data += "&" + URLEncoder.encode("id", "UTF-8") + "=" + URLEncoder.encode(id, "UTF-8");

        // Send data
        URL url = new URL("http://" + host + "/tables.cgi");
        URLConnection conn = url.openConnection();
        conn.setDoOutput(true);
        OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
        wr.write(data);
        wr.flush();

        // Get the response
        BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        // Each line, the first included, is prefixed with a newline, so a reply of SUCESS! comes
        // back as "\nSUCESS!" and callers trim it before comparing. An empty body yields an empty
        // string.
        String full = "";
        String line;
        while ((line = rd.readLine()) != null) {
            full += "\n" + line;
        }
        wr.close();
        rd.close();
        return full;
    }

    /**
     * Prints every PMT, then the SDT, NIT, PAT and BIT strings, to standard output. Each string is
     * framed by *** lines and each PMT by ** lines.
     */
    public void teste() {
        System.out.println("PMT ");
        for (PMTAdapter pmtAdapter : pmtList) {
            System.out.println("**");
            for (String pmtString : pmtAdapter.toListString()) {
                System.out.println("***");
                System.out.println(pmtString);
                System.out.println("***");
            }
            System.out.println("**");
        }

        System.out.println("SDT ");
        for (String sdtString : this.sdt.toListString()) {
            System.out.println("***");
            System.out.println(sdtString);
            System.out.println("***");
        }
        System.out.println("NIT ");
        for (String nitString : this.nit.toListString()) {
            System.out.println("***");
            System.out.println(nitString);
            System.out.println("***");
        }
        System.out.println("PAT ");
        for (String patString : this.pat.toListString()) {
            System.out.println("***");
            System.out.println(patString);
            System.out.println("***");
        }
        System.out.println("BIT ");
        for (String bitString : this.bit.toListString()) {
            System.out.println("***");
            System.out.println(bitString);
            System.out.println("***");
        }
    }

    public void setBit(BITAdapter bit) {
        this.bit = bit;
    }

    public void setNit(NITAdapter nit) {
        this.nit = nit;
    }

    public void setPat(PATAdapter pat) {
        this.pat = pat;
    }

    public void setPmtlist(List<PMTAdapter> pmtlist) {
        this.pmtList = pmtlist;
    }

    public void setSdt(SDTAdapter sdt) {
        this.sdt = sdt;
    }

    public BITAdapter getBit() {
        return bit;
    }

    public NITAdapter getNit() {
        return nit;
    }

    public PATAdapter getPat() {
        return pat;
    }

    public List<PMTAdapter> getPmtList() {
        return pmtList;
    }

    public SDTAdapter getSdt() {
        return sdt;
    }

    /**
     * Forwards the message to the view's status label, which exists only after the view's
     * initComponents has run.
     */
    public void setMensagemStatus(String mensagemStatus) {
        this.view.setJlbl_statusEnvio(mensagemStatus);
    }

    public MainPresenter getMainPresenter() {
        return mainPresenter;
    }
}
