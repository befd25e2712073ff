/*
 * Holds the four settings of one hierarchical layer, each an enum from the parameters package,
 * together with an enabled flag; the XStream aliases give the XML element names. The no-argument
 * constructor builds a disabled layer with every setting OFF, while the four-argument one marks
 * the layer enabled. setEnabled keeps the settings in step with the flag by resetting all four, so
 * both enabling and disabling discard earlier values.
 */
package com.melvaro.geradortabelas.tmcc.ui;

import com.melvaro.geradortabelas.tmcc.parameters.FEC;
import com.melvaro.geradortabelas.tmcc.parameters.Modulation;
import com.melvaro.geradortabelas.tmcc.parameters.Segments;
import com.melvaro.geradortabelas.tmcc.parameters.TimeInterleaving;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * A class that represents a hierarchical layer
 *
 */
@XStreamAlias("Layer")
public class Layer {
    @XStreamAlias("FEC")
    private FEC fec;
    @XStreamAlias("Modulation")
    private Modulation modulation;
    @XStreamAlias("Timer_Interleaving")    
    private TimeInterleaving timeInterleaving;
    @XStreamAlias("Number_Segments")  
    private Segments segments;
    /**
     * Starts false, so only the four-argument constructor or setEnabled(true) marks a layer
     * enabled.
     */
    private boolean valid = false;
    
    public Layer() {
        this.fec = FEC.FEC_OFF;
        this.modulation = Modulation.OFF;
        this.timeInterleaving = TimeInterleaving.timeIntervealing_OFF;
        this.segments = Segments.Segments_OFF;
    }
    
    /**
     * Marks the layer enabled whatever values are passed, OFF constants included.
     */
    public Layer(FEC fec, Modulation modulation, TimeInterleaving timeInterleaving, Segments segments) {
        this.fec = fec;
        this.modulation = modulation;
        this.timeInterleaving = timeInterleaving;
        this.segments = segments;
        this.valid = true;
    }

    public FEC getFEC() {
        return fec;
    }

    public void setFEC(FEC fec) {
        this.fec = fec;
    }

    public Modulation getModulation() {
        return modulation;
    }

    public void setModulation(Modulation modulation) {
        this.modulation = modulation;
    }

    public Segments getSegments() {
        return segments;
    }

    public void setSegments(Segments segments) {
        this.segments = segments;
    }

    public TimeInterleaving getTimeInterleaving() {
        return timeInterleaving;
    }

    public void setTimeInterleaving(TimeInterleaving timeInterleaving) {
        this.timeInterleaving = timeInterleaving;
    }

    /**
     * Disabling sets all four settings to their OFF constants, and enabling overwrites them with
     * the defaults from defaultValues, so call the setters after setEnabled(true), not before.
     */
    public void setEnabled(boolean valid) {
        this.valid = valid;
        if (!valid) {
            this.timeInterleaving = TimeInterleaving.timeIntervealing_OFF;
            this.modulation =  Modulation.OFF;
            this.fec = FEC.FEC_OFF;
            this.segments = Segments.Segments_OFF;
        }
        else
            this.defaultValues();
    }

    private void defaultValues(){
        this.timeInterleaving = TimeInterleaving.timeIntervealing_0;
        this.modulation =  Modulation.QPSK;
        this.fec = FEC.FEC_1_2;
        this.segments = Segments.Segments_1;    
    }
    
    public boolean isEnabled() {
        return valid;
    }
}
