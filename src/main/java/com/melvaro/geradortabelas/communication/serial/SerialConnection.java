/*
 * Keeps the port name and line settings given to the constructor; openConnection opens that port,
 * applies the settings and keeps the port's output stream, which send then writes to.
 * openConnection must run before send, since the stream is only set there.
 */
package com.melvaro.geradortabelas.communication.serial;

import java.io.IOException;
import java.io.OutputStream;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;

/**
 * Opens the named serial port through javax.comm with the given line settings and writes to it one
 * byte per send; every failure reaches the caller as a SerialException.
 */
public class SerialConnection {

    private final String port;
    /**
     * These five values go unchanged to setSerialPortParams and setFlowControlMode, so they take
     * the javax.comm SerialPort constants.
     */
    private final int baudRate;
    private final int dataBits;
    private final int stopBits;
    private final int parity;
    private final int flowControl;
    private OutputStream outputStream;

    public SerialConnection(String port, int baudRate, int dataBits, int stopBits, int parity,
            int flowControl) {
        this.port = port;
        this.baudRate = baudRate;
        this.dataBits = dataBits;
        this.stopBits = stopBits;
        this.parity = parity;
        this.flowControl = flowControl;
    }

    public void openConnection() throws SerialException {
        try {
            // The class name is recorded as the port's owner, and 2000 is the milliseconds open
            // waits for another owner to release the port.
            SerialPort serialPort = (SerialPort) CommPortIdentifier.getPortIdentifier(port)
                    .open(SerialConnection.class.getName(), 2000);
            serialPort.setSerialPortParams(baudRate, dataBits, stopBits, parity);
            serialPort.setFlowControlMode(flowControl);
            outputStream = serialPort.getOutputStream();
        } catch (NoSuchPortException | PortInUseException | UnsupportedCommOperationException
                | IOException ex) {
            // The message carries the port name and the cause's text.
            throw new SerialException("Cannot open serial port " + port + ": " + ex);
        }
    }

    /**
     * Writes the low eight bits of data.
     */
    public void send(int data) throws SerialException {
        try {
            outputStream.write(data);
        } catch (IOException ex) {
            throw new SerialException("Cannot send to serial port " + port + ": " + ex);
        }
    }
}
