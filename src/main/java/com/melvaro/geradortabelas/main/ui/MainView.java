/*
 * Package-private contract for the main window. The presenter is attached through setPresenter,
 * reaches the status label, tab pane, URL field and four table-version spinners through getters,
 * and adds or removes tabs.
 */
package com.melvaro.geradortabelas.main.ui;

import com.melvaro.geradortabelas.ui.general.IJPanel;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

interface MainView {

  public JLabel getJlbl_mainStatus();

  public void setJlbl_mainStatus(JLabel jlbl_mainStatus);

  public JTabbedPane getJtb_main();

  public void setJtb_main(JTabbedPane jtb_main);

  public void addTab(JPanel jp);

  public void removeTab(IJPanel ijp);

  public void start();

  public void setPresenter(MainPresenter presenter);
  
  public JTextField getUrlText();
  
  /**
   * Overload that takes text, beside the setter that replaces the label component itself.
   */
  public void setJlbl_mainStatus(String str);
  
  public JSpinner getJspn_versionSDT();
  
  public JSpinner getJspn_versionNIT();
  
  public JSpinner getJspn_versionBIT();
  
  public JSpinner getJspn_versionPAT();
}
