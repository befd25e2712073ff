/*
 * Downloads ofdm.dat from a host as text holding one integer per line and stores up to 15 values
 * in order. It then turns them into a mode, a guard interval, a partial-reception setting and
 * three layers, each with segments, modulation, FEC and time interleaving. main does all of this
 * and prints the results. The host comes from the system property "host", or a fixed address when
 * that property is not set.
 */
package com.melvaro.geradortabelas.communication.httptables;

import com.melvaro.geradortabelas.tmcc.parameters.FEC;
import com.melvaro.geradortabelas.tmcc.parameters.GuardInterval;
import com.melvaro.geradortabelas.tmcc.parameters.Mode;
import com.melvaro.geradortabelas.tmcc.parameters.Modulation;
import com.melvaro.geradortabelas.tmcc.parameters.PartialReception;
import com.melvaro.geradortabelas.tmcc.parameters.Segments;
import com.melvaro.geradortabelas.tmcc.parameters.TimeInterleaving;
import com.melvaro.geradortabelas.tmcc.ui.Layer;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.client.ClientProtocolException;

public class HttpTMCCGGet {

    
    private URL url;
    InputStream is = null;
    DataInputStream dis = null;
    String s;
    int tmcc[] = new int[15];
    int i = 0;
    StringBuffer sb = new StringBuffer();
    Modulation m;
    public void getTMCC(){
       
    }
    
    public static void main(String[] args) throws ClientProtocolException, IOException {
        InputStream is = null;
        DataInputStream dis = null;
        int tmcc[] = new int[15];
        int i = 0;
        StringBuffer sb = new StringBuffer();
        // Override the address with -Dhost=name; url.openStream throws IOException if the host or
        // the file can't be reached.
        URL url = new URL("http://" + System.getProperty("host", "192.168.100.29") + "/ofdm.dat");
        is = url.openStream();

        dis = new DataInputStream(new BufferedInputStream(is));



        String s;
        // Each line must be a plain decimal integer, or parseInt throws NumberFormatException; a
        // 16th line overflows the 15-entry array, and with fewer lines the missing entries stay 0.
        while ((s = dis.readLine()) != null) {
            sb.append(s);
            tmcc[i] = Integer.parseInt(s);
            System.out.println("TMCC[" + i + "] = " + tmcc[i]);
            i++;
        }
        dis.close();

        // Only the mode value is shifted down by one before conversion: a line holding 3 is passed
        // as 2, while every other value is passed exactly as read.
        Mode mode = Mode.fromInt(tmcc[0] - 1);
        GuardInterval guadInterval = GuardInterval.fromInt(tmcc[1]);
        PartialReception partial = PartialReception.fromInt(tmcc[2]);

        // For layer A the file gives segments, modulation, FEC and time interleaving at indices 3
        // to 6, but the Layer constructor takes them in the order FEC, modulation, time
        // interleaving, segments.
        Layer layerA = new Layer(FEC.fromInt(tmcc[5]),
                Modulation.fromInt(tmcc[4]),
                TimeInterleaving.fromInt(tmcc[6]),
                Segments.fromInt(tmcc[3]));

        // Layer B uses the same order shifted by four lines, and layer C by eight.
        Layer layerB = new Layer(FEC.fromInt(tmcc[9]),
                Modulation.fromInt(tmcc[8]),
                TimeInterleaving.fromInt(tmcc[10]),
                Segments.fromInt(tmcc[7]));

        Layer layerC = new Layer(FEC.fromInt(tmcc[13]),
                Modulation.fromInt(tmcc[12]),
                TimeInterleaving.fromInt(tmcc[14]),
                Segments.fromInt(tmcc[11]));


        // Each setting is printed with toString under a Portuguese label, the global values first
        // and then one block per layer.
        System.out.println(" ------------------- TMCC --------------------");
        System.out.println("Modo " + mode.toString());
        System.out.println("Intervalo de Guarda " + guadInterval.toString());
        System.out.println("Recepcao Parcial " + partial.toString());

        System.out.println("Layer A >>");
        System.out.println("Segmentos " + layerA.getSegments().toString());
        System.out.println("Modulation " + layerA.getModulation().toString());
        System.out.println("FEC " + layerA.getFEC().toString());
        System.out.println("Time Intervealing " + layerA.getTimeInterleaving().toString());

        System.out.println("\n Layer B >>");
        System.out.println("Segmentos " + layerB.getSegments().toString());
        System.out.println("Modulation " + layerB.getModulation().toString());
        System.out.println("FEC " + layerB.getFEC().toString());
        System.out.println("Time Intervealing " + layerB.getTimeInterleaving().toString());

        System.out.println("\n Layer C >>");
        System.out.println("Segmentos " + layerC.getSegments().toString());
        System.out.println("Modulation " + layerC.getModulation().toString());
        System.out.println("FEC " + layerC.getFEC().toString());
        System.out.println("Time Intervealing " + layerC.getTimeInterleaving().toString());
    }
}
