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
        assertEquals("Invalid segments distribution Layers A / B / C < 13", status);
        view.getJcb_segments_B().setSelectedItem(Segments.Segments_12);
        assertEquals("Segments OK: 13 in all.", status);
        view.getJcb_segments_C().setSelectedItem(Segments.Segments_1);
        assertEquals("Invalid segments distribution Layers A / B / C > 13", status);
    }

    @Test
    public void getHttpTMCCFillsEveryLayerFromOfdmDat() throws Exception {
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
            // mode, guard, partial; then segments, modulation, FEC, interleaving of A, B and C
            ofdmDat = "3\n2\n1\n1\n1\n1\n2\n7\n3\n2\n2\n5\n2\n3\n1\n";
            presenter.getHttpTMCC(host);
            TMCC tmcc = presenter.getTMCC();
            assertEquals("Data OK!", status);
            assertEquals(Mode.mode_3, tmcc.getMode());
            assertEquals(GuardInterval.guardInterval_1_8, tmcc.getTimeGuard());
            assertTrue(tmcc.isPartialReception());
            assertLayer(tmcc.getLayerA(), Segments.Segments_1, Modulation.QPSK, FEC.FEC_2_3, TimeInterleaving.timeIntervealing_2);
            assertLayer(tmcc.getLayerB(), Segments.Segments_7, Modulation.QAM64, FEC.FEC_3_4, TimeInterleaving.timeIntervealing_2);
            assertLayer(tmcc.getLayerC(), Segments.Segments_5, Modulation.QAM16, FEC.FEC_5_6, TimeInterleaving.timeIntervealing_1);
            assertEquals(Segments.Segments_5, view.getJcb_segments_C().getSelectedItem());
            assertEquals(FEC.FEC_5_6, view.getJcb_FEC_C().getSelectedItem());

            // Absent layers B and C go back to OFF on the tab too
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

    private static void assertLayer(Layer layer, Segments segments, Modulation modulation, FEC fec, TimeInterleaving ti) {
        assertEquals(segments, layer.getSegments());
        assertEquals(modulation, layer.getModulation());
        assertEquals(fec, layer.getFEC());
        assertEquals(ti, layer.getTimeInterleaving());
    }
}
