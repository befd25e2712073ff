/*
 * Opens a modal stream configuration dialog around a StreamUI view and edits a Stream through it.
 * Both constructors end in initializeView, whose setVisible call blocks, so a constructor returns
 * only after the dialog closes. The Stream-taking constructor works on a clone, so changes never
 * reach the caller's object, and it builds its own JDialog. The other constructor uses the
 * caller's dialog and leaves stream null, which updateInterface and updateType dereference.
 * updateType copies the chosen TEMPLATE's type and base tag into the stream.
 */
package com.melvaro.geradortabelas.playout.ui.services.stream;

import com.melvaro.geradortabelas.playout.ui.broadcaster.network.OriginalNetworkId;
import com.melvaro.geradortabelas.playout.ui.services.ServicesUI;
import com.melvaro.geradortabelas.ui.main.IPresenter;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class StreamPresenter implements IPresenter{

	private final int WIDTH = 420;
	private final int HEIGTH = 250; 
	private StreamView view = new StreamUI();
	private Stream stream;
	private JDialog dialog;
	private ServicesUI serviceUI;
	private int networkId = 0;
	private OriginalNetworkId originalNetworkId = new OriginalNetworkId();
	
	
	public StreamPresenter(Stream stream) throws CloneNotSupportedException {

		// Edits go to this clone; the caller's Stream stays as it was.
		this.stream = (Stream)stream.clone();
		this.dialog = new JDialog();
		initializeView();
	}

	public StreamPresenter(int networkId, JDialog dialog, ServicesUI serviceUI) {
		
		this.serviceUI = serviceUI;
		this.networkId = networkId;
		this.dialog = dialog;
		initializeView();
	}

	public JDialog getDialog(){

		return dialog;
	}
	
	void dispose() {

		getDialog().dispose(); 
	}
	
	private void initializeView() {

		view.setTitle("Stream");
		view.setPresenter(this);
		view = new StreamUI();
		view.setPresenter(this);
		// Because the dialog is modal, setVisible blocks: the print runs only after the dialog
		// closes.
		dialog.setModal(true);
		dialog.setContentPane(view.getPanel());
		dialog.setSize(WIDTH, HEIGTH);
        dialog.setTitle("Stream Configuration");
        // The icon is read through StreamUI, so view must remain a StreamUI.
        dialog.setIconImage(((StreamUI)view).carregarIcon());
		//get the size of the screen
		Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
		//center the dialog on the screen
		dialog.setBounds((screenSize.width - WIDTH) / 2, (screenSize.height - HEIGTH) / 2,WIDTH,HEIGTH);
		dialog.setResizable(false);
		dialog.setVisible(true);
		System.out.println("finish");
	}

	private void updateInterface() {

		view.getJtxt_pid().setText(String.valueOf(stream.getPid()));
	}

	public void updateType(){

		// The combo box must hold TEMPLATE items; an empty selection throws when it is read.
		StreamParameters.TEMPLATE type = (StreamParameters.TEMPLATE) view.getJcb_streamType().getSelectedItem();
		stream.setStreamType(type.getStreamType());
		stream.setComponentTag(type.getComponentTag());
	}

	
	@Override
	public JPanel getPanel() {
		return view.getPanel();
	}



	
}
