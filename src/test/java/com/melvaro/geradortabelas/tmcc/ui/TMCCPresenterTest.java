/*
 * Tests TMCCPresenter with its real TMCC_UI view, reading the status line through an overridden
 * main-window setter. setUp installs a TMCC with one segment in layer A and empty layers B and C,
 * so each test starts from a segment total of 1. The HTTP test serves /ofdm.dat from a local
 * server and reads the ofdmDat field at request time. It then stops the server to check that a
 * failed read is reported and leaves the TMCC read before unchanged. The other tests cover null
 * layers, turning layer B off, the size of the configuration frame, and selecting a tuner
 * standard.
 */
package com.melvaro.geradortabelas.tmcc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvaro.geradortabelas.main.ui.MainPresenter;
import com.melvaro.geradortabelas.tmcc.parameters.FEC;
import com.melvaro.geradortabelas.tmcc.parameters.GuardInterval;
import com.melvaro.geradortabelas.tmcc.parameters.Mode;
import com.melvaro.geradortabelas.tmcc.parameters.Modulation;
import com.melvaro.geradortabelas.tmcc.parameters.Segments;
import com.melvaro.geradortabelas.tmcc.parameters.TimeInterleaving;
import com.melvaro.geradortabelas.tuner.ui.TunerConfigurationPresenter;
import com.melvaro.geradortabelas.tuner.ui.TunerConfigurationUI;
import com.sun.net.httpserver.HttpServer;

import java.awt.Frame;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;

public class TMCCPresenterTest {

    private String status;
    private String ofdmDat;
    /**
     * JUnit builds a new test instance for each test, so each test gets its own view.
     */
    private TMCC_UI view = new TMCC_UI();
    private TMCCPresenter presenter;

    @Before
    public void setUp() {
        // The status label of the main window is read through the message the presenter sends it.
        presenter = new TMCCPresenter(new MainPresenter() {
            @Override
            public void setJlbl_mainStatusMessage(String message) {
                status = message;
            }
        });
        presenter.setView(view);
        presenter.setTMCC(new TMCC(Mode.mode_1, GuardInterval.guardInterval_1_4, false,
                new Layer(FEC.FEC_1_2, Modulation.DQPSK, TimeInterleaving.timeIntervealing_0, Segments.Segments_1),
                new Layer(), new Layer()));
    }

    @Test
    public void segmentTotalOf13IsAcceptedOtherTotalsReported() {
        // The report is already there after the setTMCC in setUp: layer A's 1 segment against the
        // needed 13.
        assertEquals("Segments: 1, not 13.", status);
        view.getJcb_segments_B().setSelectedItem(Segments.Segments_12);
        // 1 + 12 = 13 is accepted; adding 1 in layer C gives 14, which is reported.
        assertEquals("Segments OK: 13 in all.", status);
        view.getJcb_segments_C().setSelectedItem(Segments.Segments_1);
        assertEquals("Segments: 14, not 13.", status);
    }

    @Test
    public void getHttpTMCCTurnsAbsentLayersOffAndKeepsTheTmccWhenNothingAnswers() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below.
        HttpServer modulator = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        modulator.createContext("/ofdm.dat", exchange -> {
            // Read on each request, so ofdmDat must be set before getHttpTMCC is called.
            byte[] body = ofdmDat.getBytes("US-ASCII");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        modulator.start();
        String host = "127.0.0.1:" + modulator.getAddress().getPort();
        try {
            // Absent layers B and C go back to OFF on the tab
            ofdmDat = "1\n3\n0\n13\n2\n0\n1\n15\n7\n7\n7\n15\n7\n7\n7\n";
            presenter.getHttpTMCC(host);
            assertFalse(presenter.getTMCC().isPartialReception());
            assertEquals(Segments.Segments_13, view.getJcb_segments_A().getSelectedItem());
            assertEquals(Modulation.OFF, view.getJcb_modulation_B().getSelectedItem());
            assertEquals(Segments.Segments_OFF, view.getJcb_segments_C().getSelectedItem());
        } finally {
            // Stops at once, so the same host then has nothing listening.
            modulator.stop(0);
        }

        // Nothing answers now: reported, and the TMCC read before stays
        presenter.getHttpTMCC(host);
        assertEquals("Could not read the TMCC.", status);
        // The values read from the server earlier stay in the presenter's TMCC.
        assertEquals(Segments.Segments_13, presenter.getTMCC().getLayerA().getSegments());
        assertEquals(Mode.mode_1, presenter.getTMCC().getMode());
    }

    @Test
    public void nullLayersBAndCTurnThemOff() {
        TMCC tmcc = presenter.getTMCC();
        tmcc.setLayerB(new Layer(FEC.FEC_3_4, Modulation.QAM64, TimeInterleaving.timeIntervealing_0, Segments.Segments_9));
        tmcc.setLayerC(new Layer(FEC.FEC_1_2, Modulation.QAM16, TimeInterleaving.timeIntervealing_0, Segments.Segments_3));
        // Nulling C and then B leaves layer B as a layer with OFF modulation rather than null, and
        // only layer A's single layer and segment are counted.
        tmcc.setLayerC(null);
        tmcc.setLayerB(null);
        assertEquals(Modulation.OFF, tmcc.getLayerB().getModulation());
        assertEquals(1, tmcc.getNumLayers());
        assertEquals(1, tmcc.getSegments());
    }

    @Test
    public void layerBOffReachesTheSetModelAndTheTab() {
        presenter.setTMCC(new TMCC(Mode.mode_1, GuardInterval.guardInterval_1_4, false, new Layer(),
                new Layer(FEC.FEC_3_4, Modulation.QAM64, TimeInterleaving.timeIntervealing_0, Segments.Segments_9), new Layer()));
        // Turning layer B off changes both the model's layer and the segment combo on the tab.
        presenter.setLayerBOFF();
        assertEquals(Modulation.OFF, presenter.getTMCC().getLayerB().getModulation());
        assertEquals(Segments.Segments_OFF, view.getJcb_segments_B().getSelectedItem());
    }

    @Test
    public void configurationFrameOpensAtItsContentSize() {
        presenter.initializeView();
        Frame frame = null;
        // Frames from earlier tests can remain, so the last showing frame with this title is the
        // one kept.
        for (Frame f : Frame.getFrames()) {
            frame = "TMCC Configuration".equals(f.getTitle()) && f.isShowing() ? f : frame;
        }
        // The size stays readable after dispose. A height above 200 shows the frame was sized to
        // its content, and the size text is the failure message.
        frame.dispose();
        assertTrue(frame.getSize().toString(), frame.getHeight() > 200);
    }

    @Test
    public void tunerStandardIsSelectedByName() {
        // Built alone, without a main presenter; setStandard selects the combo item equal to the
        // given name.
        TunerConfigurationPresenter tuner = new TunerConfigurationPresenter();
        TunerConfigurationUI tunerUI = new TunerConfigurationUI();
        tuner.setView(tunerUI);
        tuner.setStandard("ISDB-Tb");
        assertEquals("ISDB-Tb", tunerUI.getJcb_standard().getSelectedItem());
    }
}
