/*
 * Names layers A, B and C plus an OFF entry, each with a numeric code and a label that toString
 * returns.
 */
package com.melvaro.geradortabelas.tmcc.parameters;

/**
 * An enumeration that represents the hierarchical layer option.
 *
 */
public enum HierarchicalLayer {
    A(0, "A"),
    B(1, "B"),
    C(2, "C"),
    OFF(7, "OFF"); //ausente

    public final int value;
    public final String name;

    private HierarchicalLayer(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Declared as an instance method, so it is called on a constant; codes 0 to 2 give A to C and
     * every other number gives OFF.
     */
    public HierarchicalLayer fromInt(int num) {
        switch (num) {
            case 0:
                return A;
            case 1:
                return B;
            case 2:
                return C;
            default:
                return OFF; //ausente
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
