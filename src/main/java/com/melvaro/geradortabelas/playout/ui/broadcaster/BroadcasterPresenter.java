/*
 * Presenter for the broadcaster settings form: it holds a Broadcaster model and a BroadcasterView
 * and copies values between them. refreshInterface writes the model into the view, while setFields
 * and setParameters read the view back into the model, and setFields then reports through the
 * MainPresenter. Fields travel as strings and are parsed with Integer.parseInt, so non-numeric
 * text throws NumberFormatException. The RF channel text shows a center frequency computed from
 * the channel number and the bandwidth setting kept in channelbw.
 */
package com.melvaro.geradortabelas.playout.ui.broadcaster;

import com.melvaro.geradortabelas.main.ui.MainPresenter;
import com.melvaro.geradortabelas.playout.ui.broadcaster.areacode.AreaCodePresenter;
import com.melvaro.geradortabelas.playout.ui.broadcaster.network.NetworkPresenter;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamParam;
import com.melvaro.geradortabelas.ui.main.IPresenter;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class BroadcasterPresenter implements IPresenter {

	private BroadcasterView view;
	private Broadcaster model;
	/**
	 * Only set by the MainPresenter constructor; updateMessage and setFields dereference it.
	 */
	private MainPresenter mainPresenter;
	/**
	 * Bandwidth setting last passed to updateRFChannel, starting at 0; 0 and 1 select the two
	 * frequency formulas, and refreshInterface, updateUI, setParameters and setFields write it
	 * into the model.
	 */
	int channelbw;

	/**
	 * The only constructor that fills the view at once; the other two need setView before the
	 * panel is used.
	 */
	public BroadcasterPresenter(BroadcasterView view, Broadcaster model) {

		this.view = view;
		this.model = model;
		initialize();

	}

	public BroadcasterPresenter() {

	}

	public BroadcasterPresenter(MainPresenter mainPresenter) {

		this.mainPresenter = mainPresenter;

	}

	public void setView(BroadcasterView view) {

		this.view = view;
		initialize();

	}

	/**
	 * Requires view to be set. The view is filled from the model, which is a new Broadcaster with
	 * its defaults when none was given.
	 */
	public void initialize() {
		view.setPresenter(this);
		if (model == null)
			model = new Broadcaster();
		refreshInterface();

	}

	@Override
	public JPanel getPanel() {
		return view.getPanel();
	}

	public Dimension getDimension() {
		return view.getPanel().getSize();
	}

	public String getTitle() {
		return view.getTitle();
	}

	// WIZARDS
	public void areaCodeWizard(BroadcasterConfigUI broadcasterConfigUI) {

		int WIDTH = 350;
		int HEIGTH = 410;

		JDialog dialog = new JDialog();
		// The area code presenter is a shared instance, so its dialog and form are replaced on
		// each call and the row of the current code is selected.
		AreaCodePresenter areaCode = AreaCodePresenter.getInstace();
		areaCode.setDialog(dialog);
		areaCode.setBroadcasterConfigUI(broadcasterConfigUI);
		areaCode.setAreaCodeSelected(view.getAreaCode());

		dialog.setModal(true);
		dialog.setContentPane(areaCode.getPanel());
		dialog.setIconImage(areaCode.getView().carregarIcon());
		dialog.setSize(WIDTH, HEIGTH);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the dialog: on a 1920x1080 screen it is placed at x = (1920-350)/2 = 785, y =
		// (1080-410)/2 = 335.
		dialog.setBounds((screenSize.width - WIDTH) / 2,
				(screenSize.height - HEIGTH) / 2, WIDTH, HEIGTH);
		dialog.setResizable(false);
		// Because the dialog is modal, this call blocks until the wizard closes.
		dialog.setVisible(true);

	}

	public void networkIdWizard(BroadcasterConfigUI broadcasterConfigUI) {

		JDialog dialog = new JDialog();
		// The current network ID text is parsed here, so a non-numeric field throws before the
		// network presenter is built.
		NetworkPresenter npresenter = new NetworkPresenter(Integer.valueOf(view
				.getNetworkId()), dialog, broadcasterConfigUI);
		npresenter.setOriginalNetworkId();

	}

	// SETTERs
	public void setRfChannel(String channel) {

		// The model keeps the channel as a double and the view keeps the text; the frequency text
		// is then recomputed with the stored bandwidth.
		double dChannel = Double.parseDouble(channel);
		model.setRfChannel(dChannel);
		this.view.setRfChannel(channel);

		updateRFChannel(channelbw);

	}

	public void setChannelBW(int channel) {

		model.setChannelBW(channel);
		this.view.setChannelBW(channel);

		updateRFChannel(channelbw);

	}

	public void setAreaCode(String areaCode) {

		// An empty code shows an error and puts "0" in the view but leaves the model unchanged; a
		// non-empty code is parsed and stored when below 3458, otherwise rejected the same way.
		if (areaCode.compareTo("") == 0) {

			JOptionPane.showMessageDialog(null, "Invalid Area Code!");
			view.setAreaCode("0");

		}

		if (areaCode.compareTo("") != 0)
			if (Integer.parseInt(areaCode) < 3458) {
				model.setAreaCode(Integer.parseInt(areaCode));
			} else {
				JOptionPane.showMessageDialog(null, "Invalid Area Code!");
				view.setAreaCode("0");
			}

	}

	public void setNetworkId(String networkId) {

		model.setNetworkID(Integer.parseInt(networkId));
		this.view.setNetworkId(networkId);

	}

	public void setVirtualChannel(String channel) {

		model.setVirtualChannel(Integer.parseInt(channel));
		this.view.setVirtualChannel(channel);

	}

	public void setNetworkName(String networkName) {

		model.setNetworkName(networkName);
		this.view.setNetworkName(networkName);

		// The transport stream name always follows the network name.
		model.setTsName(networkName);

	}

	// Shows the center frequency (MHz) of the RF channel for the given
	// bandwidth setting
	public void updateRFChannel(int bw) {

		String freq = view.getRfChannel();

		if (bw == 0) {

			// For bandwidth 0, channel 20 gives 473 + 6*(20-14) + 6/42 = 509.142857.
			double dFreq = 473
					+ (6 * ((Integer.parseInt(freq)) - 14))
					+ (6 / (double) 42);

			// Locale.ENGLISH keeps a dot as the decimal separator whatever the default locale; six
			// decimals are always shown.
			view.setRfChannelText(String.valueOf(new DecimalFormat("0.000000",
					DecimalFormatSymbols.getInstance(Locale.ENGLISH))
					.format(dFreq)));

		}

		if (bw == 1) {

			// For bandwidth 1, channel 21 gives 418 + 8*(21-14) = 474.000000.
			double dFreq = 418 + (8 * ((Integer.parseInt(freq)) - 14));

			view.setRfChannelText(String.valueOf(new DecimalFormat("0.000000",
					DecimalFormatSymbols.getInstance(Locale.ENGLISH))
					.format(dFreq)));

		}
		
		// Any other bandwidth leaves the text as it was but is still stored.
		channelbw = bw;
		
	}

	public void refreshInterface() {

		view.setAreaCode(String.valueOf(model.getAreaCode()));
		view.setNetworkId(String.valueOf(model.getNetworkID()));
		view.setNetworkName(model.getNetworkName());
		// The double channel is cut to an int so updateRFChannel can parse the text with
		// Integer.parseInt.
		view.setRfChannel(String.valueOf((int) model.getRfChannel()));
		updateRFChannel(channelbw);
		view.setVirtualChannel(String.valueOf(model.getVirtualChannel()));
		view.setChannelBW(model.getChannelBW());

		// The view shows the model's bandwidth first, then the model takes the presenter's
		// channelbw, so the two can differ after this call.
		model.setChannelBW(channelbw);
		// Publishes the model's network ID through StreamParam.setNID.
		StreamParam.setNID(model.getNetworkID());

	}

	public void updateUI() {

		// Pushes each model value back through the setters, so setAreaCode's range check and its
		// error dialog apply again.
		this.setAreaCode(String.valueOf(model.getAreaCode()));
		this.setNetworkId(String.valueOf(model.getNetworkID()));
		this.setNetworkName(model.getNetworkName());
		this.setVirtualChannel(String.valueOf(model.getVirtualChannel()));
		this.setRfChannel(String.valueOf(model.getRfChannel()));
		model.setChannelBW(channelbw);

	}

	public void setParameters() {

		// Copies the view into the model with no checks or dialogs; the RF channel is parsed as an
		// int.
		model.setAreaCode(Integer.parseInt(view.getAreaCode()));
		model.setNetworkID(Integer.parseInt(view.getNetworkId()));
		model.setNetworkName(view.getNetworkName());
		model.setTsName(model.getNetworkName());
		model.setRfChannel(Integer.parseInt(view.getRfChannel()));
		model.setVirtualChannel(Integer.parseInt(view.getVirutalChannel()));
		model.setChannelBW(channelbw);

	}

	public Broadcaster getModel() {

		return model;

	}

	public void setModel(Broadcaster model) {

		this.model = model;
		refreshInterface();
	}

	public void updateMessage(String string) {

		mainPresenter.setJlbl_mainStatusMessage(string);

	}

	public void setFields() {

		// Only blank or "0" values are rejected here. Ranges are checked by isNetworkIDValid and
		// isAreaCodeValid, which the form calls before this.
		if (validateFields()) {

			// Area code goes first, and an out-of-range code only shows a dialog, so the other
			// fields are still stored.
			this.setAreaCode(view.getAreaCode());
			this.setNetworkName(view.getNetworkName());
			this.setNetworkId(view.getNetworkId());
			this.setRfChannel(view.getRfChannel());
			this.setVirtualChannel(view.getVirutalChannel());
			this.setChannelBW(view.getChannelBW());

			model.setChannelBW(channelbw);

			this.updateMessage("Parameters accepted.");
			// The network ID is published to StreamParam before the MainPresenter is told through
			// validService.
			StreamParam.setNID(Integer.parseInt(view.getNetworkId()));
			mainPresenter.validService();

		} else
			this.updateMessage("Blank fields!");

	}

	private boolean validateFields() {

		// Fields are checked in order and the first failure returns false after a dialog and a
		// default written into the view: "1" for the ID, "Network 0" for the name.
		if ((view.getNetworkId().compareTo("0") == 0)
				|| view.getNetworkId().compareTo("") == 0) {

			JOptionPane.showMessageDialog(null,
					"Invalid network ID value. Valid Range: 1 - 65535",
					"Network ID", JOptionPane.INFORMATION_MESSAGE);
			view.setNetworkId("1");
			return false;

		}

		if (view.getNetworkName().compareTo("") == 0) {

			JOptionPane.showMessageDialog(null, "Invalid network name!",
					"Network Name", JOptionPane.INFORMATION_MESSAGE);
			view.setNetworkName("Network 0");
			return false;

		}

		return true;

	}

	public boolean isNetworkIDValid() {

		// Only the upper bound is tested: "65535" passes, "65536" fails.
		if (Integer.parseInt(view.getNetworkId()) < 65536)
			return true;

		return false;

	}

	public boolean isAreaCodeValid() {

		// Codes up to 3457 pass, the same limit setAreaCode applies.
		if (Integer.parseInt(view.getAreaCode()) < 3458)
			return true;

		return false;

	}

}
