/*
 * Modulation schemes with a numeric code and display label; OFF marks a layer with no modulation,
 * and TMCC counts active layers by comparing against it.
 */
package com.melvaro.geradortabelas.tmcc.parameters;

/**
 * An enumeration that represents the Modulation parameter.
 *
 */
public enum Modulation {

    DQPSK(0, "DQPSK"),
    QPSK(1, "QPSK"),
    QAM16(2, "16QAM"),
    QAM64(3, "64QAM"),
    OFF(7, "OFF"); //ausente

    public final int value;
    public final String name;

    private Modulation(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Codes 0 to 3 give the schemes; anything else, such as 7, gives OFF.
     */
    public static Modulation fromInt(int num) {
        switch (num) {
            case 0:
                return DQPSK;
            case 1:
                return QPSK;
            case 2:
                return QAM16;
            case 3:
                return QAM64;
            default:
                return OFF;//ausente
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
