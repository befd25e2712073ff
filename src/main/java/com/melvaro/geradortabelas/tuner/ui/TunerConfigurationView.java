package com.melvaro.geradortabelas.tuner.ui;

import com.melvaro.geradortabelas.ui.main.IView;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * The contract the tuner presenter uses to reach the Swing components. Every component exposed
 * here is one of the DVB-S2 controls. The SNR and Level fields are reached through
 * getJtxt_BER_DVBS3 and getJtxt_BER_DVBS4, so callers must go by the getter's documentation, not
 * its name. The setters replace the stored reference; whether the on-screen component changes
 * depends on the implementation.
 */
public interface TunerConfigurationView extends IView {

    /**
     * Método para obter o objeto JComboBox relacionado ao Standard
     *
     * @return Objeto JComboBox relacionado ao Standard
     */
    JComboBox getJcb_standard();

    /**
     * Método para obter o objeto JSpinner, que representa a configuração da
     * freqüência do canal
     *
     * @return Objeto JSpinner, que representa a configuração da freqüência do
     * canal
     */
    JSpinner getJsp_channelFrequencyDVBS2();

    /**
     * Método para obter o objeto JSpinner, que representa a configuração da
     * freqüência do oscilador local (LO)
     *
     * @return Objeto JSpinner, que representa a configuração da freqüência do LO
     */
    JSpinner getJsp_loFrequencyDVBS2();

    /**
     * Método para obter o objeto JSpinner, que representa a configuração da
     * freqüência do symbol Rate
     *
     * @return Objeto JSpinner, que representa a configuração da freqüência do
     * symbol Rate
     */
    JSpinner getJsp_symbolRateDVBS2();

    /**
     * Método para obter o JTextField relacionado a medição do BER do padrão
     * DVB-S2
     *
     * @return Objeto JTextField relacionado a medição do BER do padrão DVB-S2
     */
    JTextField getJtxt_BER_DVBS2();

    /**
     * Método para obter o JTextField relacionado a medição do SNR do padrão
     * DVB-S2
     *
     * @return Objeto JTextField relacionado a medição do SNR do padrão DVB-S2
     */
    JTextField getJtxt_BER_DVBS3();

    /**
     * Método para obter o JTextField relacionado a medição do Level do padrão
     * DVB-S2
     *
     * @return Objeto JTextField relacionado a medição do Level do padrão DVB-S2
     */
    JTextField getJtxt_BER_DVBS4();

    /**
     * Método para obter o JTextField relacionado a medição do Bitrate do padrão
     * DVB-S2
     *
     * @return Objeto JTextField relacionado a medição do Bitrate do padrão
     * DVB-S2
     */
    JTextField getJtxt_Bitrate_DVBS2();

    /**
     * Declared by IView. The panel returned here is what the presenter hands on for display, and
     * in TunerConfigurationUI it is the view object itself.
     */
    @Override
    JPanel getPanel();

    /**
     * Declared by IView. In TunerConfigurationUI this value is kept apart from the border text, so
     * changing one does not change the other.
     */
    @Override
    String getTitle();

    /**
     * Método para ajustar o objeto JComboBox relacionado ao Standard
     *
     * @param jcb_standard Objeto JComboBox relacionado ao Standard
     */
    void setJcb_standard(JComboBox jcb_standard);

    /**
     * Método para ajustar o objeto JSpinner, que representa a configuração da
     * freqüência do canal
     *
     * @param jsp_channelFrequencyDVBS2 Objeto JSpinner, que representa a
     * configuração da freqüência do canal
     */
    void setJsp_channelFrequencyDVBS2(JSpinner jsp_channelFrequencyDVBS2);

    /**
     * Método para ajustar o objeto JSpinner, que representa a configuração da
     * freqüência do oscilador local (LO)
     *
     * @param jsp_loFrequencyDVBS2 Objeto JSpinner, que representa a
     * configuração da freqüência do LO
     */
    void setJsp_loFrequencyDVBS2(JSpinner jsp_loFrequencyDVBS2);

    /**
     * Método para ajustar o objeto JSpinner, que representa a configuração da
     * freqüência do symbol Rate
     *
     * @param jsp_symbolRateDVBS2 Objeto JSpinner, que representa a configuração
     * da feqüência do symbol Rate
     */
    void setJsp_symbolRateDVBS2(JSpinner jsp_symbolRateDVBS2);

    /**
     * Método para ajustar o JTextField relacionado a medição do BER do padrão
     * DVB-S2
     *
     * @param jtxt_BER_DVBS2 Objeto JTextField relacionado a medição do BER do
     * padrão DVB-S2
     */
    void setJtxt_BER_DVBS2(JTextField jtxt_BER_DVBS2);

    /**
     * Método para ajustar o JTextField relacionado a medição do SNR do padrão
     * DVB-S2
     *
     * @param jtxt_BER_DVBS3 Objeto JTextField relacionado a medição do SNR do
     * padrão DVB-S2
     */
    void setJtxt_BER_DVBS3(JTextField jtxt_BER_DVBS3);

    /**
     * Método para ajustar o JTextField relacionado a medição do Level do padrão
     * DVB-S2
     *
     * @param jtxt_BER_DVBS4 Objeto JTextField relacionado a medição do Level do
     * padrão DVB-S2
     */
    void setJtxt_BER_DVBS4(JTextField jtxt_BER_DVBS4);

    /**
     * Método para ajustar o JTextField relacionado a medição do Bitrate do
     * padrão DVB-S2
     *
     * @param jtxt_Bitrate_DVBS2 Objeto JTextField relacionado a medição do
     * Bitrate do padrão DVB-S2
     */
    void setJtxt_Bitrate_DVBS2(JTextField jtxt_Bitrate_DVBS2);

}
