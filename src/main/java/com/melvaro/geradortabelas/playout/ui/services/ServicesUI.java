/*
 * Swing panel for editing a list of services shown in a tree, each with its streams in a table,
 * working through a ServicePresenter. Selecting a tree node hands the service to the presenter,
 * which fills the form. Digit filters and key listeners keep the number, PCR and PMT PID fields
 * numeric and within limits. verifica_apply checks the form and, if every check passes, calls
 * presenter.setService; OK, Add stream, Add service and hiding the panel all go through it.
 * Listeners leave their results in shared fields (onChange, onService, onFocus, newValue, newPCR,
 * the range and validity flags) for verifica_apply to read. setPresenter and setTreeModel must run
 * before any user event.
 */
package com.melvaro.geradortabelas.playout.ui.services;

import com.melvaro.geradortabelas.playout.broadcaster.parameters.ServiceType;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamModel;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamParam;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamTypeComboBoxEditor;
import com.melvaro.geradortabelas.tmcc.parameters.HierarchicalLayer;
import com.melvaro.geradortabelas.ui.general.IJPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Through the ServiceView getters below the presenter reads and writes these widgets directly;
 * through IJPanel, getPanel and getTitle expose this panel and its title.
 */
public class ServicesUI extends JPanel implements ServiceView, IJPanel {

	private static final long serialVersionUID = -7846083854540369183L;
	/**
	 * Kept next to the tree's own model; setTreeModel sets both together.
	 */
	private ServiceTreeModel serviceTreeModel;
	private ServicePresenter presenter;
	private String title = "Services";
	/**
	 * onChange is set by the type combo's item events and cleared by a tree selection. onService
	 * is set by a tree selection. onFocus is set by the combo's focus or click. verifica_apply
	 * asks about removing streams only when all three are true, and then clears them.
	 */
	private boolean onChange = false;
	private boolean onService = false;
	private boolean onFocus = false;
	private boolean changeID = false;
	private boolean changePCR = false;
	/**
	 * Service number typed into the field when it differs from the stored one, recorded on focus
	 * loss; 0 means no pending change, and verifica_apply resets it to 0.
	 */
	private int newValue = 0;
	/**
	 * PCR typed into the field when it differs from the stored one; verifica_apply also re-reads
	 * it from the field before the duplicate check.
	 */
	private int newPCR = 0;
	private String tempValue = "1";
	private String tempPCR = "1";
	/**
	 * True means the service number failed the 1 to 65535 check; the final apply gate needs it
	 * false.
	 */
	private boolean rangeID = true;
	/**
	 * isValidPCR and isValidID must both be true before the inner setService branch of
	 * verifica_apply runs.
	 */
	private boolean isValidPCR = false;
	private boolean isValidID = false;
	/**
	 * Last parsed service number and PCR; a blank field leaves the previous value in place for the
	 * range checks.
	 */
	private int range = 1;
	private int rangePCR = 1;
	/**
	 * Set after a service is added and cleared when an apply passes or a service is removed; while
	 * set, hiding the panel runs an apply.
	 */
	private boolean Flag_ADDService = false;
	/**
	 * Index of the last tree row (row 0 is the root). verifica_apply checks only when it is above
	 * 0, and the PCR focus handler acts only when it is above 1.
	 */
	private int lastLine = 1;
	private int oldType = 1;
	private String oldValue = null;
	private int ROW = 0;
	/**
	 * Tree row remembered around adding a stream; verifica_apply reselects it instead of the lead
	 * row when addStream is true.
	 */
	private int ROW_STREAM = 0;
	private boolean addStream = false;
	private int count = 0;
	private int count_tv = 0;
	private int count2 = 0;

	/**
	 * Creates a new Services UI */
	public ServicesUI() {
		// Every widget and listener is created here; the listeners call presenter, which stays
		// null until setPresenter.
		initComponents();

	}

	/**
	 * This method will initialize the all components in the form
	 */
	private void initComponents() {

		// Absolute bounds are used because each container is given a null layout near the end of
		// this method.
		jpnl_streams = new JPanel();
		jpnl_streams.setBounds(292, 244, 560, 198);
		jScrollPane1 = new JScrollPane();
		jScrollPane1.setBounds(18, 29, 524, 115);
		jtb_Stream = new JTable();
		jbtn_add = new JButton();
		jbtn_add.setBounds(355, 156, 70, 25);
		jbtn_del = new JButton();
		jbtn_del.setBounds(430, 156, 112, 25);
		jpnl_serviceParameters = new JPanel();
		jpnl_serviceParameters.setBounds(292, 20, 560, 220);
		jlbl_serviceID = new JLabel();
		jlbl_serviceID.setBounds(357, 20, 78, 25);
		jtxt_serviceNumber = new JFormattedTextField();
		jtxt_serviceNumber.setBounds(447, 20, 80, 25);
		jtxt_serviceNumber.setEditable(false);
		jtxt_serviceNumber.setHorizontalAlignment(SwingConstants.RIGHT);
		jtxt_serviceName = new JTextField();
		jtxt_serviceName.setBounds(133, 20, 202, 25);
		jlbl_serviceName = new JLabel();
		jlbl_serviceName.setBounds(18, 20, 103, 25);
		// Offers every ServiceType constant in declaration order.
		jcb_serviceType = new JComboBox<ServiceType>(ServiceType.values());
		jcb_serviceType.setBounds(133, 55, 202, 28);
		jlbl_serviceType = new JLabel();
		jlbl_serviceType.setBounds(18, 55, 103, 25);
		jlbl_servicePID = new JLabel();
		jlbl_servicePID.setBounds(357, 95, 78, 25);
		jtxt_servicePID = new JFormattedTextField();
		jtxt_servicePID.setBounds(447, 95, 80, 25);
		jtxt_servicePID.setHorizontalAlignment(SwingConstants.RIGHT);
		jlbl_layer = new JLabel();
		jlbl_layer.setBounds(18, 95, 103, 25);
		// Offers all HierarchicalLayer constants; OFF is removed further down.
		jcb_Layer = new JComboBox<HierarchicalLayer>(HierarchicalLayer.values());
		jcb_Layer.setBounds(133, 95, 80, 28);
		jtxt_pcr = new JFormattedTextField();
		jtxt_pcr.setBounds(447, 55, 80, 25);
		jtxt_pcr.setHorizontalAlignment(SwingConstants.RIGHT);
		jlbl_serviceID1 = new JLabel();
		jlbl_serviceID1.setBounds(357, 55, 78, 25);
		jspn_version = new JSpinner();
		jspn_version.setBounds(133, 135, 80, 25);
		jlbl_version = new JLabel();
		jlbl_version.setBounds(18, 135, 103, 25);
		jckb_H_EIT = new JCheckBox();
		jckb_H_EIT.setBounds(11, 175, 60, 25);
		jckb_L_EIT = new JCheckBox();
		jckb_L_EIT.setBounds(82, 175, 60, 25);
		jckb_M_EIT = new JCheckBox();
		jckb_M_EIT.setBounds(153, 175, 60, 25);
		jckb_EIT_schedule = new JCheckBox();
		jckb_EIT_schedule.setBounds(224, 175, 130, 25);
		jckb_present_following_flag = new JCheckBox();
		jckb_present_following_flag.setBounds(365, 175, 180, 25);
		jbtn_ok = new JButton();
		jbtn_ok.setBounds(738, 450, 112, 25);
		jPanel1 = new JPanel();
		jPanel1.setBounds(20, 20, 268, 420);
		jScrollPane2 = new JScrollPane();
		jScrollPane2.setBounds(12, 18, 200, 340);
		jtr_servicesTree = new JTree();
		jbtn_addService = new JButton();
		jbtn_addService.setBounds(12, 376, 70, 25);
		jbtn_removeService = new JButton();
		jbtn_removeService.setBounds(87, 376, 112, 25);
		this.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		this.setName("Service");
		this.setPreferredSize(new Dimension(875, 494));
		// Hiding the panel applies a pending new service, and showing it refreshes lastLine.
		this.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentHidden(ComponentEvent evt) {
				formComponentHidden(evt);
			}

			@Override
			public void componentShown(ComponentEvent evt) {
				formComponentShown(evt);
			}
		});

		// getString throws MissingResourceException if a key is absent from the bundle.
		ResourceBundle bundle = ResourceBundle.getBundle("com/melvaro/geradortabelas/playout/ui/services/Bundle");
		jpnl_streams.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null),
				bundle.getString("ServicesUI.jpnl_streams.border.outsideBorder.title"), TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		jtb_Stream.setModel(new StreamTableModel());
		// Column 1 of the stream table is edited through a combo box with these five fixed
		// choices.
		TableColumn col = jtb_Stream.getColumnModel().getColumn(1);
		col.setCellEditor(new StreamTypeComboBoxEditor(new String[] { "Video", "Audio", "DSM-CC", "CC", "Others" }));
		jScrollPane1.setViewportView(jtb_Stream);

		jbtn_add.setText(bundle.getString("ServicesUI.jbtn_add.text"));
		jbtn_add.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// The form is applied first, and the stream wizard then opens whether or not that
				// apply passed.
				jbtn_okActionPerformed(evt);
				jbtn_addActionPerformed(evt);
			}
		});

		jbtn_del.setText(bundle.getString("ServicesUI.jbtn_del.text"));
		jbtn_del.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				jbtn_delActionPerformed(evt);
			}
		});

		jpnl_serviceParameters.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null),
				bundle.getString("ServicesUI.jpnl_serviceParameters.border.outsideBorder.title"), TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		// Makes Tab cycle only through the parameter widgets.
		jpnl_serviceParameters.setFocusCycleRoot(true);

		jlbl_serviceID.setText(bundle.getString("ServicesUI.jlbl_serviceID.text"));

		((PlainDocument) jtxt_serviceNumber.getDocument()).setDocumentFilter(new DocumentoFilterNumber(5));
		jtxt_serviceNumber.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				jtxt_serviceNumberFocusLost(evt);
			}
		});
		jtxt_serviceNumber.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				jtxt_serviceNumberKeyTyped(evt);
			}

			@Override
			public void keyReleased(KeyEvent evt) {
				jtxt_serviceNumberKeyReleased(evt);
			}
		});

		jtxt_serviceName.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				jtxt_serviceNameKeyTyped(evt);
			}
		});

		jlbl_serviceName.setText(bundle.getString("ServicesUI.jlbl_serviceName.text"));

		jcb_serviceType.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				jcb_serviceTypeMouseClicked(evt);
			}
		});

		jcb_serviceType.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				jcb_serviceTypeItemStateChanged(evt);
			}
		});

		jcb_serviceType.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent evt) {
				jcb_serviceTypeFocusGained(evt);
			}

		});

		jcb_serviceType.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
			}
		});

		jlbl_serviceType.setText(bundle.getString("ServicesUI.jlbl_serviceType.text"));

		jlbl_servicePID.setText(bundle.getString("ServicesUI.jlbl_servicePID.text"));

		((PlainDocument) jtxt_servicePID.getDocument()).setDocumentFilter(new DocumentoFilterNumber(4));

		jtxt_servicePID.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				jtxt_servicePIDKeyReleased(evt);
			}

			@Override
			public void keyTyped(KeyEvent evt) {
				jtxt_servicePIDKeyTyped(evt);
			}
		});

		jlbl_layer.setText(bundle.getString("ServicesUI.jlbl_layer.text"));

		// OFF is removed so it cannot be chosen as a service layer.
		jcb_Layer.removeItem(HierarchicalLayer.OFF);

		((PlainDocument) jtxt_pcr.getDocument()).setDocumentFilter(new DocumentoFilterNumber(4));
		jtxt_pcr.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				jtxt_pcrFocusLost(evt);
			}
		});

		jtxt_pcr.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				jtxt_pcrKeyTyped(evt);
			}

			@Override
			public void keyReleased(KeyEvent evt) {
				jtxt_pcrKeyReleased(evt);
			}
		});

		jlbl_serviceID1.setText(bundle.getString("ServicesUI.jlbl_serviceID1.text"));

		// Version runs 0 to 31 in steps of 1 and starts at 0.
		jspn_version.setModel(new SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(31),
				Integer.valueOf(1)));
		jspn_version.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Moving focus to the spinner does not run the input verifier of the component that is
		// losing focus.
		jspn_version.setVerifyInputWhenFocusTarget(false);

		jlbl_version.setText(bundle.getString("ServicesUI.jlbl_version.text"));

		jckb_H_EIT.setText(bundle.getString("ServicesUI.jckb_H_EIT.text"));

		jckb_L_EIT.setText(bundle.getString("ServicesUI.jckb_L_EIT.text"));

		jckb_M_EIT.setText(bundle.getString("ServicesUI.jckb_M_EIT.text"));

		jckb_EIT_schedule.setText(bundle.getString("ServicesUI.jckb_EIT_schedule.text"));

		jckb_present_following_flag.setText(bundle.getString("ServicesUI.jckb_present_following_flag.text"));

		jbtn_ok.setText(bundle.getString("ServicesUI.jbtn_ok.text"));
		jbtn_ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				jbtn_okActionPerformed(evt);
			}
		});

		jPanel1.setBorder(BorderFactory.createEtchedBorder());

		// With single selection, the lead row and the last selected path component refer to one
		// node.
		jtr_servicesTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		jtr_servicesTree.addTreeSelectionListener(new TreeSelectionListener() {
			@Override
			public void valueChanged(TreeSelectionEvent evt) {
				jtr_servicesTreeValueChanged(evt);
			}
		});

		jScrollPane2.setViewportView(jtr_servicesTree);

		jbtn_addService.setText(bundle.getString("ServicesUI.jbtn_addService.text"));
		jbtn_addService.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {

				// A new service is created only after the current form applies; if the apply
				// fails, nothing is added.
				if (verifica_apply()) {
					jbtn_addServiceActionPerformed(evt);
				}
			}
		});

		jbtn_removeService.setText(bundle.getString("ServicesUI.jbtn_removeService.text"));
		jbtn_removeService.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				jbtn_removeServiceActionPerformed(evt);
			}
		});

		// ------------------------------------------------------------------------//
		jbtn_up = new JButton("");
		// The up and down buttons swap the selected service with its neighbour in the model.
		jbtn_up.setBounds(224, 38, 30, 30);
		jbtn_up.setIcon(new ImageIcon(getClass().getResource("/com/melvaro/geradortabelas/images/up.png")));
		jbtn_up.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				jbtn_upActionPerformed();
			}
		});

		jbtn_down = new JButton("");
		jbtn_down.setBounds(224, 74, 30, 30);
		jbtn_down.setIcon(new ImageIcon(getClass().getResource("/com/melvaro/geradortabelas/images/down.png")));
		jbtn_down.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				jbtn_downActionPerformed();
			}
		});
		// ------------------------------------------------------------------------//

		// ----------------------------------------------------------------------------------------------//
		this.setLayout(null);
		this.add(jPanel1);
		jPanel1.setLayout(null);
		jPanel1.add(jScrollPane2);
		jPanel1.add(jbtn_up);
		jPanel1.add(jbtn_down);
		jPanel1.add(jbtn_addService);
		jPanel1.add(jbtn_removeService);
		this.add(jpnl_streams);
		jpnl_streams.setLayout(null);
		jpnl_streams.add(jScrollPane1);
		jpnl_streams.add(jbtn_add);
		jpnl_streams.add(jbtn_del);
		this.add(jpnl_serviceParameters);
		jpnl_serviceParameters.setLayout(null);
		jpnl_serviceParameters.add(jckb_H_EIT);
		jpnl_serviceParameters.add(jlbl_layer);
		jpnl_serviceParameters.add(jlbl_serviceType);
		jpnl_serviceParameters.add(jlbl_serviceName);
		jpnl_serviceParameters.add(jlbl_version);
		jpnl_serviceParameters.add(jtxt_serviceName);
		jpnl_serviceParameters.add(jcb_serviceType);
		jpnl_serviceParameters.add(jcb_Layer);
		jpnl_serviceParameters.add(jlbl_serviceID1);
		jpnl_serviceParameters.add(jlbl_serviceID);
		jpnl_serviceParameters.add(jlbl_servicePID);
		jpnl_serviceParameters.add(jtxt_servicePID);
		jpnl_serviceParameters.add(jtxt_pcr);
		jpnl_serviceParameters.add(jtxt_serviceNumber);
		jpnl_serviceParameters.add(jspn_version);
		jpnl_serviceParameters.add(jckb_L_EIT);
		jpnl_serviceParameters.add(jckb_M_EIT);
		jpnl_serviceParameters.add(jckb_EIT_schedule);
		jpnl_serviceParameters.add(jckb_present_following_flag);
		this.add(jbtn_ok);

		// Gives the parameters panel a name for screen readers.
		jpnl_serviceParameters.getAccessibleContext().setAccessibleName("Parameters do Serviço");
		// ----------------------------------------------------------------------------------------------//

	}

	/**
	 * Opens the stream wizard, adds a stream if the wizard marked the result ok, and reselects the
	 * tree row that was current after the wizard closed.
	 */
	private void jbtn_addActionPerformed(ActionEvent evt) {
		jbtn_streamAction();

		// Registrando número da linha atual
		ROW_STREAM = jtr_servicesTree.getLeadSelectionRow();

		if (StreamParam.getOk()) {
			presenter.addStream();
			// Cleared after use, so a later click adds a stream only if the wizard marks it ok
			// again.
			StreamParam.setOk(false);

		}

		// Atulizando a linha para o modo inicial
		jtr_servicesTree.setSelectionRow(ROW_STREAM);

	}

	/**
	 * Row 0 is the root, so row pos shows service index pos - 1 only while no expanded service
	 * rows sit above it. Example: pos = 3 swaps indexes 1 and 2. The guard needs pos >= 2, so the
	 * top service (pos = 1) cannot move up.
	 */
	private void jbtn_upActionPerformed() {

		int pos = jtr_servicesTree.getLeadSelectionRow();

		// Validar se os possíveis serviços não se tornarão service ID zero quando for
		// afetado pelo botão "up"
		if (pos - 1 >= 1) {

			ServiceTreeModel model = (ServiceTreeModel) jtr_servicesTree.getModel();

			// Both services are read before either slot is overwritten, so the swap loses neither.
			Service servicoAnterior = (Service) model.getChild("Services", pos - 2);
			Service servicoAtual = (Service) model.getChild("Services", pos - 1);

			model.updateService(pos - 1, servicoAnterior);
			model.updateService(pos - 2, servicoAtual);

			// The presenter revalidates the reordered list, the tree is redrawn, and the form is
			// refreshed from the presenter.
			presenter.validService();

			jtr_servicesTree.updateUI();

			presenter.updateInterface();
		}

	}

	/**
	 * Swaps service index pos - 1 with pos. For size = 3, pos = 2 swaps indexes 1 and 2; pos = 3
	 * is the last service and is skipped, because it has no successor.
	 */
	private void jbtn_downActionPerformed() {

		int pos = jtr_servicesTree.getLeadSelectionRow();
		ServiceTreeModel model = (ServiceTreeModel) jtr_servicesTree.getModel();
		int size = model.getChildCount("Services");

		if (pos >= 1 && pos < size) {

			Service servicoPosterior = (Service) model.getChild("Services", pos);
			Service servicoAtual = (Service) model.getChild("Services", pos - 1);

			model.updateService(pos - 1, servicoPosterior);
			model.updateService(pos, servicoAtual);

			presenter.validService();

			jtr_servicesTree.updateUI();

			presenter.updateInterface();

		}

	}

	private void jbtn_addServiceActionPerformed(ActionEvent evt) {
		// The Swing client property makes the table stop its cell edit when focus leaves it, so a
		// pending stream edit is not left open.
		jtb_Stream.putClientProperty("terminateEditOnFocusLost", true);
		jtb_Stream.clearSelection();

		presenter.addService();

		Flag_ADDService = true;

		// The new service is taken to be the last visible row; selecting it fires the tree
		// listener, which loads it into the form.
		lastLine = jtr_servicesTree.getRowCount() - 1;

		jtr_servicesTree.setSelectionRow(lastLine);

	}

	/**
	 * Removes the selected service through the presenter; any other node, or no selection, brings
	 * up the prompt instead.
	 */
	private void jbtn_removeServiceActionPerformed(ActionEvent evt) {

		Object selected = jtr_servicesTree.getLastSelectedPathComponent();

		if (selected != null && (selected instanceof Service)) {
			presenter.deleteService(selected);

			if (selected instanceof StreamModel) {
				// verifica se selected é umm stream para ignorar
				System.out.println("Stream selected");
			}

			// Cleared so that hiding the panel does not try to apply the removed service.
			Flag_ADDService = false;
			StreamParam.setSV_REMOVE();
			return;
		}

		JOptionPane.showMessageDialog(null, "Please select the service to remove!", "Remove Service",
				JOptionPane.INFORMATION_MESSAGE);

	}

	/**
	 * Selecting a service focuses the name field, makes it the presenter's selected service and
	 * refills the form; other nodes only set the table's end-edit property.
	 */
	private void jtr_servicesTreeValueChanged(TreeSelectionEvent evt) {

		Object selected = jtr_servicesTree.getLastSelectedPathComponent();
		onService = true;
		// Clearing onChange means that only a type change made after this selection can bring up
		// the remove-streams question.
		onChange = false;
		if (selected instanceof Service) {
			jtxt_serviceName.requestFocus();
			presenter.setSelectedService((Service) selected);
			presenter.updateInterface();
			return;
		} else if (selected instanceof StreamModel) {
			// verifica se selected é umm stream para ignorar
			System.out.println("Stream selected");
		}

		// ----------------------------------------------------//
		// Terminar fim de edicao ao sair da tabela
		jtb_Stream.putClientProperty("terminateEditOnFocusLost", true);
		// ----------------------------------------------------//

	}

	private void jbtn_delActionPerformed(ActionEvent evt) {
		// The StreamParam PID is reset to -1 before the delete. If no table row is selected,
		// getSelectedRow gives -1, and that value is passed to the presenter.
		StreamParam.setPID(-1);
		TreePath path = jtr_servicesTree.getSelectionPath();
		presenter.deleteStream(jtb_Stream.getSelectedRow());
		// The previously selected tree path is selected again after the presenter deletes the
		// stream.
		jtr_servicesTree.setSelectionPath(path);
	}

	/**
	 * Used by the OK button, by Add stream before its wizard, and by formComponentHidden with a
	 * null event.
	 */
	private void jbtn_okActionPerformed(ActionEvent evt) {

		// An applied service is no longer pending, so hiding the panel does not apply it again.
		if (verifica_apply()) {
			Flag_ADDService = false;
		}

	}

	/**
	 * Returns true only when no err counter was raised. Each check shows its dialog and reselects
	 * row2; on full success, setService runs once more with the selection kept. When lastLine is 0
	 * or nothing is selected, every check is skipped and setService still runs.
	 */
	private boolean verifica_apply() {
		boolean result = true;
		int val = 0;
		int val2 = 0;
		int val3 = 0;
		int err1 = 0;
		int err2 = 0;
		int err3 = 0;
		int err4 = 0;
		int err5 = 0;
		int err6 = 0;
		int err7 = 0;
		int err8 = 0;

		int row2 = 0;

		// Clears the presenter's message before the checks start.
		presenter.updateMessage(" ");

		lastLine = jtr_servicesTree.getRowCount() - 1;

		// After a stream add, the remembered row is reselected and the flag is cleared so it is
		// used only once.
		if (addStream == true) {
			row2 = ROW_STREAM;
			jtr_servicesTree.setSelectionRow(row2);
			addStream = false;
		} else {
			row2 = jtr_servicesTree.getLeadSelectionRow();
		}

		if ((lastLine > 0) && (row2 >= 0)) {

			// A false result means the presenter rejected the PID; the dialog quotes
			// presenter.getTemp().
			if ((presenter.applyPID() == false) && (err1 <= 1)) {
				JOptionPane.showMessageDialog(null,
						"PID " + presenter.getTemp() + " already registered. Try again with another value to apply",
						"Error", JOptionPane.ERROR_MESSAGE);
				StreamParam.setPidOK(false);
				err1++;
				jtr_servicesTree.setSelectionRow(row2);

			}

			if ((presenter.applyComponentTAG() == false) && err2 <= 1) {
				JOptionPane.showMessageDialog(null,
						"Component TAG " + presenter.getTempCT() + " already registered. Try again with another value to apply",
						"Error", JOptionPane.ERROR_MESSAGE);
				StreamParam.setPidOK(false);
				err2++;
				jtr_servicesTree.setSelectionRow(row2);

			}

			// Blank ID and PMT PID fields each raise an error but do not stop the remaining
			// checks.
			if ((jtxt_serviceNumber.getText().compareTo("") == 0) && err3 <= 1) {
				JOptionPane.showMessageDialog(null, "ID: This field cannot be blank!", "Error",
						JOptionPane.ERROR_MESSAGE);
				err3++;
				jtr_servicesTree.setSelectionRow(row2);

			}

			if ((jtxt_servicePID.getText().compareTo("") == 0) && err4 <= 1) {
				JOptionPane.showMessageDialog(null, "PID PMT: This field cannot be blank!", "Error",
						JOptionPane.ERROR_MESSAGE);
				err4++;
				jtr_servicesTree.setSelectionRow(row2);

			}

			// The document filter and key listeners keep these fields to digits of bounded length,
			// so parseInt gets a value that fits in an int.
			if ((jtxt_serviceNumber.getText().compareTo("") != 0)) {
				range = Integer.parseInt(jtxt_serviceNumber.getText());
			}

			if ((jtxt_pcr.getText().compareTo("") != 0)) {
				rangePCR = Integer.parseInt(jtxt_pcr.getText());
			}

			// Example: a PCR of 0 or 8191 fails, and 8190 passes.
			if ((rangePCR < 1) || (rangePCR > 8190)) {

				if (err5 <= 1) {
					jtxt_pcr.setForeground(Color.red);
					JOptionPane.showMessageDialog(null, "PID PCR: Please try a valid range [1 to 8190] ", "Error",
							JOptionPane.ERROR_MESSAGE);
					isValidPCR = false;
					err5++;
					jtr_servicesTree.setSelectionRow(row2);

				}

			}

			// A blank PCR raises err5 even when the range check passed, so the PCR field can
			// produce two dialogs in one call.
			if ((jtxt_pcr.getText().compareTo("") == 0) && (err5 <= 1)) {
				JOptionPane.showMessageDialog(null, "PID PCR: This field cannot be blank!", "Error",
						JOptionPane.ERROR_MESSAGE);
				err5++;

			} else if (err5 <= 0) {
				// A PCR out of range above keeps isValidPCR false.
				isValidPCR = true;
			}

			// Example: an ID of 0 sets rangeID true and shows the dialog; 65535 clears it.
			if ((range < 1) || (range > 65535)) {

				if (err6 <= 1) {
					jtxt_serviceNumber.setForeground(Color.red);
					JOptionPane.showMessageDialog(null, "ID: Please try a valid range [1 to 65535] ", "Error",
							JOptionPane.ERROR_MESSAGE);
					rangeID = true;
					err6++;
					jtr_servicesTree.setSelectionRow(row2);

				} else {
					rangeID = true;
				}

			} else {
				rangeID = false;
			}

			// Asks only when the user has focused or clicked the type combo, changed its item, and
			// selected a tree node since the last apply.
			if ((onChange) && (onService) && (onFocus)) {
				onChange = false;
				onService = false;
				onFocus = false;

				Service service = presenter.getSelectedService();
				ServiceType type = service.getServiceType();

				// The combo's display text is compared with the stored type's name, and the
				// question is asked only when the table holds streams.
				if ((!jcb_serviceType.getSelectedItem().toString().equals(type.name)) && (jtb_Stream.getRowCount() > 0)) {
					int reply = JOptionPane.showConfirmDialog(null, "Type changed: Would you like to remove the streams?",
							"Choose your option", JOptionPane.YES_NO_OPTION);

					if (reply == JOptionPane.YES_OPTION) {
						presenter.removeChange();
					}
				}

			}

			presenter.validateDescriptor(presenter.getPartialReception());

			// ----------------------------------------------------
			val = presenter.getSelectedService().getServiceNumber();

			val2 = presenter.getSelectedService().getServiceNumber();

			val3 = presenter.getSelectedService().getPCR();
			// ----------------------------------------------------

			// The duplicate checks skip the service at list position row - 1. row2 also counts the
			// rows of expanded streams, so the selected service's own position is passed instead.
			int serviceRow = presenter.getServices().indexOf(presenter.getSelectedService()) + 1;

			// When the number is unchanged, newValue is 0 and the stored value val is passed along
			// with it.
			if (presenter.validIDNumber(newValue, val, serviceRow)) {
				if ((jtxt_pcr.getText().compareTo("") != 0)) {
					newPCR = Integer.parseInt(jtxt_pcr.getText());
				}

				if (presenter.validPCRNumber(newPCR, val3, serviceRow)) {

					// The inner save needs accepted PID and component tag, no partial AIT in
					// StreamParam, the ID in range, and PCR and ID both marked valid.
					if (presenter.applyPID() && presenter.applyComponentTAG() && !StreamParam.getIsPartialAit() && !rangeID
							&& isValidPCR && isValidID) {

						jtxt_serviceNumber.setForeground(Color.black);
						jtxt_pcr.setForeground(Color.black);

						// The combo index is saved into StreamParam before the presenter stores
						// the service.
						StreamParam.setType(jcb_serviceType.getSelectedIndex());
						presenter.setService();
						jtb_Stream.putClientProperty("terminateEditOnFocusLost", true);

						StreamParam.changeID = true;
					}

					newValue = 0;
					newPCR = val3;
				} else {

					// On a duplicate PCR the field turns red and is refilled with the stored PCR
					// through fieldPCR(val3).
					if (err7 <= 1) {
						JOptionPane.showMessageDialog(null,
								"PID PCR " + presenter.getSelectedService().getPCR()
										+ " already registered. Try again with another value to apply",
								"Error", JOptionPane.ERROR_MESSAGE);
						jtxt_pcr.setForeground(Color.red);
						presenter.fieldPCR(val3);
						newValue = 0;
						err7++;
						jtr_servicesTree.setSelectionRow(row2);

					}

				}
				val = 0;
				val3 = 0;
				newPCR = val3;
			} else {

				// On a duplicate ID the field turns red, changeID is cleared and the field is
				// refilled with the stored number through fieldID(val2).
				if (err8 <= 1) {
					JOptionPane.showMessageDialog(null,
							"ID " + presenter.getTemp2() + " already registered. Try again with another value to apply", "Error",
							JOptionPane.ERROR_MESSAGE);
					jtxt_serviceNumber.setForeground(Color.red);
					StreamParam.changeID = false;

					presenter.fieldID(val2);

					val = newValue;
					jtxt_serviceName.requestFocus();
					newValue = 0;
					val = 0;
					val2 = 0;
					val3 = 0;
					err8++;
					jtr_servicesTree.setSelectionRow(row2);

				}
			}

			// Whatever branch ran, the row chosen at the start is selected again.
			jtr_servicesTree.setSelectionRow(row2);
		}

		if ((err1 <= 0) && (err2 <= 0) && (err3 <= 0) && (err4 <= 0) && (err5 <= 0) && (err6 <= 0) && (err7 <= 0)
				&& (err8 <= 0)) {
			// setService redraws the whole tree, which drops the selection; the service stays selected.
			TreePath path = jtr_servicesTree.getSelectionPath();
			presenter.setService();
			jtr_servicesTree.setSelectionPath(path);
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Item events fire for both the deselected and the selected type. Only the selected one asks
	 * the presenter for a service number that fits the new type, and only while a service is
	 * selected (TMCC sets the type before any service exists).
	 */
	private void jcb_serviceTypeItemStateChanged(ItemEvent evt) {

		// Set on every item event, including the deselect one and events that arrive with no
		// service selected.
		onChange = true;

		if (evt.getStateChange() == ItemEvent.SELECTED && presenter.getSelectedService() != null) {
			int number = presenter.getNewServiceNumber(presenter.getSelectedService().getServiceNumber(),
					jcb_serviceType.getSelectedItem());
			jtxt_serviceNumber.setText(String.valueOf(number));
		}
	}

	private void jcb_serviceTypeFocusGained(FocusEvent evt) {

		onFocus = true;

	}

	/**
	 * A click counts as focus for verifica_apply; the combo index at the time of the click is also
	 * recorded.
	 */
	private void jcb_serviceTypeMouseClicked(MouseEvent evt) {

		onFocus = true;
		oldType = jcb_serviceType.getSelectedIndex();

	}

	/**
	 * A blank field marks the ID invalid. Otherwise the ID is marked valid, and if the number
	 * differs from the selected service's number it is recorded in newValue and rangeID is
	 * cleared. Example: stored 1, typed 5, so newValue becomes 5. A service must be selected.
	 */
	private void jtxt_serviceNumberFocusLost(FocusEvent evt) {

		tempValue = jtxt_serviceNumber.getText();

		if ((jtxt_serviceNumber.getText().compareTo("") == 0)) {
			isValidID = false;
		}

		if ((jtxt_serviceNumber.getText().compareTo("") != 0)) {
			isValidID = true;
			if (presenter.getSelectedService().getServiceNumber() != Integer.parseInt(tempValue)) {
				newValue = Integer.parseInt(jtxt_serviceNumber.getText());
				rangeID = false;
			}
		}
	}

	private void jtxt_pcrFocusLost(FocusEvent evt) {

		// Acts only when the tree has more than one row below the root. A blank field shows a
		// dialog; a value that differs from the stored PCR is recorded in newPCR.
		if (lastLine > 1) {
			tempPCR = jtxt_pcr.getText();

			if ((jtxt_pcr.getText().compareTo("") == 0)) {
				JOptionPane.showMessageDialog(null, "PID PCR: This field cannot be blank!", "Error",
						JOptionPane.ERROR_MESSAGE);
			}

			if ((jtxt_pcr.getText().compareTo("") != 0)) {
				if (presenter.getSelectedService().getPCR() != Integer.parseInt(tempPCR)) {
					newPCR = Integer.parseInt(jtxt_pcr.getText());
				}
			}
		}
	}

	/**
	 * Non-digits, space, newline and backspace are consumed. Once the text reaches 5 characters,
	 * it is cut to 5 and the typed character is replaced by a newline, which the digit filter
	 * rejects. Example: "12345" stays "12345" when '6' is typed.
	 */
	private void jtxt_serviceNumberKeyTyped(KeyEvent evt) {

		if (evt.getKeyChar() < '0' || evt.getKeyChar() > '9' || evt.getKeyChar() == 10 || evt.getKeyChar() == 32
				|| evt.getKeyChar() == KeyEvent.VK_BACK_SPACE) {
			evt.consume();

		}

		if (evt.getSource().equals(jtxt_serviceNumber)) {

			if (jtxt_serviceNumber.getText().length() > 4) {

				jtxt_serviceNumber.setText(jtxt_serviceNumber.getText().substring(0, 5));
				evt.setKeyChar((char) 10);

			}

		}

	}

	/**
	 * After a key is released, a value above 65535 is cut to its first 4 characters. Example:
	 * "65536" becomes "6553". The length check below 6 keeps parseInt within int range.
	 */
	private void jtxt_serviceNumberKeyReleased(KeyEvent evt) {

		if (evt.getKeyChar() < '0' || evt.getKeyChar() > '9' || evt.getKeyChar() == 10 || evt.getKeyChar() == 32
				|| evt.getKeyChar() == KeyEvent.VK_BACK_SPACE) {
			evt.consume();
		}

		if (evt.getSource().equals(jtxt_serviceNumber)) {

			if (!jtxt_serviceNumber.getText().equals("")) {

				if (jtxt_serviceNumber.getText().length() < 6) {

					int value = Integer.parseInt(jtxt_serviceNumber.getText());

					if (value > 65535) {

						jtxt_serviceNumber.setText(jtxt_serviceNumber.getText().substring(0, 4));
						evt.setKeyChar((char) 10);

					}
				}
			}

		}

	}

	/**
	 * Once the PCR text reaches 4 characters, it is cut to 4 and the typed character is replaced
	 * by a newline, which the digit filter rejects.
	 */
	private void jtxt_pcrKeyTyped(KeyEvent evt) {

		if (evt.getKeyChar() < '0' || evt.getKeyChar() > '9' || evt.getKeyChar() == 10 || evt.getKeyChar() == 32
				|| evt.getKeyChar() == KeyEvent.VK_BACK_SPACE) {

			evt.consume();

		}

		if (evt.getSource().equals(jtxt_pcr)) {

			if (jtxt_pcr.getText().length() > 3) {

				jtxt_pcr.setText(jtxt_pcr.getText().substring(0, 4));
				evt.setKeyChar((char) 10);
			}

		}

	}

	/**
	 * A PCR above 8190 is cut to its first 3 characters. Example: "8191" becomes "819".
	 */
	private void jtxt_pcrKeyReleased(KeyEvent evt) {

		if (evt.getKeyChar() < '0' || evt.getKeyChar() > '9' || evt.getKeyChar() == 10 || evt.getKeyChar() == 32
				|| evt.getKeyChar() == KeyEvent.VK_BACK_SPACE) {

			evt.consume();

		}

		if (evt.getSource().equals(jtxt_pcr)) {

			if (!jtxt_pcr.getText().equals("") && jtxt_pcr.getText().length() < 5) {

				int value = Integer.parseInt(jtxt_pcr.getText());

				if (value > 8190) {

					jtxt_pcr.setText(jtxt_pcr.getText().substring(0, 3));
					evt.setKeyChar((char) 10);
				}

			}

		}

	}

	/**
	 * Same 4-character cap as the PCR field, applied to the PMT PID.
	 */
	private void jtxt_servicePIDKeyTyped(KeyEvent evt) {

		if (evt.getKeyChar() < '0' || evt.getKeyChar() > '9' || evt.getKeyChar() == 10 || evt.getKeyChar() == 32
				|| evt.getKeyChar() == KeyEvent.VK_BACK_SPACE) {
			evt.consume();

		}

		if (evt.getSource().equals(jtxt_servicePID)) {

			if (jtxt_servicePID.getText().length() > 3) {

				jtxt_servicePID.setText(jtxt_servicePID.getText().substring(0, 4));
				evt.setKeyChar((char) 10);
			}

		}

	}

	/**
	 * Once the name reaches 20 characters, it is cut to 20 and the typed character is replaced by
	 * a control character, so no further character is added.
	 */
	private void jtxt_serviceNameKeyTyped(KeyEvent evt) {

		if (evt.getSource().equals(jtxt_serviceName)) {
			if (jtxt_serviceName.getText().length() > 19) {
				jtxt_serviceName.setText(jtxt_serviceName.getText().substring(0, 20));
				evt.setKeyChar((char) 10);
			}

		}

	}

	/**
	 * Hiding the panel applies a service that was added but not yet applied.
	 */
	private void formComponentHidden(ComponentEvent evt) {
		if (Flag_ADDService) {
			System.out.println("Apply Service");

			jbtn_okActionPerformed(null);

		}

	}

	/**
	 * Refreshed on show because services may have been added or removed while the panel was
	 * hidden.
	 */
	private void formComponentShown(ComponentEvent evt) {

		lastLine = jtr_servicesTree.getRowCount() - 1;

	}

	/**
	 * A PMT PID above 8190 is cut to its first 3 characters. Example: "9000" becomes "900".
	 */
	private void jtxt_servicePIDKeyReleased(KeyEvent evt) {

		if (evt.getKeyChar() < '0' || evt.getKeyChar() > '9' || evt.getKeyChar() == 10 || evt.getKeyChar() == 32
				|| evt.getKeyChar() == KeyEvent.VK_BACK_SPACE) {
			evt.consume();
		}

		if (evt.getSource().equals(jtxt_servicePID)) {

			if (!jtxt_servicePID.getText().equals("") && jtxt_servicePID.getText().length() < 5) {

				int value = Integer.parseInt(jtxt_servicePID.getText());

				if (value > 8190) {

					jtxt_servicePID.setText(jtxt_servicePID.getText().substring(0, 3));
					evt.setKeyChar((char) 10);
				}

			}

		}

	}

	// Private declarations
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JButton jbtn_add;
	private JButton jbtn_addService;
	private JButton jbtn_del;
	private JButton jbtn_ok;
	private JButton jbtn_removeService;
	private JComboBox jcb_Layer;
	private JComboBox jcb_serviceType;
	private JCheckBox jckb_EIT_schedule;
	private JCheckBox jckb_H_EIT;
	private JCheckBox jckb_L_EIT;
	private JCheckBox jckb_M_EIT;
	private JCheckBox jckb_present_following_flag;
	private JLabel jlbl_layer;
	private JLabel jlbl_serviceID;
	private JLabel jlbl_serviceID1;
	private JLabel jlbl_serviceName;
	private JLabel jlbl_servicePID;
	private JLabel jlbl_serviceType;
	private JLabel jlbl_version;
	private JPanel jpnl_serviceParameters;
	private JPanel jpnl_streams;
	private JSpinner jspn_version;
	private JTable jtb_Stream;
	private JTree jtr_servicesTree;
	private JFormattedTextField jtxt_pcr;
	JTextField jtxt_serviceName;
	private JFormattedTextField jtxt_serviceNumber;
	private JFormattedTextField jtxt_servicePID;
	private JButton jbtn_up;
	private JButton jbtn_down;

	@Override
	public JTable getJtb_Stream() {
		return jtb_Stream;
	}

	/**
	 * The setters only replace the field reference; the widget added to the layout in
	 * initComponents keeps its place and its listeners.
	 */
	@Override
	public void setJtb_Stream(JTable jtb_Stream) {
		this.jtb_Stream = jtb_Stream;
	}

	@Override
	public JTextField getJtxt_serviceName() {
		return jtxt_serviceName;
	}

	@Override
	public void setJtxt_serviceName(JTextField jtxt_serviceName) {
		this.jtxt_serviceName = jtxt_serviceName;
	}

	@Override
	public JFormattedTextField getJtxt_serviceNumber() {
		return jtxt_serviceNumber;
	}

	@Override
	public void setJtxt_serviceNumber(JFormattedTextField jtxt_serviceNumber) {
		this.jtxt_serviceNumber = jtxt_serviceNumber;
	}

	@Override
	public JFormattedTextField getJtxt_servicePID() {
		return jtxt_servicePID;
	}

	@Override
	public void setJtxt_servicePID(JFormattedTextField jtxt_servicePID) {
		this.jtxt_servicePID = jtxt_servicePID;
	}

	@Override
	public void setPresenter(ServicePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public JComboBox getJcb_Layer() {
		return jcb_Layer;
	}

	@Override
	public void setJcb_Layer(JComboBox jcb_Layer) {
		this.jcb_Layer = jcb_Layer;
	}

	@Override
	public JComboBox getJcb_serviceType() {
		return jcb_serviceType;
	}

	@Override
	public void setJcb_serviceType(JComboBox jcb_serviceType) {
		this.jcb_serviceType = jcb_serviceType;
	}

	@Override
	public JPanel getPanel() {
		return this;
	}

	/**
	 * @return the serviceTreeModel
	 */
	@Override
	public ServiceTreeModel getTreeModel() {
		return this.serviceTreeModel;
	}

	/**
	 * @param serviceTreeModel the serviceTreeModel to set
	 */
	@Override
	public void setTreeModel(ServiceTreeModel serviceTreeModel) {
		// Stores the model and installs it in the tree, which makes the tree redraw from the new
		// model.
		this.serviceTreeModel = serviceTreeModel;
		this.jtr_servicesTree.setModel(serviceTreeModel);
	}

	/**
	 * @return the title
	 */
	@Override
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the pathSelected
	 */
	@Override
	public Object getPathSelected() {
		// Returns null when no node is selected, and may return the root or a stream node as well
		// as a service.
		return this.jtr_servicesTree.getLastSelectedPathComponent();
	}

	@Override
	public JFormattedTextField getJtxt_pcr() {
		return jtxt_pcr;
	}

	@Override
	public JSpinner getJspn_version() {
		return jspn_version;
	}

	@Override
	public JCheckBox getJckb_EIT_schedule() {
		return jckb_EIT_schedule;
	}

	@Override
	public JCheckBox getJckb_H_EIT() {
		return jckb_H_EIT;
	}

	@Override
	public JCheckBox getJckb_L_EIT() {
		return jckb_L_EIT;
	}

	@Override
	public JCheckBox getJckb_M_EIT() {
		return jckb_M_EIT;
	}

	@Override
	public JCheckBox getJckb_present_following_flag() {
		return jckb_present_following_flag;
	}

	@Override
	public JTree getJtr_servicesTree() {
		return jtr_servicesTree;
	}

	/**
	 * The static ServicePresenter.flag decides whether the wizard opens with this panel as its
	 * view or the info dialog is shown.
	 */
	private void jbtn_streamAction() {

		presenter.updateMessage("");

		if (ServicePresenter.flag) {
			presenter.streamWizard(this);

		} else {
			JOptionPane.showMessageDialog(null, "Service not found! Try to create a new service before stream.",
					"Add Stream", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Accepts a replace only if the whole inserted text has at most the given number of characters
	 * and every character is a digit; anything else is dropped in full. Deletions go through
	 * remove, which is not overridden.
	 */
	private class DocumentoFilterNumber extends DocumentFilter {
		private int lenght = -1;

		public DocumentoFilterNumber(int lenght) {
			this.lenght = lenght;
		}

		@Override
		public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
				throws BadLocationException {

			// Example with a limit of 5: pasting "123456" inserts nothing, and "12a" is rejected
			// at 'a'.
			if (text.length() > lenght) {
				// reject text longer than the limit
				return;
			}

			for (char c : text.toCharArray()) {
				if (!Character.isDigit(c)) {
					// not text digit
					return;
				}
			}

			// string is numeric
			fb.replace(offset, length, text.toUpperCase(), attrs);
		}
	}

	/*
	 * ********************************************************
	 */
}
