package com.melvaro.geradortabelas.tmcc.control;

import static org.junit.Assert.assertEquals;

import com.melvaro.geradortabelas.playout.ui.services.stream.StreamParam;
import com.melvaro.geradortabelas.tmcc.parameters.FEC;
import com.melvaro.geradortabelas.tmcc.parameters.GuardInterval;
import com.melvaro.geradortabelas.tmcc.parameters.Modulation;
import com.melvaro.geradortabelas.tmcc.ui.TMCC_UI;

import org.junit.Test;

public class DataRateTableTest {

    /**
     * The tables cut the kbps to two decimals. The 8 MHz symbols are 6/8 as long, so those rates
     * are 4/3 of the 6 MHz ones.
     */
    @Test
    public void ratesAgreeWithTheTablesOfTMCC_UI() {
        DataRateTable table = new DataRateTable();
        TMCC_UI ui = new TMCC_UI();
        try {
            for (Modulation m : Modulation.values()) {
                for (FEC f : FEC.values()) {
                    for (GuardInterval g : GuardInterval.values()) {
                        if (m == Modulation.OFF || f == FEC.FEC_OFF) {
                            continue;
                        }
                        String at = m + " " + f + " " + g;
                        double kbps = table.get1SegBitrate(m, f, g) / 1000;
                        StreamParam.setCH_BW(0);
                        assertEquals(at, ui.get1SegDateRate(m.toString(), f.toString(), g.toString()), kbps, 0.01);
                        StreamParam.setCH_BW(1);
                        assertEquals(at + " 8 MHz", ui.get1SegDateRate(m.toString(), f.toString(), g.toString()), kbps * 4 / 3, 0.01);
                    }
                }
            }
        } finally {
            StreamParam.setCH_BW(0);
        }
    }
}
