package com.melvaro.geradortabelas.playout.ui.broadcaster;

import javax.swing.JFrame;

public class BroadcasterUIStarter {

	public static void main(String[] args) {

		// This model is replaced by the presenter's initialize().
		Broadcaster model = new Broadcaster();
		BroadcasterView view = new BroadcasterConfigUI();
		BroadcasterPresenter broadPresenter = new BroadcasterPresenter(view,
				model);

		// Content is set after the frame is already visible.
		JFrame frame = new JFrame();
		frame.setSize(620, 300);
		frame.setVisible(true);
		frame.setContentPane(broadPresenter.getPanel());
		frame.setTitle(broadPresenter.getTitle());

	}

}
