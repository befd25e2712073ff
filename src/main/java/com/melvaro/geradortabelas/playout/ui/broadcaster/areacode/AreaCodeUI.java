/*
 * Swing panel that lets the user pick a country and, for Brasil, a state, then lists that state's
 * cities and area codes in a table and passes the chosen code back through its presenter. The
 * constructor builds every component and wires the button, combo and component listeners to
 * private handlers. The list and OK buttons delegate to an AreaCodePresenter, which clears and
 * fills the table and gives access to the dialog and the broadcaster configuration screen.
 * setPresenter must be called before any button is pressed, because each handler casts and calls
 * the stored presenter. Choosing any country but the first hides the state row and result table,
 * and OK then sends "0".
 */
package com.melvaro.geradortabelas.playout.ui.broadcaster.areacode;

import com.melvaro.geradortabelas.ui.main.IPresenter;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AreaCodeUI extends javax.swing.JPanel implements AreaCodeView{

    /**
     * Default title, exposed through getTitle and setTitle; it is separate from the "Area Code"
     * literal used as tooltip, name and accessible name in initComponents.
     */
    private String title = "Area Code";
    /**
     * Typed as IPresenter but cast to AreaCodePresenter at every use; it stays null until
     * setPresenter runs, so a button pressed before then throws NullPointerException.
     */
    private IPresenter presenter;

    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JButton jbtn_cancel;
    private javax.swing.JButton jbtn_ok;
    private javax.swing.JButton jbtn_stateList;
    private javax.swing.JComboBox jcb_country;
    private javax.swing.JComboBox jcb_stateList;
    private javax.swing.JLabel jlbl_select;
    private javax.swing.JPanel jpnl_country;
    private javax.swing.JPanel jpnl_state;
    private javax.swing.JScrollPane jscpnl_result;
    private javax.swing.JTable jtb_result;

    
    public AreaCodeUI() {
        this.initComponents();
    }

     /**
      * Creates all components and gives them models, text and listeners, then stacks them with
      * GroupLayout from top to bottom: country panel, state panel, result table, then the
      * Cancel/OK row.
      */
     private void initComponents() {

        jComboBox1 = new javax.swing.JComboBox<>();
        jpnl_state = new javax.swing.JPanel();
        jlbl_select = new javax.swing.JLabel();
        jcb_stateList = new javax.swing.JComboBox<>();
        jbtn_stateList = new javax.swing.JButton();
        jscpnl_result = new javax.swing.JScrollPane();
        jtb_result = new javax.swing.JTable();
        jbtn_cancel = new javax.swing.JButton();
        jbtn_ok = new javax.swing.JButton();
        jpnl_country = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jcb_country = new javax.swing.JComboBox<>();
        
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        
        this.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        this.setToolTipText("Area Code");
        // Minimum height is 800 and preferred height 900 pixels at a width of 369; the stretchable
        // bottom gap of the vertical layout takes up whatever height the fixed rows leave.
        this.setMinimumSize(new java.awt.Dimension(369, 800));
        this.setName("Area Code"); // NOI18N
        this.setPreferredSize(new java.awt.Dimension(369, 900));

        jpnl_state.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jpnl_state.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentHidden(java.awt.event.ComponentEvent evt) {
                jpnl_stateComponentHidden(evt);
            }
        });

        jlbl_select.setText("State: ");

        jcb_stateList.setModel(new javax.swing.DefaultComboBoxModel<>(States.values()));

        jbtn_stateList.setText("Listar");
        jbtn_stateList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtn_stateListActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jpnl_stateLayout = new javax.swing.GroupLayout(jpnl_state);
        jpnl_state.setLayout(jpnl_stateLayout);
        jpnl_stateLayout.setHorizontalGroup(
            jpnl_stateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpnl_stateLayout.createSequentialGroup()
                .addGap(4, 4, 4)
                .addComponent(jlbl_select)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcb_stateList, javax.swing.GroupLayout.PREFERRED_SIZE, 166, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jbtn_stateList)
                .addContainerGap(69, Short.MAX_VALUE))
        );
        jpnl_stateLayout.setVerticalGroup(
            jpnl_stateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jpnl_stateLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jpnl_stateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jcb_stateList, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbl_select)
                    .addComponent(jbtn_stateList))
                .addContainerGap())
        );

        jtb_result.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Starts with four placeholder rows under the two headings; column 1 holds the area code
        // that jbtn_okAction later reads through the presenter.
        jtb_result.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][]{
                {" ", " "},
                {"", null},
                {null, null},
                {null, null}
            },
            new String[]{
                "Cidade", "Codigo de Area"
            }
        ) {
            // Both columns report String, so the table uses its default text renderer for them.
            Class[] types = new Class[]{
                java.lang.String.class, java.lang.String.class
            };
            // Neither column is editable, so rows can only be selected, never changed in place.
            boolean[] canEdit = new boolean[]{
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // A selected row is drawn with a white background and reddish text instead of the
        // look-and-feel selection colours.
        jtb_result.setSelectionBackground(new java.awt.Color(255, 255, 255));
        jtb_result.setSelectionForeground(new java.awt.Color(255, 51, 0));
        jscpnl_result.setViewportView(jtb_result);

        jbtn_cancel.setText("Cancel");
        jbtn_cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtn_cancelActionPerformed(evt);
            }
        });

        jbtn_ok.setText("OK");
        jbtn_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtn_okActionPerformed(evt);
            }
        });

        jpnl_country.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jLabel1.setText("Country:");

        jcb_country.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Brasil", "Others"}));
        // The item listener toggles the state panel and the table; the action listener registered
        // next has an empty handler.
        jcb_country.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcb_countryItemStateChanged(evt);
            }
        });
        jcb_country.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcb_countryActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jpnl_countryLayout = new javax.swing.GroupLayout(jpnl_country);
        jpnl_country.setLayout(jpnl_countryLayout);
        jpnl_countryLayout.setHorizontalGroup(
            jpnl_countryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpnl_countryLayout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jcb_country, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        jpnl_countryLayout.setVerticalGroup(
            jpnl_countryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpnl_countryLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jpnl_countryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jcb_country, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jpnl_state, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jbtn_cancel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtn_ok, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jpnl_country, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jscpnl_result, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Fixed gaps of 40, 16, 18 and 18 pixels separate the rows, and the table's scroll pane is
        // held at 121 pixels. The final container gap, at least 565 pixels, grows with any extra
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addComponent(jpnl_country, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(16, 16, 16)
                .addComponent(jpnl_state, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jscpnl_result, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtn_cancel)
                    .addComponent(jbtn_ok))
                .addContainerGap(565, Short.MAX_VALUE))
        );

        this.getAccessibleContext().setAccessibleName("Area Code");
    }

    /**
     * The listener methods below only forward to the private *Action methods further down, which
     * hold the actual logic.
     */
    private void jbtn_stateListActionPerformed(java.awt.event.ActionEvent evt) {                                               
        jbtn_stateListAction();
    }                                              

    private void jbtn_okActionPerformed(java.awt.event.ActionEvent evt) {                                        
        jbtn_okAction();
    }                                       

    private void jbtn_cancelActionPerformed(java.awt.event.ActionEvent evt) {                                            
        jbtn_cancelAction();
    }                                           

    private void jpnl_stateComponentHidden(java.awt.event.ComponentEvent evt) {                                           

    }                                          

    private void jcb_countryActionPerformed(java.awt.event.ActionEvent evt) {                                            

    }                                           

    /**
     * Swing calls this for each deselect and each select, so a single change runs it twice; both
     * runs end in the same visibility. Index 0 is "Brasil", which shows the state panel and result
     * table, and any other index hides them. Example: choosing "Others" gives index 1, so both
     * become invisible and OK then sends "0".
     */
    private void jcb_countryItemStateChanged(java.awt.event.ItemEvent evt) {                                             
        if (jcb_country.getSelectedIndex()!=0){
            jpnl_state.setVisible(false);
            jscpnl_result.setVisible(false);
        }
        if(jcb_country.getSelectedIndex()==0){
            jpnl_state.setVisible(true);
            jscpnl_result.setVisible(true);
        }
    }                                            

    @Override
    public void setPresenter(IPresenter presenter) {
        // The cast means only an AreaCodePresenter may be passed; any other IPresenter throws
        // ClassCastException here.
        this.presenter = (AreaCodePresenter) presenter;

    }

    @Override
    public JPanel getPanel() {
        // The panel itself serves as the view's Swing component.
        return this;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public javax.swing.JButton getJbtn_cancel() {
        return jbtn_cancel;
    }

    /**
     * Only the field is replaced: the button already in the layout, with its listener, stays on
     * screen, and the getter returns the new object from then on.
     */
    public void setJbtn_cancel(javax.swing.JButton jbtn_cancel) {
        this.jbtn_cancel = jbtn_cancel;
    }

    public javax.swing.JButton getJbtn_ok() {
        return jbtn_ok;
    }
    
    public javax.swing.JButton getJbtn_stateList() {
        return jbtn_stateList;
    }

    public void setJbtn_ok(javax.swing.JButton jbtn_ok) {
        this.jbtn_ok = jbtn_ok;
    }

    public javax.swing.JComboBox getJcb_stateList() {
        return jcb_stateList;
    }

    public void setJcb_stateList(javax.swing.JComboBox jcb_stateList) {
        this.jcb_stateList = jcb_stateList;
    }

    public javax.swing.JPanel getJpnl_state() {
        return jpnl_state;
    }

    public void setJpnl_state(javax.swing.JPanel jpnl_state) {
        this.jpnl_state = jpnl_state;
    }

    public javax.swing.JScrollPane getJscpnl_result() {
        return jscpnl_result;
    }

    public void setJscpnl_result(JScrollPane jscpnl_result) {
        this.jscpnl_result = jscpnl_result;
    }

    public javax.swing.JTable getJtb_result() {
        return jtb_result;
    }

    /**
     * As with the other setters, the displayed table stays in place, while jbtn_okAction and
     * jbtn_stateListAction go on to read selections from the new reference.
     */
    public void setJtb_result(javax.swing.JTable jtb_result) {
        this.jtb_result = jtb_result;
    }

    
    //<editor-fold defaultstate="collapsed" desc="jbtn_stateList Action Method">    
    /**
     * Listener do botao jbtn_stateList
     */
    private void jbtn_stateListAction() {
        ((AreaCodePresenter) presenter).clearTable();
        ((AreaCodePresenter) presenter).listAreacodebyState(States.valueOf(jcb_stateList.getSelectedItem().toString()));
        // Selects the first listed row so that OK works without a click; JTable only accepts this
        // interval if row 0 exists, so the presenter's listing must leave at least one row in the
        // table.
        this.jtb_result.setRowSelectionInterval(0, 0);
    }

    //</editor-fold>
    
    
    //<editor-fold defaultstate="collapsed" desc="jbtn_ok Action Method">    
    /**
     * Listener do botão jbtn_ok
     */
    private void jbtn_okAction() {
        // For Brasil with a row selected, this reads the area code from column 1 of that row
        // through the presenter, hands it to the broadcaster configuration screen and closes the
        // dialog. With Brasil selected and no row chosen, getSelectedRow returns -1, so nothing
        // happens and the dialog stays open.
        if(jcb_country.getSelectedIndex()==0 && jtb_result.getSelectedRow()!=-1){
            
            String areacode=null;
            areacode = ((AreaCodePresenter) presenter).getSelectecAreaCode(jtb_result.getSelectedRow(),1);
            ((AreaCodePresenter) presenter).getBroadcasterConfigUI().setAreaCode(areacode);

            ((AreaCodePresenter) presenter).getDialog().dispose();        
        }
        // Any other country sends "0" as the area code and closes the dialog; this and the branch
        // above never both run, because dispose leaves the combo selection unchanged.
        if(jcb_country.getSelectedIndex()!=0){
            ((AreaCodePresenter) presenter).getBroadcasterConfigUI().setAreaCode("0");
            ((AreaCodePresenter) presenter).getDialog().dispose();        
        }
    }

    //</editor-fold>
    
    
    //<editor-fold defaultstate="collapsed" desc="jbtn_cancel Action Method">    
    /**
     * Listener do botão jbtn_cancel
     */
    private void jbtn_cancelAction() {
        ((AreaCodePresenter) presenter).getDialog().dispose();        
    }

    //</editor-fold>
    
    
    //<editor-fold defaultstate="collapsed" desc="Image Icon">    
    /**
     * Método que carrega a imagem
     *
     * @return a imagem do icone, ou null se o carregamento falhar.
     */
    public Image carregarIcon() {
        // Toolkit.getImage returns at once and loads in the background, so a MediaTracker with
        // this panel as observer is used to block until the load ends.
        MediaTracker carregador = new MediaTracker(this);
        Image img = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/com/melvaro/geradortabelas/images/linear_ico.png"));
        // ID 0 puts the image in a tracked group, and waitForAll waits for every group.
        carregador.addImage(img, 0);

        try {
            // waitForAll throws only InterruptedException, so the null return comes from an
            // interrupted wait; load errors are recorded in the tracker rather than thrown, and
            // the image object is still returned.
            carregador.waitForAll();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return img;
    }
    //</editor-fold>
}
