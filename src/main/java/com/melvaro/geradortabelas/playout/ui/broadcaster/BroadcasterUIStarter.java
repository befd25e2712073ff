/*
 * Runs the broadcaster form on its own: a default model and a BroadcasterConfigUI view are joined
 * by the presenter, which fills the view, shown in a 620x300 frame.
 */
package com.melvaro.geradortabelas.playout.ui.broadcaster;

import javax.swing.JFrame;

public class BroadcasterUIStarter {

	public static void main(String[] args) {

		Broadcaster model = new Broadcaster();
		BroadcasterView view = new BroadcasterConfigUI();
		BroadcasterPresenter broadPresenter = new BroadcasterPresenter(view,
				model);

		JFrame frame = new JFrame();
		frame.setSize(620, 300);
		frame.setContentPane(broadPresenter.getPanel());
		frame.setTitle(broadPresenter.getTitle());
		frame.setVisible(true);

	}

}
