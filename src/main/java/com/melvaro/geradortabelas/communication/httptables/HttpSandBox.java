/*
 * Lets the user pick a file in a Swing dialog, then uploads it to a CGI program on a host as a
 * multipart POST, together with two fixed text fields. It prints the status line of the response.
 * main handles the dialog and logs failures, and envia builds and sends the request. The host
 * comes from the system property "host", or a fixed address when that property is not set.
 */
package com.melvaro.geradortabelas.communication.httptables;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpSandBox {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        JFileChooser jf = new JFileChooser();
        int result = jf.showOpenDialog(null);
        // Cancelling or closing the dialog returns here, so no request is made without a selected
        // file.
        if (result != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = null;
        file = jf.getSelectedFile();

        try {
            // Start with -Dhost=name to target another server; each failure below is logged at
            // SEVERE with no message, and the program then ends.
            HttpResponse response = envia(System.getProperty("host", "192.168.100.25"), file);
            System.out.println(response.getStatusLine());

        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(HttpSandBox.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClientProtocolException ex) {
            Logger.getLogger(HttpSandBox.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(HttpSandBox.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Sends the file plus two text fields as one multipart POST to the host's cgi-bin/mycgipgm.
     * Only the response's status line can be read afterwards: the connection is closed.
     */
    public static HttpResponse envia(String host, File file) throws IOException {
        String title = "title";
        String desc = "description";

        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost("http://" + host + "/cgi-bin/mycgipgm");

        MultipartEntity entity = new MultipartEntity();

        // Both text parts are encoded as UTF-8 under the field names "title" and "desc"; their
        // values are the fixed strings set above.
        entity.addPart("title", new StringBody(title, Charset.forName("UTF-8")));
        entity.addPart("desc", new StringBody(desc, Charset.forName("UTF-8")));

        FileBody fileBody = new FileBody(file);

        entity.addPart("file", fileBody);
        post.setEntity(entity);
        try {
            // This call blocks until the server answers; the response body is not read.
            return client.execute(post);
        } finally {
            // Runs in finally, so the client is shut down even when execute throws.
            client.getConnectionManager().shutdown();
        }
    }
}
