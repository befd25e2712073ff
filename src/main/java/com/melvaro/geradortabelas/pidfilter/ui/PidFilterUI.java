/*
 * Swing panel for the PID filter screen: a titled border around an inner "System Pids" panel that
 * holds a two-column Name/PID table in a scroll pane, with "-" and "+" buttons below it. The
 * constructor builds every widget in initComponents. The class exposes itself through IJPanel so a
 * host can embed it and show its title.
 */
package com.melvaro.geradortabelas.pidfilter.ui;

import com.melvaro.geradortabelas.ui.general.IJPanel;

import javax.swing.JPanel;

public class PidFilterUI extends javax.swing.JPanel implements PidFilterView, IJPanel {


    /**
     * Title returned by getTitle; changing it leaves the border text set in initComponents
     * untouched.
     */
    private String title = "PID Filter";

    /**
     * Creates new form PidFilterUI
     */
    public PidFilterUI() {
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget must exist before the layouts below reference it, so all are created first.
        jpnl_pids = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtabel_systemPids = new javax.swing.JTable();
        jbnt_delPid = new javax.swing.JButton();
        jbtn_addPid = new javax.swing.JButton();

        setBorder(javax.swing.BorderFactory.createTitledBorder("Pid Filter"));

        jpnl_pids.setBorder(javax.swing.BorderFactory.createTitledBorder("System Pids"));

        // Starts with four all-null rows so the table shows empty lines under the Name and PID
        // columns.
        jtabel_systemPids.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "Name", "PID"
            }
        ));
        jScrollPane1.setViewportView(jtabel_systemPids);

        jbnt_delPid.setText("-");

        jbtn_addPid.setText("+");

        javax.swing.GroupLayout jpnl_pidsLayout = new javax.swing.GroupLayout(jpnl_pids);
        jpnl_pids.setLayout(jpnl_pidsLayout);
        // The leading container gap grows without limit, which pushes the 241-pixel-wide table and
        // the right-aligned button pair to the right edge; the minus button sits left of the plus
        // button.
        jpnl_pidsLayout.setHorizontalGroup(
            jpnl_pidsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpnl_pidsLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jpnl_pidsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 241, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jpnl_pidsLayout.createSequentialGroup()
                        .addComponent(jbnt_delPid)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtn_addPid)))
                .addContainerGap())
        );
        // The table is fixed at 181 pixels high; the gap below it is at least 14 and absorbs any
        // extra height, which keeps the buttons, aligned on a shared baseline, at the bottom.
        jpnl_pidsLayout.setVerticalGroup(
            jpnl_pidsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpnl_pidsLayout.createSequentialGroup()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 181, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                .addGroup(jpnl_pidsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jbnt_delPid)
                    .addComponent(jbtn_addPid)))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The inner panel keeps its preferred width but stretches vertically to fill this panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jpnl_pids, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jpnl_pids, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Returns the panel itself, so callers add this object directly to their containers.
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
     * Only updates the stored title; no widget is relabeled.
     */
    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton jbnt_delPid;
    private javax.swing.JButton jbtn_addPid;
    private javax.swing.JPanel jpnl_pids;
    private javax.swing.JTable jtabel_systemPids;
    // End of variables declaration//GEN-END:variables
}
