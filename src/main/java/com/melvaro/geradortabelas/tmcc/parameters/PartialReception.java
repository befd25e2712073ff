/*
 * Two-state flag with code 1 for ON and 0 for OFF; fromInt maps 0 to OFF and every other number to
 * ON, and isPartialReception tests the stored code.
 */
package com.melvaro.geradortabelas.tmcc.parameters;

public enum PartialReception {

    ON(1, "ON"),
    OFF(0, "OFF");

    public final int value;
    public final String name;

    private PartialReception(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static PartialReception fromInt(int num) {
        switch (num) {
            case 0:
                return OFF;
            case 1:
                return ON;
            default:
                return ON;
        }
    }

    public boolean isPartialReception() {
        return (value == 1);
    }

    @Override
    public String toString() {
        return name;
    }

}
