/*
 * A small window for editing the SDT, NIT, BIT and PAT table versions, each in its own spinner
 * bounded to 0..31, plus an Apply button. The constructor builds every component and the
 * GroupLayout once through initComponents. Each spinner's change listener passes its value through
 * versionStateChanged and writes the result back. Each key listener consumes any typed character
 * that is not a digit. Label texts come from the same bundle the main window uses.
 */
package com.melvaro.geradortabelas.main.ui;

import java.util.ResourceBundle;

/**
 *
 * Classe VersionUI
 *
 * Esta classe configura a versão das tabelas SDT, NIT, BIT e PAT.
 *
 */
public class VersionUI extends javax.swing.JFrame {
    
  /**
   * A fixed serialVersionUID keeps the serialized form of this Serializable JFrame stable across
   * recompilation.
   */
  private static final long serialVersionUID = -4690446068477593572L;
  
  /**
   * Cria uma instancia da classe VersionUI
   * 
   * Construtor padrão.
   */
  public VersionUI() {
    // Every component field is null until initComponents runs, so no handler can work before this
    // call.
    initComponents();
  }
    
  /**
   * Método initComponents.
   * 
   * Este método declara e instancia os componentes visuais da interface para o usuário.
   */
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // All components are created first, because the listeners and both layouts configured below
    // refer to them.
    jPanel1 = new javax.swing.JPanel();
    jspn_versionPAT = new javax.swing.JSpinner();
    jspn_versionBIT = new javax.swing.JSpinner();
    jspn_versionNIT = new javax.swing.JSpinner();
    jspn_versionSDT = new javax.swing.JSpinner();
    jLabel1 = new javax.swing.JLabel();
    jLabel2 = new javax.swing.JLabel();
    jLabel3 = new javax.swing.JLabel();
    jLabel4 = new javax.swing.JLabel();
    jButton1 = new javax.swing.JButton();

    // Closing the window disposes only this frame and does not exit the application.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Table Version");

    jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Version "));

    // The model has initial value 0, minimum 0, maximum 31 and step 1, so the arrows stop at the
    // bounds: pressing up at 31 leaves 31.
    jspn_versionPAT.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(31), Integer.valueOf(1)));
    // The handler calls setValue on this same spinner. SpinnerNumberModel fires a change only when
    // the new value differs, so writing back an unchanged value does not trigger the handler
    // again.
    jspn_versionPAT.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        jspn_versionPATStateChanged(evt);
      }
    });
    // Typed characters are routed to jspn_versionPATKeyTyped, which drops non-digits.
    jspn_versionPAT.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyTyped(java.awt.event.KeyEvent evt) {
        jspn_versionPATKeyTyped(evt);
      }
    });

    // BIT, NIT and SDT receive the same 0..31 model and the same listener pair, each wired to its
    // own handlers.
    jspn_versionBIT.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(31), Integer.valueOf(1)));
    jspn_versionBIT.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        jspn_versionBITStateChanged(evt);
      }
    });
    jspn_versionBIT.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyTyped(java.awt.event.KeyEvent evt) {
        jspn_versionBITKeyTyped(evt);
      }
    });

    jspn_versionNIT.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(31), Integer.valueOf(1)));
    jspn_versionNIT.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        jspn_versionNITStateChanged(evt);
      }
    });
    jspn_versionNIT.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyTyped(java.awt.event.KeyEvent evt) {
        jspn_versionNITKeyTyped(evt);
      }
    });

    jspn_versionSDT.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(31), Integer.valueOf(1)));
    // Only the SDT spinner replaces its default editor with a NumberEditor built from an empty
    // pattern. The other three keep the editor their model supplies.
    jspn_versionSDT.setEditor(new javax.swing.JSpinner.NumberEditor(jspn_versionSDT, ""));
    jspn_versionSDT.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(javax.swing.event.ChangeEvent evt) {
        jspn_versionSDTStateChanged(evt);
      }
    });
    // Besides keyTyped, the SDT spinner also registers keyPressed, which goes to
    // jspn_versionSDTKeyPressed.
    jspn_versionSDT.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        jspn_versionSDTKeyPressed(evt);
      }
      public void keyTyped(java.awt.event.KeyEvent evt) {
        jspn_versionSDTKeyTyped(evt);
      }
    });
    
    // This is the same bundle StartApp loads, with keys under the "MainUI." prefix. A missing key
    // throws MissingResourceException while the window is being built.
    ResourceBundle bundle = java.util.ResourceBundle.getBundle("com/melvaro/geradortabelas/main/ui/Bundle"); // NOI18N

    jLabel1.setText(bundle.getString("MainUI.jLabel1.text")); // NOI18N

    jLabel2.setText(bundle.getString("MainUI.jLabel2.text")); // NOI18N

    jLabel3.setText(bundle.getString("MainUI.jLabel3.text")); // NOI18N

    jLabel4.setText(bundle.getString("MainUI.jLabel4.text")); // NOI18N

    javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    // The panel holds one row in the order label, spinner for SDT, NIT, BIT and PAT. Spinners are
    // fixed at 39 to 41 pixels wide, and the trailing gap of 49 absorbs any extra width.
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addGap(24, 24, 24)
        .addComponent(jLabel1)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jspn_versionSDT, javax.swing.GroupLayout.PREFERRED_SIZE, 41, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jLabel2)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jspn_versionNIT, javax.swing.GroupLayout.PREFERRED_SIZE, 39, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jLabel3)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jspn_versionBIT, javax.swing.GroupLayout.PREFERRED_SIZE, 39, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLabel4)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jspn_versionPAT, javax.swing.GroupLayout.PREFERRED_SIZE, 41, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addContainerGap(49, Short.MAX_VALUE))
    );
    // All eight components sit in a single row 52 pixels below the panel's top, aligned to their
    // trailing edge, with at least 31 pixels below.
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addGap(52, 52, 52)
        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(jspn_versionSDT, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel4, javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(jLabel3, javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(jspn_versionBIT, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(jspn_versionPAT, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(jspn_versionNIT, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addContainerGap(31, Short.MAX_VALUE))
    );

    jButton1.setText("Apply");

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // The outer layout stacks the version panel above the Apply button. The button is pushed to
    // the right by a stretchable gap and kept 18 pixels from the edge.
    layout.setHorizontalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(jButton1)
                    .addGap(18, 18, 18))))
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGap(25, 25, 25)
            .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18)
            .addComponent(jButton1)
            .addContainerGap(16, Short.MAX_VALUE))
    );

    // pack sizes the frame to its components' preferred sizes, but does not make it visible.
    pack();
  }// </editor-fold>//GEN-END:initComponents

  private void jspn_versionPATStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jspn_versionPATStateChanged
    
    Integer version;
    
    // The cast holds because the model was built with Integer values. The value is passed through
    // versionStateChanged before being written back.
    version = this.versionStateChanged((Integer) this.jspn_versionPAT.getValue());
    
    // Writing back an unchanged value fires no new event, so the handler runs again only when
    // versionStateChanged changed the value.
    jspn_versionPAT.setValue(version);
    
  }//GEN-LAST:event_jspn_versionPATStateChanged

  private void jspn_versionPATKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jspn_versionPATKeyTyped
      // Consumes every typed character outside '0' to '9'. Newline, space and backspace all have
      // codes below '0', so the range test consumes each of them as well.
      if ((evt.getKeyChar() < '0' || evt.getKeyChar() > '9') || (evt.getKeyChar() == '\n') || (evt.getKeyChar() == ' ') || (evt.getKeyChar() == '\b')){
            evt.consume();
      }
  }//GEN-LAST:event_jspn_versionPATKeyTyped

  private void jspn_versionBITStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jspn_versionBITStateChanged
    
    Integer version;
    
    // Same read, normalize and write-back sequence as the PAT handler, applied to the BIT spinner.
    version = this.versionStateChanged((Integer) this.jspn_versionBIT.getValue());
    
    jspn_versionBIT.setValue(version);
  }//GEN-LAST:event_jspn_versionBITStateChanged

  private void jspn_versionBITKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jspn_versionBITKeyTyped
      if ((evt.getKeyChar() < '0' || evt.getKeyChar() > '9') || (evt.getKeyChar() == '\n') || (evt.getKeyChar() == ' ') || (evt.getKeyChar() == '\b')){
            evt.consume();
      }
  }//GEN-LAST:event_jspn_versionBITKeyTyped

  private void jspn_versionNITStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jspn_versionNITStateChanged
    
    Integer version;
    
    // Same normalization as the other spinners, applied to NIT.
    version = this.versionStateChanged((Integer) this.jspn_versionNIT.getValue());
    
    jspn_versionNIT.setValue(version);
  }//GEN-LAST:event_jspn_versionNITStateChanged

  private void jspn_versionNITKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jspn_versionNITKeyTyped
      if ((evt.getKeyChar() < '0' || evt.getKeyChar() > '9') || (evt.getKeyChar() == '\n') || (evt.getKeyChar() == ' ') || (evt.getKeyChar() == '\b')){
            evt.consume();
      }
  }//GEN-LAST:event_jspn_versionNITKeyTyped

  private void jspn_versionSDTStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jspn_versionSDTStateChanged
    
    Integer version;
    
    // Same normalization as the other spinners, applied to SDT.
    version = this.versionStateChanged((Integer) this.jspn_versionSDT.getValue());
    
    jspn_versionSDT.setValue(version);
    
  }//GEN-LAST:event_jspn_versionSDTStateChanged

  private void jspn_versionSDTKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jspn_versionSDTKeyPressed
      
  }//GEN-LAST:event_jspn_versionSDTKeyPressed

  private void jspn_versionSDTKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jspn_versionSDTKeyTyped
      // Same digit-only filter as the other three spinners.
      if ((evt.getKeyChar() < '0' || evt.getKeyChar() > '9') || (evt.getKeyChar() == '\n') || (evt.getKeyChar() == ' ') || (evt.getKeyChar() == '\b')){
            evt.consume();
      }
  }//GEN-LAST:event_jspn_versionSDTKeyTyped
    
  /**
   * Método versionStateChanged
   * 
   * Handle para o compomente JSpinner da versão da tabela.
   * 
   * Assegura que o valor esteja dentro da faixa permitida.
   */
  private Integer versionStateChanged(Integer version){
    
    // Only the upper bound is checked. A value above 31 becomes 0 rather than 31, so 32 and 40
    // both give 0, while 31 and below, including negatives, are returned unchanged. A null
    // argument throws NullPointerException when unboxed for the comparison.
    Integer newVersion = version;
    
    if(version > 31){
        newVersion = 0;
    }
    
    return newVersion;
    
  }
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton jButton1;
  /**
   * Per the layout order, jLabel1 to jLabel4 caption the SDT, NIT, BIT and PAT spinners
   * respectively.
   */
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JPanel jPanel1;
  /**
   * These spinners are assigned once in initComponents, and their values are read and written only
   * by this class's handlers.
   */
  private javax.swing.JSpinner jspn_versionBIT;
  private javax.swing.JSpinner jspn_versionNIT;
  private javax.swing.JSpinner jspn_versionPAT;
  private javax.swing.JSpinner jspn_versionSDT;
  // End of variables declaration//GEN-END:variables
}
