/*
 * A Swing form that edits one broadcaster: network fields, a virtual channel, an RF channel
 * spinner, a read-only centre frequency and a bandwidth box. Every button, spinner change and
 * bandwidth choice is handed to the BroadcasterPresenter given to setPresenter, and the public
 * getters and setters expose the fields as strings or a combo index. Number fields take only
 * digits up to a fixed length, and the bandwidth box also writes the shared StreamParam settings
 * before it calls the presenter.
 */
package com.melvaro.geradortabelas.playout.ui.broadcaster;

import com.melvaro.geradortabelas.playout.ui.services.stream.StreamParam;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

/**
 * Broadcaster form: network name, network ID, area code, virtual channel, RF channel with its
 * centre frequency and channel bandwidth. The panel name "Broadcaster" is its tab title.
 */
public class BroadcasterConfigUI extends JPanel implements BroadcasterView {

    /**
     * Kept apart from the panel name set in initComponents; getTitle and setTitle touch only this
     * field.
     */
    private String title = "Broadcaster Configuration";
    /**
     * Null until setPresenter; every listener calls through it, so an event that fires before then
     * throws NullPointerException.
     */
    private BroadcasterPresenter presenter;

    /**
     * Builds the components only; setPresenter has to follow before the panel is used.
     */
    public BroadcasterConfigUI() {
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Every listener below is attached after its component's model is set, so building the
        // panel fires none of them while the presenter is still null.
        jpnl_network = new javax.swing.JPanel();
        jlbl_networkName = new javax.swing.JLabel();
        jtxt_networkName = new javax.swing.JTextField();
        jlbl_networkId = new javax.swing.JLabel();
        jtxt_networkId = new javax.swing.JTextField();
        jbtn_networkId = new javax.swing.JButton();
        jlbl_areaCode = new javax.swing.JLabel();
        jtxt_areaCode = new javax.swing.JTextField();
        jbtn_areaCode = new javax.swing.JButton();
        jpnl_channel = new javax.swing.JPanel();
        jlbl_virtualChannel = new javax.swing.JLabel();
        jtxt_virtualChannel = new javax.swing.JTextField();
        jlbl_rfChannel = new javax.swing.JLabel();
        jsp_rfChannel = new javax.swing.JSpinner();
        jlbl_channelBW = new javax.swing.JLabel();
        jcb_channelBW = new javax.swing.JComboBox();
        jlbl_rfChannelText = new javax.swing.JLabel();
        jtxt_rfChannelText = new javax.swing.JTextField();
        jlbl_mhz = new javax.swing.JLabel();
        jbtn_apply = new javax.swing.JButton();

        setName("Broadcaster"); // NOI18N

        jpnl_network.setBorder(javax.swing.BorderFactory.createTitledBorder("Network"));

        jlbl_networkName.setText("Network Name:");

        jlbl_networkId.setText("Network ID:");

        jbtn_networkId.setText("...");
        jbtn_networkId.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Hands this panel to the presenter's wizard; the form does nothing more on this
                // click, and any new value comes back through the setters.
                presenter.networkIdWizard(BroadcasterConfigUI.this);
            }
        });

        jlbl_areaCode.setText("Area Code:");

        // The presenter reads the number fields with Integer.parseInt, so only digits reach them.
        ((PlainDocument) jtxt_networkId.getDocument()).setDocumentFilter(new FiltroNumerico(5));
        ((PlainDocument) jtxt_areaCode.getDocument()).setDocumentFilter(new FiltroNumerico(4));
        ((PlainDocument) jtxt_virtualChannel.getDocument()).setDocumentFilter(new FiltroNumerico(5));

        jbtn_areaCode.setText("...");
        jbtn_areaCode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Same pattern as the network ID button, for the area code wizard.
                presenter.areaCodeWizard(BroadcasterConfigUI.this);
            }
        });

        GroupLayout jpnl_networkLayout = new GroupLayout(jpnl_network);
        jpnl_network.setLayout(jpnl_networkLayout);
        // Two columns, labels on the left and fields on the right: the name field starts at 150
        // pixels and may grow, while the ID and area code fields stay 80 pixels wide with their
        // "..." buttons beside them and a stretchable gap after.
        jpnl_networkLayout.setHorizontalGroup(
            jpnl_networkLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnl_networkLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpnl_networkLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jlbl_networkName)
                    .addComponent(jlbl_networkId)
                    .addComponent(jlbl_areaCode))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpnl_networkLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jtxt_networkName, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                    .addGroup(jpnl_networkLayout.createSequentialGroup()
                        .addGroup(jpnl_networkLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jtxt_networkId, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jtxt_areaCode, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jpnl_networkLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jbtn_networkId)
                            .addComponent(jbtn_areaCode))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Three baseline-aligned rows so that label, field and button text line up; the gap after
        // the last row stretches.
        jpnl_networkLayout.setVerticalGroup(
            jpnl_networkLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnl_networkLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpnl_networkLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbl_networkName)
                    .addComponent(jtxt_networkName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpnl_networkLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbl_networkId)
                    .addComponent(jtxt_networkId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbtn_networkId))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpnl_networkLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbl_areaCode)
                    .addComponent(jtxt_areaCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbtn_areaCode))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jpnl_channel.setBorder(javax.swing.BorderFactory.createTitledBorder("Channel"));

        jlbl_virtualChannel.setText("Virtual Channel:");

        jlbl_rfChannel.setText("RF Channel:");

        // UHF channels 14 to 69. A typed number is taken as soon as it is a valid channel, and the
        // centre frequency follows it.
        jsp_rfChannel.setModel(new javax.swing.SpinnerNumberModel(14, 14, 69, 1));
        ((DefaultFormatter) ((javax.swing.JSpinner.DefaultEditor) jsp_rfChannel.getEditor()).getTextField()
                .getFormatter()).setCommitsOnValidEdit(true);
        // Fires on every value change, whether typed, stepped or set through setRfChannel, so a
        // setRfChannel coming from the presenter calls updateRFChannel again. The bandwidth index
        // is read afresh on each call.
        jsp_rfChannel.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                presenter.updateRFChannel(jcb_channelBW.getSelectedIndex());
            }
        });

        jlbl_channelBW.setText("Bandwidth:");

        // Index 0 is 6 MHz and 1 is 8 MHz, the values updateRFChannel and StreamParam.CH_BW use.
        jcb_channelBW.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"6 MHz", "8 MHz"}));
        jcb_channelBW.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                // A change of selection fires DESELECTED for the old item and SELECTED for the new
                // one; acting only on SELECTED runs jcb_channelBWAction once per change. Picking
                // the item already selected fires no event, so StreamParam is left as it was.
                if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
                    jcb_channelBWAction();
                }
            }
        });

        jlbl_rfChannelText.setText("Centre Frequency:");

        // The user cannot type here; only setRfChannelText and setBean write the centre frequency.
        jtxt_rfChannelText.setEditable(false);

        jlbl_mhz.setText("MHz");

        GroupLayout jpnl_channelLayout = new GroupLayout(jpnl_channel);
        jpnl_channel.setLayout(jpnl_channelLayout);
        // The virtual channel field and the spinner are 60 pixels wide and the frequency field 90,
        // with the MHz label after it; the bandwidth box takes its preferred width.
        jpnl_channelLayout.setHorizontalGroup(
            jpnl_channelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnl_channelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpnl_channelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jlbl_virtualChannel)
                    .addComponent(jlbl_rfChannel)
                    .addComponent(jlbl_channelBW)
                    .addComponent(jlbl_rfChannelText))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpnl_channelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jtxt_virtualChannel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jsp_rfChannel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jcb_channelBW, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jpnl_channelLayout.createSequentialGroup()
                        .addComponent(jtxt_rfChannelText, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jlbl_mhz)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Four baseline-aligned rows in the same order as the labels; extra height goes below the
        // last row.
        jpnl_channelLayout.setVerticalGroup(
            jpnl_channelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnl_channelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpnl_channelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbl_virtualChannel)
                    .addComponent(jtxt_virtualChannel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpnl_channelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbl_rfChannel)
                    .addComponent(jsp_rfChannel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpnl_channelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbl_channelBW)
                    .addComponent(jcb_channelBW, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpnl_channelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbl_rfChannelText)
                    .addComponent(jtxt_rfChannelText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbl_mhz))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jbtn_apply.setText("Apply");
        jbtn_apply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Validation and storing happen in jbtn_applyAction.
                jbtn_applyAction();
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The two titled panels share the width side by side, and Apply is aligned to the right
        // edge beneath them.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jpnl_network, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jpnl_channel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jbtn_apply))
                .addContainerGap())
        );
        // The non-resizable parallel group makes both panels as tall as the taller one; any spare
        // height goes below Apply.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jpnl_network, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jpnl_channel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jbtn_apply)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>

    /**
     * The only place the presenter's stored bandwidth changes. The TMCC tab reads CH_BW and
     * CH_CHANGE to pick its 6 or 8 MHz rate tables.
     */
    private void jcb_channelBWAction() {
        // StreamParam is written before the presenter is called, so it already holds the new index
        // while updateRFChannel runs. For example, choosing 8 MHz sets CH_BW to 1 and CH_CHANGE to
        // true, then calls updateRFChannel(1).
        StreamParam.setCH_BW(jcb_channelBW.getSelectedIndex());
        StreamParam.setCH_CHANGE(true);
        presenter.updateRFChannel(jcb_channelBW.getSelectedIndex());
    }

    /**
     * Apply: a network ID or area code out of the presenter's ranges is refused here, and nothing
     * is stored. Blank fields go on to setFields: a blank network name or ID is refused there, a
     * blank area code gets a message and shows "0" while the other fields are stored, and a blank
     * virtual channel throws NumberFormatException after the fields before it were stored.
     */
    private void jbtn_applyAction() {
        // The network ID is checked before the area code, so when both are out of range only the
        // network ID message shows; the area code message appears on the next Apply.
        if (!getNetworkId().isEmpty() && !presenter.isNetworkIDValid()) {
            // A null parent centres the message on the screen, not on the main window.
            JOptionPane.showMessageDialog(null, "Invalid network ID value. Valid Range: 1 - 65535",
                    "Network ID", JOptionPane.INFORMATION_MESSAGE);
        } else if (!getAreaCode().isEmpty() && !presenter.isAreaCodeValid()) {
            JOptionPane.showMessageDialog(null, "Invalid Area Code!", "Area Code", JOptionPane.INFORMATION_MESSAGE);
        } else {
            // Reached only when each number field is blank or passes the presenter's check.
            presenter.setFields();
        }
    }

    /**
     * Lets into a number field only digits, and at most tamanhoMaximo of them.
     */
    private static class FiltroNumerico extends DocumentFilter {
        /**
         * Largest number of characters the whole field may hold: 5 for network ID and virtual
         * channel, 4 for area code. Five digits are at most 99999, so Integer.parseInt of a
         * non-blank field cannot overflow.
         */
        private final int tamanhoMaximo;

        FiltroNumerico(int tamanhoMaximo) {
            this.tamanhoMaximo = tamanhoMaximo;
        }

        /**
         * Typing, pasting and setText all reach the document through replace, which swaps length
         * characters at offset for text; setText(null) passes through with no text.
         */
        @Override
        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                throws BadLocationException {
            // Accepted only if every character is a digit and the resulting length fits. For area
            // code "1234", replacing the selected "23" with "9" gives 4 - 2 + 1 = 3, which is
            // accepted; typing "5" with nothing selected gives 5, which is refused. A refused text
            // inserts nothing, so a pasted "12ab" adds not even its digits.
            if (text == null || text.matches("[0-9]*")
                    && fb.getDocument().getLength() - length + text.length() <= tamanhoMaximo) {
                fb.replace(offset, length, text, attrs);
            }
        }
    }

    /**
     * Shows the bean's values. The bean's rfChannel is shown as the centre frequency.
     */
    public void setBean(BroadcasterBean bean) {
        // The spinner and the bandwidth box are not touched and keep their current values.
        setNetworkName(bean.getNetworkName());
        // The numeric setters go through the digit filters, so a value such as -1, or 123456 for
        // the network ID, is refused and its field keeps the text it held before.
        setNetworkId(String.valueOf(bean.getNetworkId()));
        setAreaCode(String.valueOf(bean.getAreaCode()));
        setVirtualChannel(String.valueOf(bean.getVirtualChannel()));
        setRfChannelText(String.valueOf(bean.getRfChannel()));
    }

    /**
     * The view and its panel are the same object.
     */
    public JPanel getPanel() {
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The listeners read this field when an event fires, so a new presenter takes every later
     * event.
     */
    public void setPresenter(BroadcasterPresenter presenter) {
        this.presenter = presenter;
    }

    public void setNetworkName(String networkName) {
        // No filter on this field: any text of any length is shown as given.
        jtxt_networkName.setText(networkName);
    }

    public String getNetworkName() {
        return jtxt_networkName.getText();
    }

    public void setNetworkId(String networkId) {
        // Through FiltroNumerico(5): text that is not all digits or is longer than five characters
        // leaves the field unchanged.
        jtxt_networkId.setText(networkId);
    }

    public String getNetworkId() {
        // Raw text: empty when blank, otherwise one to five digits.
        return jtxt_networkId.getText();
    }

    public void setAreaCode(String areaCode) {
        // The limit here is four digits, so 10000 is refused whole.
        jtxt_areaCode.setText(areaCode);
    }

    public String getAreaCode() {
        // Raw text: empty when blank, otherwise at most four digits, 9999 being the largest.
        return jtxt_areaCode.getText();
    }

    public void setVirtualChannel(String virtualChannel) {
        // Same five-digit filter as the network ID.
        jtxt_virtualChannel.setText(virtualChannel);
    }

    public String getVirutalChannel() {
        // Raw text, possibly empty; at most five digits.
        return jtxt_virtualChannel.getText();
    }

    /**
     * Any fraction, as in "14.0", is dropped.
     */
    public void setRfChannel(String rfChannel) {
        // Non-numeric text, an empty string included, throws NumberFormatException. The cast gives
        // an Integer, the type the spinner model holds, so setting the channel already shown
        // compares equal and fires no change event.
        jsp_rfChannel.setValue((int) Double.parseDouble(rfChannel));
    }

    public String getRfChannel() {
        // The spinner's Integer as decimal text, for example "14".
        return String.valueOf(jsp_rfChannel.getValue());
    }

    public void setRfChannelText(String rfChannelText) {
        // Written as given, since this field has no filter.
        jtxt_rfChannelText.setText(rfChannelText);
    }

    public String getRfChannelText() {
        return jtxt_rfChannelText.getText();
    }

    public void setChannelBW(int channelBW) {
        // 0 selects 6 MHz and 1 selects 8 MHz; a change of index runs jcb_channelBWAction through
        // the item listener. -1 clears the selection and fires only DESELECTED, so StreamParam is
        // not touched, and any other index throws IllegalArgumentException.
        jcb_channelBW.setSelectedIndex(channelBW);
    }

    public int getChannelBW() {
        // 0 or 1, or -1 after setChannelBW(-1) has cleared the selection.
        return jcb_channelBW.getSelectedIndex();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton jbtn_apply;
    private javax.swing.JButton jbtn_areaCode;
    private javax.swing.JButton jbtn_networkId;
    private javax.swing.JComboBox jcb_channelBW;
    private javax.swing.JLabel jlbl_areaCode;
    private javax.swing.JLabel jlbl_channelBW;
    private javax.swing.JLabel jlbl_mhz;
    private javax.swing.JLabel jlbl_networkId;
    private javax.swing.JLabel jlbl_networkName;
    private javax.swing.JLabel jlbl_rfChannel;
    private javax.swing.JLabel jlbl_rfChannelText;
    private javax.swing.JLabel jlbl_virtualChannel;
    private javax.swing.JPanel jpnl_channel;
    private javax.swing.JPanel jpnl_network;
    private javax.swing.JSpinner jsp_rfChannel;
    private javax.swing.JTextField jtxt_areaCode;
    private javax.swing.JTextField jtxt_networkId;
    private javax.swing.JTextField jtxt_networkName;
    private javax.swing.JTextField jtxt_rfChannelText;
    private javax.swing.JTextField jtxt_virtualChannel;
    // End of variables declaration
}
