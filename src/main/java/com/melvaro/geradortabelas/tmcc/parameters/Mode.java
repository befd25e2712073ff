/*
 * Transmission modes with numeric codes 0 to 2 and a label that toString returns for display.
 */
package com.melvaro.geradortabelas.tmcc.parameters;

/**
 * An enumeration that represents the transmission mode.
 *
 */
public enum Mode {

    mode_1(0, "1/2K"),
    mode_2(1, "2/4K"),
    mode_3(2, "3/8K");

    public final int value;
    public final String name;

    private Mode(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Numbers above 2 or below 0 map to mode_3, the same constant as code 2.
     */
    public static Mode fromInt(int num) {
        switch (num) {
            case 0:
                return mode_1;
            case 1:
                return mode_2;
            case 2:
                return mode_3;
            default:
                return mode_3;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
