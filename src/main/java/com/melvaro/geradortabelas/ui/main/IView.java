package com.melvaro.geradortabelas.ui.main;

import javax.swing.JPanel;

/**
 * A view driven by a presenter: its panel, its title and the presenter it calls back.
 */
public interface IView {

    public JPanel getPanel();

    public String getTitle();

    public void setTitle(String title);

    public void setPresenter(IPresenter presenter);
}
