package com.melvaro.geradortabelas.playout.broadcaster.parameters;

/**
 * ISDB service types. value is the service_type written in the SDT and NIT; saved profiles keep the
 * constant names.
 */
public enum ServiceType {

    /** Digital TV service. */
    TV(0x01, "TV"),
    /** Data service of the partial reception (one-seg). */
    Data(0xC0, "Data");

    public final int value;
    public final String name;

    private ServiceType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
