/*
 * Connects a tuner configuration view to a presenter and a model. setView must run first: it casts
 * the view, registers this presenter with it, and setStandard and getPanel both go through that
 * view.
 */
package com.melvaro.geradortabelas.tuner.ui;

import com.melvaro.geradortabelas.ui.main.IPresenter;
import com.melvaro.geradortabelas.ui.main.IView;

import javax.swing.JPanel;

public class TunerConfigurationPresenter implements IPresenter {

    private TunerConfigurationView view;
    private TunerConfigurationModel model;

    public void setView(IView view) {
        this.view = (TunerConfigurationView) view;
        this.view.setPresenter(this);
    }

    public void setModel(TunerConfigurationModel model) {
        this.model = model;
    }

    public void setStandard(String standard) {
        view.getJcb_standard().setSelectedItem(standard);
    }

    @Override
    public JPanel getPanel() {
        return view.getPanel();
    }

}
