package com.melvaro.geradortabelas.tmcc.control;

import com.melvaro.geradortabelas.tmcc.parameters.FEC;
import com.melvaro.geradortabelas.tmcc.parameters.GuardInterval;
import com.melvaro.geradortabelas.tmcc.parameters.Modulation;

/**
 * TS data rate of one ISDB-T segment of a 6 MHz channel: 96 data carriers per mode-1 symbol of
 * 252 us plus the guard interval, times the bits per carrier, the code rate and 188/204. TMCC_UI's
 * 6 MHz tables hold these values in kbps, cut to two decimals.
 */
public class DataRateTable {

    /**
     * Bits per second; 0 when the modulation or the FEC is OFF.
     */
    public double get1SegBitrate(Modulation modulation, FEC fec, GuardInterval guardInterval) {
        double bits;
        switch (modulation) {
            case DQPSK:
            case QPSK:
                bits = 2;
                break;
            case QAM16:
                bits = 4;
                break;
            case QAM64:
                bits = 6;
                break;
            default:
                return 0;
        }
        double codeRate;
        switch (fec) {
            case FEC_1_2:
                codeRate = 1.0 / 2;
                break;
            case FEC_2_3:
                codeRate = 2.0 / 3;
                break;
            case FEC_3_4:
                codeRate = 3.0 / 4;
                break;
            case FEC_5_6:
                codeRate = 5.0 / 6;
                break;
            case FEC_7_8:
                codeRate = 7.0 / 8;
                break;
            default:
                return 0;
        }
        // The guard codes 3, 2, 1, 0 stand for 1/4, 1/8, 1/16, 1/32.
        double guardRatio = 1.0 / (4 << (3 - guardInterval.value));
        return 96 * bits * codeRate * 188 / 204 / (252e-6 * (1 + guardRatio));
    }
}
