/*
 * Accessors for the Swing widgets of the service form that ServicePresenter reads and writes: text
 * fields and combos for the service fields, the services tree, the stream table, EIT checkboxes
 * and the version spinner. setPresenter lets the view call back into the presenter, and
 * setTreeModel binds the tree model it builds.
 */
package com.melvaro.geradortabelas.playout.ui.services;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;

public interface ServiceView {

    JTable getJtb_Stream();

    JTextField getJtxt_serviceName();

    JFormattedTextField getJtxt_serviceNumber();

    JFormattedTextField getJtxt_servicePID();

    void setJtb_Stream(JTable jtb_Stream);

    void setJtxt_serviceName(JTextField jtxt_serviceName);

    void setJtxt_serviceNumber(JFormattedTextField jtxt_serviceNumber);

    void setJtxt_servicePID(JFormattedTextField jtxt_servicePID);

    void setPresenter(ServicePresenter presenter);

    JComboBox getJcb_Layer();

    void setJcb_Layer(JComboBox jcb_Layer);

    JComboBox getJcb_serviceType();

    void setJcb_serviceType(JComboBox jcb_serviceType);

    JPanel getPanel();

    /**
     * ServicePresenter.addStream refreshes the tree through this model after adding a stream.
     */
    ServiceTreeModel getTreeModel();

    void setTreeModel(ServiceTreeModel treeModel);

    Object getPathSelected();

    JFormattedTextField getJtxt_pcr();

    JSpinner getJspn_version();

    JCheckBox getJckb_EIT_schedule();

    JCheckBox getJckb_H_EIT();

    JCheckBox getJckb_L_EIT();

    JCheckBox getJckb_M_EIT();

    JCheckBox getJckb_present_following_flag();

    JTree getJtr_servicesTree();
}
