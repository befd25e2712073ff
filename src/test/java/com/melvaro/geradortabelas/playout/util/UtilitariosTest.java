/*
 * Tests four utilities, each on one fixed input: saving with TableIO to a folder that does not
 * exist, a base-16 date check in Validador, the text UtilSI.toString builds for a public field,
 * and the language files Tradutor finds. Tradutor's lookup starts from the working folder, so that
 * last test runs main in a new JVM started in a prepared folder.
 */
package com.melvaro.geradortabelas.playout.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * TableIO, Validador, UtilSI and Tradutor on plain input.
 */
public class UtilitariosTest {

    /**
     * Creates a fresh folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    /**
     * One public int with a known value, so the exact output of UtilSI.toString can be asserted.
     */
    public static class Campos {
        public int numero = 7;
    }

    /** Prints the language files Tradutor finds from the working folder. */
    public static void main(String[] args) {
        // Entry point of the child JVM started below; the test reads this printed array.
        System.out.println(Arrays.toString(Tradutor.getLanguagesPath()));
    }

    @Test
    public void tableIOContaQueNaoGravou() {
        // The folder "falta" is never created, so the path's parent does not exist and save must
        // return false.
        assertFalse(new TableIO().save(new File(pasta.getRoot(), "falta/pacotes.ts").getPath(), new byte[188], 1));
    }

    @Test
    public void validadorLeDataNaBase16() {
        Validador validador = new Validador();
        validador.setBase(16);
        assertNull(validador.validaData("1F/0A/07DA"));
    }

    @Test
    public void utilSIMostraCampoPrimitivo() {
        // The output is the class's name with its outer class before "$", a newline, then "numero
        // = 7" and a newline.
        assertEquals("UtilitariosTest$Campos\nnumero = 7\n", UtilSI.toString(new Campos()));
    }

    @Test
    public void tradutorAchaOsIdiomasEmDistMultiplex() throws Exception {
        File idiomas = pasta.newFolder("app", "dist", "multiplex", "idiomas");
        new File(idiomas, "MessagesBundle_pt_BR.properties").createNewFile();
        // Uses the same java binary and class path, with app/dist as the working folder, so the
        // lookup must reach multiplex/idiomas from there.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), UtilitariosTest.class.getName())
                .directory(idiomas.getParentFile().getParentFile()).redirectErrorStream(true).start();
        // The "\A" delimiter reads the whole merged output as one token, and the output is also
        // the failure message.
        String saida = new Scanner(p.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(saida, saida.contains("[MessagesBundle_pt_BR.properties]"));
    }
}
