/*
 * Drives the network id dialog: the constructor builds the form for the given id, shows it modally
 * and blocks until the dialog closes. On OK, setFields checks the code, builds the id string from
 * the combo index and code, hands it to the BroadcasterConfigUI and disposes the dialog. Exit
 * disposes the dialog without passing a value. The static zya flag is set by each confirmed entry
 * and read by any form built later, so it carries state across instances.
 */
package com.melvaro.geradortabelas.playout.ui.broadcaster.network;

import com.melvaro.geradortabelas.playout.ui.broadcaster.BroadcasterConfigUI;
import com.melvaro.geradortabelas.playout.ui.broadcaster.BroadcasterPresenter;
import com.melvaro.geradortabelas.ui.main.IPresenter;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JPanel;

public final class NetworkPresenter implements IPresenter {

    /**
     * Dialog size, also used to centre the dialog on the screen.
     */
    private final int WIDTH = 320;
    private final int HEIGTH = 180;
    private NetworkIdView view;
    private int networkId = 0;
    private JDialog dialog;
    private BroadcasterPresenter broadcastPresenter;
    private OriginalNetworkId originalNetworkId = new OriginalNetworkId();
    private BroadcasterConfigUI broadcasterConfigUI;
    /**
     * Shared by all instances. It is true after OK on the first combo entry, which makes
     * NetworkIDUI.setValues show the next id whole under index 0.
     */
    static boolean zya = false;
  
    /**
     * Construtor da classe.
     */
    public NetworkPresenter(int networkId, JDialog dialog, BroadcasterConfigUI broadcasterConfigUI) {
        this.broadcasterConfigUI = broadcasterConfigUI;
        this.networkId = networkId;
        this.dialog = dialog;
        initialize();
        
    }

    /**
     * Funçao que inicializa o dialog.
     */
    public void initialize() {
        // The form splits networkId itself in its constructor, before this presenter is attached.
        this.view = new NetworkIDUI(networkId);
      
        view.setPresenter(this);
        // Because the dialog is modal, setVisible below blocks until the dialog is disposed.
        dialog.setModal(true);
        dialog.setContentPane(view.getPanel());
        dialog.setSize(WIDTH, HEIGTH);
        dialog.setTitle("Network ID    ");
        
        
        dialog.setIconImage( ((NetworkIDUI)view).carregarIcon());
        
        // Centres the dialog: on a 1920 by 1080 screen its origin is (800, 450).
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        dialog.setBounds((d.width - WIDTH) / 2, (d.height - HEIGTH) / 2, WIDTH, HEIGTH);
        // Returns only after dispose, so the lines after it, including setOriginalNetworkId, run
        // against the form once the dialog has closed.
        dialog.setVisible(true);
        dialog.setResizable(false);
        System.out.println("finish");
        setOriginalNetworkId();
    }

    /*
     * metodo verifica qual codigo tem no multiplex e seta o box.
     */
    public void setOriginalNetworkId() {
        // Splits by 1000 whatever the size: 3123 gives index 3 and "123", and ids under 1000
        // select index 0 with the whole id. Exceptions such as an index with no combo entry are
        // only logged.
        try {
            int cod = networkId;
            cod = cod / 1000;
            view.getJcb_broadcastNetworkCode().setSelectedIndex(cod);
            if(networkId < 100) {
                view.getJtxt_BroadcastNetworkCode().setText(String.valueOf(networkId%1000));    
            }
            if(networkId >= 100 && networkId < 1000) {
                view.getJtxt_BroadcastNetworkCode().setText(String.valueOf(networkId%1000));    
            }
            if(networkId >= 1000) {
                view.getJtxt_BroadcastNetworkCode().setText(String.valueOf(networkId%1000));    
            }
        } catch (Exception ex) {
            Logger.getLogger(NetworkPresenter.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void returnNetworkId() {
        // Parsing happens outside the try, so empty text throws NumberFormatException to the
        // caller instead of being logged.
        int id = Integer.valueOf(view.getJtxt_BroadcastNetworkCode().getText());
        String network = null;
        try {
            // OriginalNetworkId accepts 0 to 4999 and throws otherwise; that exception is logged
            // and nothing is forwarded.
            network = originalNetworkId.toString(id);
        
            broadcastPresenter.setNetworkId(network);
        } catch (Exception ex) {
            Logger.getLogger(NetworkPresenter.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public JPanel getPanel() {
        return this.view.getPanel();
    }

    public void setBroadcasterConfigUI(BroadcasterConfigUI broadcasterConfigUI) {
        this.broadcasterConfigUI = broadcasterConfigUI;
    }

    public BroadcasterConfigUI getBroadcasterConfigUI() {
        return broadcasterConfigUI;
    }

    public OriginalNetworkId getOriginalNetworkId() {
        return originalNetworkId;
    }

    public void setOriginalNetworkId(OriginalNetworkId originalNetworkId) {
        this.originalNetworkId = originalNetworkId;
    }

    public JDialog getDialog() {
        return dialog;
    }

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setFields() {
        
            // Empty text maps to 0 so that the check below catches it.
            String text = view.getJtxt_BroadcastNetworkCode().getText();
            int cod = text.isEmpty() ? 0 : Integer.valueOf(text);
            System.out.println("VALOR= " + cod);
            // Rejects empty text, zero and anything of 10000 or more by showing a message and
            // leaving the dialog open. The field holds at most four digits, so the rejects it can
            // produce are empty text and all-zero text such as "000".
            if(view.getJtxt_BroadcastNetworkCode().getText().isEmpty() != false || cod ==0 || cod >=10000 ) {
                ((NetworkIDUI)this.view).setMessage("Network code não pode ser igual a zero!!!");
        } else {
           
            String network=null;
            // Index 0 keeps the typed text exactly as entered, leading zeros included: "0054" is
            // passed on as "0054", not "54".
            if (view.getJcb_broadcastNetworkCode().getSelectedIndex() == 0) {

                network=view.getJtxt_BroadcastNetworkCode().getText();
                zya = true;
              System.out.println("NUMBER1 = " + network);
            } else {
                // Padding is built from the parsed cod, so typed leading zeros are dropped first:
                // index 2 with "054" still gives "2054".
                zya = false;
                // The combo index is followed by the code padded to three digits, so the id is
                // index * 1000 + code: index 2 with "54" gives "2054" and "5" gives "2005". A
                // four-digit code follows the index as it is.
                if (cod < 100 && cod > 9) {
                    
                    network = String.valueOf(view.getJcb_broadcastNetworkCode().getSelectedIndex())+"0"+cod;
                   
                    System.out.println("NUMBER2 = " + network);
                
                } else if (Integer.valueOf(view.getJtxt_BroadcastNetworkCode().getText()) < 10) {
                      
                    network = String.valueOf(view.getJcb_broadcastNetworkCode().getSelectedIndex())+"00"+cod;
                
                     System.out.println("NUMBER3 = " + network);
                } else {
                     
                    // Codes of 100 and up are appended without padding: index 3 with 123 gives
                    // "3123".
                    network = String.valueOf(view.getJcb_broadcastNetworkCode().getSelectedIndex())+cod;
                
                      System.out.println("NUMBER4 = " + network);
                }

            }  
            // Hands the string to the config form before dispose, and dispose unblocks the modal
            // setVisible in initialize.
            broadcasterConfigUI.setNetworkId(network);
            dispose();
        }
    }

    /**
     * Package-private: the form's Exit handler calls it directly, and setFields calls it after a
     * valid entry.
     */
    void dispose() {
        this.getDialog().dispose();
    }
    
}
