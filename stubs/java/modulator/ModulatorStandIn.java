/*
 * Runs a loopback HTTP server whose three handlers share the static slots map and the TMCC text
 * read once in main; main refuses to start unless the ofdm file holds exactly 15 non-blank integer
 * lines. The tables handler parses a form-encoded tabela of hex bytes and stores it under id only
 * when it is 188 bytes starting with 0x47. The upload handler splits a multipart body on its
 * boundary and saves the file part under its base name. Every handler answers through reply, which
 * sends UTF-8 plain text with its exact length.
 */
package modulator;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the broadcast modulator's web server (the device at 192.168.100.x that the program
 * and HttpSandBox / HttpTMCCGGet talk to). It answers POST /tables.cgi (one TS packet per request,
 * kept in memory slot "id"), GET /ofdm.dat (the TMCC, 15 integer lines, from the file given at
 * start) and POST /cgi-bin/mycgipgm (multipart title/desc/file; the file part is saved in the
 * upload folder). It listens on the loopback address only. Settings (system properties): port
 * (8080), ofdm (stubs/modulator/ofdm.dat), uploads (modulator-uploads).
 */
public class ModulatorStandIn {

    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final Map<String, byte[]> slots = new HashMap<String, byte[]>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("port", "8080"));
        File ofdm = new File(System.getProperty("ofdm", "stubs/modulator/ofdm.dat"));
        File uploads = new File(System.getProperty("uploads", "modulator-uploads"));
        List<String> lines = Files.readAllLines(ofdm.toPath(), LATIN1);
        StringBuilder tmcc = new StringBuilder();
        int count = 0;
        for (String line : lines) {
            if (line.trim().length() > 0) {
                tmcc.append(Integer.parseInt(line.trim())).append('\n');
                count++;
            }
        }
        if (count != 15) {
            throw new IllegalArgumentException(ofdm + " must hold 15 integer lines");
        }
        uploads.mkdirs();

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/tables.cgi", ex -> tables(ex));
        server.createContext("/ofdm.dat", ex -> reply(ex, 200, tmcc.toString()));
        server.createContext("/cgi-bin/mycgipgm", ex -> upload(ex, uploads));
        server.start();
        System.out.println("Modulator stand-in on port " + port + ", TMCC from " + ofdm
                + ", uploads into " + uploads.getAbsolutePath());
    }

    private static void tables(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(readAll(ex.getRequestBody()), "UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] packet = null;
        String tabela = form.containsKey("tabela") ? form.get("tabela").trim() : "";
        try {
            String[] hex = tabela.isEmpty() ? new String[0] : tabela.split("\\s+");
            packet = new byte[hex.length];
            for (int i = 0; i < hex.length; i++) {
                packet[i] = (byte) Integer.parseInt(hex[i], 16);
            }
        } catch (NumberFormatException e) {
            packet = null;
        }
        boolean ok = packet != null && packet.length == 188 && (packet[0] & 0xFF) == 0x47;
        String pid = packet != null && packet.length >= 3
                ? "0x" + Integer.toHexString(((packet[1] & 0x1F) << 8) | (packet[2] & 0xFF)) : "?";
        System.out.println("tables.cgi: slot=" + form.get("id") + " table=" + form.get("nome")
                + " number=" + form.get("numero") + " PID=" + pid
                + " bytes=" + (packet == null ? "invalid" : String.valueOf(packet.length))
                + (ok ? " SUCESS!" : " FAIL!"));
        if (ok) {
            slots.put(form.get("id"), packet);
        }
        reply(ex, 200, ok ? "SUCESS!" : "FAIL!");
    }

    private static void upload(HttpExchange ex, File uploads) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (!"POST".equals(ex.getRequestMethod()) || b < 0) {
            reply(ex, 400, "multipart/form-data POST expected");
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(readAll(ex.getRequestBody()), LATIN1);
        String title = null;
        String desc = null;
        String saved = null;
        for (String part : body.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, part.length() - 2);
            String name = param(head, "name");
            if ("title".equals(name)) {
                title = content;
            } else if ("desc".equals(name)) {
                desc = content;
            } else if ("file".equals(name) && param(head, "filename") != null) {
                File out = new File(uploads, new File(param(head, "filename")).getName());
                FileOutputStream fos = new FileOutputStream(out);
                fos.write(content.getBytes(LATIN1));
                fos.close();
                saved = out.getName() + " (" + content.length() + " bytes)";
            }
        }
        System.out.println("mycgipgm: title=" + title + " desc=" + desc + " file=" + saved);
        if (saved == null) {
            reply(ex, 400, "no file part");
        } else {
            reply(ex, 200, "Received " + saved);
        }
    }

    /** Value of name="..." in a part's Content-Disposition header, or null. */
    private static String param(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 4;
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "text/plain");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }
}
