package javax.comm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Stand-in for javax.comm.CommPortIdentifier of Sun's Java Communications API, which no registry
 * serves, on machines without serial ports. The ports are set by the system property
 * javax.comm.ports, a comma-separated list of NAME=FILE, e.g.
 * -Djavax.comm.ports=COM6=/tmp/com6,COM7=/dev/pts/3: each NAME is a serial port; writing to it
 * writes to FILE (emptied when the port's output stream is taken), reading reads from FILE.
 * Like the other files of this package, it has only the members the project calls.
 */
public class CommPortIdentifier {

    public static final int PORT_SERIAL = 1;

    private final String name;
    private final String file;

    private CommPortIdentifier(String name, String file) {
        this.name = name;
        this.file = file;
    }

    public static Enumeration getPortIdentifiers() {
        List<CommPortIdentifier> ports = new ArrayList<CommPortIdentifier>();
        for (String entry : System.getProperty("javax.comm.ports", "").split(",")) {
            int eq = entry.indexOf('=');
            if (eq > 0) {
                ports.add(new CommPortIdentifier(entry.substring(0, eq).trim(), entry.substring(eq + 1).trim()));
            }
        }
        return Collections.enumeration(ports);
    }

    public static CommPortIdentifier getPortIdentifier(String portName) throws NoSuchPortException {
        Enumeration ports = getPortIdentifiers();
        while (ports.hasMoreElements()) {
            CommPortIdentifier port = (CommPortIdentifier) ports.nextElement();
            if (port.name.equals(portName)) {
                return port;
            }
        }
        throw new NoSuchPortException(portName + " is not set in -Djavax.comm.ports");
    }

    public String getName() {
        return name;
    }

    public int getPortType() {
        return PORT_SERIAL;
    }

    public SerialPort open(String appname, int timeout) throws PortInUseException {
        return new SerialPort(file);
    }
}
