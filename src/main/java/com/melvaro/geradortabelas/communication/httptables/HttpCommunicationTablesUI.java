/*
 * Shows a host field, a Send button, a status label and a progress bar, and sends the presenter's
 * tables to that host on a background SwingWorker. Pressing Send stores the host in the main
 * presenter, locks the controls and starts a Task. The Task posts the PAT, every PMT, the SDT, the
 * NIT and the BIT in that order, one request per table string, through the presenter's send(). The
 * worker thread and the event thread share the mensagem and envio fields: progress events copy
 * mensagem into the label, and done() unlocks the controls and reports the result from envio.
 */
package com.melvaro.geradortabelas.communication.httptables;

import com.melvaro.geradortabelas.playout.ui.adapter.BITAdapter;
import com.melvaro.geradortabelas.playout.ui.adapter.NITAdapter;
import com.melvaro.geradortabelas.playout.ui.adapter.PATAdapter;
import com.melvaro.geradortabelas.playout.ui.adapter.PMTAdapter;
import com.melvaro.geradortabelas.playout.ui.adapter.SDTAdapter;
import com.melvaro.geradortabelas.ui.main.IPresenter;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Interface responsavel pelo envio via HTTP das tabelas criadas para o
 * Multiplexador.
 *
 */
public class HttpCommunicationTablesUI extends javax.swing.JPanel implements HttpCommunicationTablesView, PropertyChangeListener {

    private String title = "Send Table";
    private IPresenter presenter;

    /**
     * Background job that sends all tables. A new one is created on every Send press, since a
     * SwingWorker runs only once.
     */
    class Task extends SwingWorker<Void, Void> {

        /*
         * Main task. Executed in background thread.
         */
        @Override
        public Void doInBackground() {
            // progress climbs 3, 20, 45, 70, 95, 100 across the groups, and Math.min keeps it
            // inside the 0–100 range setProgress accepts. setProgress(0) equals the starting value
            // and fires no event, so the first progress event arrives at 3.
            int progress = 0;
            // Packet number, sent as numero and passed to getEnderecoMemoria. It restarts at 1 for
            // each table type.
            int numeroPacote = 0;
            //Initialize progress property.
            setProgress(0);
            // This text reaches the label only when the next progress event is handled, here the
            // one for 3.
            mensagem = "Attempting to send tables...";
            String resposta = "";
            // Remembers any rejected packet. mensagem holds only the latest packet's outcome, so
            // an early failure followed by a success still shows an OK message while falhou stays
            // true.
            boolean falhou = false;
            try {
                progress += 3;
                setProgress(Math.min(progress, 100));
                // Each of the five groups is followed by a one-second pause, so a run takes at
                // least five seconds even when every reply is immediate.
                Thread.sleep(1000);

                numeroPacote = 1;
                // envio is cleared here and set only when every group has been sent without a
                // failed reply; an exception leaves it false.
                envio = false;
                PATAdapter patAdapter = ((HttpCommunicationTablesPresenter) (presenter)).getPat();
                for (String patString : patAdapter.toListString()) {
                    // Each call blocks until the host replies. The host is read from the field,
                    // which the Send handler has disabled, so it cannot be edited during a run.
                    resposta = ((HttpCommunicationTablesPresenter) (presenter)).send(jtxt_host.getText(), patString, patAdapter.getName(), String.valueOf(numeroPacote), patAdapter.getEnderecoMemoria(numeroPacote));
                    System.out.println(patString);
                    System.out.println(resposta);
                    // se conseguir enviar
                    if ("SUCESS!".equals(resposta.trim()) && !"FAIL!".equals(resposta.trim())) {
                        mensagem = "PAT OK!";
                    } else {
                        mensagem = "Erro PAT not send!";
                        falhou = true;
                    }
                    numeroPacote++;
                }

                progress += 17;
                setProgress(Math.min(progress, 100));
                Thread.sleep(1000);

                numeroPacote = 1;
                // numeroPacote is not reset between PMTs, so two PMTs of two strings each go out
                // as packets 1, 2, 3 and 4.
                for (PMTAdapter pmtAdapter : ((HttpCommunicationTablesPresenter) (presenter)).getPmtList()) {
                    for (String pmtString : pmtAdapter.toListString()) {
                        resposta = ((HttpCommunicationTablesPresenter) (presenter)).send(jtxt_host.getText(), pmtString, pmtAdapter.getName(), String.valueOf(numeroPacote), pmtAdapter.getEnderecoMemoria(numeroPacote));
                        System.out.println(pmtString);
                        System.out.println(resposta);
                        if ("SUCESS!".equals(resposta.trim()) && !"FAIL!".equals(resposta.trim())) {
                            mensagem = "PMT OK!";
                        } else {
                            mensagem = "Error PMT not send!";
                            falhou = true;
                        }
                        numeroPacote++;
                    }
                }
                progress += 25;
                setProgress(Math.min(progress, 100));
                Thread.sleep(1000);

                numeroPacote = 1;
                SDTAdapter sdtAdapter = ((HttpCommunicationTablesPresenter) (presenter)).getSdt();
                for (String sdtString : sdtAdapter.toListString()) {
                    resposta = ((HttpCommunicationTablesPresenter) (presenter)).send(jtxt_host.getText(), sdtString, sdtAdapter.getName(), String.valueOf(numeroPacote), sdtAdapter.getEnderecoMemoria(numeroPacote));
                    System.out.println(sdtString);
                    System.out.println(resposta);
                    if ("SUCESS!".equals(resposta.trim()) && !"FAIL!".equals(resposta.trim())) {
                        mensagem = "SDT OK!";
                    } else {
                        mensagem = "Error SDT not send!";
                        falhou = true;
                    }
                    numeroPacote++;
                }

                progress += 25;
                setProgress(Math.min(progress, 100));
                Thread.sleep(1000);

                numeroPacote = 1;
                NITAdapter nitAdapter = ((HttpCommunicationTablesPresenter) (presenter)).getNit();
                for (String nitString : nitAdapter.toListString()) {
                    System.out.println(nitString);
                    resposta = ((HttpCommunicationTablesPresenter) (presenter)).send(jtxt_host.getText(), nitString, nitAdapter.getName(), String.valueOf(numeroPacote), nitAdapter.getEnderecoMemoria(numeroPacote));
                    System.out.println(nitString);
                    System.out.println(resposta);
                    if ("SUCESS!".equals(resposta.trim()) && !"FAIL!".equals(resposta.trim())) {
                        mensagem = "NIT OK!";
                    } else {
                        mensagem = "Error NIT not send!";
                        falhou = true;
                    }
                    numeroPacote++;
                }
                progress += 25;
                setProgress(Math.min(progress, 100));
                Thread.sleep(1000);

                numeroPacote = 1;
                BITAdapter bitAdapter = ((HttpCommunicationTablesPresenter) (presenter)).getBit();
                for (String bitString : bitAdapter.toListString()) {
                    resposta = ((HttpCommunicationTablesPresenter) (presenter)).send(jtxt_host.getText(), bitString, bitAdapter.getName(), String.valueOf(numeroPacote), bitAdapter.getEnderecoMemoria(numeroPacote));
                    System.out.println(bitString);
                    System.out.println(resposta);
                    if ("SUCESS!".equals(resposta.trim()) && !"FAIL!".equals(resposta.trim())) {
                        mensagem = "BIT OK!";
                    } else {
                        mensagem = "Error BIT not send!";
                        falhou = true;
                    }
                    numeroPacote++;
                }
                progress += 5;
                setProgress(Math.min(progress, 100));
                envio = !falhou;


            } catch (UnsupportedEncodingException ex) {
                // Any of these exceptions ends the run at the current packet, skips the remaining
                // groups and leaves envio false. done() then sets the label to Send Error.
                mensagem = "Failed to send! ";
                Logger.getLogger(HttpCommunicationTablesUI.class.getName()).log(Level.SEVERE, null, ex);
            } catch (MalformedURLException ex) {
                mensagem = "Failed to send! ";
                Logger.getLogger(HttpCommunicationTablesUI.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                mensagem = "Failed to send! ";
                Logger.getLogger(HttpCommunicationTablesUI.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InterruptedException ignore) {
                // An interruption, for example during a sleep, is treated like a failed send but
                // is not logged.
                mensagem = "Failed to send! ";
            }
            return null;
        }

        /*
         * Executed in event dispatching thread
         */
        @Override
        public void done() {
            // Runs on the event thread after doInBackground returns, whether it finished normally
            // or after a caught exception. The final label text depends on envio, not mensagem.
            Toolkit.getDefaultToolkit().beep();
            jpbEnvio.setIndeterminate(false);
            jpbEnvio.setValue(0);
            jtxt_host.setEnabled(true);
            jbtn_send.setEnabled(true);
            if (envio) {
                jlbl_statusEnvio.setText("Tables OK. ");
            } else {
                jlbl_statusEnvio.setText("Send Error. ");
            }
            setCursor(null); //turn off the wait cursor
        }
    }
    /**
     * The most recent worker; it is replaced on every Send press.
     */
    private Task task;
    /**
     * Status text written by the background task and read by propertyChange on the event thread.
     */
    private String mensagem = "";
    /**
     * Becomes true only when every packet of a run was accepted; done() reads it.
     */
    boolean envio = false;

    /**
     * Creates new form HttpCommunicationTablesUI
     */
    public HttpCommunicationTablesUI() {
        // Component creation is queued on the event thread, so every component field stays null
        // until it runs. initComponents reads the presenter, which the presenter's initialize()
        // sets right after this constructor returns and before the modal dialog processes the
        // queued task.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                initComponents();
            }
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        jpnl_address = new javax.swing.JPanel();
        jlbl_http = new javax.swing.JLabel();
        jtxt_host = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jbtn_send = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        jlbl_statusEnvio = new javax.swing.JLabel();
        jpbEnvio = new javax.swing.JProgressBar();

        setBorder(javax.swing.BorderFactory.createTitledBorder("Send Tables"));
        setPreferredSize(new java.awt.Dimension(459, 340));

        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${enabled}"), this, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        jlbl_http.setText("http://");

        // Prefills the host from the main presenter. This needs setPresenter to have run and the
        // presenter to hold a MainPresenter.
        jtxt_host.setText(((HttpCommunicationTablesPresenter)presenter).getMainPresenter().getHostMux());

        javax.swing.GroupLayout jpnl_addressLayout = new javax.swing.GroupLayout(jpnl_address);
        jpnl_address.setLayout(jpnl_addressLayout);
        jpnl_addressLayout.setHorizontalGroup(
            jpnl_addressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpnl_addressLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlbl_http)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jtxt_host, javax.swing.GroupLayout.PREFERRED_SIZE, 372, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jpnl_addressLayout.setVerticalGroup(
            jpnl_addressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpnl_addressLayout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addGroup(jpnl_addressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jtxt_host, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jlbl_http))
                .addContainerGap(22, Short.MAX_VALUE))
        );

        jPanel1.setPreferredSize(new java.awt.Dimension(427, 45));

        jbtn_send.setText("Send");
        jbtn_send.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtn_sendActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(341, Short.MAX_VALUE)
                .addComponent(jbtn_send)
                .addGap(22, 22, 22))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jbtn_send)
        );

        // Disabling only greys the bar out; setValue still moves it during a send.
        jpbEnvio.setEnabled(false);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 420, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jSeparator1)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jlbl_statusEnvio, javax.swing.GroupLayout.PREFERRED_SIZE, 268, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jpbEnvio, javax.swing.GroupLayout.PREFERRED_SIZE, 158, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addComponent(jpnl_address, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(17, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jpnl_address, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(20, 20, 20)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jlbl_statusEnvio)
                .addComponent(jpbEnvio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(166, Short.MAX_VALUE))
        );

        // Activates the bindings added to bindingGroup above.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Generated handler for the Send button; it delegates to jbtn_sendAction.
     */
    private void jbtn_sendActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jbtn_sendActionPerformed
    {//GEN-HEADEREND:event_jbtn_sendActionPerformed
        jbtn_sendAction();
    }//GEN-LAST:event_jbtn_sendActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JButton jbtn_send;
    private javax.swing.JLabel jlbl_http;
    private javax.swing.JLabel jlbl_statusEnvio;
    private javax.swing.JProgressBar jpbEnvio;
    private javax.swing.JPanel jpnl_address;
    private javax.swing.JTextField jtxt_host;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables

    public void setPresenter(HttpCommunicationTablesPresenter presenter) {
        // Stored as an IPresenter; every use casts it back to HttpCommunicationTablesPresenter.
        this.presenter = presenter;

    }

    public JPanel getPanel() {
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Called by the presenter's setMensagemStatus. jlbl_statusEnvio exists only after
     * initComponents has run.
     */
    @Override
    public void setJlbl_statusEnvio(String message) {
        jlbl_statusEnvio.setText(message);
    }

    /**
     * Hands the typed host to the main presenter, the same source initComponents prefills from. It
     * then locks the host field and the Send button so that no second task starts and the host
     * cannot change mid-run; done() unlocks them.
     */
    private void jbtn_sendAction() {
        ((HttpCommunicationTablesPresenter) presenter).getMainPresenter().setHostMux(jtxt_host.getText());
        //Initialize progress property.
        jpbEnvio.setValue(0);
        jlbl_statusEnvio.setText("");
        jbtn_send.setEnabled(false);
        jtxt_host.setEnabled(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); //turn on the wait cursor
        // Instancia tarefa.
        task = new Task();
        // The listener is added before execute() so that no progress event is missed.
        task.addPropertyChangeListener(this);
        task.execute();
    }

    /**
     * SwingWorker delivers these events on the event thread. Only progress changes are handled:
     * each one moves the bar and copies the task's current mensagem into the label.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if ("progress".equals(evt.getPropertyName())) {
            int progress = (Integer) evt.getNewValue();
            jpbEnvio.setValue(progress);
            jlbl_statusEnvio.setText(mensagem);
        }
    }
}
