package javax.comm;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for javax.comm.SerialPort: a port backed by a file of this machine (see
 * CommPortIdentifier for the javax.comm.ports setting).
 */
public class SerialPort {

    private final String file;

    SerialPort(String file) {
        this.file = file;
    }

    public InputStream getInputStream() throws IOException {
        return new FileInputStream(file);
    }

    public OutputStream getOutputStream() throws IOException {
        return new FileOutputStream(file);
    }

    /**
     * A file has no line settings, so these accept any values.
     */
    public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity)
            throws UnsupportedCommOperationException {
    }

    public void setFlowControlMode(int flowcontrol) throws UnsupportedCommOperationException {
    }
}
