/*
 * Holds a full TMCC configuration: mode, guard interval, partial reception flag and three Layer
 * objects, named for XML through XStream aliases. The layer accessors read and write slots 0, 1
 * and 2 of the layers array, which getNumLayers, getLayers and getSegments also walk. Constructors
 * chain, each adding one layer to the previous one, and validateSegments checks that the segment
 * counts total 13.
 */
package com.melvaro.geradortabelas.tmcc.ui;

import com.melvaro.geradortabelas.tmcc.parameters.FEC;
import com.melvaro.geradortabelas.tmcc.parameters.GuardInterval;
import com.melvaro.geradortabelas.tmcc.parameters.Mode;
import com.melvaro.geradortabelas.tmcc.parameters.Modulation;
import com.melvaro.geradortabelas.tmcc.parameters.Segments;
import com.melvaro.geradortabelas.tmcc.parameters.TimeInterleaving;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * TMCC class.
 * This class represents the TMCC.
 * */
@XStreamAlias("TMCC_Parameters")
public class TMCC implements TMCCModel {

    @XStreamAlias("Mode")
    private Mode mode;
    @XStreamAlias("Guard_Interval")
    private GuardInterval guardInterval;
    @XStreamAlias("Partial_Reception")
    private boolean partialReception;
    /**
     * One disabled Layer instance shared by slots B and C whenever they are unset, so a change
     * made through one slot shows in the other.
     */
    private Layer layerOFF = new Layer(FEC.FEC_OFF, Modulation.OFF, TimeInterleaving.timeIntervealing_OFF, Segments.Segments_OFF);
    @XStreamAlias("LayerA")
    private Layer layerA = new Layer(FEC.FEC_1_2, Modulation.QPSK, TimeInterleaving.timeIntervealing_0, Segments.Segments_13);
    @XStreamAlias("LayerB")
    private Layer layerB = layerOFF;
    @XStreamAlias("LayerC")
    private Layer layerC = layerOFF;
    /**
     * Field initializers run before constructor bodies, so the array starts as A with 13 segments
     * and B and C off; setters replace array entries only and leave the layerA, layerB and layerC
     * fields unchanged.
     */
    @XStreamAlias("Layers")
    private Layer[] layers = {layerA, layerB, layerC};

    private TMCC(Mode mode, GuardInterval guardInterval, boolean partialReception) {
        this.mode = mode;
        this.guardInterval = guardInterval;
        this.partialReception = partialReception;
    }

    public TMCC(Mode mode, GuardInterval guardInterval, boolean partialReception, Layer layerA) {
        this(mode, guardInterval, partialReception);
        this.setLayerA(layerA);
    }

    public TMCC(Mode mode, GuardInterval guardInterval, boolean partialReception, Layer layerA, Layer layerB) {
        this(mode, guardInterval, partialReception, layerA);
        this.setLayerB(layerB);
    }

    public TMCC(Mode mode, GuardInterval guardInterval, boolean partialReception, Layer layerA, Layer layerB, Layer layerC) {
        this(mode, guardInterval, partialReception, layerA, layerB);
        this.setLayerC(layerC);
    }

    /**
     * setLayers copies exactly three entries, so a shorter or null array makes System.arraycopy
     * throw; the exception is logged at SEVERE and the default layers stay.
     */
    public TMCC(Mode mode, GuardInterval guardInterval, boolean partialReception, Layer[] layers) {
        this(mode, guardInterval, partialReception);

        try {
            this.setLayers(layers);
        } catch (Exception ex) {
            Logger.getLogger(TMCC.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }

    @Override
    public Layer getLayerA() {
        return layers[0];
    }

    @Override
    public void setLayerA(Layer layerA) {
        // A null layer A is ignored and the current slot kept, whereas null for B or C installs
        // layerOFF.
        if (layerA == null)
            return;
        this.layers[0] = layerA;
    }

    @Override
    public Layer getLayerB() {
        return layers[1];
    }

    @Override
    public void setLayerB(Layer layerB) {
        if (layerB == null)
            this.layers[1] = layerOFF;
        else
            this.layers[1] = layerB;
    }

    @Override
    public Layer getLayerC() {
        return layers[2];
    }

    @Override
    public void setLayerC(Layer layerC) {
        if (layerC == null)
            this.layers[2] = layerOFF;
        else
            this.layers[2] = layerC;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Mode tMode) {
        this.mode = tMode;
    }

    @Override
    public boolean isPartialReception() {
        return partialReception;
    }

    @Override
    public void setPartialReception(boolean partialReception) {
        this.partialReception = partialReception;
    }

    @Override
    public GuardInterval getTimeGuard() {
        return guardInterval;
    }

    @Override
    public void setTimeGuard(GuardInterval timeGuard) {
        this.guardInterval = timeGuard;
    }

    /**
     * Counts slots whose modulation is not OFF and prints each label to standard output; a layer
     * reset by setEnabled(true) counts, because its modulation becomes QPSK.
     */
    @Override
    public int getNumLayers() {
        int cont = 0;
        for (int i=0; i<3; i++) {
            System.out.println(layers[i].getModulation().toString());
            if (layers[i].getModulation() != Modulation.OFF) { //ausente
                    cont++;  
            }
        }
        return cont;
    }

    @Override
    public Layer[] getLayers() {

        // Copies the first count slots in order; with A and B active and C off, the result is {A,
        // B}.
        Layer[] l = new Layer[this.getNumLayers()];
        System.arraycopy(this.layers, 0, l, 0, l.length);
        return l;
    }

    @Override
    public void setLayers(Layer[] layers) {
        System.arraycopy(layers, 0, this.layers, 0, 3);
    }

    /**
     * Sums the counts of slots not set to Segments_OFF; A with 1, B with 12 and C off gives 13.
     */
    @Override
    public int getSegments() {
        int seg = 0;
        for (int i = 0; i < 3; i++) {
            if(layers[i].getSegments() != Segments.Segments_OFF){ //ausente
                seg += layers[i].getSegments().value;
            }
        }
        return seg;
    }
   
    
    /**
     * Returns true only for a total of 13 and otherwise throws, with a message saying whether the
     * total is above or below 13, so it never returns false.
     */
    public boolean validateSegments() throws Exception {
        int seg = this.getSegments();
        if (seg == 13)
            return true;
        else if (seg > 13)
            throw new Exception("Invalid segments distribution Layers A / B / C > 13");
        else
            throw new Exception("Invalid segments distribution Layers A / B / C < 13");
    }

}
