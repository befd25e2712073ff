/*
 * Builds the application's main window: a fixed-size frame with absolutely positioned parts (a
 * banner image, a tabbed area, a panel of four version spinners with a status label, and a menu
 * bar), plus a toolbar that is created but hidden and disabled. User actions are forwarded as
 * calls on a MainPresenter, which must be supplied through setPresenter before any handler runs.
 * The presenter can reach back through the public getters and setters to the tab pane, URL field,
 * spinners and status label. A change of tab selection sends the selected tab's title to the
 * presenter as status text, and each spinner wraps from 32 back to 0. The About and Help dialogs
 * open centered on the screen.
 */
package com.melvaro.geradortabelas.main.ui;

import com.melvaro.geradortabelas.about.SobreJDialog;
import com.melvaro.geradortabelas.about.help.Help;
import com.melvaro.geradortabelas.ui.general.IJPanel;

import componentes.UJPanelImagem;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * Acts as the MainView side of a view/presenter pair: it holds no table data itself and passes
 * work to the presenter through one-line handlers.
 */
public class MainUI extends JFrame implements MainView {

    private static final long serialVersionUID = 1058206016441551024L;
    
    /**
     * Null until setPresenter is called; every delegating handler dereferences it, so a click
     * before then throws NullPointerException.
     */
    private MainPresenter presenter;
    
    /** Creates new form MainUI */
    public MainUI() {
        // Every component is created and wired here, but no presenter exists yet, so the caller
        // must call setPresenter before the user can trigger an event.
        initComponents();
    }

    
    /**
     * Uses a null layout throughout, so each component's position comes only from its setBounds
     * call: banner at y 0 to 50, tabs at y 50 to 560, version panel at y 570 to 620.
     */
    private void initComponents() {
        jtb_main = new JTabbedPane();
        // Scroll layout keeps all tabs on a single row with arrow buttons, so adding many panels
        // never changes the tab pane's height.
        jtb_main.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
        jtb_main.setBounds(0, 50, 870, 510);
        jtbar_main = new JToolBar();
        jtbar_main.setBounds(0, 50, 870, 25);
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jButton5 = new JButton();
        jbtn_save = new JButton();
        jbtn_open = new JButton();
        jbtn_send = new JButton();
        jbtn_get = new JButton();
        jtxt_url = new JTextField();
        uJPanelImagem1 = new UJPanelImagem();
        uJPanelImagem1.setBounds(0, 0, 870, 50);
        // getResource returns null if the logo is not on the classpath, so the jar must contain it
        // for construction to succeed.
        labelimagem = new JLabel(new ImageIcon(getClass().getResource("/com/melvaro/geradortabelas/images/hkl_logo_cut.jpg")));
        jPanel1 = new JPanel();
        jPanel1.setBounds(20, 570, 830, 50);
        jspn_versionSDT = new JSpinner();
        jspn_versionSDT.setBounds(186, 12, 68, 25);
        jLabel1 = new JLabel();
        jLabel1.setBounds(154, 12, 28, 25);
        jLabel2 = new JLabel();
        jLabel2.setBounds(258, 12, 28, 25);
        jspn_versionNIT = new JSpinner();
        jspn_versionNIT.setBounds(290, 12, 68, 25);
        jLabel3 = new JLabel();
        jLabel3.setBounds(362, 12, 28, 25);
        jspn_versionBIT = new JSpinner();
        jspn_versionBIT.setBounds(394, 12, 68, 25);
        jLabel4 = new JLabel();
        jLabel4.setBounds(466, 12, 28, 25);
        jspn_versionPAT = new JSpinner();
        jspn_versionPAT.setBounds(498, 12, 68, 25);
        jlbl_mainStatus = new JLabel();
        jlbl_mainStatus.setBounds(600, 12, 200, 25);
        jmnu_main = new JMenuBar();
        jmnu_file = new JMenu();
        jmnuitem_sair = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        jmnuitem_abrir = new JMenuItem();
        jmnuitem_salvar = new JMenuItem();
        jmnuitem_exportar_modux = new JMenuItem();
        jSeparator2 = new JPopupMenu.Separator();
        jchekboxmnuitem_versaoautomatica = new JCheckBoxMenuItem();
        jmn_send = new JMenu();
        jmnuitem_web_profile = new JMenuItem();
        jmnuitem_web_getprofile = new JMenuItem();
        jmnuitem_help = new JMenu();
        jHelp = new JMenuItem();
        jmnuitem_about = new JMenuItem();
        // Closing the window through its frame ends the JVM, whereas the Exit menu item below only
        // disposes the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setForeground(new java.awt.Color(255, 255, 255));
        // The icon is loaded synchronously before the frame is shown; a null result leaves the
        // platform default icon.
        setIconImage(carregarIcon());
        setMaximumSize(new java.awt.Dimension(768, 554));
        setMinimumSize(new java.awt.Dimension(768, 554));
        // Resizing is disabled, and formWindowStateChanged also undoes maximizing, so the fixed
        // bounds below stay valid.
        setResizable(false);
        addWindowStateListener(new WindowStateListener() {
            public void windowStateChanged(java.awt.event.WindowEvent evt) {
                formWindowStateChanged(evt);
            }
        });
        
        jtb_main.setMaximumSize(new java.awt.Dimension(800, 554));
        jtb_main.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jtb_mainStateChanged(evt);
            }
        });
        
        jtbar_main.setBackground(new java.awt.Color(255, 255, 255));
        jtbar_main.setRollover(true);
        // The toolbar is disabled, unfocusable and invisible, so its buttons and URL field cannot
        // be reached by the user, although their listeners are still attached; its bounds also
        // overlap the top row of the tab pane.
        jtbar_main.setEnabled(false);
        jtbar_main.setFocusable(false);
        jtbar_main.setVisible(false);
        jtbar_main.setOpaque(false);
        // Every text below comes from this bundle for the default locale; getString throws
        // MissingResourceException for an absent key, so each key used here must exist or the
        // constructor fails.
        ResourceBundle bundle = ResourceBundle.getBundle("com/melvaro/geradortabelas/main/ui/Bundle");
        jButton1.setText(bundle.getString("MainUI.jButton1.text"));
        jButton1.setEnabled(false);
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        
        jtbar_main.add(jButton1);
        
        jButton2.setText(bundle.getString("MainUI.jButton2.text"));
        jButton2.setEnabled(false);
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jtbar_main.add(jButton2);
        
        jButton3.setText(bundle.getString("MainUI.jButton3.text"));
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jtbar_main.add(jButton3);
        
        jButton4.setText(bundle.getString("MainUI.jButton4.text"));
        jButton4.setEnabled(false);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jtbar_main.add(jButton4);
        
        jButton5.setText(bundle.getString("MainUI.jButton5.text"));
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        
        jtbar_main.add(jButton5);
        
        jbtn_save.setText(bundle.getString("MainUI.jbtn_save.text"));
        jbtn_save.setFocusable(false);
        jbtn_save.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtn_save.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtn_save.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtn_saveActionPerformed(evt);
            }
        });
        
        jtbar_main.add(jbtn_save);
        
        jbtn_open.setText(bundle.getString("MainUI.jbtn_open.text"));
        jbtn_open.setFocusable(false);
        jbtn_open.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtn_open.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtn_open.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtn_openActionPerformed(evt);
            }
        });
        
        jtbar_main.add(jbtn_open);
        
        jbtn_send.setText(bundle.getString("MainUI.jbtn_send.text"));
        jbtn_send.setEnabled(false);
        jbtn_send.setFocusable(false);
        jbtn_send.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtn_send.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtn_send.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtn_sendActionPerformed(evt);
            }
        });
        
        jtbar_main.add(jbtn_send);
        
        jbtn_get.setText(bundle.getString("MainUI.jbtn_get.text"));
        jbtn_get.setEnabled(false);
        jbtn_get.setFocusable(false);
        jbtn_get.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtn_get.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtn_get.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtn_getActionPerformed(evt);
            }
        });
        
        jtbar_main.add(jbtn_get);
        
        // The URL field is disabled, so it only displays text; the presenter can still read or
        // change it through getJtxt_url or getUrlText.
        jtxt_url.setText(bundle.getString("MainUI.jtxt_url.text"));
        jtxt_url.setEnabled(false);
        jtbar_main.add(jtxt_url);
        
        uJPanelImagem1.setBackground(new java.awt.Color(255, 255, 255));
        uJPanelImagem1.setInheritsPopupMenu(true);
        uJPanelImagem1.setName(bundle.getString("MainUI.uJPanelImagem1.name"));
        labelimagem.setBackground(new java.awt.Color(255, 255, 255));
        labelimagem.setText(bundle.getString("MainUI.labelimagem.text"));
        uJPanelImagem1.setLayout(null);
        uJPanelImagem1.add(labelimagem);
        // The label is 879 pixels wide inside an 870-pixel panel, so its right edge is clipped by
        // the panel.
        labelimagem.setBounds(0,0,879,49);
        // The version panel's border title is read from the key MainUI.jLabel5.text; no jLabel5
        // component exists.
        jPanel1.setBorder(new TitledBorder(new EtchedBorder(javax.swing.border.EtchedBorder.LOWERED, null, null), bundle.getString("MainUI.jLabel5.text"), javax.swing.border.TitledBorder.LEADING, javax.swing.border.TitledBorder.TOP, null, null));
        // Versions step by 1 from 0; stepping up to 32 wraps back to 0 in versionStateChanged. The
        // same model is repeated for NIT, BIT and PAT.
        jspn_versionSDT.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(32), Integer.valueOf(1)));
        // Only the SDT spinner gets its own NumberEditor built with an empty pattern; NIT, BIT and
        // PAT keep the editor JSpinner creates for their model.
        jspn_versionSDT.setEditor(new javax.swing.JSpinner.NumberEditor(jspn_versionSDT, ""));
        jspn_versionSDT.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jspn_versionSDTStateChanged(evt);
            }
        });
        
        jLabel1.setText(bundle.getString("MainUI.jLabel1.text"));
        jLabel2.setText(bundle.getString("MainUI.jLabel2.text"));
        jspn_versionNIT.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(32), Integer.valueOf(1)));
        jspn_versionNIT.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jspn_versionNITStateChanged(evt);
            }
        });
        
        jLabel3.setText(bundle.getString("MainUI.jLabel3.text"));
        jspn_versionBIT.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(32), Integer.valueOf(1)));
        jspn_versionBIT.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jspn_versionBITStateChanged(evt);
            }
        });
        
        jLabel4.setText(bundle.getString("MainUI.jLabel4.text"));
        jspn_versionPAT.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(32), Integer.valueOf(1)));
        jspn_versionPAT.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jspn_versionPATStateChanged(evt);
            }
        });
        
        jlbl_mainStatus.setText(bundle.getString("MainUI.jlbl_mainStatus.text"));
        jmnu_main.setBackground(new java.awt.Color(255, 255, 255));
        jmnu_main.setBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        jmnu_file.setText(bundle.getString("MainUI.jmnu_file.text"));
        jmnuitem_sair.setText(bundle.getString("MainUI.jmnuitem_sair.text"));
        jmnuitem_sair.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmnuitem_sairActionPerformed(evt);
            }
        });
        
        jmnu_file.add(jmnuitem_sair);
        
        jmnu_file.add(jSeparator1);
        
        jmnuitem_abrir.setText(bundle.getString("MainUI.jmnuitem_abrir.text"));
        jmnuitem_abrir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmnuitem_abrirActionPerformed(evt);
            }
        });
        
        jmnu_file.add(jmnuitem_abrir);
        
        jmnuitem_salvar.setText(bundle.getString("MainUI.jmnuitem_salvar.text"));
        jmnuitem_salvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmnuitem_salvarActionPerformed(evt);
            }
        });
        
        jmnu_file.add(jmnuitem_salvar);
        
        jmnuitem_exportar_modux.setText(bundle.getString("MainUI.jmnuitem_exportar_modux.text"));
        jmnuitem_exportar_modux.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmnuitem_exportar_moduxActionPerformed(evt);
            }
        });
        
        jmnu_file.add(jmnuitem_exportar_modux);
        
        jmnu_file.add(jSeparator2);
        
        jchekboxmnuitem_versaoautomatica.setText(bundle.getString("MainUI.jchekboxmnuitem_versaoautomatica.text"));
        jchekboxmnuitem_versaoautomatica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jchekboxmnuitem_versaoautomaticaActionPerformed(evt);
            }
        });
        
        // setSelected fires no ActionEvent, so the presenter is not told about this initial true
        // value; the listener only runs on a user toggle.
        jchekboxmnuitem_versaoautomatica.setSelected(true);
        jmnu_file.add(jchekboxmnuitem_versaoautomatica);
        
        jmnu_main.add(jmnu_file);
        
        jmn_send.setText(bundle.getString("MainUI.jmn_send.text"));
        // A JMenu that opens a submenu does not normally fire action events, and the handler is
        // empty anyway; the real actions hang on the two items added below.
        jmn_send.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmn_sendActionPerformed(evt);
            }
        });
        
        jmnuitem_web_profile.setText(bundle.getString("MainUI.jmnuitem_web_profile.text"));
        jmnuitem_web_profile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmnuitem_web_profileActionPerformed(evt);
            }
        });
        
        jmn_send.add(jmnuitem_web_profile);
        
        jmnuitem_web_getprofile.setText(bundle.getString("MainUI.jmnuitem_web_getprofile.text"));
        jmnuitem_web_getprofile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmnuitem_web_getprofileActionPerformed(evt);
            }
        });
        
        jmn_send.add(jmnuitem_web_getprofile);
        
        jmnu_main.add(jmn_send);
        
        jmnuitem_help.setText(bundle.getString("MainUI.jmnuitem_help.text"));
        jHelp.setText(bundle.getString("MainUI.jHelp.text"));
        jHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jHelpActionPerformed(evt);
            }
        });
        
        jmnuitem_help.add(jHelp);
        
        jmnuitem_about.setText(bundle.getString("MainUI.jmnuitem_about.text"));
        jmnuitem_about.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmnuitem_aboutActionPerformed(evt);
            }
        });
        
        jmnuitem_help.add(jmnuitem_about);
        
        jmnu_main.add(jmnuitem_help);
        
        // Installing the menu bar on the frame keeps it outside the content pane, so it does not
        // shift the absolute y coordinates used below.
        setJMenuBar(jmnu_main);
        
        getContentPane().setLayout(null);
        
        getContentPane().add(jtb_main);
        getContentPane().add(uJPanelImagem1);
        // Adding labelimagem again does not duplicate it, because Container.add first removes a
        // component from its current parent.
        uJPanelImagem1.setLayout(null);
        uJPanelImagem1.add(labelimagem);
        getContentPane().add(jPanel1);
        jPanel1.setLayout(null);
        jPanel1.add(jLabel1);
        jPanel1.add(jspn_versionSDT);
        jPanel1.add(jLabel2);
        jPanel1.add(jspn_versionNIT);
        jPanel1.add(jLabel3);
        jPanel1.add(jspn_versionBIT);
        jPanel1.add(jLabel4);
        jPanel1.add(jspn_versionPAT);
        jPanel1.add(jlbl_mainStatus);
        getContentPane().add(jtbar_main);
        // Called after the min and max sizes, so 870 by 700 is the frame's actual starting size.
        setSize(new java.awt.Dimension(870, 700));
        // Centering uses the current size, so it has to follow setSize; a null argument centers on
        // the screen.
        setLocationRelativeTo(null);
        
        
        
    }

    /**
     * The toolbar button that triggers table generation; no menu item leads here.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {
       presenter.generateTables();
    }

    private void jbtn_saveActionPerformed(ActionEvent evt) {
       jbtn_save();
    }

    private void jbtn_openActionPerformed(ActionEvent evt) {
       jbtn_open();
    }

    private void jbtn_sendActionPerformed(ActionEvent evt) {
       jbtn_sendAction();
    }

    /**
     * The toolbar's get button and the Web menu's get-profile item call different presenter
     * methods: getFile here, httpConnectionGetProfileWizard there.
     */
    private void jbtn_getActionPerformed(ActionEvent evt) {
       presenter.getFile();
    }


    /**
     * Left empty; jButton1 is also disabled and sits in the hidden toolbar.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
    }

    private void jtb_mainStateChanged(ChangeEvent evt) {
       jtb_mainState();
    }

    private void jmnuitem_aboutActionPerformed(ActionEvent evt) {
       jmnuitem_aboutAction();
    }

    private void jmnuitem_sairActionPerformed(ActionEvent evt) {
       jmnuitem_sairAction();
    }

    /**
     * The Open menu item and the open button share jbtn_open, so both always take the same path.
     */
    private void jmnuitem_abrirActionPerformed(ActionEvent evt) {
       jbtn_open();
    }

    private void jmnuitem_salvarActionPerformed(ActionEvent evt) {
       jbtn_save();
    }

    private void jmnuitem_web_profileActionPerformed(ActionEvent evt) {
       jmnuitem_web_profile();
    }

    private void jmn_sendActionPerformed(ActionEvent evt) {
    }

    private void jmnuitem_web_getprofileActionPerformed(ActionEvent evt) {
       jmnuitem_web_getprofile();
    }

    private void jchekboxmnuitem_versaoautomaticaActionPerformed(ActionEvent evt) {
       jchekboxmnuitem_versaoautomatica();
    }

    /**
     * The model lets the value reach 32; for example, stepping up from 31 gives 32,
     * versionStateChanged returns 0 and setValue(0) fires this listener once more, where 0 maps to
     * 0 and setting an equal value fires no further event, so the recursion stops.
     */
    private void jspn_versionSDTStateChanged(ChangeEvent evt) {
       Integer version = versionStateChanged((Integer)jspn_versionSDT.getValue());
       jspn_versionSDT.setValue(version);
    }

    
    /**
     * Same wrap as SDT; stepping down from 0 does not wrap, because the model's minimum of 0 stops
     * the spinner there.
     */
    private void jspn_versionNITStateChanged(ChangeEvent evt) {
       Integer version = versionStateChanged((Integer)jspn_versionNIT.getValue());
       jspn_versionNIT.setValue(version);
    }

    private void jspn_versionBITStateChanged(ChangeEvent evt) {
       Integer version = versionStateChanged((Integer)jspn_versionBIT.getValue());
       jspn_versionBIT.setValue(version);
    }

    
    private void jspn_versionPATStateChanged(ChangeEvent evt) {
       Integer version = versionStateChanged((Integer)jspn_versionPAT.getValue());
       jspn_versionPAT.setValue(version);
    }

    /**
     * Export is reachable only from the File menu; no toolbar button calls it.
     */
    private void jmnuitem_exportar_moduxActionPerformed(ActionEvent evt) {
       presenter.exportarArquivoModux();
    }

    private void jHelpActionPerformed(ActionEvent evt) {
       jHelpAction();
    }

    // The window is not resizable, so a maximize request is reverted to the normal state
    private void formWindowStateChanged(WindowEvent evt) {
       if(evt.getNewState() == JFrame.MAXIMIZED_BOTH){
          this.setExtendedState(JFrame.NORMAL);
       }
    }
   
    /**
     * Runs on every selection change of the tab pane, including the change caused when the first
     * tab is added or the selected tab is removed.
     */
    private void jtb_mainState() {
       // Appending "" turns a null tab title into the text "null". With no tab left the index is
       // -1 and the status stays as it is.
       if (jtb_main.getSelectedIndex () != -1)
          presenter.setJlbl_mainStatusMessage( jtb_main.getTitleAt (jtb_main.getSelectedIndex ()) + "");
    }
    
    /**
     * Empty; the frame is shown by whatever code calls setVisible, not here.
     */
    public void start() {
       
    }
    
    public JLabel getJlbl_mainStatus() {
       return jlbl_mainStatus;
    }


    /**
     * Only the field is replaced; the original label stays inside the version panel, so later
     * status text set through setJlbl_mainStatus(String) goes to the new label instead.
     */
    public void setJlbl_mainStatus(JLabel jlbl_mainStatus) {
       this.jlbl_mainStatus = jlbl_mainStatus;
    }

    /**
     * @return the jtb_main
     */
    public JTabbedPane getJtb_main() {
       return jtb_main;
    }

    /**
     * @param jtb_main the jtb_main to set
     */
    public void setJtb_main(JTabbedPane jtb_main) {
       this.jtb_main = jtb_main;
    }

    /**
     * @return the jtxt_url
     */
    public JTextField getJtxt_url() {
       return jtxt_url;
    }

    
    /**
     * The panel's component name becomes the tab title, so an unnamed panel gets a null title,
     * which jtb_mainState reports as the text "null"; adding the first tab selects it and so
     * updates the status at once.
     */
    public void addTab(JPanel panel){
       jtb_main.add(panel.getName(), panel);
    }

    /**
     * Removes by component identity, using the JPanel the IJPanel exposes; a panel not in the pane
     * leaves the tabs unchanged.
     */
    public void removeTab(IJPanel panel){
       jtb_main.remove(panel.getPanel());
    }

    /**
     * Must be called right after construction, before any user event, since every handler
     * delegates through this field.
     */
    public void setPresenter(MainPresenter presenter) {
       this.presenter = presenter;
    }

    /**
     * Returns the same field as getJtxt_url.
     */
    public JTextField getUrlText() {
       return jtxt_url;
    }

    /**
     * Writes to whichever label the field currently holds; see setJlbl_mainStatus(JLabel).
     */
    public void setJlbl_mainStatus(String statusMessage) {
       jlbl_mainStatus.setText(statusMessage);
    }
    
    public JSpinner getJspn_versionSDT() {
       return jspn_versionSDT;
    }

    public JSpinner getJspn_versionNIT() {
       return jspn_versionNIT;
    }

    public JSpinner getJspn_versionBIT() {
       return jspn_versionBIT;
    }

    public JSpinner getJspn_versionPAT() {
       return jspn_versionPAT;
    }
    
    /**
     * Shared by the open button and the Open menu item; loading is done entirely by the presenter.
     */
    private void jbtn_open() {
       presenter.deserializer();
    }
    
    /**
     *  EVENT - jbtn_save
     *
     */
    private void jbtn_save() {
       // A return of -1 means the tables could not be serialized, so the XML step is skipped; any
       // other value, such as 0, goes on to serializerXML.
       int retorno = presenter.serializeTables();
       if(retorno != -1 ){
          presenter.serializerXML();
       }else{
          // Loaded again here rather than kept from initComponents; the key MainUI.statusMessage
          // must exist or getString throws.
          ResourceBundle bundle = ResourceBundle.getBundle ("com/melvaro/geradortabelas/main/ui/Bundle");
          setJlbl_mainStatus(bundle.getString("MainUI.statusMessage"));
       }
    }

    private void jmnuitem_aboutAction() {
       // Fixed dialog size, used both for setSize and for centering below.
       int w = 325;
       int h = 335;
       SobreJDialog sobre = new SobreJDialog(this, true);
       sobre.setSize(w, h);
       Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
       // Integer centering: on a 1920 by 1080 screen the dialog lands at x (1920-325)/2 = 797 and
       // y (1080-335)/2 = 372.
       sobre.setBounds((screenSize.width - w) / 2, (screenSize.height - h) / 2, w, h);
       sobre.setVisible(true);
    }

    private void jHelpAction() {
       // Wider than the About dialog; on a screen narrower than 1048 pixels the computed x below
       // is negative.
       int w = 1048;
       int h = 600;
       Help help = new Help(this, true);
       help.setSize(w, h);
       Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
       // On a 1920 by 1080 screen this gives x (1920-1048)/2 = 436 and y (1080-600)/2 = 240.
       help.setBounds((screenSize.width - w) / 2, (screenSize.height - h) / 2, w, h);
       help.setVisible(true);
    }
    
    /**
     *  EVENT - jmnuitem_sair
     *
     */
    private void jmnuitem_sairAction() {
       // dispose releases the frame without running the EXIT_ON_CLOSE operation set in
       // initComponents; the JVM ends only once no other windows or non-daemon threads remain.
       this.dispose();
    }
    
    /**
     *  EVENT - jbtn_send
     *
     */
    private void jbtn_sendAction() {
       // A fresh chooser each time, so no earlier selection carries over between sends.
       JFileChooser jf = new JFileChooser();
       jf.showOpenDialog(this);
       // The dialog's return value is not checked; if the user cancels, getSelectedFile returns
       // null and that null is passed to sendFile.
       presenter.sendFile(jf.getSelectedFile());
    }
    
    private void jmnuitem_web_profile() {
       // The return of serializeTables is not checked here, unlike in jbtn_save, so geraxmlegz and
       // the profile wizard run even when it returns -1; the three calls run in this order.
       presenter.serializeTables();
       presenter.geraxmlegz();
       presenter.httpConnectionProfileWizard();
    }
    
    private void jmnuitem_web_getprofile() {
       presenter.httpConnectionGetProfileWizard();
    }
    
    /**
     * Called from initComponents before the frame is shown; the MediaTracker makes the image fully
     * load first, since Toolkit.getImage returns before loading is done.
     */
    private Image carregarIcon(){
       MediaTracker tracker = new MediaTracker(this);
       Image img = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/com/melvaro/geradortabelas/images/linear_ico.png"));
       // ID 0 is the only group used, so waitForAll waits just for this image.
       tracker.addImage(img, 0);
       try{
          // Blocks the calling thread, normally the event thread building the window, until the
          // image has loaded or failed.
          tracker.waitForAll();
          return img;
       }catch(Exception e){
          e.printStackTrace();
          // Reached when the wait is interrupted; setIconImage then receives null and the default
          // icon is kept.
          return null;
       }
    }
    
    private void jchekboxmnuitem_versaoautomatica() {
       // Passes the check box's state after the click, so the presenter receives true when
       // automatic versioning is turned on and false when it is turned off.
       presenter.setUpVersionSelected(jchekboxmnuitem_versaoautomatica.isSelected());
    }
    
    
    // Versions above 31 wrap back to 0
    private Integer versionStateChanged(Integer version){
        Integer newVersion = version;
        // Only values above 31 are changed: 32 becomes 0 while 0 through 31 pass through
        // unchanged, and the model's range 0 to 32 means nothing else can arrive here.
        if(version > 31) {
           newVersion = 0;
        }
        return newVersion;
     }
    
    //GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JSpinner jspn_versionSDT;
    private javax.swing.JSpinner jspn_versionNIT;
    private javax.swing.JSpinner jspn_versionBIT;
    private javax.swing.JSpinner jspn_versionPAT;
    private javax.swing.JToolBar jtbar_main;
    private javax.swing.JButton jbtn_open;
    private javax.swing.JButton jbtn_save;
    private javax.swing.JButton jbtn_send;
    private javax.swing.JButton jbtn_get;
    private javax.swing.JTextField jtxt_url;

    private javax.swing.JTabbedPane jtb_main;
    private javax.swing.JLabel jlbl_mainStatus;
    private javax.swing.JMenu jmnu_file;
    private javax.swing.JMenu jmnuitem_help;
    private javax.swing.JMenu jmn_send;
    private javax.swing.JMenuBar jmnu_main;
    private javax.swing.JMenuItem jmnuitem_exportar_modux;
    private javax.swing.JMenuItem jmnuitem_about;
    private javax.swing.JMenuItem jHelp;
    private javax.swing.JMenuItem jmnuitem_abrir;
    private javax.swing.JMenuItem jmnuitem_salvar;
    private javax.swing.JMenuItem jmnuitem_sair;
    private javax.swing.JMenuItem jmnuitem_web_profile;
    private javax.swing.JMenuItem jmnuitem_web_getprofile;
    private javax.swing.JCheckBoxMenuItem jchekboxmnuitem_versaoautomatica;
    private javax.swing.JLabel labelimagem;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JPopupMenu.Separator jSeparator2;
    private UJPanelImagem uJPanelImagem1;
    Image image;
    //GEN-END:variables

}
