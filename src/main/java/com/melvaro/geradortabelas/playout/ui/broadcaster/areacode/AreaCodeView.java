/*
 * Defines what the area-code panel offers its presenter on top of IView: binding of the presenter
 * and the title, plus access to the buttons, state list, result table and state panel.
 */
package com.melvaro.geradortabelas.playout.ui.broadcaster.areacode;

import com.melvaro.geradortabelas.ui.main.IPresenter;
import com.melvaro.geradortabelas.ui.main.IView;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public interface AreaCodeView extends IView{

    public void setPresenter(IPresenter presenter);
    
    public void setTitle(String title);
    
    public JButton getJbtn_cancel();
    
    public JButton getJbtn_ok();
    
    public JComboBox getJcb_stateList();

    public void setJscpnl_result(JScrollPane jscpnl_result);

    public JTable getJtb_result();

    public void setJtb_result(JTable jtb_result);

    public JPanel getJpnl_state();
    
}
