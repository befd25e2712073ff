/*
 * Builds the Swing panel that edits transmission parameters for three layers, A, B and C, plus the
 * mode, guard interval and partial-reception settings that all layers share. It also shows each
 * layer's computed data rate. Changing a combo box's item runs the matching calc_bitrate method.
 * That method turns the selected texts into table indexes in get1SegDateRate, multiplies the
 * looked-up value by the segment count in getDataRateNumberSeg, and writes the result with a Kbps
 * or Mbps label. Actions that commit or change the configuration go to the TMCCPresenter: the OK
 * button, hiding the panel, segment selection, and focus loss while a layer has an OFF field. The
 * presenter must be set through setPresenter before any of those fire. StreamParam's static
 * bandwidth code and channel-change flag are shared with the rest of the program.
 */
package com.melvaro.geradortabelas.tmcc.ui;

import com.melvaro.geradortabelas.playout.ui.services.stream.StreamParam;
import com.melvaro.geradortabelas.tmcc.parameters.FEC;
import com.melvaro.geradortabelas.tmcc.parameters.GuardInterval;
import com.melvaro.geradortabelas.tmcc.parameters.Mode;
import com.melvaro.geradortabelas.tmcc.parameters.Modulation;
import com.melvaro.geradortabelas.tmcc.parameters.Segments;
import com.melvaro.geradortabelas.tmcc.parameters.TimeInterleaving;
import com.melvaro.geradortabelas.ui.main.IPresenter;

import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Implements TMCCView so that the presenter can read and replace the widgets through the getters
 * and setters at the end of the class. The getters for total and per-layer bitrate components
 * return null here.
 */
public class TMCC_UI extends JPanel implements TMCCView {

    /**
     * Returned by getTitle and replaceable through setTitle. It is separate from the component
     * name "TMCC" set in initComponents.
     */
    private String title = "TMCC";
    /**
     * Holds null until setPresenter runs. Every handler that calls into it (OK button, the hide
     * event after the first one, segment actions, layer focus loss) would throw
     * NullPointerException before then.
     */
    private TMCCPresenter presenter;


    /**
     * Starts false, so the first componentHidden event only sets it. Each later hide applies the
     * configuration through the presenter.
     */
    private boolean flagHidden = false;

    /**
     * Per-segment rates that get1SegDateRate uses when StreamParam.getCH_BW() is 0 and the
     * modulation text is QPSK or DQPSK. The row is the FEC index (1/2, 2/3, 3/4, 5/6, 7/8 give 0
     * to 4). The column is the guard index (1/4, 1/8, 1/16, 1/32 give 0 to 3).
     */
    private double tqpsk[][] = {
        {280.85, 312.06, 330.42, 340.43},
        {374.47, 416.08, 440.56, 453.91},
        {421.28, 468.09, 495.63, 510.65},
        {468.09, 520.10, 550.70, 567.39},
        {491.50, 546.11, 578.23, 595.76}
    };

    /**
     * Same 5x4 indexing as tqpsk, used for the 16QAM text when the bandwidth code is 0.
     */
    private double t16qam[][] = {
        {561.71, 624.13, 660.84, 680.87},
        {748.95, 832.17, 881.12, 907.82},
        {842.57, 936.19, 991.26, 1021.30},
        {936.19, 1040.21, 1101.40, 1134.78},
        {983.00, 1092.22, 1156.47, 1191.52}
    };

    /**
     * Same 5x4 indexing, used for the 64QAM text when the bandwidth code is 0.
     */
    private double t64qam[][] = {
        {842.57, 936.19, 991.26, 1021.30},
        {1123.43, 1248.26, 1321.68, 1361.74},
        {1263.86, 1404.29, 1486.90, 1531.95},
        {1404.29, 1560.32, 1652.11, 1702.17},
        {1474.50, 1638.34, 1734.71, 1787.28}
    };

    /**
     * Tables with the _8mhz suffix are chosen only when StreamParam.getCH_BW() returns 1. Their
     * rows and columns use the same FEC and guard indexes as the tables above.
     */
    private double tqpsk_8mhz[][] = {
        {374.47, 416.08, 440.56, 453.91},
        {499.30, 554.78, 587.41, 605.21},
        {561.71, 624.13, 660.84, 680.87},
        {624.13, 693.47, 734.27, 756.52},
        {655.33, 728.15, 770.98, 794.34}
    };

    private double t16qam_8mhz[][] = {
        {748.95, 832.17, 881.12, 907.82},
        {998.60, 1109.56, 1174.83, 1210.43},
        {1123.43, 1248.26, 1321.68, 1361.74},
        {1248.26, 1386.95, 1468.54, 1513.04},
        {1310.67, 1456.30, 1541.97, 1588.69}
    };

    private double t64qam_8mhz[][] = {
        {1123.43, 1248.26, 1321.68, 1361.74},
        {1497.91, 1664.34, 1762.25, 1815.65},
        {1685.15, 1872.39, 1982.53, 2042.61},
        {1872.39, 2080.43, 2202.81, 2269.56},
        {1966.01, 2184.45, 2312.95, 2383.04}
    };
    /**
     * Generic labels whose texts come from the resource bundle. jLabel7, jLabel12 and jLabel14 are
     * rewritten to the unit ("Mbps" or " Kbps") by calc_bitrate_A, B and C.
     */
    private JLabel jLabel1;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel7;
    private JLabel jLabel8;
    /**
     * Read-only fields that show each layer's computed rate, formatted by calc_bitrate_A, B and C.
     */
    private JTextField jLayerBirate_A;
    private JTextField jLayerBirate_B;
    private JTextField jLayerBirate_C;
    private JPanel jPanel2;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JButton jbtn_ok;
    /**
     * Per-layer combo boxes filled with enum values. The OFF choice is removed for layer A. Layers
     * B and C keep OFF and also lose the highest segment counts.
     */
    private JComboBox jcb_FEC_A;
    private JComboBox jcb_FEC_B;
    private JComboBox jcb_FEC_C;
    /**
     * Shared by all three layers. Its listener therefore recalculates A, B and C together.
     */
    private JComboBox jcb_guardInterval;
    private JComboBox jcb_mode;
    private JComboBox jcb_modulation_A;
    private JComboBox jcb_modulation_B;
    private JComboBox jcb_modulation_C;
    private JComboBox jcb_segments_A;
    private JComboBox jcb_segments_B;
    private JComboBox jcb_segments_C;
    private JComboBox jcb_timeInterleaving_A;
    private JComboBox jcb_timeInterleaving_B;
    private JComboBox jcb_timeInterleaving_C;
    /**
     * Has no listener in this class. Only the presenter reads it, through
     * getJchk_partialReception.
     */
    private JCheckBox jchk_partialReception;
    private JLabel jlbl_FEC_A;
    private JLabel jlbl_FEC_B;
    private JLabel jlbl_FEC_C;
    private JLabel jlbl_TimeInterleaving_A;
    private JLabel jlbl_TimeInterleaving_B;
    private JLabel jlbl_TimeInterleaving_C;
    private JLabel jlbl_modulation_A;
    private JLabel jlbl_modulation_B;
    private JLabel jlbl_modulation_C;
    private JLabel jlbl_segments_A;
    private JLabel jlbl_segments_B;
    private JLabel jlbl_segments_C;
    private JPanel jpnl_generalParameters;
    private JPanel jpnl_layer_A;
    private JPanel jpnl_layer_B;
    private JPanel jpnl_layer_C;

    /**
     * Creates new form TMCC_UI
     */
    public TMCC_UI() {
        // All components are created and wired here. The presenter is still null at this point, so
        // nothing in initComponents may reach it.
        initComponents();
    }

    /**
     * Creates every component with absolute bounds, attaches listeners and bundle texts, then adds
     * the components to nested panels that use null layouts. Default selections that must not
     * reach the presenter are made before the action listeners are attached.
     */
    private void initComponents() {

        // Outer bordered container (830x420) holding the general-parameters panel and the three
        // layer panels. The OK button sits outside it on this panel.
        jPanel2 = new javax.swing.JPanel();
        this.jPanel2.setBounds(20, 20, 830, 420);
        jpnl_layer_A = new javax.swing.JPanel();
        this.jpnl_layer_A.setBounds(20, 127, 250, 274);
        jlbl_modulation_A = new javax.swing.JLabel();
        this.jlbl_modulation_A.setBounds(15, 17, 110, 28);
        // Each combo box starts with every value of its enum. Layer-specific items are removed
        // later, before the listeners that would react to the removal are added.
        jcb_modulation_A = new javax.swing.JComboBox(Modulation.values());
        this.jcb_modulation_A.setBounds(125, 17, 110, 28);
        jlbl_FEC_A = new javax.swing.JLabel();
        this.jlbl_FEC_A.setBounds(15, 62, 110, 28);
        jcb_FEC_A = new javax.swing.JComboBox(FEC.values());
        this.jcb_FEC_A.setBounds(125, 62, 110, 28);
        jlbl_TimeInterleaving_A = new javax.swing.JLabel();
        this.jlbl_TimeInterleaving_A.setBounds(15, 107, 110, 28);
        jcb_timeInterleaving_A = new javax.swing.JComboBox(TimeInterleaving.values());
        this.jcb_timeInterleaving_A.setBounds(125, 107, 110, 28);
        jcb_segments_A = new javax.swing.JComboBox(Segments.values());
        this.jcb_segments_A.setBounds(125, 152, 110, 28);
        jlbl_segments_A = new javax.swing.JLabel();
        this.jlbl_segments_A.setBounds(15, 152, 110, 28);
        jLabel8 = new javax.swing.JLabel();
        this.jLabel8.setBounds(26, 224, 56, 28);
        jLayerBirate_A = new javax.swing.JTextField();
        this.jLayerBirate_A.setBounds(84, 224, 80, 28);
        jLabel7 = new javax.swing.JLabel();
        this.jLabel7.setBounds(166, 224, 44, 28);
        jSeparator2 = new javax.swing.JSeparator();
        this.jSeparator2.setBounds(0, 197, 250, 10);
        jpnl_layer_B = new javax.swing.JPanel();
        this.jpnl_layer_B.setBounds(290, 127, 250, 274);
        jlbl_modulation_B = new javax.swing.JLabel();
        this.jlbl_modulation_B.setBounds(15, 17, 110, 28);
        jcb_modulation_B = new javax.swing.JComboBox(Modulation.values());
        this.jcb_modulation_B.setBounds(125, 17, 110, 28);
        jlbl_FEC_B = new javax.swing.JLabel();
        this.jlbl_FEC_B.setBounds(15, 62, 110, 28);
        jcb_FEC_B = new javax.swing.JComboBox(FEC.values());
        this.jcb_FEC_B.setBounds(125, 62, 110, 28);
        jlbl_TimeInterleaving_B = new javax.swing.JLabel();
        this.jlbl_TimeInterleaving_B.setBounds(15, 107, 110, 28);
        jcb_timeInterleaving_B = new javax.swing.JComboBox(TimeInterleaving.values());
        this.jcb_timeInterleaving_B.setBounds(125, 107, 110, 28);
        jcb_segments_B = new javax.swing.JComboBox(Segments.values());
        this.jcb_segments_B.setBounds(125, 152, 110, 28);
        jlbl_segments_B = new javax.swing.JLabel();
        this.jlbl_segments_B.setBounds(15, 152, 110, 28);
        jLabel11 = new javax.swing.JLabel();
        this.jLabel11.setBounds(26, 224, 56, 28);
        jLayerBirate_B = new javax.swing.JTextField();
        this.jLayerBirate_B.setBounds(83, 224, 80, 28);
        jLabel12 = new javax.swing.JLabel();
        this.jLabel12.setBounds(166, 224, 44, 28);
        jSeparator3 = new javax.swing.JSeparator();
        this.jSeparator3.setBounds(0, 197, 250, 10);
        jpnl_layer_C = new javax.swing.JPanel();
        this.jpnl_layer_C.setBounds(560, 127, 250, 274);
        jlbl_modulation_C = new javax.swing.JLabel();
        this.jlbl_modulation_C.setBounds(15, 17, 110, 28);
        jcb_modulation_C = new javax.swing.JComboBox(Modulation.values());
        this.jcb_modulation_C.setBounds(125, 17, 110, 28);
        jlbl_FEC_C = new javax.swing.JLabel();
        this.jlbl_FEC_C.setBounds(15, 62, 110, 28);
        jcb_FEC_C = new javax.swing.JComboBox(FEC.values());
        this.jcb_FEC_C.setBounds(125, 62, 110, 28);
        jlbl_TimeInterleaving_C = new javax.swing.JLabel();
        this.jlbl_TimeInterleaving_C.setBounds(15, 107, 110, 28);
        jcb_timeInterleaving_C = new javax.swing.JComboBox(TimeInterleaving.values());
        this.jcb_timeInterleaving_C.setBounds(125, 107, 110, 28);
        jcb_segments_C = new javax.swing.JComboBox(Segments.values());
        this.jcb_segments_C.setBounds(125, 152, 110, 28);
        jlbl_segments_C = new javax.swing.JLabel();
        this.jlbl_segments_C.setBounds(15, 152, 110, 28);
        jLabel13 = new javax.swing.JLabel();
        this.jLabel13.setBounds(26, 224, 56, 28);
        jLayerBirate_C = new javax.swing.JTextField();
        this.jLayerBirate_C.setBounds(83, 224, 80, 28);
        jLabel14 = new javax.swing.JLabel();
        this.jLabel14.setBounds(166, 224, 44, 28);
        jSeparator4 = new javax.swing.JSeparator();
        this.jSeparator4.setBounds(0, 197, 250, 10);
        jpnl_generalParameters = new javax.swing.JPanel();
        this.jpnl_generalParameters.setBounds(20, 19, 790, 60);
        jchk_partialReception = new javax.swing.JCheckBox();
        this.jchk_partialReception.setBounds(510, 16, 180, 28);
        jLabel1 = new javax.swing.JLabel();
        this.jLabel1.setBounds(290, 16, 96, 28);
        jcb_guardInterval = new javax.swing.JComboBox(GuardInterval.values());
        this.jcb_guardInterval.setBounds(390, 16, 80, 28);
        jLabel2 = new javax.swing.JLabel();
        this.jLabel2.setBounds(140, 16, 40, 28);
        jcb_mode = new javax.swing.JComboBox(Mode.values());
        this.jcb_mode.setBounds(184, 16, 80, 28);
        jSeparator1 = new javax.swing.JSeparator();
        this.jSeparator1.setBounds(20, 98, 790, 10);
        // The 1-pixel empty border and the component name are set on this panel itself.
        this.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        this.setName("TMCC"); // NOI18N
        // Show and hide events drive recalculation (formComponentShown) and applying the
        // configuration (formComponentHidden).
        this.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentHidden(java.awt.event.ComponentEvent evt) {
                formComponentHidden(evt);
            }

            @Override
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });
        this.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                formPropertyChange(evt);
            }
        });

        // Every label text below comes from this bundle. ResourceBundle.getString throws
        // MissingResourceException if a key is absent, so renaming a key in code alone breaks
        // construction.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/melvaro/geradortabelas/tmcc/ui/Bundle"); // NOI18N
        this.jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jpnl_layer_A.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), bundle.getString("TMCC_UI.jLabel4.text"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        jpnl_layer_A.setDoubleBuffered(false);
        jlbl_modulation_A.setText(bundle.getString("TMCC_UI.jlbl_modulation_A.text")); // NOI18N
        // Layer A can never be OFF: OFF is removed from all four A combos. That is why
        // calc_bitrate_A parses the segment count without the OFF check used for layers B and C.
        jcb_modulation_A.removeItem(Modulation.OFF);
        // Added after removeItem, so removing OFF, which may change the selection, does not
        // trigger a recalculation during construction.
        jcb_modulation_A.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcb_modulation_AItemStateChanged(evt);
            }
        });
        jlbl_FEC_A.setText(bundle.getString("TMCC_UI.jlbl_FEC_A.text")); // NOI18N
        jcb_FEC_A.removeItem(FEC.FEC_OFF);
        jcb_FEC_A.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcb_FEC_AItemStateChanged(evt);
            }
        });
        jlbl_TimeInterleaving_A.setText(bundle.getString("TMCC_UI.jlbl_TimeInterleaving_A.text")); // NOI18N
        jcb_timeInterleaving_A.removeItem(TimeInterleaving.timeIntervealing_OFF);
        jcb_timeInterleaving_A.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcb_timeInterleaving_AItemStateChanged(evt);
            }
        });
        jcb_segments_A.removeItem(Segments.Segments_OFF);
        jcb_segments_A.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcb_segments_AItemStateChanged(evt);
            }
        });
        // Besides the item listener, segment selection sends an ActionEvent that calls
        // presenter.segmentos(). JComboBox also fires it on programmatic setSelectedItem.
        jcb_segments_A.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcb_segments_AActionPerformed(evt);
            }
        });
        jlbl_segments_A.setText(bundle.getString("TMCC_UI.jlbl_segments_A.text")); // NOI18N
        jLabel8.setText(bundle.getString("TMCC_UI.jLabel8.text")); // NOI18N
        // The user cannot type a rate. The text is only written by calc_bitrate_A.
        jLayerBirate_A.setEditable(false);
        jLayerBirate_A.setText(bundle.getString("TMCC_UI.jLayerBirate_A.text")); // NOI18N
        jLayerBirate_A.setSelectedTextColor(new java.awt.Color(240, 240, 240));
        jLabel7.setText(bundle.getString("TMCC_UI.jLabel7.text_1")); // NOI18N
        jpnl_layer_B.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), bundle.getString("TMCC_UI.jLabel5.text"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // When layer B's panel loses focus, disableLayerB may tell the presenter to switch the
        // layer off.
        jpnl_layer_B.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jpnl_layer_BFocusLost(evt);
            }
        });
        jlbl_modulation_B.setText(bundle.getString("TMCC_UI.jlbl_modulation_B.text")); // NOI18N
        // This listener is attached before setSelectedItem(Modulation.OFF) below. If that call
        // changes the selection, calc_bitrate_B runs during construction, finds modulation OFF and
        // writes "0.0". It only reads combos already created above.
        jcb_modulation_B.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcb_modulation_BItemStateChanged(evt);
            }
        });
        jcb_modulation_B.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jcb_modulation_BFocusLost(evt);
            }
        });
        jcb_modulation_B.setSelectedItem(Modulation.OFF);
        jlbl_FEC_B.setText(bundle.getString("TMCC_UI.jlbl_FEC_B.text")); // NOI18N
        // The FEC, time-interleaving and segment defaults for B are set before their listeners are
        // attached, so they cause no recalculation and no presenter call.
        jcb_FEC_B.setSelectedItem(FEC.FEC_OFF);
        jcb_FEC_B.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcb_FEC_BItemStateChanged(evt);
            }
        });
        jlbl_TimeInterleaving_B.setText(bundle.getString("TMCC_UI.jlbl_TimeInterleaving_B.text")); // NOI18N
        jcb_timeInterleaving_B.setSelectedItem(TimeInterleaving.timeIntervealing_OFF);
        jcb_timeInterleaving_B.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcb_timeInterleaving_BItemStateChanged(evt);
            }
        });
        // Layer B offers one fewer segment count than layer A, and starts OFF.
        jcb_segments_B.removeItem(Segments.Segments_13);
        jcb_segments_B.setSelectedItem(Segments.Segments_OFF);
        jcb_segments_B.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcb_segments_BItemStateChanged(evt);
            }
        });
        // Attached after the OFF default above. Attaching it earlier would let setSelectedItem
        // fire an ActionEvent into the still-null presenter.
        jcb_segments_B.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcb_segments_BActionPerformed(evt);
            }
        });
        jlbl_segments_B.setText(bundle.getString("TMCC_UI.jlbl_segments_B.text")); // NOI18N
        jLabel11.setText(bundle.getString("TMCC_UI.jLabel11.text")); // NOI18N
        jLayerBirate_B.setEditable(false);
        jLayerBirate_B.setText(bundle.getString("TMCC_UI.jLayerBirate_B.text")); // NOI18N
        jLayerBirate_B.setSelectedTextColor(new java.awt.Color(240, 240, 240));
        jLabel12.setText(bundle.getString("TMCC_UI.jLabel12.text")); // NOI18N
        jpnl_layer_C.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), bundle.getString("TMCC_UI.jLabel6.text"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        // Layer C mirrors layer B: focus loss on its panel may switch it off through
        // disableLayerC.
        jpnl_layer_C.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jpnl_layer_CFocusLost(evt);
            }
        });
        jlbl_modulation_C.setText(bundle.getString("TMCC_UI.jlbl_modulation_C.text")); // NOI18N
        jcb_modulation_C.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcb_modulation_CItemStateChanged(evt);
            }
        });
        jcb_modulation_C.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                jcb_modulation_CFocusLost(evt);
            }
        });
        // As with layer B, the modulation listener is already attached, so this default may run
        // calc_bitrate_C once and show "0.0".
        jcb_modulation_C.setSelectedItem(Modulation.OFF);
        jlbl_FEC_C.setText(bundle.getString("TMCC_UI.jlbl_FEC_C.text")); // NOI18N
        jcb_FEC_C.setSelectedItem(FEC.FEC_OFF);
        jcb_FEC_C.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcb_FEC_CItemStateChanged(evt);
            }
        });
        jlbl_TimeInterleaving_C.setText(bundle.getString("TMCC_UI.jlbl_TimeInterleaving_C.text")); // NOI18N
        jcb_timeInterleaving_C.setSelectedItem(TimeInterleaving.timeIntervealing_OFF);
        jcb_timeInterleaving_C.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcb_timeInterleaving_CItemStateChanged(evt);
            }
        });
        // Layer C loses both of the two highest segment counts and starts OFF.
        jcb_segments_C.removeItem(Segments.Segments_13);
        jcb_segments_C.removeItem(Segments.Segments_12);
        jcb_segments_C.setSelectedItem(Segments.Segments_OFF);
        jcb_segments_C.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcb_segments_CItemStateChanged(evt);
            }
        });
        jcb_segments_C.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcb_segments_CActionPerformed(evt);
            }
        });
        jlbl_segments_C.setText(bundle.getString("TMCC_UI.jlbl_segments_C.text")); // NOI18N
        jLabel13.setText(bundle.getString("TMCC_UI.jLabel13.text")); // NOI18N
        jLayerBirate_C.setEditable(false);
        jLayerBirate_C.setText(bundle.getString("TMCC_UI.jLayerBirate_C.text")); // NOI18N
        jLayerBirate_C.setSelectedTextColor(new java.awt.Color(240, 240, 240));
        jLabel14.setText(bundle.getString("TMCC_UI.jLabel14.text")); // NOI18N
        jpnl_generalParameters.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), bundle.getString("TMCC_UI.jLabel3.text"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
        jpnl_generalParameters.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jchk_partialReception.setText(bundle.getString("TMCC_UI.jchk_partialReception.text")); // NOI18N
        jLabel1.setText(bundle.getString("TMCC_UI.jLabel1.text")); // NOI18N
        // The guard interval is shared, so one change recomputes all three layers' rates.
        jcb_guardInterval.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcb_guardIntervalItemStateChanged(evt);
            }
        });
        jLabel2.setText(bundle.getString("TMCC_UI.jLabel2.text")); // NOI18N
        // With null layouts, the setBounds values given above are the final positions and sizes.
        // Nothing resizes them when the panel grows.
        this.setLayout(null);

        this.add(jPanel2);
        jPanel2.setLayout(null);

        jPanel2.add(jpnl_generalParameters);
        jpnl_generalParameters.setLayout(null);

        this.jpnl_generalParameters.add(jLabel2);
        this.jpnl_generalParameters.add(jcb_mode);
        this.jpnl_generalParameters.add(jLabel1);
        this.jpnl_generalParameters.add(jcb_guardInterval);
        this.jpnl_generalParameters.add(jchk_partialReception);
        jPanel2.add(jSeparator1);
        jPanel2.add(jpnl_layer_A);
        jpnl_layer_A.setLayout(null);

        this.jpnl_layer_A.add(jLayerBirate_A);
        this.jpnl_layer_A.add(jLabel7);
        this.jpnl_layer_A.add(jLabel8);
        this.jpnl_layer_A.add(jlbl_TimeInterleaving_A);
        this.jpnl_layer_A.add(jlbl_FEC_A);
        this.jpnl_layer_A.add(jlbl_modulation_A);
        this.jpnl_layer_A.add(jlbl_segments_A);
        this.jpnl_layer_A.add(jcb_timeInterleaving_A);
        this.jpnl_layer_A.add(jcb_segments_A);
        this.jpnl_layer_A.add(jcb_FEC_A);
        this.jpnl_layer_A.add(jcb_modulation_A);
        this.jpnl_layer_A.add(jSeparator2);
        jPanel2.add(jpnl_layer_B);
        jpnl_layer_B.setLayout(null);

        this.jpnl_layer_B.add(jlbl_TimeInterleaving_B);
        this.jpnl_layer_B.add(jlbl_FEC_B);
        this.jpnl_layer_B.add(jlbl_modulation_B);
        this.jpnl_layer_B.add(jlbl_segments_B);
        this.jpnl_layer_B.add(jcb_modulation_B);
        this.jpnl_layer_B.add(jcb_FEC_B);
        this.jpnl_layer_B.add(jcb_segments_B);
        this.jpnl_layer_B.add(jcb_timeInterleaving_B);
        this.jpnl_layer_B.add(jLabel11);
        this.jpnl_layer_B.add(jLayerBirate_B);
        this.jpnl_layer_B.add(jLabel12);
        this.jpnl_layer_B.add(jSeparator3);
        jPanel2.add(jpnl_layer_C);
        jpnl_layer_C.setLayout(null);

        this.jpnl_layer_C.add(jlbl_TimeInterleaving_C);
        this.jpnl_layer_C.add(jlbl_FEC_C);
        this.jpnl_layer_C.add(jlbl_modulation_C);
        this.jpnl_layer_C.add(jlbl_segments_C);
        this.jpnl_layer_C.add(jcb_modulation_C);
        this.jpnl_layer_C.add(jcb_FEC_C);
        this.jpnl_layer_C.add(jcb_segments_C);
        this.jpnl_layer_C.add(jcb_timeInterleaving_C);
        this.jpnl_layer_C.add(jLabel13);
        this.jpnl_layer_C.add(jLayerBirate_C);
        this.jpnl_layer_C.add(jLabel14);
        this.jpnl_layer_C.add(jSeparator4);

        // The OK button is placed directly on this panel below jPanel2, at 738,450.
        jbtn_ok = new javax.swing.JButton();
        this.jbtn_ok.setBounds(738, 450, 112, 25);
        this.add(jbtn_ok);

        jbtn_ok.setText(bundle.getString("TMCC_UI.jbtn_ok.text")); // NOI18N
        jbtn_ok.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtn_okActionPerformed(evt);
            }
        });
    }

    /**
     * Commits the current selections through the presenter. The event is ignored, which is why
     * formComponentHidden can pass null.
     */
    private void jbtn_okActionPerformed(java.awt.event.ActionEvent evt) {
        this.presenter.setConfiguration();
    }

    /**
     * Public entry with the same effect as pressing OK. The event argument is not read.
     */
    public void setConfig(java.awt.event.ActionEvent evt) {
        this.presenter.setConfiguration();
    }

    private void jcb_modulation_BFocusLost(java.awt.event.FocusEvent evt) {

    }

    private void jcb_modulation_CFocusLost(java.awt.event.FocusEvent evt) {

    }

    /**
     * Delegates to disableLayerC, which only acts when some layer C field is OFF.
     */
    private void jpnl_layer_CFocusLost(java.awt.event.FocusEvent evt) {
        disableLayerC();
    }

    /**
     * Delegates to disableLayerB, which only acts when some layer B field is OFF.
     */
    private void jpnl_layer_BFocusLost(java.awt.event.FocusEvent evt) {
        disableLayerB();
    }

    /**
     * Runs on every segment selection, including programmatic ones, and asks the presenter to
     * handle segments. The item listener separately refreshes the rate.
     */
    private void jcb_segments_AActionPerformed(java.awt.event.ActionEvent evt) {
        jcb_segments_A_action();
    }

    private void jcb_segments_BActionPerformed(java.awt.event.ActionEvent evt) {
        jcb_segments_B_action();
    }

    private void jcb_segments_CActionPerformed(java.awt.event.ActionEvent evt) {
        jcb_segments_C_action();
    }

    private void formPropertyChange(java.beans.PropertyChangeEvent evt) {

    }

    /**
     * Recomputes the three rates only when StreamParam's channel-change flag is set, then clears
     * it. A later show with no channel change keeps the shown values.
     */
    private void formComponentShown(java.awt.event.ComponentEvent evt) {
        if (StreamParam.getCH_CHANGE()) {
            this.calc_bitrate_A();
            this.calc_bitrate_B();
            this.calc_bitrate_C();
            StreamParam.setCH_CHANGE(false);
        }
    }

    /**
     * Ignores the first hide event and applies the configuration on every later one. The flag is
     * never reset, so each hide after the first calls setConfiguration.
     */
    private void formComponentHidden(java.awt.event.ComponentEvent evt) {
        if (this.flagHidden) {
            System.out.println("Apply TMCC");
            this.jbtn_okActionPerformed(null);
        }
        this.flagHidden = true;
    }

    /**
     * Computes layer A's rate from its modulation, FEC and segments plus the shared guard
     * interval. For example, QPSK, 1/2, guard 1/4, bandwidth code 0 and 13 segments gives
     * 280.85*13 = 3651.05, which is shown as "3.651" Mbps.
     */
    void calc_bitrate_A() {
        double bitrate_mb = 0.0;
        // The pattern always gives three decimals. Values of 1000 or more are divided by 1000
        // first, so the Mbps figure is at least 1.
        DecimalFormat df = new DecimalFormat("#####.000");

        String modulation = jcb_modulation_A.getSelectedItem().toString();
        String convulational = jcb_FEC_A.getSelectedItem().toString();
        String guardRatio = jcb_guardInterval.getSelectedItem().toString();
        // Expects the selected segment item's text to be a number. Integer.parseInt throws
        // NumberFormatException otherwise, and getDataRateNumberSeg throws it for counts outside
        // 1..13.
        int nseg = Integer.parseInt(jcb_segments_A.getSelectedItem().toString());
        double bitrate = 0;
        bitrate = getDataRateNumberSeg(modulation, convulational, guardRatio, nseg);
        // 1000 is the switch point between units. For example, 1 segment of QPSK 1/2 1/4 at code 0
        // stays at 280.85 and shows "280.850" with " Kbps".
        if (bitrate >= 1000) {
            bitrate_mb = bitrate / 1000;
            this.jLabel7.setText("Mbps");
            jLayerBirate_A.setText(String.valueOf(df.format(bitrate_mb)));
        } else {

            jLabel7.setText(" Kbps");
            this.jLayerBirate_A.setText(String.valueOf(df.format(bitrate)));
        }
    }

    /**
     * Same calculation as layer A, but guarded, because layer B's combos can be OFF.
     */
    void calc_bitrate_B() {

        double bitrate_mb = 0.0;
        DecimalFormat df = new DecimalFormat("#####.000");

        String modulation = this.jcb_modulation_B.getSelectedItem().toString();
        String convulational = this.jcb_FEC_B.getSelectedItem().toString();
        String guardRatio = this.jcb_guardInterval.getSelectedItem().toString();

        // The rate is computed only when the segment, FEC and modulation texts all differ from
        // "OFF". The time-interleaving selection is not part of the test or the rate.
        if (this.jcb_segments_B.getSelectedItem().toString().compareTo("OFF") != 0
                && convulational.compareTo("OFF") != 0
                && this.jcb_segments_B.getSelectedItem().toString().compareTo("OFF") != 0
                && this.jcb_modulation_B.getSelectedItem().toString().compareTo("OFF") != 0) {

            int nseg = Integer.parseInt(this.jcb_segments_B.getSelectedItem().toString());
            double bitrate = 0;
            // Example: 16QAM, 3/4, guard 1/8, code 0 and 12 segments give t16qam[2][1] = 936.19 *
            // 12 = 11234.28, shown as "11.234" Mbps.
            bitrate = getDataRateNumberSeg(modulation, convulational, guardRatio, nseg);
            if (bitrate >= 1000) {
                bitrate_mb = bitrate / 1000;
                this.jLabel12.setText("Mbps");
                this.jLayerBirate_B.setText(String.valueOf(df.format(bitrate_mb)));
            } else {

                this.jLabel12.setText(" Kbps");
                this.jLayerBirate_B.setText(String.valueOf(df.format(bitrate)));
            }
        } else {
            // Shows "0.0" but leaves jLabel12 at whatever unit it last held.
            this.jLayerBirate_B.setText("0.0");
        }
    }

    /**
     * Mirror of calc_bitrate_B for layer C, writing jLayerBirate_C and jLabel14.
     */
    void calc_bitrate_C() {

        double bitrate_mb = 0.0;
        DecimalFormat df = new DecimalFormat("#####.000");

        String modulation = this.jcb_modulation_C.getSelectedItem().toString();
        String convulational = this.jcb_FEC_C.getSelectedItem().toString();
        String guardRatio = this.jcb_guardInterval.getSelectedItem().toString();

        if (this.jcb_segments_C.getSelectedItem().toString().compareTo("OFF") != 0
                && convulational.compareTo("OFF") != 0
                && this.jcb_segments_C.getSelectedItem().toString().compareTo("OFF") != 0
                && this.jcb_modulation_C.getSelectedItem().toString().compareTo("OFF") != 0) {
            int nseg = Integer.parseInt(this.jcb_segments_C.getSelectedItem().toString());
            double bitrate = 0;
            // Example: 64QAM, 7/8, guard 1/32, code 1 and 1 segment give t64qam_8mhz[4][3] =
            // 2383.04, shown as "2.383" Mbps.
            bitrate = getDataRateNumberSeg(modulation, convulational, guardRatio, nseg);
            if (bitrate >= 1000) {
                bitrate_mb = bitrate / 1000;
                this.jLabel14.setText("Mbps");
                this.jLayerBirate_C.setText(String.valueOf(df.format(bitrate_mb)));
            } else {
                this.jLabel14.setText(" Kbps");
                this.jLayerBirate_C.setText(String.valueOf(df.format(bitrate)));
            }
        } else {
            // As for layer B, the unit label keeps its previous text when the layer shows "0.0".
            this.jLayerBirate_C.setText("0.0");
        }
    }

    /**
     * A JComboBox fires one item event for the deselected item and one for the selected item. The
     * rate is therefore recomputed twice per change, with the same result both times.
     */
    private void jcb_modulation_AItemStateChanged(java.awt.event.ItemEvent evt) {
        this.calc_bitrate_A();
    }

    private void jcb_FEC_AItemStateChanged(java.awt.event.ItemEvent evt) {
        this.calc_bitrate_A();
    }

    /**
     * Time interleaving is not an input to get1SegDateRate, so this recomputation produces the
     * same value as before.
     */
    private void jcb_timeInterleaving_AItemStateChanged(java.awt.event.ItemEvent evt) {
        this.calc_bitrate_A();
    }

    private void jcb_segments_AItemStateChanged(java.awt.event.ItemEvent evt) {
        this.calc_bitrate_A();
    }

    /**
     * Layer B handlers call calc_bitrate_B, which writes "0.0" whenever modulation, FEC or
     * segments is OFF.
     */
    private void jcb_modulation_BItemStateChanged(java.awt.event.ItemEvent evt) {
        this.calc_bitrate_B();
    }

    private void jcb_FEC_BItemStateChanged(java.awt.event.ItemEvent evt) {
        this.calc_bitrate_B();
    }

    private void jcb_timeInterleaving_BItemStateChanged(java.awt.event.ItemEvent evt) {
        this.calc_bitrate_B();
    }

    private void jcb_segments_BItemStateChanged(java.awt.event.ItemEvent evt) {
        this.calc_bitrate_B();
    }

    /**
     * The guard index feeds every layer's lookup, so all three displays are refreshed.
     */
    private void jcb_guardIntervalItemStateChanged(java.awt.event.ItemEvent evt) {
        this.calc_bitrate_A();
        this.calc_bitrate_B();
        this.calc_bitrate_C();

    }

    /**
     * Layer C handlers follow the same pattern as layer B's.
     */
    private void jcb_modulation_CItemStateChanged(java.awt.event.ItemEvent evt) {
        this.calc_bitrate_C();
    }

    private void jcb_FEC_CItemStateChanged(java.awt.event.ItemEvent evt) {
        this.calc_bitrate_C();
    }

    private void jcb_timeInterleaving_CItemStateChanged(java.awt.event.ItemEvent evt) {
        this.calc_bitrate_C();
    }

    private void jcb_segments_CItemStateChanged(java.awt.event.ItemEvent evt) {
        this.calc_bitrate_C();
    }

    /**
     * Compares by identity with the enum constants. If any of the four B fields is OFF, the whole
     * layer is reported off to the presenter. When all four are set, nothing happens.
     */
    private void disableLayerB() {
        if (jcb_modulation_B.getSelectedItem() == Modulation.OFF
                || jcb_FEC_B.getSelectedItem() == FEC.FEC_OFF || jcb_timeInterleaving_B.getSelectedItem() == TimeInterleaving.timeIntervealing_OFF
                || jcb_segments_B.getSelectedItem() == Segments.Segments_OFF) {
            this.presenter.setLayerBOFF();
        }
    }

    /**
     * Same rule for layer C: one OFF field among modulation, FEC, time interleaving or segments is
     * enough to call setLayerCOFF.
     */
    private void disableLayerC() {
        if (this.jcb_modulation_C.getSelectedItem() == Modulation.OFF
                || this.jcb_FEC_C.getSelectedItem() == FEC.FEC_OFF || this.jcb_timeInterleaving_C.getSelectedItem() == TimeInterleaving.timeIntervealing_OFF
                || this.jcb_segments_C.getSelectedItem() == Segments.Segments_OFF) {
            this.presenter.setLayerCOFF();
        }
    }

    /**
     * Maps the FEC text to a row and the guard text to a column, then picks the table from the
     * bandwidth code and the modulation text. For example, "2/3" and "1/16" select row 1, column
     * 2.
     */
    public double get1SegDateRate(String modulation, String convolutional, String guardRatio) {
        int gratio = 0;
        int ccode = 0;

        // Text with no match leaves ccode at 0, so it reads the 1/2 row.
        if (convolutional.equals("1/2")) {
            ccode = 0;
        } else if (convolutional.equals("2/3")) {
            ccode = 1;
        } else if (convolutional.equals("3/4")) {
            ccode = 2;
        } else if (convolutional.equals("5/6")) {
            ccode = 3;
        } else if (convolutional.equals("7/8")) {
            ccode = 4;
        }

        // Likewise, an unmatched guard text leaves gratio at 0 and reads the 1/4 column.
        if (guardRatio.equals("1/4")) {
            gratio = 0;
        } else if (guardRatio.equals("1/8")) {
            gratio = 1;
        } else if (guardRatio.equals("1/16")) {
            gratio = 2;
        } else if (guardRatio.equals("1/32")) {
            gratio = 3;
        }

        // Bandwidth code 0 selects the first three tables. "QPSK" matches ignoring case, but
        // "DQPSK" must match exactly.
        if (StreamParam.getCH_BW() == 0) {
            if (modulation.equalsIgnoreCase("QPSK") || modulation.equals("DQPSK")) {
                return this.tqpsk[ccode][gratio];
            } else if (modulation.equalsIgnoreCase("16QAM")) {
                return this.t16qam[ccode][gratio];
            } else if (modulation.equalsIgnoreCase("64QAM")) {
                return this.t64qam[ccode][gratio];
            }
        }
        // Code 1 selects the tables with the _8mhz suffix. For any other code, the method falls
        // through.
        if (StreamParam.getCH_BW() == 1) {
            if (modulation.equalsIgnoreCase("QPSK") || modulation.equals("DQPSK")) {
                return this.tqpsk_8mhz[ccode][gratio];
            } else if (modulation.equalsIgnoreCase("16QAM")) {
                return this.t16qam_8mhz[ccode][gratio];
            } else if (modulation.equalsIgnoreCase("64QAM")) {
                return this.t64qam_8mhz[ccode][gratio];
            }
        }
        // Reached for an unmatched modulation text, such as "OFF", or a bandwidth code other than
        // 0 or 1. The displayed rate then becomes zero.
        return 0.0;
    }

    /**
     * Scales the one-segment rate by the segment count after a range check. The result is in the
     * same unit as the tables, and calc_bitrate compares it with 1000.
     */
    public double getDataRateNumberSeg(String modulation, String convolutional, String guardRatio, int nSeg) {
        // Counts 0 or 14 throw NumberFormatException with a message read from the "language"
        // bundle. The callers do not catch it, so it reaches the Swing event handler.
        if (nSeg > 13 || nSeg < 1) {
            throw new NumberFormatException(java.util.ResourceBundle.getBundle("language").getString("Necessario_inserir_entre_1_ata_13_segmentos"));
        }
        // Example: a one-segment rate of 468.09 with nSeg 3 returns 1404.27.
        return get1SegDateRate(modulation, convolutional, guardRatio) * nSeg;
    }

    /**
     * The presenter reads the current selections through these getters.
     */
    @Override
    public javax.swing.JComboBox getJcb_FEC_A() {
        return jcb_FEC_A;
    }

    /**
     * Each setter replaces only the field. The component added to the panel in initComponents
     * stays on screen, while this class's later reads use the new reference.
     */
    @Override
    public void setJcb_FEC_A(JComboBox jcb_FEC_A) {
        this.jcb_FEC_A = jcb_FEC_A;
    }

    @Override
    public javax.swing.JComboBox getJcb_FEC_B() {
        return jcb_FEC_B;
    }

    @Override
    public void setJcb_FEC_B(JComboBox jcb_FEC_B) {
        this.jcb_FEC_B = jcb_FEC_B;
    }

    @Override
    public javax.swing.JComboBox getJcb_FEC_C() {
        return jcb_FEC_C;
    }

    @Override
    public void setJcb_FEC_C(JComboBox jcb_FEC_C) {
        this.jcb_FEC_C = jcb_FEC_C;
    }

    @Override
    public javax.swing.JComboBox getJcb_guardInterval() {
        return jcb_guardInterval;
    }

    @Override
    public void setJcb_guardInterval(JComboBox jcb_guardInterval) {
        this.jcb_guardInterval = jcb_guardInterval;
    }

    @Override
    public javax.swing.JComboBox getJcb_mode() {
        return jcb_mode;
    }

    @Override
    public void setJcb_mode(JComboBox jcb_mode) {
        this.jcb_mode = jcb_mode;
    }

    @Override
    public javax.swing.JComboBox getJcb_modulation_A() {
        return jcb_modulation_A;
    }

    @Override
    public void setJcb_modulation_A(JComboBox jcb_modulation_A) {
        this.jcb_modulation_A = jcb_modulation_A;
    }

    @Override
    public javax.swing.JComboBox getJcb_modulation_B() {
        return jcb_modulation_B;
    }

    @Override
    public void setJcb_modulation_B(JComboBox jcb_modulation_B) {
        this.jcb_modulation_B = jcb_modulation_B;
    }

    @Override
    public javax.swing.JComboBox getJcb_modulation_C() {
        return jcb_modulation_C;
    }

    @Override
    public void setJcb_modulation_C(JComboBox jcb_modulation_C) {
        this.jcb_modulation_C = jcb_modulation_C;
    }

    @Override
    public javax.swing.JComboBox getJcb_segments_A() {
        return jcb_segments_A;
    }

    @Override
    public void setJcb_segments_A(JComboBox jcb_segments_A) {
        this.jcb_segments_A = jcb_segments_A;
    }

    @Override
    public javax.swing.JComboBox getJcb_segments_B() {
        return jcb_segments_B;
    }

    @Override
    public void setJcb_segments_B(JComboBox jcb_segments_B) {
        this.jcb_segments_B = jcb_segments_B;
    }

    @Override
    public javax.swing.JComboBox getJcb_segments_C() {
        return jcb_segments_C;
    }

    @Override
    public void setJcb_segments_C(JComboBox jcb_segments_C) {
        this.jcb_segments_C = jcb_segments_C;
    }

    @Override
    public javax.swing.JComboBox getJcb_timeInterleaving_A() {
        return jcb_timeInterleaving_A;
    }

    @Override
    public void setJcb_timeInterleaving_A(JComboBox jcb_timeInterleaving_A) {
        this.jcb_timeInterleaving_A = jcb_timeInterleaving_A;
    }

    @Override
    public javax.swing.JComboBox getJcb_timeInterleaving_B() {
        return jcb_timeInterleaving_B;
    }

    @Override
    public void setJcb_timeInterleaving_B(JComboBox jcb_timeInterleaving_B) {
        this.jcb_timeInterleaving_B = jcb_timeInterleaving_B;
    }

    @Override
    public javax.swing.JComboBox getJcb_timeInterleaving_C() {
        return jcb_timeInterleaving_C;
    }

    @Override
    public void setJcb_timeInterleaving_C(JComboBox jcb_timeInterleaving_C) {
        this.jcb_timeInterleaving_C = jcb_timeInterleaving_C;
    }

    @Override
    public javax.swing.JCheckBox getJchk_partialReception() {
        return jchk_partialReception;
    }

    @Override
    public void setJchk_partialReception(JCheckBox jchk_partialReception) {
        this.jchk_partialReception = jchk_partialReception;
    }

    @Override
    public javax.swing.JPanel getJpnl_layer_A() {
        return jpnl_layer_A;
    }

    @Override
    public void setJpnl_layer_A(JPanel jpnl_layer_A) {
        this.jpnl_layer_A = jpnl_layer_A;
    }

    @Override
    public javax.swing.JPanel getJpnl_layer_B() {
        return jpnl_layer_B;
    }

    @Override
    public void setJpnl_layer_B(JPanel jpnl_layer_B) {
        this.jpnl_layer_B = jpnl_layer_B;
    }

    @Override
    public javax.swing.JPanel getJpnl_layer_C() {
        return jpnl_layer_C;
    }

    @Override
    public void setJpnl_layer_C(JPanel jpnl_layer_C) {
        this.jpnl_layer_C = jpnl_layer_C;
    }

    /**
     * Exposes the panel title. The initial value is "TMCC".
     */
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The cast throws ClassCastException if the IPresenter is not a TMCCPresenter. This must run
     * before any handler that calls the presenter.
     */
    @Override
    public void setPresenter(IPresenter presenter) {
        this.presenter = (TMCCPresenter) presenter;
    }

    /**
     * Returns this panel itself, so callers can embed it directly.
     */
    @Override
    public JPanel getPanel() {
        return this;
    }

    /**
     * All three layers send the same call, without saying which layer's segment count changed.
     */
    private void jcb_segments_A_action() {
        this.presenter.segmentos();
    }

    private void jcb_segments_B_action() {
        this.presenter.segmentos();
    }

    private void jcb_segments_C_action() {
        this.presenter.segmentos();
    }

    /**
     * This view has no total-bitrate components. These getters return null, and any caller using
     * the result must check for null.
     */
    @Override
    public javax.swing.JLabel getJlbl_bitrate_format_total() {
        return null;
    }

    @Override
    public javax.swing.JLabel getJlbl_bitrate_total() {
        return null;
    }

    @Override
    public javax.swing.JProgressBar getJpbar_bitrate_total() {
        return null;
    }

    @Override
    public javax.swing.JTextField getJtxt_layerBitrate_total() {
        return null;
    }

    /**
     * Also returns null: there is no such text field in this panel.
     */
    @Override
    public javax.swing.JTextField getJtxt_httpTMCC() {
        return null;  };

    /**
     * The setters for the total-bitrate components discard their argument, so nothing is stored or
     * shown.
     */
    @Override
    public void setJlbl_bitrate_format_total(JLabel jlbl_bitrate_format_total) {};

    @Override
    public void setJlbl_bitrate_total(JLabel jlbl_bitrate_total) {};

    @Override
    public void setJpbar_bitrate_total(JProgressBar jpbar_bitrate_total) {};

    @Override
    public void setJtxt_layerBitrate_total(JTextField jtxt_layerBitrate_total) {};

    /**
     * The per-layer rates are shown through jLayerBirate_A and jLabel7, which these accessors do
     * not expose. These return null.
     */
    @Override
    public javax.swing.JLabel getJlbl_bitrate_format_A() {
        return null;
    }

    @Override
    public javax.swing.JTextField getJtxt_layerBitrate_A() {
        return null;
    }

    /**
     * Ignores the given component.
     */
    @Override
    public void setJlbl_bitrate_format_A(JLabel jlbl_bitrate_format_A) {}

    @Override
    public void setJtxt_layerBitrate_A(JTextField jtxt_layerBitrate_A) {}

    /**
     * Layer B's rate display is likewise not exposed here. The getter returns null.
     */
    @Override
    public javax.swing.JLabel getJlbl_bitrate_format_B() {
        return null;
    }

    @Override
    public javax.swing.JTextField getJtxt_layerBitrate_B() {
        return null;
    }

    /**
     * Both layer B setters discard their argument.
     */
    @Override
    public void setJlbl_bitrate_format_B(JLabel jlbl_bitrate_format_B) {}

    @Override
    public void setJtxt_layerBitrate_B(JTextField jtxt_layerBitrate_B) {}

    /**
     * Layer C's rate display is not exposed through these accessors either.
     */
    @Override
    public javax.swing.JLabel getJlbl_bitrate_format_C() {
        return null;
    }

    @Override
    public javax.swing.JTextField getJtxt_layerBitrate_C() {
        return null;
    }

    /**
     * Both layer C setters discard their argument, leaving jLayerBirate_C and jLabel14 as built.
     */
    @Override
    public void setJlbl_bitrate_format_C(JLabel jlbl_bitrate_format_C) {}

    @Override
    public void setJtxt_layerBitrate_C(JTextField jtxt_layerBitrate_C) {}
}
