/*
 * Presenter for adding descriptors that exposes its view's panel through IPresenter; getPanel
 * simply delegates, so the view must be assigned before the panel is requested.
 */
package com.melvaro.geradortabelas.playout.ui.descritores;

import com.melvaro.geradortabelas.main.ui.MainPresenter;
import com.melvaro.geradortabelas.ui.main.IPresenter;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class AdicionaDescritoresPresenter implements IPresenter{

	private final int WIDTH=424;
	private final int HEIGTH=164;
	private AdicionaDescritoresView view;
	private MainPresenter mainPresenter;
	private JDialog dialog;
	/**
	 * Static, so one status message is shared by every instance and readable without a presenter.
	 */
	public static String mensagemStatus=" ";

	@Override
	public JPanel getPanel() {
		return view.getPanel();
	}

	
}
