package com.melvaro.geradortabelas.ui.main;

import javax.swing.JPanel;

/**
 * A presenter hands out the panel of the view it drives.
 */
public interface IPresenter {

    public JPanel getPanel();
}
