/*
 * Listens for events on one serial port. On a data-available event it reads the port's input
 * stream two bytes at a time until no bytes remain. Each pair is collected and then cleared, so
 * nothing read is kept or passed on. Other event types are ignored.
 */
package com.melvaro.geradortabelas.communication.serial;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;

class Listener extends Thread implements SerialPortEventListener {

    private final javax.comm.SerialPort serialPort;

    public Listener(javax.comm.SerialPort serialPort) {
        this.serialPort = serialPort;
    }

    public void serialEvent(SerialPortEvent event) {
        ArrayList<Integer> list = new ArrayList();

        try {
            InputStream inputStream = serialPort.getInputStream();
            switch (event.getEventType()) {
                case SerialPortEvent.DATA_AVAILABLE:
                    try {
                        // reset() moves the stream back to its last mark, if the stream supports
                        // marks. An IOException from reset or from read ends the loop and is
                        // printed.
                        while (inputStream.available() > 0) {
                            for (int count = 0; count < 2; count++) {
                                list.add(inputStream.read());
                            }
                            list.clear();
                            inputStream.reset();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
