package javax.comm;

/**
 * Stand-in for javax.comm.UnsupportedCommOperationException, declared by SerialPort's settings as
 * in the real API; the file-backed stand-in never throws it.
 */
public class UnsupportedCommOperationException extends Exception {
}
