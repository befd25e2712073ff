/*
 * Time interleaving settings with codes 0 to 3 and display labels, plus an OFF constant that Layer
 * uses for a disabled layer.
 */
package com.melvaro.geradortabelas.tmcc.parameters;

/**
 * An enumeration of the Time Interleaving parameter.
 *
 */
public enum TimeInterleaving {

    timeIntervealing_0(0, "0"),
    timeIntervealing_1(1, "1"),
    timeIntervealing_2(2, "2"),
    timeIntervealing_3(3, "3"),
    timeIntervealing_OFF(7, "OFF"); //ausente

    public final int value;
    public final String name;

    private TimeInterleaving(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Codes 0 to 3 map one to one; every other value, for example 4 or 7, returns
     * timeIntervealing_OFF.
     */
    public static TimeInterleaving fromInt(int num) {
        switch (num) {
            case 0:
                return timeIntervealing_0;
            case 1:
                return timeIntervealing_1;
            case 2:
                return timeIntervealing_2;
            case 3:
                return timeIntervealing_3;
            default:
                return timeIntervealing_OFF; //ausente
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
