/*
 * Swing form that shows a network id split into a broadcaster prefix and a numeric code, and
 * forwards OK and Exit to its presenter. The constructor builds the widgets and then splits the
 * given id into a combo index and code text. The text field only ever accepts up to four digits.
 * The presenter is attached afterwards through setPresenter and must be a NetworkPresenter,
 * because both button handlers cast it before calling setFields or dispose. The static
 * NetworkPresenter.zya flag, written when an entry is confirmed, decides whether the next form
 * splits the id at all.
 */
package com.melvaro.geradortabelas.playout.ui.broadcaster.network;

import com.melvaro.geradortabelas.ui.main.IPresenter;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Panel for picking a broadcaster code prefix in the combo and a numeric code in the text field.
 * The network id is the selected combo index times 1000 plus the code.
 */
public class NetworkIDUI extends JPanel implements NetworkIdView {

    /**
     * Default title reported through getTitle; setTitle replaces it.
     */
    private String title = "Network ID";
    /**
     * Set after construction by setPresenter. Both button handlers dereference and cast it, so a
     * click before that call, or with another IPresenter type, fails.
     */
    private IPresenter presenter;

    /**
     * Creates a new NetworkIDUI
     */
    public NetworkIDUI(int networkId) {
        // initComponents must run first, because setValues selects combo entries and writes the
        // text field, which only exist and hold their five items after it.
        initComponents();
        setValues(networkId);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jlbl_ = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jlbl_broadcastNetworkCode = new javax.swing.JLabel();
        jcb_broadcastNetworkCode = new javax.swing.JComboBox();
        // The column count only sizes the field; the four-digit limit comes from the document set
        // below.
        jtxt_BroadcastNetworkCode = new javax.swing.JTextField(5);
        jbtn_ok = new javax.swing.JButton();
        jbtn_cancel = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();

        setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jlbl_broadcastNetworkCode.setText("Broadcaster Code :");

        // Entry order matters: the selected index (0 to 4) becomes the thousands digit of the
        // network id.
        jcb_broadcastNetworkCode.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"ZYA", "ZYB", "ZYP", "ZYQ", "ZYT"}));


        // Every later insert goes through FixedLengthDocument, including setText here and in
        // setValues. It keeps only digits, and only while the total stays within four characters.
        // An insert that would exceed that is dropped whole, so an id of 50000 set whole in
        // setValues leaves the field empty.
        jtxt_BroadcastNetworkCode.setDocument(new FixedLengthDocument(4));
        // Placeholder until setValues overwrites it at the end of the constructor.
        jtxt_BroadcastNetworkCode.setText("1");
        jtxt_BroadcastNetworkCode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jtxt_BroadcastNetworkCodeActionPerformed(evt);
            }
        });

        // OK routes to the presenter's setFields, which either shows a message or passes the id on
        // and closes the dialog.
        jbtn_ok.setText("OK");
        jbtn_ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtn_okActionPerformed(evt);
            }
        });

        // Labelled Exit; it only disposes the presenter's dialog and passes no value back.
        jbtn_cancel.setText("Exit");
        jbtn_cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtn_cancelActionPerformed(evt);
            }
        });

        // A single space rather than empty text; setMessage later replaces it with validation
        // messages shown to the left of the buttons.
        jLabel1.setText(" ");

        // Inner etched panel: one row holds the label, combo and code field, and below it the
        // message label sits with Exit and OK pushed right by a stretchable gap.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addComponent(jlbl_broadcastNetworkCode)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcb_broadcastNetworkCode, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jtxt_BroadcastNetworkCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(56, Short.MAX_VALUE))
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jbtn_cancel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jbtn_ok, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbl_broadcastNetworkCode)
                    .addComponent(jcb_broadcastNetworkCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jtxt_BroadcastNetworkCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 36, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jbtn_ok)
                        .addComponent(jbtn_cancel)))
                .addContainerGap())
        );

        // Outer layout places jlbl_ above the etched panel, both stretching to the panel width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jlbl_, GroupLayout.DEFAULT_SIZE, 363, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(12, Short.MAX_VALUE)
                .addComponent(jlbl_)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(21, 21, 21))
        );

    }// </editor-fold>                        

    private void jbtn_okActionPerformed(java.awt.event.ActionEvent evt) {
        jbtn_okAction();
    }

    private void jbtn_cancelActionPerformed(java.awt.event.ActionEvent evt) {
        jbtn_cancelAction();

    }

    private void jtxt_BroadcastNetworkCodeActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Exposed through NetworkIdView so the presenter reads the selected index and sets the
     * selection directly.
     */
    public JComboBox getJcb_broadcastNetworkCode() {
        return jcb_broadcastNetworkCode;
    }

    public void setJcb_broadcastNetworkCode(JComboBox jcb_broadcastNetworkCode) {
        this.jcb_broadcastNetworkCode = jcb_broadcastNetworkCode;
    }

    /**
     * The presenter reads the typed code from here in setFields and returnNetworkId.
     */
    public JTextField getJtxt_BroadcastNetworkCode() {
        return jtxt_BroadcastNetworkCode;
    }

    public void setJtxt_BroadcastNetworkCode(JTextField jtxt_BroadcastNetworkCode) {
        this.jtxt_BroadcastNetworkCode = jtxt_BroadcastNetworkCode;
    }

    /**
     * The panel itself is the form; the presenter installs it as the dialog's content pane.
     */
    public JPanel getPanel() {
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPresenter(IPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * setFields either shows a message in this form or passes the id on and disposes the dialog.
     */
    private void jbtn_okAction() {
        ((NetworkPresenter) this.presenter).setFields();
    }

    private void jbtn_cancelAction() {
        ((NetworkPresenter) this.presenter).dispose();
    }
    
    /**
     * Splits an id into a combo index and code text for display. The ranges tested below do not
     * overlap and together cover every int, so exactly one branch writes the fields.
     */
    private void setValues(int networkId){
        
        int div=0;
        
          // Set by the presenter after a confirmed entry on the first combo entry; the whole id is
          // then shown under index 0 and not split, as is an id whose leading digit has no entry.
          if (NetworkPresenter.zya || String.valueOf(networkId).charAt(0) - '0' >= this.jcb_broadcastNetworkCode.getItemCount()) {
                this.jcb_broadcastNetworkCode.setSelectedIndex(0);
                this.jtxt_BroadcastNetworkCode.setText(String.valueOf(networkId));
            } else {
                
         // Also takes 0 and negative ids. For a negative id the leading '-' gives a negative digit
         // value and passes the guard above, but the '-' then fails the digit check in
         // FixedLengthDocument, so the field ends up empty.
         if(networkId<=10){
                this.jcb_broadcastNetworkCode.setSelectedIndex(0);
                this.jtxt_BroadcastNetworkCode.setText(String.valueOf(networkId));
         } 
         // The id is the index times 1000 plus the code, so ids under 1000 also go whole under
         // index 0: 37 gives index 0 and "37".
         if(networkId>10 && networkId<100){
             div = networkId;
             div = div / 1000;
             this.jcb_broadcastNetworkCode.setSelectedIndex(div); 
            this.jtxt_BroadcastNetworkCode.setText(String.valueOf(networkId%1000));
         }
         // 254 gives index 0 and "254".
         if (networkId >= 100 && networkId < 1000) {
             div = networkId;
             div = div / 1000;
             this.jcb_broadcastNetworkCode.setSelectedIndex(div); 
            this.jtxt_BroadcastNetworkCode.setText(String.valueOf(networkId%1000));
         }
         // 3123 gives index 3 and "123"; 2054 gives index 2 and "54".
         if (networkId >= 1000 && networkId < 10000) {
             // The leading-digit guard above already routed 5000 to 9999 to index 0, so div here
             // is 1 to 4.
             div = networkId;
             div = div / 1000;
             this.jcb_broadcastNetworkCode.setSelectedIndex(div); 
            this.jtxt_BroadcastNetworkCode.setText(String.valueOf(networkId%1000));
         }
         // Divides by 10000 instead: 23456 gives index 2 and "3456". The guard keeps div at 1 to
         // 4, and the four-digit remainder still fits the field.
         if (networkId >= 10000 ) {
             div = networkId;
             div = div / 10000;
             this.jcb_broadcastNetworkCode.setSelectedIndex(div); 
            this.jtxt_BroadcastNetworkCode.setText(String.valueOf(networkId%10000));
         }
        }
        
    }

    /**
     * Called by the presenter to show validation text below the code row.
     */
    public void setMessage(String message) {
        jLabel1.setText(message);
    }
    
   /**
    * Document model for the code field: it rejects any insert that contains a non-digit or that
    * would push the text past iMaxLength characters.
    */
   class FixedLengthDocument extends PlainDocument {

    /**
     * Zero or less disables both the length check and the digit check.
     */
    private int iMaxLength;

    public FixedLengthDocument(int maxlen) {
        iMaxLength = maxlen;
    }

    public void insertString(int offset, String str, AttributeSet attr)
            throws BadLocationException {
        // A null insert is ignored rather than passed to the superclass.
        if (str == null) {
            return;
        }
        if (iMaxLength <= 0) { // aceita qualquer tamanho
            super.insertString(offset, str, attr);
            return;
        }

        // Counts the whole current text plus the insert, whatever the offset. setText removes the
        // old text first, so then only the new text is measured.
        int ilen = (getLength() + str.length());
       
        // Rejected inserts are dropped silently, never partially applied: typing a fifth digit
        // into "1234" leaves it unchanged, and pasting "12a" inserts nothing.
        if (ilen <= iMaxLength && isValid(str)) {
            super.insertString(offset, str, attr);
        }
    }
    
    public boolean isValid(String string){
        // The anchors and * require the whole string to be digits; an empty string also passes.
        if(string.matches("^[0-9]*$")) return true;
        else return false;
    }
    
}
    
   /**
    * Loads the dialog icon from the classpath. MediaTracker blocks until the image has finished
    * loading, so the returned Image is ready to draw; an interruption prints the trace and yields
    * null.
    */
   public Image carregarIcon() {
	        
		MediaTracker tracker = new MediaTracker(this);
		Image img = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/com/melvaro/geradortabelas/images/linear_ico.png"));
		tracker.addImage(img, 0);
		try {
			tracker.waitForAll();
			return img;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}

    // Variables declaration - do not modify                     
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton jbtn_cancel;
    private javax.swing.JButton jbtn_ok;
    /**
     * Five prefix entries, whose selected index is the thousands part of the id.
     */
    private javax.swing.JComboBox jcb_broadcastNetworkCode;
    private javax.swing.JLabel jlbl_;
    private javax.swing.JLabel jlbl_broadcastNetworkCode;
    /**
     * Holds the numeric code, limited to four digits by FixedLengthDocument.
     */
    private javax.swing.JTextField jtxt_BroadcastNetworkCode;
    // End of variables declaration                   
   
}
