package com.melvaro.geradortabelas.tmcc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.melvaro.geradortabelas.main.ui.MainPresenter;
import com.melvaro.geradortabelas.tmcc.parameters.FEC;
import com.melvaro.geradortabelas.tmcc.parameters.GuardInterval;
import com.melvaro.geradortabelas.tmcc.parameters.Mode;
import com.melvaro.geradortabelas.tmcc.parameters.Modulation;
import com.melvaro.geradortabelas.tmcc.parameters.Segments;
import com.melvaro.geradortabelas.tmcc.parameters.TimeInterleaving;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;

public class TMCCPresenterTest {

    private String status;
    private String ofdmDat;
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
        assertEquals("Segments: 1, not 13.", status);
        view.getJcb_segments_B().setSelectedItem(Segments.Segments_12);
        assertEquals("Segments OK: 13 in all.", status);
        view.getJcb_segments_C().setSelectedItem(Segments.Segments_1);
        assertEquals("Segments: 14, not 13.", status);
    }

    @Test
    public void getHttpTMCCTurnsAbsentLayersOffAndKeepsTheTmccWhenNothingAnswers() throws Exception {
        HttpServer modulator = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        modulator.createContext("/ofdm.dat", exchange -> {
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
            modulator.stop(0);
        }

        // Nothing answers now: reported, and the TMCC read before stays
        presenter.getHttpTMCC(host);
        assertEquals("Could not read the TMCC.", status);
        assertEquals(Segments.Segments_13, presenter.getTMCC().getLayerA().getSegments());
        assertEquals(Mode.mode_1, presenter.getTMCC().getMode());
    }
}
