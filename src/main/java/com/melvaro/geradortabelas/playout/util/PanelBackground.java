/*
 * Panel with no layout manager that loads an image from a classpath path once at construction and
 * paints it at native size at the top-left corner. Because paint is replaced without calling the
 * superclass, no border, children or background are drawn.
 */
package com.melvaro.geradortabelas.playout.util;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class PanelBackground extends JPanel {

BorderLayout borderLayout1 = new BorderLayout();
private Image imagem;
private String path;

public PanelBackground(String path) {
    try {
    	this.path=path;
        jbInit();
    }
    catch(Exception e) {
        e.printStackTrace();
    }
}

private void jbInit() throws Exception {
    this.setLayout(null);

	// Blocks until the image has loaded; imagem is null if waiting threw.
	imagem=carregarImagem(path);
	setRequestFocusEnabled(false);
    repaint();
}


//Desenha apenas a imagem de fundo
public void paint(Graphics g){
    g.drawImage(imagem,0,0,null);
    
}

private Image carregarImagem(String caminho) {
	MediaTracker mt = new MediaTracker(this);

	Image img =
		Toolkit.getDefaultToolkit().getImage(getClass().getResource(caminho));
	mt.addImage(img, 0);
	try {

		mt.waitForAll();

		return img;

	} catch (Exception e) {
		e.printStackTrace();
	}
	return null;
}


}
