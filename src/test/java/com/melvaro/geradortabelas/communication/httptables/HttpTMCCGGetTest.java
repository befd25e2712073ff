package com.melvaro.geradortabelas.communication.httptables;

import static org.junit.Assert.assertTrue;

import com.melvaro.geradortabelas.tmcc.parameters.FEC;
import com.melvaro.geradortabelas.tmcc.parameters.Modulation;
import com.melvaro.geradortabelas.tmcc.parameters.Segments;
import com.melvaro.geradortabelas.tmcc.parameters.TimeInterleaving;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import modulator.ModulatorStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * HttpTMCCGGet as its README command runs it, against the modulator stand-in serving the sample
 * stubs/modulator/ofdm.dat on a free port of this machine.
 */
public class HttpTMCCGGetTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Test
    public void imprimeAsTresCamadasDoOfdmDat() throws Exception {
        ServerSocket livre = new ServerSocket(0);
        int porta = livre.getLocalPort();
        livre.close();
        System.setProperty("port", String.valueOf(porta));
        System.setProperty("ofdm", "stubs/modulator/ofdm.dat");
        System.setProperty("uploads", pasta.getRoot().getPath());
        ModulatorStandIn.main(new String[0]);
        System.setProperty("host", "127.0.0.1:" + porta);

        PrintStream saida = System.out;
        ByteArrayOutputStream impresso = new ByteArrayOutputStream();
        // The stream autoflushes and is decoded later with the same UTF-8 charset.
        System.setOut(new PrintStream(impresso, true, "UTF-8"));
        try {
            HttpTMCCGGet.main(new String[0]);
        } finally {
            // Restoring stdout even when main throws keeps later output visible.
            System.setOut(saida);
            System.clearProperty("host");
        }
        // Layer C of the sample: 3 segments, 16QAM, FEC 1/2, time interleaving 1
        String camadaC = impresso.toString("UTF-8").split("Layer C >>")[1].replace("\r", "");
        // Expected text is built from the enums' toString. On failure, the message shows the
        // actual printed text.
        assertTrue(camadaC, camadaC.startsWith("\nSegmentos " + Segments.Segments_3 + "\nModulation " + Modulation.QAM16
                + "\nFEC " + FEC.FEC_1_2 + "\nTime Intervealing " + TimeInterleaving.timeIntervealing_1 + "\n"));
    }
}
