/*
 * Declares the Swing components of the TMCC screen so the presenter can read and fill them. There
 * is one combo box per FEC, modulation, time interleaving and segment count for each of layers A,
 * B and C, plus mode, guard interval and partial reception. The presenter puts enum values in with
 * setSelectedItem and casts getSelectedItem back to the matching enum, so each box must hold those
 * enum objects.
 */
package com.melvaro.geradortabelas.tmcc.ui;

import com.melvaro.geradortabelas.ui.main.IView;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * View implemented interface 
 *
 */
public interface TMCCView extends IView{

    /**
     * The presenter casts this box's selection to FEC, so any other item type throws a
     * ClassCastException in setConfiguration.
     */
    JComboBox getJcb_FEC_A();

    JComboBox getJcb_FEC_B();

    JComboBox getJcb_FEC_C();

    JComboBox getJcb_guardInterval();

    JComboBox getJcb_mode();

    JComboBox getJcb_modulation_A();

    JComboBox getJcb_modulation_B();

    JComboBox getJcb_modulation_C();

    /**
     * segmentos() builds layers from only these three boxes and checks that A, B and C add up to
     * 13 segments.
     */
    JComboBox getJcb_segments_A();

    JComboBox getJcb_segments_B();

    JComboBox getJcb_segments_C();

    JComboBox getJcb_timeInterleaving_A();

    JComboBox getJcb_timeInterleaving_B();

    JComboBox getJcb_timeInterleaving_C();

    /**
     * setConfiguration passes this checkbox's state to both the TMCC and the service presenter.
     */
    JCheckBox getJchk_partialReception();

    JLabel getJlbl_bitrate_format_A();

    JLabel getJlbl_bitrate_format_B();

    JLabel getJlbl_bitrate_format_C();

    JLabel getJlbl_bitrate_format_total();

    JLabel getJlbl_bitrate_total();

    /**
     * calcAll sets this bar to total * 100 / 24.2346, so a total of 12.1173 gives 50.
     */
    JProgressBar getJpbar_bitrate_total();

    JPanel getJpnl_layer_A();

    JPanel getJpnl_layer_B();

    JPanel getJpnl_layer_C();

    /**
     * calcAll parses these fields with the pattern ###.###. Empty text, or text not starting with
     * a number, logs a ParseException and leaves the total unchanged.
     */
    JTextField getJtxt_layerBitrate_A();

    JTextField getJtxt_layerBitrate_B();

    JTextField getJtxt_layerBitrate_C();

    JTextField getJtxt_layerBitrate_total();

    void setJcb_FEC_A(JComboBox jComboBox);

    void setJcb_FEC_B(JComboBox jComboBox);

    void setJcb_FEC_C(JComboBox jComboBox);

    void setJcb_guardInterval(JComboBox jComboBox);

    void setJcb_mode(JComboBox jComboBox);

    void setJcb_modulation_A(JComboBox jComboBox);

    void setJcb_modulation_B(JComboBox jComboBox);

    void setJcb_modulation_C(JComboBox jComboBox);

    void setJcb_segments_A(JComboBox jComboBox);

    void setJcb_segments_B(JComboBox jComboBox);

    void setJcb_segments_C(JComboBox jComboBox);

    void setJcb_timeInterleaving_A(JComboBox jComboBox);

    void setJcb_timeInterleaving_B(JComboBox jComboBox);

    void setJcb_timeInterleaving_C(JComboBox jComboBox);

    void setJchk_partialReception(JCheckBox jCheckBox);

    void setJlbl_bitrate_format_A(JLabel jLabel);

    void setJlbl_bitrate_format_B(JLabel jLabel);

    void setJlbl_bitrate_format_C(JLabel jLabel);

    void setJlbl_bitrate_format_total(JLabel jLabel);

    void setJlbl_bitrate_total(JLabel jLabel);

    void setJpbar_bitrate_total(JProgressBar jProgressBar);

    void setJpnl_layer_A(JPanel jPanel);

    void setJpnl_layer_B(JPanel jPanel);

    void setJpnl_layer_C(JPanel jPanel);

    void setJtxt_layerBitrate_A(JTextField jTextField);

    void setJtxt_layerBitrate_B(JTextField jTextField);

    void setJtxt_layerBitrate_C(JTextField jTextField);

    void setJtxt_layerBitrate_total(JTextField jTextField);

    JTextField getJtxt_httpTMCC();

    /**
     * initializeView uses this as the frame title after setTitle, which comes from IView along
     * with setPresenter and getPanel.
     */
    @Override
    String getTitle();

}
