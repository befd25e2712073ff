/*
 * Sends serial-port events to two hooks that subclasses can override: one for incoming data and
 * one for an empty output buffer. Both hooks are empty here, and all other event types are
 * ignored.
 */
package com.melvaro.geradortabelas.communication.serial;

import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;

class SerialListener implements SerialPortEventListener {

    public void serialEvent(SerialPortEvent event) {
        switch (event.getEventType()) {
            case SerialPortEvent.DATA_AVAILABLE:
                dataAvailable(event);
                break;
            case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
                outputBufferEmpty(event);
                break;
        }
    }

    protected void outputBufferEmpty(SerialPortEvent event) {
    }

    protected void dataAvailable(SerialPortEvent event) {
    }
}
