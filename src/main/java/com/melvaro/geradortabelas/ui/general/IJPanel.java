package com.melvaro.geradortabelas.ui.general;

import javax.swing.JPanel;

/**
 * A screen that is shown as a panel with a title, for example as a tab of the main window.
 */
public interface IJPanel {

    public JPanel getPanel();

    public String getTitle();

    public void setTitle(String title);
}
