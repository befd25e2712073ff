/*
 * Manual check of serial support that prints how many serial ports are found. It then opens COM6
 * at 9600 baud and sends the value 101 a thousand times.
 */
package com.melvaro.geradortabelas.communication.serial;

import java.util.logging.Level;
import java.util.logging.Logger;

public class SerialTeste {

    /**
     * Manual test: lists the serial ports and their count, then opens COM6 and writes to it.
     */
    public static void main(String[] args) {
        System.out.println("Starting...");
        ListAvaliablePorts list = new ListAvaliablePorts();
        // getAvailablePorts also prints each port name before this line prints the total.
        System.out.println(list.getAvailablePorts().size());
        System.out.println("End...");

        SerialConnection serialcon = new SerialConnection("COM6", 9600, 8, 1, 0, 1);
        try {
            serialcon.openConnection();
            for (int i = 0; i < 1000; i++) {
                serialcon.send(101);
            }

        } catch (SerialException ex) {
            // A failure to open the port or to send is logged at SEVERE, and the remaining sends
            // are skipped.
            Logger.getLogger(SerialTeste.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
}
