/*
 * Builds the tuner configuration panel as a Swing form and hands its input and output widgets to a
 * presenter. The constructor calls initComponents once. That method creates every widget, arranges
 * three titled panels with a GridBagLayout on this panel and a GroupLayout inside each, and sets
 * fixed texts and the standard list. Three spinners hold the LO frequency, the channel frequency
 * and the symbol rate, while four read-only text fields show BER, SNR, level and bitrate. A
 * presenter reaches widgets only through the getters, so the setters change what later getters
 * return without touching the layout already built.
 */
package com.melvaro.geradortabelas.tuner.ui;

import com.melvaro.geradortabelas.ui.main.IPresenter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

public class TunerConfigurationUI extends JPanel implements TunerConfigurationView {

    /**
     * Default host title; it has the same text as the border literal in initComponents, but the
     * two are not linked.
     */
    private String title = "Tuner Configuration";
    private TunerConfigurationPresenter presenter;
    private JLabel jLabel4;
    /**
     * Lists the three standard names as plain strings; TunerConfigurationPresenter.setStandard
     * picks an entry by passing one of these exact strings.
     */
    private JComboBox jcb_standard;
    private JLabel jlbl_BER_DVBS2;
    private JLabel jlbl_Bitrate_DVBS2;
    private JLabel jlbl_ChannelFrequencyDVBS2;
    private JLabel jlbl_ChannelFrequencyDVBS3;
    private JLabel jlbl_ChannelMhzDVBS2;
    private JLabel jlbl_DBM_Level_DVB_S2;
    private JLabel jlbl_DBM_SNR_DVBS2;
    private JLabel jlbl_LOMhz;
    private JLabel jlbl_LO_Freq_DVBS2;
    private JLabel jlbl_Level_DVBS2;
    private JLabel jlbl_Mbps_Bitrate_DVBS2;
    private JLabel jlbl_SNR_DVBS2;
    private JLabel jlbl_standard;
    private JLabel jlbl_symbolRateDVBS2;
    private JPanel jpnl_dvbs2;
    private JPanel jpnl_meansurament;
    private JPanel jpnl_meansuramentDVBS2;
    private JPanel jpnl_settings;
    private JPanel jpnl_standard;
    /**
     * All three spinners come from the no-argument JSpinner constructor, so each starts at Integer
     * 0 with an unbounded SpinnerNumberModel and getValue returns Integer, not Double.
     */
    private JSpinner jsp_channelFrequencyDVBS2;
    private JSpinner jsp_loFrequencyDVBS2;
    private JSpinner jsp_symbolRateDVBS2;
    /**
     * jtxt_BER_DVBS2 sits in the BER row, jtxt_BER_DVBS3 in the SNR row, jtxt_BER_DVBS4 in the
     * Level row and jtxt_Bitrate_DVBS2 in the Bitrate row.
     */
    private JTextField jtxt_BER_DVBS2;
    private JTextField jtxt_BER_DVBS3;
    private JTextField jtxt_BER_DVBS4;
    private JTextField jtxt_Bitrate_DVBS2;

    /**
     * Creates new form TunerConfigurationUI
     */
    public TunerConfigurationUI() {
        // Every widget is created here, so each getter returns a non-null component from
        // construction on, until a setter is passed null.
        initComponents();
    }

    /**
     * Creates all widgets first, then configures each sub-panel and adds it to this panel's grid,
     * so every GroupLayout below refers only to widgets that already exist.
     */
    private void initComponents() {
        jpnl_standard = new JPanel();
        jcb_standard = new JComboBox<>();
        jlbl_standard = new JLabel();
        jpnl_settings = new JPanel();
        jpnl_dvbs2 = new JPanel();
        jlbl_LO_Freq_DVBS2 = new JLabel();
        jsp_loFrequencyDVBS2 = new JSpinner();
        jlbl_LOMhz = new JLabel();
        jlbl_ChannelFrequencyDVBS2 = new JLabel();
        jlbl_ChannelMhzDVBS2 = new JLabel();
        jsp_channelFrequencyDVBS2 = new JSpinner();
        jlbl_ChannelFrequencyDVBS3 = new JLabel();
        jsp_symbolRateDVBS2 = new JSpinner();
        jlbl_symbolRateDVBS2 = new JLabel();
        jpnl_meansurament = new JPanel();
        jpnl_meansuramentDVBS2 = new JPanel();
        jlbl_BER_DVBS2 = new JLabel();
        jtxt_BER_DVBS2 = new JTextField();
        jlbl_SNR_DVBS2 = new JLabel();
        jtxt_BER_DVBS3 = new JTextField();
        jlbl_DBM_SNR_DVBS2 = new JLabel();
        jlbl_DBM_Level_DVB_S2 = new JLabel();
        jlbl_Level_DVBS2 = new JLabel();
        jtxt_BER_DVBS4 = new JTextField();
        jlbl_Mbps_Bitrate_DVBS2 = new JLabel();
        jlbl_Bitrate_DVBS2 = new JLabel();
        jtxt_Bitrate_DVBS2 = new JTextField();
        jLabel4 = new JLabel();

        // The border text is a literal here and is not read from the title field; the name set
        // next is only the component name that getName reports.
        setBorder(BorderFactory.createTitledBorder("Tuner Configuration"));
        setName("Tuner"); // NOI18N
        setLayout(new GridBagLayout());

        jpnl_standard.setBorder(BorderFactory.createTitledBorder("Standard"));

        // A DefaultComboBoxModel built from an array selects its first element, so DVB-S is
        // selected until setStandard runs or the user picks another entry.
        jcb_standard.setModel(new DefaultComboBoxModel<>(new String[] {"DVB-S", "DVB-S2", "ISDB-Tb"}));

        jlbl_standard.setText("Standard:");

        // GroupLayout needs every child placed in both the horizontal and the vertical group; a
        // component added to only one makes layout fail with an IllegalStateException.
        GroupLayout jpnl_standardLayout = new GroupLayout(jpnl_standard);
        jpnl_standard.setLayout(jpnl_standardLayout);
        // Left to right: container gap, label, an 18-pixel gap, the combo box held at exactly 111
        // pixels by giving PREFERRED_SIZE as both minimum and maximum, then a trailing gap that
        // prefers 111 pixels and can grow to absorb extra width.
        jpnl_standardLayout.setHorizontalGroup(
                jpnl_standardLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jpnl_standardLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jlbl_standard)
                                .addGap(18, 18, 18)
                                .addComponent(jcb_standard, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(111, Short.MAX_VALUE))
        );
        // BASELINE alignment lines up the label text with the combo box text; the bottom gap
        // prefers 15 pixels and can stretch.
        jpnl_standardLayout.setVerticalGroup(
                jpnl_standardLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jpnl_standardLayout.createSequentialGroup()
                                .addGroup(jpnl_standardLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jlbl_standard)
                                        .addComponent(jcb_standard, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(15, Short.MAX_VALUE))
        );

        // Cell (0,0), top-left of the grid. The panel fills its cell, ipadx 101 and ipady 4 add to
        // its minimum width and height, and the insets (top, left, bottom, right) leave 20 pixels
        // above it and 6 to its left.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 101;
        gridBagConstraints.ipady = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(20, 6, 0, 0);
        add(jpnl_standard, gridBagConstraints);

        jpnl_settings.setBorder(BorderFactory.createTitledBorder("Settings"));

        jlbl_LO_Freq_DVBS2.setText("LO Frequency:");

        jlbl_LOMhz.setText("MHz");

        jlbl_ChannelFrequencyDVBS2.setText("Channel Frequency:");

        jlbl_ChannelMhzDVBS2.setText("MHz");

        // The Symbol Rate caption goes on jlbl_ChannelFrequencyDVBS3 and the KS/s unit on
        // jlbl_symbolRateDVBS2; the groups below pair both with jsp_symbolRateDVBS2.
        jlbl_ChannelFrequencyDVBS3.setText("Symbol Rate:");

        jlbl_symbolRateDVBS2.setText("KS/s");

        GroupLayout jpnl_dvbs2Layout = new GroupLayout(jpnl_dvbs2);
        jpnl_dvbs2.setLayout(jpnl_dvbs2Layout);
        // The LO and channel rows share one sequence: both captions form one leading column, then
        // both spinners, fixed at 91 pixels, with their MHz labels form a second column, so the
        // two spinners line up. The symbol rate row is a separate sequence whose RELATED gap can
        // grow to Short.MAX_VALUE, pushing its spinner and KS/s label toward the right end of the
        // column. The trailing gap prefers 60 pixels.
        jpnl_dvbs2Layout.setHorizontalGroup(
                jpnl_dvbs2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jpnl_dvbs2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jpnl_dvbs2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jpnl_dvbs2Layout.createSequentialGroup()
                                                .addGroup(jpnl_dvbs2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jlbl_ChannelFrequencyDVBS2)
                                                        .addComponent(jlbl_LO_Freq_DVBS2))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(jpnl_dvbs2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(jpnl_dvbs2Layout.createSequentialGroup()
                                                                .addComponent(jsp_loFrequencyDVBS2, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                                .addComponent(jlbl_LOMhz))
                                                        .addGroup(jpnl_dvbs2Layout.createSequentialGroup()
                                                                .addComponent(jsp_channelFrequencyDVBS2, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                                .addComponent(jlbl_ChannelMhzDVBS2))))
                                        .addGroup(jpnl_dvbs2Layout.createSequentialGroup()
                                                .addComponent(jlbl_ChannelFrequencyDVBS3)
                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(jsp_symbolRateDVBS2, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(jlbl_symbolRateDVBS2)))
                                .addContainerGap(60, Short.MAX_VALUE))
        );
        // Only the order in this vertical sequence fixes the rows top to bottom: LO, channel,
        // symbol rate, each baseline-aligned, with UNRELATED gaps between them and a bottom gap
        // preferring 49 pixels. Order inside the horizontal parallel groups does not move
        // anything.
        jpnl_dvbs2Layout.setVerticalGroup(
                jpnl_dvbs2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jpnl_dvbs2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jpnl_dvbs2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jlbl_LO_Freq_DVBS2)
                                        .addComponent(jsp_loFrequencyDVBS2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jlbl_LOMhz))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(jpnl_dvbs2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jlbl_ChannelFrequencyDVBS2)
                                        .addComponent(jsp_channelFrequencyDVBS2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jlbl_ChannelMhzDVBS2))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(jpnl_dvbs2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jlbl_ChannelFrequencyDVBS3)
                                        .addComponent(jsp_symbolRateDVBS2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jlbl_symbolRateDVBS2))
                                .addContainerGap(49, Short.MAX_VALUE))
        );

        // The settings panel only wraps jpnl_dvbs2: it stretches that panel across the full width,
        // keeps its preferred height and leaves a bottom gap that prefers 79 pixels.
        GroupLayout jpnl_settingsLayout = new GroupLayout(jpnl_settings);
        jpnl_settings.setLayout(jpnl_settingsLayout);
        jpnl_settingsLayout.setHorizontalGroup(
                jpnl_settingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jpnl_dvbs2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jpnl_settingsLayout.setVerticalGroup(
                jpnl_settingsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jpnl_settingsLayout.createSequentialGroup()
                                .addComponent(jpnl_dvbs2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(79, Short.MAX_VALUE))
        );

        // Cell (0,1), below the standard panel. A gridheight of 0 equals
        // GridBagConstraints.REMAINDER, making this the last cell in column 0. ipady -11 takes 11
        // pixels off its minimum height, and ipadx adds 49 to its width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 49;
        gridBagConstraints.ipady = -11;
        gridBagConstraints.insets = new Insets(6, 6, 7, 0);
        add(jpnl_settings, gridBagConstraints);

        jpnl_meansurament.setBorder(BorderFactory.createTitledBorder("Measurements"));

        jlbl_BER_DVBS2.setText("BER:");

        // All four measurement fields are display-only, so only code using the getters can change
        // what they show.
        jtxt_BER_DVBS2.setEditable(false);

        jlbl_SNR_DVBS2.setText("SNR:");

        jtxt_BER_DVBS3.setEditable(false);

        jlbl_DBM_SNR_DVBS2.setText("dBm");

        jlbl_DBM_Level_DVB_S2.setText("dBm");

        jlbl_Level_DVBS2.setText("Level:");

        jtxt_BER_DVBS4.setEditable(false);

        jlbl_Mbps_Bitrate_DVBS2.setText("Mbps");

        jlbl_Bitrate_DVBS2.setText("Bitrate:");

        jtxt_Bitrate_DVBS2.setEditable(false);

        // jLabel4 carries the BER unit; the groups below put it in the units column level with the
        // BER row.
        jLabel4.setText("bits");

        GroupLayout jpnl_meansuramentDVBS2Layout = new GroupLayout(jpnl_meansuramentDVBS2);
        jpnl_meansuramentDVBS2.setLayout(jpnl_meansuramentDVBS2Layout);
        // Three columns: captions, then a non-resizable parallel group of fields, then units,
        // followed by a fixed 70-pixel gap. The field group stays at its preferred width, which
        // the 93-pixel preferred width on jtxt_BER_DVBS4 normally sets, and the other fields
        // stretch to that width. In the units column, TRAILING right-aligns Mbps with the end of
        // the dBm/bits sub-column.
        jpnl_meansuramentDVBS2Layout.setHorizontalGroup(
                jpnl_meansuramentDVBS2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jpnl_meansuramentDVBS2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jpnl_meansuramentDVBS2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jlbl_Bitrate_DVBS2)
                                        .addComponent(jlbl_Level_DVBS2)
                                        .addComponent(jlbl_SNR_DVBS2)
                                        .addComponent(jlbl_BER_DVBS2))
                                .addGap(18, 18, 18)
                                .addGroup(jpnl_meansuramentDVBS2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jtxt_BER_DVBS2)
                                        .addComponent(jtxt_BER_DVBS3)
                                        .addComponent(jtxt_Bitrate_DVBS2)
                                        .addComponent(jtxt_BER_DVBS4, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(jpnl_meansuramentDVBS2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jlbl_Mbps_Bitrate_DVBS2)
                                        .addGroup(jpnl_meansuramentDVBS2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jlbl_DBM_SNR_DVBS2)
                                                .addComponent(jLabel4)
                                                .addComponent(jlbl_DBM_Level_DVB_S2)))
                                .addGap(70, 70, 70))
        );
        // The outer TRAILING group puts the Mbps label beside the whole stack of rows, so its
        // bottom lines up with the Bitrate row rather than its baseline. The rows run BER with
        // bits, an 11-pixel gap, SNR, Level and Bitrate, then a fixed 86-pixel bottom gap.
        jpnl_meansuramentDVBS2Layout.setVerticalGroup(
                jpnl_meansuramentDVBS2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jpnl_meansuramentDVBS2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jpnl_meansuramentDVBS2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jlbl_Mbps_Bitrate_DVBS2)
                                        .addGroup(jpnl_meansuramentDVBS2Layout.createSequentialGroup()
                                                .addGroup(jpnl_meansuramentDVBS2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE, false)
                                                        .addComponent(jlbl_BER_DVBS2)
                                                        .addComponent(jtxt_BER_DVBS2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel4))
                                                .addGap(11, 11, 11)
                                                .addGroup(jpnl_meansuramentDVBS2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE, false)
                                                        .addComponent(jlbl_SNR_DVBS2)
                                                        .addComponent(jtxt_BER_DVBS3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jlbl_DBM_SNR_DVBS2))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(jpnl_meansuramentDVBS2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE, false)
                                                        .addComponent(jlbl_Level_DVBS2)
                                                        .addComponent(jtxt_BER_DVBS4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jlbl_DBM_Level_DVB_S2))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(jpnl_meansuramentDVBS2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE, false)
                                                        .addComponent(jlbl_Bitrate_DVBS2)
                                                        .addComponent(jtxt_Bitrate_DVBS2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                .addGap(86, 86, 86))
        );

        // jpnl_meansuramentDVBS2 fills the measurement panel in both directions, with no gaps
        // around it.
        GroupLayout jpnl_meansuramentLayout = new GroupLayout(jpnl_meansurament);
        jpnl_meansurament.setLayout(jpnl_meansuramentLayout);
        jpnl_meansuramentLayout.setHorizontalGroup(
                jpnl_meansuramentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jpnl_meansuramentDVBS2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jpnl_meansuramentLayout.setVerticalGroup(
                jpnl_meansuramentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jpnl_meansuramentDVBS2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Cell (1,0), to the right of the standard panel. With gridheight REMAINDER it extends
        // down through the remaining rows, beside the settings panel as well. No fill is set, so
        // it keeps its padded size (60 wider and 75 taller than its minimum) and sits at the
        // top-left of its area. No cell sets weightx or weighty, so when this panel is larger than
        // needed, the grid stays packed in the center.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 75;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(20, 10, 7, 16);
        add(jpnl_meansurament, gridBagConstraints);
    }

    /**
     * The form is itself the JPanel, so the presenter's getPanel hands out this object directly.
     */
    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Changes only what getTitle returns; the titled border from initComponents still reads Tuner
     * Configuration.
     */
    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the jcb_standard
     */
    @Override
    public JComboBox getJcb_standard() {
        // TunerConfigurationPresenter.setStandard changes the selection through this getter.
        // Selecting a string that is not in the list leaves a non-editable combo box's selection
        // unchanged.
        return jcb_standard;
    }

    /**
     * @param jcb_standard the jcb_standard to set
     */
    @Override
    public void setJcb_standard(JComboBox jcb_standard) {
        // Swaps only the field. The combo box already added to jpnl_standard stays on screen,
        // while later calls, such as the presenter's setStandard, act on the new object.
        this.jcb_standard = jcb_standard;
    }

    /**
     * @return the jsp_channelFrequencyDVBS2
     */
    @Override
    public JSpinner getJsp_channelFrequencyDVBS2() {
        // Returns the spinner in the Channel Frequency row, labeled MHz; its value is an Integer
        // because of the default model.
        return jsp_channelFrequencyDVBS2;
    }

    /**
     * @param jsp_channelFrequencyDVBS2 the jsp_channelFrequencyDVBS2 to set
     */
    @Override
    public void setJsp_channelFrequencyDVBS2(JSpinner jsp_channelFrequencyDVBS2) {
        // Like the other setters, this replaces only the reference; the spinner placed in
        // jpnl_dvbs2 stays in the layout.
        this.jsp_channelFrequencyDVBS2 = jsp_channelFrequencyDVBS2;
    }

    /**
     * @return the jsp_loFrequencyDVBS2
     */
    @Override
    public JSpinner getJsp_loFrequencyDVBS2() {
        // Returns the spinner in the top LO Frequency row, labeled MHz.
        return jsp_loFrequencyDVBS2;
    }

    /**
     * @param jsp_loFrequencyDVBS2 the jsp_loFrequencyDVBS2 to set
     */
    @Override
    public void setJsp_loFrequencyDVBS2(JSpinner jsp_loFrequencyDVBS2) {
        // Replaces only the reference; the spinner laid out in jpnl_dvbs2 is not removed or
        // swapped.
        this.jsp_loFrequencyDVBS2 = jsp_loFrequencyDVBS2;
    }

    /**
     * @return the jsp_symbolRateDVBS2
     */
    @Override
    public JSpinner getJsp_symbolRateDVBS2() {
        // Returns the spinner in the Symbol Rate row, labeled KS/s.
        return jsp_symbolRateDVBS2;
    }

    /**
     * @param jsp_symbolRateDVBS2 the jsp_symbolRateDVBS2 to set
     */
    @Override
    public void setJsp_symbolRateDVBS2(JSpinner jsp_symbolRateDVBS2) {
        // Replaces only the reference; the displayed symbol rate spinner stays the one built in
        // initComponents.
        this.jsp_symbolRateDVBS2 = jsp_symbolRateDVBS2;
    }

    /**
     * @return the jtxt_BER_DVBS2
     */
    @Override
    public JTextField getJtxt_BER_DVBS2() {
        // Returns the read-only field in the BER row, beside the bits label.
        return jtxt_BER_DVBS2;
    }

    /**
     * @param jtxt_BER_DVBS2 the jtxt_BER_DVBS2 to set
     */
    @Override
    public void setJtxt_BER_DVBS2(JTextField jtxt_BER_DVBS2) {
        // Replaces only the reference; the field shown in the BER row does not change.
        this.jtxt_BER_DVBS2 = jtxt_BER_DVBS2;
    }

    /**
     * @return the jtxt_BER_DVBS3
     */
    @Override
    public JTextField getJtxt_BER_DVBS3() {
        // Returns the read-only field in the SNR row, beside a dBm label.
        return jtxt_BER_DVBS3;
    }

    /**
     * @param jtxt_BER_DVBS3 the jtxt_BER_DVBS3 to set
     */
    @Override
    public void setJtxt_BER_DVBS3(JTextField jtxt_BER_DVBS3) {
        // Replaces only the reference; the field shown in the SNR row does not change.
        this.jtxt_BER_DVBS3 = jtxt_BER_DVBS3;
    }

    /**
     * @return the jtxt_BER_DVBS4
     */
    @Override
    public JTextField getJtxt_BER_DVBS4() {
        // Returns the read-only field in the Level row, beside a dBm label; its 93-pixel preferred
        // width sets the width of the field column.
        return jtxt_BER_DVBS4;
    }

    /**
     * @param jtxt_BER_DVBS4 the jtxt_BER_DVBS4 to set
     */
    @Override
    public void setJtxt_BER_DVBS4(JTextField jtxt_BER_DVBS4) {
        // Replaces only the reference; the field shown in the Level row does not change.
        this.jtxt_BER_DVBS4 = jtxt_BER_DVBS4;
    }

    /**
     * @return the jtxt_Bitrate_DVBS2
     */
    @Override
    public JTextField getJtxt_Bitrate_DVBS2() {
        // Returns the read-only field in the bottom Bitrate row, with Mbps shown to its right.
        return jtxt_Bitrate_DVBS2;
    }

    /**
     * @param jtxt_Bitrate_DVBS2 the jtxt_Bitrate_DVBS2 to set
     */
    @Override
    public void setJtxt_Bitrate_DVBS2(JTextField jtxt_Bitrate_DVBS2) {
        // Replaces only the reference; the field shown in the Bitrate row does not change.
        this.jtxt_Bitrate_DVBS2 = jtxt_Bitrate_DVBS2;
    }

    @Override
    public void setPresenter(IPresenter presenter) {
        // The cast throws ClassCastException for any IPresenter that is not a
        // TunerConfigurationPresenter; TunerConfigurationPresenter.setView calls this with itself.
        this.presenter = (TunerConfigurationPresenter) presenter;
    }

}
