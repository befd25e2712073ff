/*
 * Writes a byte array to a named file and reports success as a boolean. Any IOException, whether
 * from opening, writing or closing, is logged at SEVERE and gives false. The three-argument
 * overload just passes through to the two-argument one.
 */
package com.melvaro.geradortabelas.playout.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TableIO 
{
    public boolean save(String filename, byte[] pids)
    {
        File file = new File(filename);
        try {
            // The stream is closed in finally, so the file handle is released even when the write
            // throws.
            OutputStream os = new FileOutputStream(file);
            try {
                os.write(pids);
                os.flush();
            } finally {
                os.close();
            }
        } catch (IOException ex) {
            Logger.getLogger(TableIO.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
        return true;
    }
    
    public boolean save(String filename, byte[] pids, int vinVezes)
    {
        // vinVezes is not used; the result is what save reports.
        return this.save(filename, pids);
    }
}
