/*
 * Builds the About dialog: two centred labels with the program title and version above an OK
 * button, all created and laid out once in the constructor. Closing it by the window button or by
 * OK disposes it.
 */
package com.melvaro.geradortabelas.about;

import java.awt.Frame;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * About dialog: the program's title and version.
 */
public class SobreJDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Builds the dialog but does not show it; with modal true, the caller's setVisible(true)
     * blocks until the dialog is disposed.
     */
    public SobreJDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {

        jlbl_titulo = new JLabel();
        jlbl_versao = new JLabel();
        jbtn_ok = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About");

        jlbl_titulo.setHorizontalAlignment(SwingConstants.CENTER);
        jlbl_titulo.setText("ISDB-Tb PSI/SI Table Generator");

        jlbl_versao.setHorizontalAlignment(SwingConstants.CENTER);
        jlbl_versao.setText("Version 1.0");

        jbtn_ok.setText("OK");
        jbtn_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The labels stretch across the whole width with their text centred, and the button sits
        // in the middle between the container gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jlbl_titulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jlbl_versao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jbtn_ok))
                .addContainerGap())
        );
        // A fixed 40-pixel space sits above the title and 18 pixels between the labels; the gap
        // before OK may grow, so any extra height goes there.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addComponent(jlbl_titulo)
                .addGap(18, 18, 18)
                .addComponent(jlbl_versao)
                .addGap(40, 40, Short.MAX_VALUE)
                .addComponent(jbtn_ok)
                .addContainerGap())
        );

        // Sizes the dialog to the layout's preferred size; nothing here sets its location.
        pack();
    }

    private JButton jbtn_ok;
    private JLabel jlbl_titulo;
    private JLabel jlbl_versao;
}
