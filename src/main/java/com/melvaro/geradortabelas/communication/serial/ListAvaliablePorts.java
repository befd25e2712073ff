/*
 * Supplies two lists for choosing a serial connection: the names of the serial ports that
 * javax.comm reports, and a fixed set of baud rates stored as text.
 */
package com.melvaro.geradortabelas.communication.serial;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.comm.CommPortIdentifier;

public class ListAvaliablePorts {

    /**
     * Set when a search finds no serial port; building it prints its message, but
     * getAvailablePorts still returns the empty list instead of throwing.
     */
    private SerialException serialEx = null;
    
    public ArrayList<String> getAvailablePorts(){
        Enumeration portIds = CommPortIdentifier.getPortIdentifiers();
        ArrayList<String> list = new ArrayList<String>();
        while (portIds.hasMoreElements()) {
            CommPortIdentifier comId = (CommPortIdentifier) portIds
                    .nextElement();

            // Parallel and other port types are skipped, and each serial port name is also
            // printed.
            if (comId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
                System.out.println(comId.getName());
                list.add(comId.getName());
            }
        }
        if (list.isEmpty()) {
            serialEx = new SerialException(
            "Serial Port not found, verify the javacomm api or a serial port configurations");
        }
        return list;
    }

    public ArrayList<String> getBaudRateList() {
        
        ArrayList<String> list = new ArrayList<String>();
        // Leading spaces pad each rate to six characters so they line up; the trailing numbers are
        // list indices, and callers need trim() before Integer.parseInt.
        list.add("  2400"); //0
        list.add("  4800"); //1
        list.add("  9600"); //2
        list.add(" 19200"); //3
        list.add(" 38400"); //4
        list.add(" 57600"); //5
        list.add("115200"); //6

        return list;
    }
}
