/*
 * Opens a Swing window holding a BroadcasterConfigUI panel, then binds a default BroadcasterBean
 * to it, so the form can be tried by hand.
 */
package com.melvaro.geradortabelas.playout.ui.broadcaster;

import javax.swing.JFrame;

public class BeanTester {

	private static BroadcasterBean bean = new BroadcasterBean();
	private static BroadcasterConfigUI gui;
	
	public static void main(String[] args) {
		
		gui = new BroadcasterConfigUI();
		
		final JFrame jf = new JFrame(gui.getTitle());

		jf.setContentPane(gui.getPanel());
		jf.pack();

		jf.setVisible(true);

		System.out.println("Starting...");
		gui.setBean(bean);
		gui.setVisible(true);
		System.out.println("Finish...");
	}

}
