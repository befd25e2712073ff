/*
 * Builds a Swing form for one stream entry, with a type combo, a four-digit PID field and a name
 * field, and writes the choice into the static StreamParam holder when OK is pressed.
 * initComponents creates the widgets, wires each listener to a private handler, and lays out the
 * bordered inner panel and the button row with GroupLayout. OK and Cancel both set StreamParam's
 * ok flag and then close through the presenter, so setPresenter has to be called before either
 * button is used. The StreamView getters and setters hand these widgets to that presenter.
 */
package com.melvaro.geradortabelas.playout.ui.services.stream;

import com.melvaro.geradortabelas.ui.main.IPresenter;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class StreamUI extends javax.swing.JPanel implements StreamParameters, StreamView {

	private static final long serialVersionUID = -5647348848446156740L;
	/**
	 * Caption returned by getTitle until setTitle replaces it.
	 */
	private String title = "Generic";
	public int op;
	static boolean valueok=false;


	private StreamPresenter presenter;
    private JTextField jConfName;
    private JLabel jLabel1;
    private JButton jbtn_cancel;
    private JButton jbtn_ok;
    private JComboBox jcb_streamType;
    private JLabel jlbl_pid;
    private JLabel jlbl_type;
    private JPanel jpnl_stream;
    private JFormattedTextField jtxt_pid;

    public StreamUI() {
        initComponents();
    }

    private void initComponents() {
        jpnl_stream = new JPanel();
        jlbl_type = new JLabel();
        // The combo items are TEMPLATE.values() in declaration order, so the selected index read
        // in the OK handler follows that enum's ordering; reordering TEMPLATE changes which op
        // code each entry yields.
        jcb_streamType = new JComboBox<>(new DefaultComboBoxModel(TEMPLATE.values()));
        jlbl_pid = new JLabel();
        jtxt_pid = new JFormattedTextField();
        jLabel1 = new JLabel();
        jConfName = new JTextField();
        jbtn_cancel = new JButton();
        jbtn_ok = new JButton();

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        jpnl_stream.setBorder(BorderFactory.createEtchedBorder());

        jlbl_type.setText("Type:");

        jcb_streamType.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
            	jcb_streamTypeItemStateChanged(evt);
            }
        });
        jcb_streamType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	jcb_streamTypeActionPerformed(evt);
            }
        });

        jlbl_pid.setText("PID:");

        // The "####" pattern formats the committed value as a plain integer with no grouping
        // separators, and the key filter below keeps typed input to digits.
        jtxt_pid.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("####"))));
        jtxt_pid.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
            	jtxt_pidKeyTyped(evt);
            }
        });

        jLabel1.setText("Name:");

        jConfName.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	jConfNameActionPerformed(evt);
            }
        });
        jConfName.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
            	jConfNameKeyTyped(evt);
            }
        });

        // Inner panel has two rows starting 11 px from the left edge: the type label, the combo
        // (135 px), the PID label and the PID field (83 px), then the name label and the name
        // field (135 px).
        GroupLayout jpnl_streamLayout = new GroupLayout(jpnl_stream);
        jpnl_stream.setLayout(jpnl_streamLayout);
        jpnl_streamLayout.setHorizontalGroup(
            jpnl_streamLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnl_streamLayout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addGroup(jpnl_streamLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jpnl_streamLayout.createSequentialGroup()
                        .addComponent(jlbl_type)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jcb_streamType, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)
                        .addGap(12, 12, 12)
                        .addComponent(jlbl_pid)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jtxt_pid, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jpnl_streamLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jConfName, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(45, Short.MAX_VALUE))
        );
        jpnl_streamLayout.setVerticalGroup(
            jpnl_streamLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpnl_streamLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(jpnl_streamLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbl_type)
                    .addComponent(jcb_streamType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbl_pid)
                    .addComponent(jtxt_pid, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 35, Short.MAX_VALUE)
                .addGroup(jpnl_streamLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jConfName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(31, 31, 31))
        );

        jbtn_cancel.setText("Cancel");
        jbtn_cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	jbtn_cancelActionPerformed(evt);
            }
        });

        jbtn_ok.setText("OK");
        jbtn_ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	jbtn_okActionPerformed(evt);
            }
        });

        // Outer layout stacks the bordered panel above the Cancel/OK pair, which is aligned to the
        // panel's trailing edge.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jpnl_stream, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jbtn_cancel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtn_ok, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(46, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addComponent(jpnl_stream, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtn_cancel)
                    .addComponent(jbtn_ok))
                .addContainerGap(29, Short.MAX_VALUE))
        );
    }

    private void jcb_streamTypeItemStateChanged(ItemEvent evt) {
    	// Only prints to standard output; the selection is not read until OK is pressed.
    	System.out.println("changed");

    }

    private void jcb_streamTypeActionPerformed(ActionEvent evt) {
    }

    /**
     * Does nothing unless StreamParam.validateRange() returns true. An empty PID shows a message
     * and leaves the form open. Otherwise the combo index picks the op code (0→0, 1→1, 2→4, any
     * other index, including -1 when nothing is selected, →5), and the AIT and DSM flags are
     * cleared in every case. The PID and name are then stored, ok is set true and the presenter
     * disposes the form.
     */
    private void jbtn_okActionPerformed(ActionEvent evt) {
		if(StreamParam.validateRange()){

		if(jtxt_pid.getText().compareTo("")==0)
			JOptionPane.showMessageDialog(null, "Invalid PID field", "PID", JOptionPane.INFORMATION_MESSAGE);
		else{
			switch (jcb_streamType.getSelectedIndex()) {
			case 0: 
				StreamParam.setOp(0);
				StreamParam.setIsAIT(false);
				StreamParam.setIsDsm(false);
				break;

			case 1:
				StreamParam.setOp(1);
				StreamParam.setIsAIT(false);
				StreamParam.setIsDsm(false);
				break;
			case 2: 
				StreamParam.setOp(4);
				StreamParam.setIsAIT(false);
				StreamParam.setIsDsm(false);
				break;

			default:
				StreamParam.setOp(5);
				StreamParam.setIsAIT(false);
				StreamParam.setIsDsm(false);
				break;
			}
		// Integer.parseInt needs plain decimal digits; text such as "12a" would throw
		// NumberFormatException here.
		StreamParam.setPID(Integer.parseInt(jtxt_pid.getText()));
		StreamParam.setName(jConfName.getText());
		StreamParam.setOk(true);
		presenter.dispose();
		}
	}

	    }

    private void jConfNameActionPerformed(ActionEvent evt) {
    }

    private void jbtn_cancelActionPerformed(ActionEvent evt) {
    	// Clears StreamParam's ok flag before closing; presenter must already be set through
    	// setPresenter, or the dispose call throws NullPointerException.
    	StreamParam.setOk(false);
    	presenter.dispose();
    }

    /**
     * Any typed character outside '0' to '9' is consumed, so it is not inserted. When the field
     * already holds more than three characters, for example "1234", the next key's character is
     * replaced by '\n' instead of the one typed.
     */
    private void jtxt_pidKeyTyped(KeyEvent evt) {
       if(evt.getKeyChar()<'0' ||evt.getKeyChar()>'9'||evt.getKeyChar()=='\n' || evt.getKeyChar()==' ' ||evt.getKeyChar()=='\b')
           evt.consume();
       if (evt.getSource().equals(jtxt_pid) && jtxt_pid.getText().length()>3)
    	     evt.setKeyChar('\n');
    }

    private void jConfNameKeyTyped(KeyEvent evt) {
        // Same length cap for the name: once it holds 20 or more characters the typed character is
        // replaced by '\n'; no character filtering is done here.
        if (evt.getSource().equals(jConfName) && jConfName.getText().length()>19)
       	     evt.setKeyChar('\n');

    }

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;

	}

	@Override
	public JPanel getPanel() {
		return this;
	}

	@Override
	public JButton getJbtn_cancel() {
		return jbtn_cancel;
	}

	/**
	 * These setters only swap the field reference. The component already added to the layout stays
	 * on screen, while the handlers in this class then act on the new reference.
	 */
	@Override
	public void setJbtn_cancel(JButton jbtn_cancel) {
		this.jbtn_cancel = jbtn_cancel;
	}

	@Override
	public JButton getJbtn_ok() {
		return jbtn_ok;
	}

	@Override
	public void setJbtn_ok(JButton jbtn_ok) {
		this.jbtn_ok = jbtn_ok;
	}

	@Override
	public JComboBox getJcb_streamType() {
		return jcb_streamType;
	}

	@Override
	public void setJcb_streamType(JComboBox jcb_streamType) {
		this.jcb_streamType = jcb_streamType;
	}

	@Override
	public JFormattedTextField getJtxt_pid() {
		return jtxt_pid;
	}

	@Override
	public void setJtxt_pid(JFormattedTextField jtxt_pid) {
		this.jtxt_pid = jtxt_pid;
	}

	/**
	 * Casts to StreamPresenter, so passing any other IPresenter implementation throws
	 * ClassCastException.
	 */
	@Override
	public void setPresenter(IPresenter presenter) {
		this.presenter = (StreamPresenter) presenter;

	}
	/**
	 * Parses the current PID text; an empty field throws NumberFormatException.
	 */
	public int getpid(){

		return Integer.parseInt(jtxt_pid.getText());
	}


	/**
	 * Loads the linear_ico.png resource from the classpath and blocks on a MediaTracker until it
	 * has finished loading. If waiting throws, the stack trace is printed and null is returned.
	 */
	public Image carregarIcon() {
		MediaTracker mt = new MediaTracker(this);

		Image img =
			Toolkit.getDefaultToolkit().getImage(getClass().getResource("/com/melvaro/geradortabelas/images/linear_ico.png"));
		mt.addImage(img, 0);
		try {

			mt.waitForAll();

			return img;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


}
