/*
 * Runs the profile and table features end to end against an HttpServer that each test starts on a
 * free loopback port. /tables.cgi records every packet sent and answers success, except that the
 * first answer can be set. /ofdm.dat returns a fixed TMCC text, and /cgi-bin/mycgipgm records the
 * size of an upload. Each test gets a new presenter and window through inicia, and preenche fills
 * every tab. exporta and versoes decode the Export Modux file, and envia drives the send dialog.
 * tearDown stops the server and deletes the profile and packet files MainPresenter writes in the
 * working directory.
 */
package com.melvaro.geradortabelas.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvaro.geradortabelas.io.SerializerManager;
import com.melvaro.geradortabelas.playout.broadcaster.parameters.ServiceType;
import com.melvaro.geradortabelas.playout.ui.broadcaster.BroadcasterConfigUI;
import com.melvaro.geradortabelas.playout.ui.services.Service;
import com.melvaro.geradortabelas.playout.ui.services.ServicesUI;
import com.melvaro.geradortabelas.playout.ui.services.stream.Stream;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamModel;
import com.melvaro.geradortabelas.playout.util.CRC32;
import com.melvaro.geradortabelas.playout.util.TestaPacotes;
import com.melvaro.geradortabelas.tmcc.parameters.FEC;
import com.melvaro.geradortabelas.tmcc.parameters.Modulation;
import com.melvaro.geradortabelas.tmcc.parameters.Segments;
import com.melvaro.geradortabelas.tmcc.ui.TMCC_UI;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Profile and tables through MainPresenter as StartApp joins it: File > Save/Open, Export Modux,
 * versions, Generate, Send > Web profile and Get profile, and the toolbar's Send, against a small
 * HTTP fixture on the loopback address.
 */
public class PerfilETabelasTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    MainPresenter presenter;
    MainUI ui;
    HttpServer servidor;
    /**
     * Written from the server's handler threads while the test thread reads it, hence the
     * synchronized list; the volatile fields below are shared across the same threads.
     */
    final List<String> pacotesRecebidos = Collections.synchronizedList(new ArrayList<String>());
    volatile int bytesRecebidos;
    /**
     * Sent only in reply to the first /tables.cgi request; every later request gets the success
     * text, so a test can make just the first packet fail.
     */
    volatile String respostaAoPrimeiro = "SUCESS!";

    @Before
    public void abre() throws Exception {
        inicia();
        // Port 0 lets the system pick a free port, which host() reads back; backlog 0 takes the
        // default.
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/tables.cgi", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                String corpo = new String(le(ex.getRequestBody()), "UTF-8");
                // Keeps the URL-decoded value of the body's first form field, the text after the
                // first = and before the first &.
                pacotesRecebidos.add(URLDecoder.decode(corpo.split("&")[0].split("=")[1], "UTF-8"));
                // size() is read right after this request's add, so it is 1 only for the first
                // packet.
                responde(ex, pacotesRecebidos.size() == 1 ? respostaAoPrimeiro : "SUCESS!");
            }
        });
        servidor.createContext("/ofdm.dat", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                // Fixed reply for Get profile; the test expects layer C to come out of it as 3
                // segments of QAM16.
                responde(ex, "2\n2\n0\n1\n1\n1\n2\n9\n3\n2\n2\n3\n2\n0\n1\n");
            }
        });
        servidor.createContext("/cgi-bin/mycgipgm", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                // Only the byte count is kept; the Send test checks that it exceeds the file's
                // 5000 bytes.
                bytesRecebidos = le(ex.getRequestBody()).length;
                responde(ex, "ok");
            }
        });
        servidor.start();
    }

    @After
    public void fecha() {
        Janelas.fechaDialogos();
        ui.dispose();
        servidor.stop(0);
        // MainPresenter writes these files in the working directory, outside the temporary folder,
        // so they are deleted here to keep tests apart.
        new File(MainPresenter.PERFIL_XML).delete();
        new File(MainPresenter.PERFIL_XML + ".gz").delete();
        new File(MainPresenter.PACOTES_TS).delete();
    }

    /**
     * Reads until read returns 0 or -1, then closes the stream; used for request bodies and for
     * the gzipped profile.
     */
    static byte[] le(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0;) {
            out.write(b, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static void responde(HttpExchange ex, String texto) throws java.io.IOException {
        byte[] b = texto.getBytes("UTF-8");
        // The declared length is the exact byte count of the UTF-8 text, so the client gets a
        // fixed-length body.
        ex.sendResponseHeaders(200, b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
        os.close();
    }

    /**
     * Disposes the current window, if any, and builds a new presenter and window, so nothing held
     * by the old ones survives. The save/open test uses it as a restart between Save and Open.
     */
    void inicia() throws Exception {
        if (ui != null) {
            ui.dispose();
        }
        Janelas.edt(new Runnable() {
            public void run() {
                presenter = new MainPresenter();
                ui = new MainUI();
                presenter.setView(ui);
            }
        });
    }

    /**
     * The host:port form that the presenter and the send dialog take, with the port the server
     * actually bound.
     */
    String host() {
        return "127.0.0.1:" + servidor.getAddress().getPort();
    }

    /**
     * Tabs 0 to 2 are the broadcaster, service and TMCC forms, in the order MainPresenterTest
     * checks.
     */
    BroadcasterConfigUI broadcaster() {
        return (BroadcasterConfigUI) ui.getJtb_main().getComponentAt(0);
    }

    ServicesUI servicos() {
        return (ServicesUI) ui.getJtb_main().getComponentAt(1);
    }

    TMCC_UI tmcc() {
        return (TMCC_UI) ui.getJtb_main().getComponentAt(2);
    }

    /**
     * Spinners in SDT, NIT, BIT and PAT order; the tests index them this way, so index 0 is the
     * SDT version.
     */
    JSpinner[] spinners() {
        return new JSpinner[] {ui.getJspn_versionSDT(), ui.getJspn_versionNIT(), ui.getJspn_versionBIT(), ui.getJspn_versionPAT()};
    }

    List<Service> services() {
        return presenter.getServicePresenter().getServices();
    }

    /** Fills every tab: 8 MHz broadcaster with an accented name, two services, three layers. */
    void preenche() throws Exception {
        Janelas.edt(new Runnable() {
            public void run() {
                broadcaster().setNetworkName("Transmissão Teste");
                broadcaster().setNetworkId("1234");
                // Bandwidth index 1 is the 8 MHz choice named in the method comment.
                broadcaster().setChannelBW(1);
                for (JButton b : Janelas.botoes(broadcaster(), "Apply")) {
                    b.doClick();
                }
                // Two services; only the second gets a stream, PID 0x101 with stream type 0x1B,
                // which the open test reads back.
                presenter.getServicePresenter().addService();
                presenter.getServicePresenter().addService();
                services().get(1).addStream(new Stream("Video", 0x101, 0x1B, 0));
                presenter.getServicePresenter().setSelectedService(services().get(0));
                TMCC_UI t = tmcc();
                t.getJcb_modulation_A().setSelectedItem(Modulation.QPSK);
                t.getJcb_modulation_B().setSelectedItem(Modulation.QAM64);
                t.getJcb_FEC_B().setSelectedItem(FEC.FEC_3_4);
                t.getJcb_segments_B().setSelectedItem(Segments.Segments_9);
                t.getJcb_modulation_C().setSelectedItem(Modulation.QAM16);
                t.getJcb_FEC_C().setSelectedItem(FEC.FEC_1_2);
                t.getJcb_segments_C().setSelectedItem(Segments.Segments_3);
                t.getJchk_partialReception().setSelected(true);
                // OK applies the three layers and partial reception, which the open test reads
                // back from the combos and the check box.
                for (JButton b : Janelas.botoes(t, "OK")) {
                    b.doClick();
                }
            }
        });
    }

    @Test
    public void salvaReiniciaEAbreOPerfilEmTodasAsAbas() throws Exception {
        preenche();
        assertEquals("Data applied successfully.", ui.getJlbl_mainStatus().getText());
        assertTrue(presenter.getServicePresenter().getPartialReception());
        // SDT, NIT, BIT and PAT get versions 3, 4, 5 and 6, so after reopening each spinner can be
        // checked for its own value.
        for (int i = 0; i < 4; i++) {
            spinners()[i].setValue(3 + i);
        }
        File perfil = pasta.newFile("perfil.xml");
        // Save and then a restart, so Open must rebuild every tab from the file alone.
        Janelas.escolhe(Janelas.clica(ui, "File", "Save"), perfil);

        inicia();
        File texto = pasta.newFile("notas.txt");
        Files.write(texto.toPath(), "not a profile".getBytes("UTF-8"));
        // A file that is not a profile is refused with a status message, and defaults such as
        // 'Network 0' stay in place.
        Janelas.escolhe(Janelas.clica(ui, "File", "Open"), texto);
        assertEquals("Not a profile file.", ui.getJlbl_mainStatus().getText());
        assertEquals("Network 0", broadcaster().getNetworkName());
        // With no file chosen, Open loads nothing and the service list stays empty.
        Janelas.escolhe(Janelas.clica(ui, "File", "Open"), null);
        assertEquals(0, services().size());
        // A service selected before Open is replaced by the opened ones
        presenter.getServicePresenter().addService();
        presenter.getServicePresenter().setSelectedService(services().get(0));

        Janelas.escolhe(Janelas.clica(ui, "File", "Open"), perfil);
        assertEquals("Transmissão Teste", broadcaster().getNetworkName());
        assertEquals("1234", broadcaster().getNetworkId());
        assertEquals(1, broadcaster().getChannelBW());
        assertEquals(2, services().size());
        // The first service comes back as ServiceType.Data and the second with its single stream,
        // as saved.
        assertEquals(ServiceType.Data, services().get(0).getServiceType());
        List<StreamModel> streams = services().get(1).getStreamList();
        assertEquals(1, streams.size());
        assertEquals(0x101, streams.get(0).getPid());
        assertEquals(Segments.Segments_9, tmcc().getJcb_segments_B().getSelectedItem());
        assertEquals(Modulation.QAM16, tmcc().getJcb_modulation_C().getSelectedItem());
        assertTrue(tmcc().getJchk_partialReception().isSelected());
        // Each spinner comes back with the value it had before Save, 3 + i.
        for (int i = 0; i < 4; i++) {
            assertEquals(3 + i, spinners()[i].getValue());
        }

        // An edit after Open goes to the opened service the form shows
        Janelas.edt(new Runnable() {
            public void run() {
                servicos().getJtxt_serviceName().setText("Editado");
                for (JButton b : Janelas.botoes(servicos(), "OK")) {
                    b.doClick();
                }
            }
        });
        assertEquals("Editado", services().get(0).getServiceName());

        // The tree selects the opened service the form shows, so OK checks its fields
        inicia();
        Janelas.escolhe(Janelas.clica(ui, "File", "Open"), perfil);
        // The PCR is read before the refused edit, to show afterwards that the refused value was
        // not stored.
        final int pcr = services().get(0).getPCR();
        final String[] mensagem = new String[1];
        Janelas.responde(new Runnable() {
            public void run() {
                // 0 lies below the range 1 to 8190, so OK opens a message dialog, which the answer
                // closes after copying its text.
                servicos().getJtxt_pcr().setText("0");
                for (JButton b : Janelas.botoes(servicos(), "OK")) {
                    b.doClick();
                }
            }
        }, new Janelas.Resposta() {
            public void responde(JDialog dialog) {
                mensagem[0] = String.valueOf(Janelas.find(dialog, JOptionPane.class).getMessage());
                dialog.dispose();
            }
        });
        assertEquals("PID PCR: Please try a valid range [1 to 8190] ", mensagem[0]);
        assertEquals(pcr, services().get(0).getPCR());
    }

    @Test
    public void serializerLeDeVoltaOObjetoQueGravaSobARaiz() throws Exception {
        File arquivo = pasta.newFile("lista.xml");
        // Round trip: serialize writes the object as XML under the given root element, and
        // deserializer returns a stream whose readObject gives back an equal list.
        SerializerManager serializer = new SerializerManager();
        serializer.serialize(new ArrayList<String>(Arrays.asList("um", "dois")), arquivo, "Profile");
        assertTrue(new String(Files.readAllBytes(arquivo.toPath()), "UTF-8").startsWith("<Profile>"));
        ObjectInputStream in = serializer.deserializer(arquivo);
        assertEquals(Arrays.asList("um", "dois"), in.readObject());
        in.close();
    }

    /** Lines of the export file: table name, the packet's bytes and its memory address. */
    List<Object[]> exporta() throws Exception {
        // nanoTime in the name gives each export a new file, since one test exports several times.
        File arquivo = new File(pasta.getRoot(), "modux" + System.nanoTime() + ".txt");
        Janelas.escolhe(Janelas.clica(ui, "File", "Export Modux"), arquivo);
        List<Object[]> pacotes = new ArrayList<Object[]>();
        for (String linha : new String(Files.readAllBytes(arquivo.toPath()), "UTF-8").split("\n")) {
            // Blank lines and dashed separator lines carry no packet.
            if (linha.trim().isEmpty() || linha.contains("-----")) {
                continue;
            }
            // The text before the colon gives the table name as its first word. Its third
            // space-separated field is the address, with empty fields counted because of the -1
            // limit. The hex bytes follow the colon.
            String[] partes = linha.trim().split(":");
            String[] hex = partes[1].trim().split(" ");
            byte[] pacote = new byte[hex.length];
            for (int i = 0; i < hex.length; i++) {
                // parseInt then a narrowing cast, so 'FF' becomes byte -1.
                pacote[i] = (byte) Integer.parseInt(hex[i], 16);
            }
            pacotes.add(new Object[] {partes[0].split(" ")[0], pacote, partes[0].split(" ", -1)[2]});
        }
        return pacotes;
    }

    /** Each table's name and version, from the first packet of each section. */
    static String versoes(List<Object[]> pacotes) {
        List<String> lista = new ArrayList<String>();
        for (Object[] p : pacotes) {
            byte[] b = (byte[]) p[1];
            // Every line must hold a full 188-byte TS packet that starts with sync byte 0x47.
            assertEquals(188, b.length);
            assertEquals(0x47, b[0] & 0xFF);
            // 0x40 in byte 1 is the payload unit start flag, which is set only on a section's
            // first packet, so continuation packets are skipped.
            if ((b[1] & 0x40) != 0) {
                // Byte 4 is the pointer field, so the section starts at byte 5. section_length is
                // the low 12 bits of bytes 6 and 7, plus 3 for the table id and length bytes. A
                // PAT with section_length 21 is copied from byte 5 to byte 29.
                int tamanho = ((b[6] & 0x0F) << 8 | (b[7] & 0xFF)) + 3;
                // The test expects CRC32.crc over the whole section, its own CRC included, to come
                // to 0.
                assertEquals(0, CRC32.crc(Arrays.copyOfRange(b, 5, 5 + tamanho)));
                // Byte 10 is section byte 5, whose bits 1 to 5 hold the version: for 0xC5, (0xC5
                // >> 1) & 0x1F = 2.
                lista.add(p[0] + "=" + ((b[10] >> 1) & 0x1F));
            }
        }
        return lista.toString();
    }

    @Test
    public void exportaModuxGeraPacotesEVersoes() throws Exception {
        // With no services nothing can be exported, and the status bar says so.
        Janelas.edt(Janelas.clica(ui, "File", "Export Modux"));
        assertEquals("No tables: check services.", ui.getJlbl_mainStatus().getText());
        preenche();
        // Each export raises every version by one first, so the first export gives 1 and the next
        // gives 2.
        assertEquals("[PAT=1, PMT=1, PMT=1, SDT=1, NIT=1, BIT=1]", versoes(exporta()));
        List<Object[]> segunda = exporta();
        assertEquals("[PAT=2, PMT=2, PMT=2, SDT=2, NIT=2, BIT=2]", versoes(segunda));
        assertEquals(2, spinners()[0].getValue());
        // The raised versions are written back to the main spinners and to the service form's
        // version spinner.
        assertEquals(2, servicos().getJspn_version().getValue());
        // The two PMTs take the addresses the send dialog gives them
        assertEquals("17", segunda.get(1)[2]);
        assertEquals("18", segunda.get(2)[2]);
        byte[] pat = (byte[]) segunda.get(0)[1];
        // The PAT section starts at byte 5 and its 8-byte header ends at byte 12. Entry 0, the
        // network PID, fills bytes 13 to 16 and entry 1 fills bytes 17 to 20. Bytes 19 and 20
        // therefore hold the first service's PMT PID, masked to 13 bits.
        assertEquals(services().get(0).getPMT_PID(), (pat[19] & 0x1F) << 8 | (pat[20] & 0xFF));

        // Turning Automatic version off stops the raise: the next export keeps 2 and uses the SDT
        // version 7 set by hand.
        Janelas.edt(Janelas.clica(ui, "File", "Automatic version"));
        ui.getJspn_versionSDT().setValue(7);
        assertEquals("[PAT=2, PMT=2, PMT=2, SDT=7, NIT=2, BIT=2]", versoes(exporta()));

        Janelas.edt(new Runnable() {
            public void run() {
                // generateTables writes the packets back to back to PACOTES_TS. The file holds one
                // 188-byte packet per line of the second export, and its first packet equals that
                // export's PAT.
                presenter.generateTables();
            }
        });
        byte[] ts = Files.readAllBytes(new File(MainPresenter.PACOTES_TS).toPath());
        assertEquals(segunda.size() * 188, ts.length);
        assertTrue(Arrays.equals((byte[]) segunda.get(0)[1], Arrays.copyOf(ts, 188)));
    }

    @Test
    public void testaPacotesDespejaOPacotesTsDoGenerate() throws Exception {
        preenche();
        Janelas.edt(new Runnable() {
            public void run() {
                presenter.generateTables();
            }
        });
        byte[] ts = Files.readAllBytes(new File(MainPresenter.PACOTES_TS).toPath());
        PrintStream saida = System.out;
        ByteArrayOutputStream impresso = new ByteArrayOutputStream();
        System.setOut(new PrintStream(impresso, true, "UTF-8"));
        try {
            // TestaPacotes runs on the PACOTES_TS just generated. It prints the packets and writes
            // 'pacote i.ts' files to the working directory. System.out is swapped to capture the
            // print and restored in finally, even if main throws.
            TestaPacotes.main(new String[0]);
        } finally {
            System.setOut(saida);
        }
        // The PAT's first bytes, as the dump prints them
        assertTrue(impresso.toString("UTF-8").startsWith("pacote 0" + System.lineSeparator() + System.lineSeparator() + " 47 40  0"));
        // Each dump file holds 1880 bytes, ten 188-byte packets. Its last packet, bytes 1692 (9 ×
        // 188) to 1880, must equal packet i of the generated file, and each copy is deleted once
        // read.
        for (int i = 0; i < ts.length / 188; i++) {
            File copia = new File("pacote " + i + ".ts");
            byte[] dez = Files.readAllBytes(copia.toPath());
            copia.delete();
            assertEquals(1880, dez.length);
            assertTrue(Arrays.equals(Arrays.copyOfRange(ts, i * 188, i * 188 + 188), Arrays.copyOfRange(dez, 1692, 1880)));
        }
    }

    @Test
    public void webProfileEnviaCadaPacoteEGravaOXmlEOGz() throws Exception {
        preenche();
        // The host set here fills the send dialog's text field in advance.
        presenter.setHostMux(host());
        JDialog dialogo = Janelas.abre(Janelas.clica(ui, "Send", "Web profile"));
        assertEquals(host(), Janelas.find(dialogo, JTextField.class).getText());
        assertEquals("Tables OK. ", envia(dialogo));
        // One request per packet: PAT, two PMTs, SDT, NIT and BIT make 6.
        assertEquals(6, pacotesRecebidos.size());
        // Packets arrive as hex text with a leading space. Sync byte 0x47 and 0x40 with PID 0 show
        // that the PAT goes first.
        assertTrue(pacotesRecebidos.get(0).startsWith(" 47 40 00"));
        // Closed as the user closes it, the dialog is disposed, so Exit ends the program
        Janelas.edt(new Runnable() {
            public void run() {
                dialogo.dispatchEvent(new java.awt.event.WindowEvent(dialogo, java.awt.event.WindowEvent.WINDOW_CLOSING));
            }
        });
        // An empty task queued after the close event; once invokeAndWait returns, the close has
        // been handled.
        Janelas.edt(new Runnable() {
            public void run() {
            }
        });
        assertFalse(dialogo.isDisplayable());

        // Sending also writes the profile XML and a gzip of it. The XML keeps the accented name in
        // UTF-8, and the .gz unpacks to the same bytes.
        byte[] xml = Files.readAllBytes(new File(MainPresenter.PERFIL_XML).toPath());
        assertTrue(new String(xml, "UTF-8").contains("Transmissão Teste"));
        assertTrue(Arrays.equals(xml, le(new GZIPInputStream(new FileInputStream(MainPresenter.PERFIL_XML + ".gz")))));
    }

    /** Clicks the dialog's Send and returns the status it ends with. */
    static String envia(JDialog dialogo) throws Exception {
        for (JButton b : Janelas.botoes(dialogo.getContentPane(), "Send")) {
            b.doClick();
        }
        String status = "";
        // Polls every 100 ms for up to 20 seconds. Each pass joins the texts of the labels placed
        // directly in the content pane, until the result ends with '. ' as 'Tables OK. ' and 'Send
        // Error. ' do. On timeout the last text read is returned.
        for (long fim = System.currentTimeMillis() + 20000; !status.endsWith(". ") && System.currentTimeMillis() < fim;) {
            Thread.sleep(100);
            status = "";
            for (java.awt.Component c : dialogo.getContentPane().getComponents()) {
                if (c instanceof JLabel) {
                    status += ((JLabel) c).getText();
                }
            }
        }
        return status;
    }

    @Test
    public void webProfileDizErroQuandoUmPacoteFalha() throws Exception {
        preenche();
        presenter.setHostMux(host());
        // Only the first packet is answered with failure; the rest succeed.
        respostaAoPrimeiro = "FAIL!";
        assertEquals("Send Error. ", envia(Janelas.abre(Janelas.clica(ui, "Send", "Web profile"))));
        // Sending goes on after the failure, so all 6 packets still reach the server.
        assertEquals(6, pacotesRecebidos.size());
    }

    @Test
    public void getProfileLeOTmccDoModuladorESendEnviaOArquivo() throws Exception {
        Janelas.responde(Janelas.clica(ui, "Send", "Get profile"), new Janelas.Resposta() {
            public void responde(JDialog dialog) {
                // Fills the input dialog with the server's host:port and answers OK, as a user
                // typing it would.
                Janelas.find(dialog, JOptionPane.class).setInputValue(host());
                Janelas.find(dialog, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
            }
        });
        // Get profile keeps the entered host as the presenter's mux host.
        assertEquals(host(), presenter.getHostMux());
        assertEquals(Segments.Segments_3, tmcc().getJcb_segments_C().getSelectedItem());
        assertEquals(Modulation.QAM16, tmcc().getJcb_modulation_C().getSelectedItem());

        ui.getUrlText().setText(host());
        File arquivo = pasta.newFile("envio.bin");
        // 5000 zero bytes; the server only counts them.
        Files.write(arquivo.toPath(), new byte[5000]);
        presenter.sendFile(arquivo);
        assertEquals("HTTP/1.1 200 OK", ui.getJlbl_mainStatus().getText());
        // More than 5000 bytes arrive, so the request body carries more than the raw file.
        assertTrue(bytesRecebidos > 5000);
        // A null file changes nothing, and the status keeps the last HTTP status line.
        presenter.sendFile(null);
        assertEquals("HTTP/1.1 200 OK", ui.getJlbl_mainStatus().getText());
    }
}
