package com.melvaro.geradortabelas.tmcc.ui;

import com.melvaro.geradortabelas.main.ui.MainPresenter;
import com.melvaro.geradortabelas.tmcc.control.DataRateTable;
import com.melvaro.geradortabelas.tmcc.parameters.FEC;
import com.melvaro.geradortabelas.tmcc.parameters.GuardInterval;
import com.melvaro.geradortabelas.tmcc.parameters.Mode;
import com.melvaro.geradortabelas.tmcc.parameters.Modulation;
import com.melvaro.geradortabelas.tmcc.parameters.PartialReception;
import com.melvaro.geradortabelas.tmcc.parameters.Segments;
import com.melvaro.geradortabelas.tmcc.parameters.TimeInterleaving;
import com.melvaro.geradortabelas.ui.main.IPresenter;
import com.melvaro.geradortabelas.ui.main.IView;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * TMCC view manager
 *
 */
public class TMCCPresenter implements IPresenter {
//instancia as variaveis nessessarias para rodar o tmcc

	private DecimalFormat df = new java.text.DecimalFormat("###.###");
	private DataRateTable bitrate_of_1seg = new DataRateTable();
	private TMCCView view;
	private TMCC tmcc;
	private MainPresenter mainPresenter;
	// <editor-fold defaultstate="collapsed" desc=" Layers ">
	private Layer layerA = new Layer(FEC.FEC_1_2,
			Modulation.QPSK,
			TimeInterleaving.timeIntervealing_0,
			Segments.Segments_1);
	private Layer layerB = new Layer(FEC.FEC_OFF,
			Modulation.OFF,
			TimeInterleaving.timeIntervealing_OFF,
			Segments.Segments_OFF);
	private Layer layerC = new Layer(FEC.FEC_OFF,
			Modulation.OFF,
			TimeInterleaving.timeIntervealing_OFF,
			Segments.Segments_OFF);
	// </editor-fold>

	/**
	 * Initialize the presentere parameters
	 *
	 * @param mainPresenter
	 */
	public TMCCPresenter(MainPresenter mainPresenter) {
		this.mainPresenter = mainPresenter;
	}

	/**
	 * register the main panel
	 *
	 * @param view the TMCC view
	 */
	public void setView(IView view) {
		// The view must implement TMCCView, or this cast throws ClassCastException. The view then
		// gets a reference back to this presenter.
		this.view = (TMCCView) view;
		this.view.setPresenter(this);
	}

	// Livnka o painel 
	/**
	 * Initialize the view
	 */
	public void initializeView() {
		view.setTitle("TMCC Configuration");
       	// Tranforma o painel em um frame
		JFrame jf = new JFrame(view.getTitle());
		jf.setContentPane(view.getPanel());
		// The panel places its components by setBounds and has no preferred size; they reach 850 x 475
		jf.setSize(880, 530);
		jf.setVisible(true);

		// updade the interface componeets with the saved data
		updateInterface();
	}

	// Actualiza todos os campos dom a infprmação de todos as camadas  
	private void updateInterface() {

		// update time geard and mode
		this.view.getJcb_guardInterval().setSelectedItem(tmcc.getTimeGuard());
		this.view.getJcb_mode().setSelectedItem(tmcc.getMode());
		this.view.getJchk_partialReception().setSelected(tmcc.isPartialReception());

		// update layers
		int indiceLayer = 0;
		for (Layer layer : new Layer[]{tmcc.getLayerA(), tmcc.getLayerB(), tmcc.getLayerC()}) {
			// Layer 0 = A
			if (indiceLayer == 0) {

				this.view.getJcb_modulation_A().setSelectedItem(layer.getModulation());
				this.view.getJcb_FEC_A().setSelectedItem(layer.getFEC());
				this.view.getJcb_timeInterleaving_A().setSelectedItem(layer.getTimeInterleaving());
				this.view.getJcb_segments_A().setSelectedItem(layer.getSegments());
				// <editor-fold defaultstate="collapsed" desc=" DEBUG A LAYER ">
				System.out.println(" Layer A");
				System.out.println(" layer.getModulation()" + layer.getModulation());
				System.out.println(" layer.getFEC()" + layer.getFEC());
				System.out.println(" layer.getTimeInterleaving()" + layer.getTimeInterleaving());
				System.out.println(" layer.getSegments()" + layer.getSegments());
				// </editor-fold>

			} else // Layer 1 = B
			if (indiceLayer == 1) {
				this.view.getJcb_modulation_B().setSelectedItem(layer.getModulation());
				this.view.getJcb_FEC_B().setSelectedItem(layer.getFEC());
				this.view.getJcb_timeInterleaving_B().setSelectedItem(layer.getTimeInterleaving());
				this.view.getJcb_segments_B().setSelectedItem(layer.getSegments());
				// <editor-fold defaultstate="collapsed" desc=" DEBUG B LAYER ">
				System.out.println(" Layer B");
				System.out.println(" layer.getModulation()" + layer.getModulation());
				System.out.println(" layer.getFEC()" + layer.getFEC());
				System.out.println(" layer.getTimeInterleaving()" + layer.getTimeInterleaving());
				System.out.println(" layer.getSegments()" + layer.getSegments());
				// </editor-fold>

			} else // Layer 2 = C
			if (indiceLayer == 2) {
				this.view.getJcb_modulation_C().setSelectedItem(layer.getModulation());
				this.view.getJcb_FEC_C().setSelectedItem(layer.getFEC());
				this.view.getJcb_timeInterleaving_C().setSelectedItem(layer.getTimeInterleaving());
				this.view.getJcb_segments_C().setSelectedItem(layer.getSegments());
				// <editor-fold defaultstate="collapsed" desc=" DEBUG C LAYER ">
				System.out.println(" Layer C");
				System.out.println(" layer.getModulation()" + layer.getModulation());
				System.out.println(" layer.getFEC()" + layer.getFEC());
				System.out.println(" layer.getTimeInterleaving()" + layer.getTimeInterleaving());
				System.out.println(" layer.getSegments()" + layer.getSegments());
				// </editor-fold>

			}
			indiceLayer++;
		}

	}

	// Coloca a configuração refente a camada e atualiza informção   
	public void setConfiguration() {
		// Atualiza a informção do mainPresenter
		tmcc.setPartialReception(this.view.getJchk_partialReception().isSelected());
		mainPresenter.getServicePresenter().setPartialReception(this.view.getJchk_partialReception().isSelected());
		tmcc.setMode((Mode) this.view.getJcb_mode().getSelectedItem());
		tmcc.setTimeGuard((GuardInterval) this.view.getJcb_guardInterval().getSelectedItem());
		// Each cast throws ClassCastException unless the combo box holds values of that enum type.
		layerA.setModulation((Modulation) this.view.getJcb_modulation_A().getSelectedItem());
		layerB.setModulation((Modulation) this.view.getJcb_modulation_B().getSelectedItem());
		layerC.setModulation((Modulation) this.view.getJcb_modulation_C().getSelectedItem());
		layerA.setFEC((FEC) this.view.getJcb_FEC_A().getSelectedItem());
		layerB.setFEC((FEC) this.view.getJcb_FEC_B().getSelectedItem());
		layerC.setFEC((FEC) this.view.getJcb_FEC_C().getSelectedItem());
		layerA.setTimeInterleaving((TimeInterleaving) this.view.getJcb_timeInterleaving_A().getSelectedItem());
		layerB.setTimeInterleaving((TimeInterleaving) this.view.getJcb_timeInterleaving_B().getSelectedItem());
		layerC.setTimeInterleaving((TimeInterleaving) this.view.getJcb_timeInterleaving_C().getSelectedItem());
		layerA.setSegments((Segments) this.view.getJcb_segments_A().getSelectedItem());
		layerB.setSegments((Segments) this.view.getJcb_segments_B().getSelectedItem());
		layerC.setSegments((Segments) this.view.getJcb_segments_C().getSelectedItem());

		// Atualiza as camadas do tmcc
		tmcc.setLayerA(layerA);
		tmcc.setLayerB(layerB);
		tmcc.setLayerC(layerC);

		updateMessage("Data applied successfully.");
	}

	/**
	 * Get the Layer data
	 *
	 * @return TMCC
	 */
	public TMCC getTMCC() {
		return tmcc;
	}

	// Atualiza a informação na interface grafica e parametros
	public void setTMCC(TMCC tmcc) {
		// updateInterface runs at once, so the view must already be set.
		this.tmcc = tmcc;
		// update the interface components
		updateInterface();
	}

	// Diz na barra de estado se as camadas A, B e C somam 13 segmentos
	public void segmentos() {
		// Só as camadas com os segmentos escolhidos; modo e intervalo de guarda não contam
		TMCC selected = new TMCC(null, null, false, segmentsLayer(this.view.getJcb_segments_A()),
				segmentsLayer(this.view.getJcb_segments_B()), segmentsLayer(this.view.getJcb_segments_C()));
		try {
			selected.validateSegments();
			updateMessage("Segments OK: 13 in all.");
		} catch (Exception ex) {
			// A mensagem de validateSegments não cabe na barra; esta dá o total
			updateMessage("Segments: " + selected.getSegments() + ", not 13.");
		}
	}

	private Layer segmentsLayer(JComboBox jcb_segments) {
		Layer layer = new Layer();
		layer.setSegments((Segments) jcb_segments.getSelectedItem());
		return layer;
	}

	/**
	 * Needs tmcc to be set. The table value is divided by 1000, so 416000 gives 416.
	 */
	private double calcLayerBitRate(Layer layer) {

		double bitrate = 0;
		bitrate = this.bitrate_of_1seg.get1SegBitrate(layer.getModulation(), layer.getFEC(), tmcc.getTimeGuard());
		return (bitrate / 1000);

	}

	// Desativa o Layer B  
	public void setLayerBOFF() {
		// desativa camada
		layerB.setEnabled(false);
		layerC.setEnabled(false);
		tmcc.setLayerB(layerB);
		tmcc.setLayerC(layerC);
		updateInterface();
	}

	// Desativa o Layer C
	public void setLayerCOFF() {
		// desativa camada
		layerC.setEnabled(false);
		tmcc.setLayerC(layerC);
		updateInterface();
	}

	// Atualiza todas as barras de medição da interface sem conexão com o equipámento
	public void calcAll() {
		String s;
		// An empty or unparsable field throws ParseException, which is logged, and the total and
		// bar keep their old values. The ###.### pattern parses with the default locale's decimal
		// separator.
		try {
			s = this.view.getJtxt_layerBitrate_A().getText();
			double layer_a = df.parse(s).doubleValue();
			s = this.view.getJtxt_layerBitrate_B().getText();
			double layer_b = df.parse(s).doubleValue();
			s = this.view.getJtxt_layerBitrate_C().getText();
			double layer_c = df.parse(s).doubleValue();
			double total_rate = layer_a + layer_b + layer_c;
			this.view.getJtxt_layerBitrate_total().setText(df.format(total_rate));
			// Shows the total as a percentage of 24.2346, truncated by the cast; for example, a
			// total of 12.1173 gives 50.
			this.view.getJpbar_bitrate_total().setValue((int) ((total_rate * 100) / 24.2346));

		} catch (ParseException ex) {
			Logger.getLogger(TMCCPresenter.class.getName()).log(Level.SEVERE, null, ex);
		}

	}

	@Override
	public JPanel getPanel() {
		return view.getPanel();
	}

	public void updateMessage(String message) {
		mainPresenter.setJlbl_mainStatusMessage(message);
	}

	public void getHttpTMCC(String host) {


		InputStream is = null;
		DataInputStream dis = null;

		// The response must be one integer per line in the order listed below; a non-numeric line,
		// a blank one included, or a sixteenth line fails the read as below. Entries not read stay 0.
		int[] httpTmcc = new int[15];
		int i = 0;
		StringBuffer sb = new StringBuffer();

		// If opening or reading fails, the error is logged and reported, and the TMCC is left as it
		// was.
		try {
			// The host text goes straight into the URL, so it may carry a port, as in host:8080.
			URL url = new URL("http://" + host + "/ofdm.dat");
			is = url.openStream();  // throws an IOException
			dis = new DataInputStream(new BufferedInputStream(is));
			String s;
			while ((s = dis.readLine()) != null) {
				sb.append(s);
				httpTmcc[i] = Integer.parseInt(s);
				i++;
			}

		} catch (IOException | NumberFormatException | ArrayIndexOutOfBoundsException ex) {
			Logger.getLogger(TMCCPresenter.class.getName()).log(Level.SEVERE, null, ex);
			updateMessage("Could not read the TMCC.");
			return;
		} finally {
			// Closing the DataInputStream also closes the stream it wraps, so only one close is
			// needed.
			try {
				if (dis != null) {
					dis.close();
				} else if (is != null) {
					is.close();
				}
			} catch (IOException ex) {
				Logger.getLogger(TMCCPresenter.class.getName()).log(Level.SEVERE, null, ex);
			}
		}

		/* Retorna OK Primeiro na tabems
		 * [0] Mode
		 * [1] Time guards
		 * [2] Partial Reception
		 * Layer A
		 * [3] Segments
		 * [4] Modulation
		 * [5] FEC
		 * [6] Time Interleaving
		 * Layer B
		 * [7] Segments
		 * [8] Modulation
		 * [9] FEC
		 * [10] Time Interleaving
		 * Layer C
		 * [11] Segments
		 * [12] Modulation
		 * [13] FEC
		 * [14] Time Interleaving
		 */
		Mode mode = Mode.fromInt(httpTmcc[0] - 1);
		GuardInterval guadInterval = GuardInterval.fromInt(httpTmcc[1]);
		PartialReception partial = PartialReception.fromInt(httpTmcc[2]);

		Layer httpLayerA = new Layer(FEC.fromInt(httpTmcc[5]),
				Modulation.fromInt(httpTmcc[4]),
				TimeInterleaving.fromInt(httpTmcc[6]),
				Segments.fromInt(httpTmcc[3]));

		Layer httpLayerB = new Layer(FEC.fromInt(httpTmcc[9]),
				Modulation.fromInt(httpTmcc[8]),
				TimeInterleaving.fromInt(httpTmcc[10]),
				Segments.fromInt(httpTmcc[7]));

		Layer httpLayerC = new Layer(FEC.fromInt(httpTmcc[13]),
				Modulation.fromInt(httpTmcc[12]),
				TimeInterleaving.fromInt(httpTmcc[14]),
				Segments.fromInt(httpTmcc[11]));


		tmcc.setTimeGuard(guadInterval);
		tmcc.setMode(mode);
		tmcc.setPartialReception(partial.isPartialReception());

		tmcc.setLayerA(httpLayerA);
		tmcc.setLayerB(httpLayerB);
		tmcc.setLayerC(httpLayerC);

		/*
		 * ATUALIZA A INTERFACE 
		 */
		updateInterface();

		// Depois de updateInterface, cujas caixas de segmentos também escrevem na barra de estado
		updateMessage("Data OK!");

	}

	public MainPresenter getMainPresenter() {
		return mainPresenter;
	}
}
