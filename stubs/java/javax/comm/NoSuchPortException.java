package javax.comm;

/**
 * Stand-in for javax.comm.NoSuchPortException: the port name is not in javax.comm.ports.
 */
public class NoSuchPortException extends Exception {

    public NoSuchPortException(String message) {
        super(message);
    }
}
