/*
 * Maps forward error correction rates to a numeric code and a display label, which toString
 * returns.
 */
package com.melvaro.geradortabelas.tmcc.parameters;

/**
 * An enumeration that represents the FEC parameter.
 *
 */
public enum FEC {

    FEC_1_2(0, "1/2"),
    FEC_2_3(1, "2/3"),
    FEC_3_4(2, "3/4"),
    FEC_5_6(3, "5/6"),
    FEC_7_8(4, "7/8"),
    FEC_OFF(7, "OFF");

    public final int value;
    public final String name;

    private FEC(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Codes 0 to 4 give the five rates; any other number, including 7 or a negative, falls through
     * to FEC_OFF, so null is never returned.
     */
    public static FEC fromInt(int num) {
        switch (num) {
            case 0:
                return FEC_1_2;
            case 1:
                return FEC_2_3;
            case 2:
                return FEC_3_4;
            case 3:
                return FEC_5_6;
            case 4:
                return FEC_7_8;
            default:
                return FEC_OFF;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
