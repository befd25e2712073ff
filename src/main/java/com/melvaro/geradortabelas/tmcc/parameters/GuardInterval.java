/*
 * Guard interval ratios, each with a numeric code and a display label; the codes run opposite to
 * the ratio size, 0 for 1/32 up to 3 for 1/4.
 */
package com.melvaro.geradortabelas.tmcc.parameters;

/**
 * An enumeration of the Guard Interval parameter.
 *
 */
public enum GuardInterval {

    guardInterval_1_4(3, "1/4"),
    guardInterval_1_8(2, "1/8"),
    guardInterval_1_16(1, "1/16"),
    guardInterval_1_32(0, "1/32");

    public final int value;
    public final String name;

    private GuardInterval(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Numbers outside 0 to 3 give the 1/16 constant rather than null; for example, fromInt(5)
     * returns guardInterval_1_16, whose value is 1.
     */
    public static GuardInterval fromInt(int num) {
        switch (num) {
            case 0:
                return guardInterval_1_32;
            case 1:
                return guardInterval_1_16;
            case 2:
                return guardInterval_1_8;
            case 3:
                return guardInterval_1_4;
            default:
                return guardInterval_1_16;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
