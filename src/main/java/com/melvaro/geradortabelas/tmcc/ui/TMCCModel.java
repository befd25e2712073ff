/*
 * Contract for a TMCC configuration: accessors for mode, guard interval, partial reception and
 * layers A to C, plus derived counts of active layers and total segments. It extends Serializable
 * so that implementations can be written with Java serialization.
 */
package com.melvaro.geradortabelas.tmcc.ui;

import com.melvaro.geradortabelas.tmcc.parameters.GuardInterval;
import com.melvaro.geradortabelas.tmcc.parameters.Mode;

import java.io.Serializable;

/**
 * Interface that gives an abstract implementation for any TMCC.
 *
 */
public interface TMCCModel extends Serializable{

    public Layer getLayerA();
    public void setLayerA(Layer layerA);
    public Layer getLayerB();
    public void setLayerB(Layer layerB);
    public Layer getLayerC();
    public void setLayerC(Layer layerC);
    public Mode getMode();
    public void setMode(Mode tMode);
    public boolean isPartialReception();
    public void setPartialReception(boolean partialReception);
    public GuardInterval getTimeGuard();
    public void setTimeGuard(GuardInterval timeGuard);
    public int getNumLayers();
    public Layer[] getLayers();
    public void setLayers(Layer[] layers);
    public int getSegments();
}
