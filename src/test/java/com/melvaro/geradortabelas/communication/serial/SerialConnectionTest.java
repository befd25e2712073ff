/*
 * Tests the serial connection against ordinary files. The javax.comm.ports property maps a port
 * name to a file, so sent bytes can be read back from disk. Leaving a name unmapped exercises the
 * failure path. The property is cleared after each test so mappings don't carry over.
 */
package com.melvaro.geradortabelas.communication.serial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.melvaro.geradortabelas.communication.serial.util.Convert;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SerialConnectionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearPorts() {
        System.clearProperty("javax.comm.ports");
    }

    @Test
    public void sendWritesOneByteEachToTheConfiguredPort() throws Exception {
        File com6 = folder.newFile("com6");
        System.setProperty("javax.comm.ports", "COM6=" + com6);
        SerialConnection connection = new SerialConnection("COM6", 9600, 8, 1, 0, 1);
        connection.openConnection();
        connection.send(101);
        // Only the low byte reaches the port: 0x1FF is written as 0xFF.
        connection.send(0x1FF);
        assertArrayEquals(new byte[]{101, (byte) 0xFF}, Files.readAllBytes(com6.toPath()));
    }

    @Test(expected = SerialException.class)
    public void openingAnUnsetPortFails() throws Exception {
        System.setProperty("javax.comm.ports", "COM5=" + folder.newFile("com5"));
        // Only COM5 is mapped, so opening COM6 must throw SerialException.
        new SerialConnection("COM6", 9600, 8, 1, 0, 1).openConnection();
    }

    @Test
    public void sixteenBitValuesBelow32768StayPositive() {
        assertEquals(1000, new Convert().toDEC(1000));
        assertEquals(32767, new Convert().toDEC(32767));
        // toDEC reads 16 bits as signed: 0xFFFF = 65535 becomes 65535 - 65536 = -1, while 32767 is
        // the largest value that stays positive.
        assertEquals(-1, new Convert().toDEC(0xFFFF));
    }
}
