package javax.comm;

/**
 * Stand-in for javax.comm.SerialPortEventListener (see CommPortIdentifier).
 */
public interface SerialPortEventListener {

    void serialEvent(SerialPortEvent event);
}
