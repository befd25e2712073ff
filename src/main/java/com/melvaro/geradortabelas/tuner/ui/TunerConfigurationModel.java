package com.melvaro.geradortabelas.tuner.ui;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * XStream writes and reads this class under the element name Tuner_Parameters. Renaming the class
 * leaves the XML unchanged, but changing this alias changes the element that saved files must
 * contain.
 */
@XStreamAlias("Tuner_Parameters")
public class TunerConfigurationModel implements TunerConfigurationParameters, Serializable {

    /**
     * This field has no alias, so XStream uses the field name as the element name, and renaming
     * the field changes the XML. A null standard is left out of the output.
     */
    private Standard tcStandard;
    @XStreamAlias("Frequency")
    private double dChannel_Frequency = 0d;
    @XStreamAlias("LO_Frequency")
    private double dLO_Frequency = 0d;
    /**
     * The XML element is spelled Simbol_Rate. Changing this string changes the element name that
     * existing files are read by.
     */
    @XStreamAlias("Simbol_Rate")
    private double dSymbol_Rate = 0d;

    /**
     * Recupera a freqüencia do canal
     * @return the dChannel_Frequency
     */
    public double getdChannel_Frequency() {
        return dChannel_Frequency;
    }

    /**
     * Define a freqüencia do canal
     * @param dChannel_Frequency the dChannel_Frequency to set
     */
    public void setdChannel_Frequency(double dChannel_Frequency) {
        this.dChannel_Frequency = dChannel_Frequency;
    }

    /**
     * Recupera a freqüencia do oscilador local (LO)
     * @return the dLO_Frequency
     */
    public double getdLO_Frequency() {
        return dLO_Frequency;
    }

    /**
     * Define a freqüencia do oscilador local (LO)
     * @param dLO_Frequency the dLO_Frequency to set
     */
    public void setdLO_Frequency(double dLO_Frequency) {
        this.dLO_Frequency = dLO_Frequency;
    }

    /**
     * Recupera o Symbol Rate
     * @return the dSymbol_Rate
     */
    public double getdSymbol_Rate() {
        return dSymbol_Rate;
    }

    /**
     * Define o Symbol Rate
     * @param dSymbol_Rate the dSymbol_Rate to set
     */
    public void setdSymbol_Rate(double dSymbol_Rate) {
        this.dSymbol_Rate = dSymbol_Rate;
    }

    /**
     * Recupera o Standard do Tuner
     * @return the tcStandard
     */
    public Standard getTcStandard() {
        return tcStandard;
    }

    /**
     * Define o Standard do Tuner
     * @param tcStandard the tcStandard to set
     */
    public void setTcStandard(Standard tcStandard) {
        this.tcStandard = tcStandard;
    }

}
