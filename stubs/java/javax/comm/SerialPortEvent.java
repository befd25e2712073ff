/*
 * Event type only; no source port.
 */
package javax.comm;

/**
 * Stand-in for javax.comm.SerialPortEvent (see CommPortIdentifier).
 */
public class SerialPortEvent {

    public static final int DATA_AVAILABLE = 1;
    public static final int OUTPUT_BUFFER_EMPTY = 2;

    private final int eventType;

    public SerialPortEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
