/*
 * Segment counts 1 to 13 for one layer, plus Segments_OFF for an unused layer; value holds the
 * count itself, which TMCC adds up across its layers.
 */
package com.melvaro.geradortabelas.tmcc.parameters;

/**
 * An enumeration that represents the number of segments in a layer.
 *
 */
public enum Segments {

    Segments_1(1, "1"),
    Segments_2(2, "2"),
    Segments_3(3, "3"),
    Segments_4(4, "4"),
    Segments_5(5, "5"),
    Segments_6(6, "6"),
    Segments_7(7, "7"),
    Segments_8(8, "8"),
    Segments_9(9, "9"),
    Segments_10(10, "10"),
    Segments_11(11, "11"),
    Segments_12(12, "12"),
    Segments_13(13, "13"),
    /**
     * Segments_OFF carries 15 as its code, so anything summing counts must skip it, as
     * TMCC.getSegments does, or an unused layer would add 15.
     */
    Segments_OFF(15, "OFF"); //ausente

    public final int value;
    public final String name;

    private Segments(int value, String segments) {
        this.value = value;
        this.name = segments;
    }

    /**
     * Numbers 1 to 13 map to the matching count; 0, 14, negatives and larger numbers all map to
     * Segments_OFF, never to null.
     */
    public static Segments fromInt(int num) {
        switch (num) {
            case 1:
                return Segments_1;
            case 2:
                return Segments_2;
            case 3:
                return Segments_3;
            case 4:
                return Segments_4;
            case 5:
                return Segments_5;
            case 6:
                return Segments_6;
            case 7:
                return Segments_7;
            case 8:
                return Segments_8;
            case 9:
                return Segments_9;
            case 10:
                return Segments_10;
            case 11:
                return Segments_11;
            case 12:
                return Segments_12;
            case 13:
                return Segments_13;
            default:
                return Segments_OFF; //ausente
        }
    }

    @Override
    public String toString() {
        return name;
    }

}
