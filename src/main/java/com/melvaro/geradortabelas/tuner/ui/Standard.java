package com.melvaro.geradortabelas.tuner.ui;

/**
 * Standards offered by the tuner form's combo.
 */
public enum Standard {

    DVB_S("DVB-S"),
    DVB_S2("DVB-S2"),
    ISDB_Tb("ISDB-Tb");

    private final String name;

    private Standard(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
