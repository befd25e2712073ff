package javax.comm;

/**
 * Stand-in for javax.comm.PortInUseException, declared by CommPortIdentifier.open as in the real
 * API; the file-backed stand-in never throws it.
 */
public class PortInUseException extends Exception {
}
