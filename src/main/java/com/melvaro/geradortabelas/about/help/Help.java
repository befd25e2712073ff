/*
 * Builds a help dialog that shows a fixed text about the tabs and menus in a read-only,
 * word-wrapping text area inside a scroll pane, above a Close button that disposes the dialog.
 * Everything is created and laid out once in the constructor.
 */
package com.melvaro.geradortabelas.about.help;

import java.awt.Frame;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Help dialog: a short text on the tabs and menus.
 */
public class Help extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Builds the dialog without showing it; with modal true, setVisible(true) blocks the caller
     * until Close or the window button disposes it.
     */
    public Help(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {

        jtxt_help = new JTextArea();
        jScrollPane1 = new JScrollPane(jtxt_help);
        jbtn_close = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Help");

        // Read-only and wrapped at word boundaries, so the text area follows the viewport's width
        // and only the vertical scroll bar can appear.
        jtxt_help.setEditable(false);
        jtxt_help.setLineWrap(true);
        jtxt_help.setWrapStyleWord(true);
        jtxt_help.setText("Broadcaster: network name and ID, area code, virtual and RF channel, bandwidth. Apply checks and stores them.\n\n"
            + "Service: add, remove and order the services; select one to edit it, OK stores it. Add stream adds its elementary streams.\n\n"
            + "TMCC: mode, guard interval and layers A, B and C (segments, modulation, code rate, interleaving). The 13 segments must all be used. OK applies it.\n\n"
            + "Tuner and PID filter: the receiver's settings.\n\n"
            + "File: Open and Save the profile as XML, Export Modux writes the tables' TS packets to a text file, Automatic version raises the table versions on each build.\n\n"
            + "Send: Web profile sends the tables to the modulator; Get profile reads the modulator's TMCC.");
        // setText can leave the caret at the end of the text; putting it back at 0 keeps the
        // scroll pane showing the start.
        jtxt_help.setCaretPosition(0);

        jbtn_close.setText("Close");
        jbtn_close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane starts 600 pixels wide and may grow, and Close is aligned to the right
        // edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                    .addComponent(jbtn_close))
                .addContainerGap())
        );
        // The scroll pane starts 400 pixels high and takes any extra height, with 12 pixels
        // between it and Close.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addGap(12, 12, 12)
                .addComponent(jbtn_close)
                .addContainerGap())
        );

        pack();
    }

    private JButton jbtn_close;
    private JScrollPane jScrollPane1;
    private JTextArea jtxt_help;
}
