/*
 * Builds a Swing panel with a titled "Configuration Menu" column on the left and an empty panel
 * filling the rest. The left column holds a tree inside a scroll pane. The constructor only calls
 * initComponents. That method creates every component first, then gives each inner panel its own
 * GroupLayout, and only then lays out the outer panel. No listeners or data are attached, so the
 * tree keeps the sample model that Swing's no-argument JTree constructor supplies until another
 * model is set.
 */
package com.melvaro.geradortabelas.playout.ui;

public class PlayoutManagerUI extends javax.swing.JPanel {

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTree jTree1;
    private javax.swing.JPanel jpnl_mainPlayout;
    private javax.swing.JPanel jpnl_menuPlayout;

    /**
     * All building and layout happens in initComponents, so the panel is complete as soon as
     * construction returns.
     */
    public PlayoutManagerUI() {
        initComponents();
    }

    /**
     * Components are created before any layout is built, because each GroupLayout group refers to
     * them by reference and would otherwise receive nulls.
     */
    private void initComponents() {

        jpnl_menuPlayout = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTree1 = new javax.swing.JTree();
        jpnl_mainPlayout = new javax.swing.JPanel();

        jpnl_menuPlayout.setBorder(javax.swing.BorderFactory.createTitledBorder("Configuration Menu"));

        // Placing the tree in the viewport lets it scroll once it grows past the space the menu
        // layout gives it.
        jScrollPane1.setViewportView(jTree1);

        javax.swing.GroupLayout jpnl_menuPlayoutLayout = new javax.swing.GroupLayout(jpnl_menuPlayout);
        jpnl_menuPlayout.setLayout(jpnl_menuPlayoutLayout);
        // Across, the scroll pane prefers 173 px but may stretch to Short.MAX_VALUE, so it follows
        // the menu panel's width.
        jpnl_menuPlayoutLayout.setHorizontalGroup(
                jpnl_menuPlayoutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE));
        // Down, the scroll pane is fixed at 218 px because PREFERRED_SIZE is used as both minimum
        // and maximum. The container gap below it prefers 144 px and absorbs any extra height.
        jpnl_menuPlayoutLayout.setVerticalGroup(
                jpnl_menuPlayoutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jpnl_menuPlayoutLayout.createSequentialGroup().addComponent(jScrollPane1,
                                                                                              javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                                              218,
                                                                                              javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                .addContainerGap(
                                                                                        144,
                                                                                        Short.MAX_VALUE)));

        // The main panel has no children, so only its two gaps give it a preferred size of 435 by
        // 389 px while still letting it grow without limit.
        javax.swing.GroupLayout jpnl_mainPlayoutLayout = new javax.swing.GroupLayout(jpnl_mainPlayout);
        jpnl_mainPlayout.setLayout(jpnl_mainPlayoutLayout);
        jpnl_mainPlayoutLayout.setHorizontalGroup(
                jpnl_mainPlayoutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 435, Short.MAX_VALUE));
        jpnl_mainPlayoutLayout.setVerticalGroup(
                jpnl_mainPlayoutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 389, Short.MAX_VALUE));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Across, the menu stays at its preferred width, a related gap follows, and the main panel
        // takes all remaining width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup().addComponent(jpnl_menuPlayout,
                                                                              javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                              javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                              javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(
                                                                        javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(jpnl_mainPlayout,
                                                                              javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                              javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                              Short.MAX_VALUE)));
        // Down, both panels sit in one parallel group and each may stretch to the full height of
        // this panel.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jpnl_menuPlayout,
                                      javax.swing.GroupLayout.DEFAULT_SIZE,
                                      javax.swing.GroupLayout.DEFAULT_SIZE,
                                      Short.MAX_VALUE)
                        .addComponent(jpnl_mainPlayout,
                                      javax.swing.GroupLayout.DEFAULT_SIZE,
                                      javax.swing.GroupLayout.DEFAULT_SIZE,
                                      Short.MAX_VALUE));
    }

}
