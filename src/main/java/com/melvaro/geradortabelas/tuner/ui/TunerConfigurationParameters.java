package com.melvaro.geradortabelas.tuner.ui;

/**
 * The tuner's parameters: standard, channel and local oscillator frequencies and symbol rate.
 */
public interface TunerConfigurationParameters {

    public double getdChannel_Frequency();

    public void setdChannel_Frequency(double dChannel_Frequency);

    public double getdLO_Frequency();

    public void setdLO_Frequency(double dLO_Frequency);

    public double getdSymbol_Rate();

    public void setdSymbol_Rate(double dSymbol_Rate);

    public Standard getTcStandard();

    public void setTcStandard(Standard tcStandard);
}
