/*
 * Finds string literals in Java sources and rewrites them for translation.
 * createMessageBundleDefault walks a directory tree, and appendMessages adds each literal that
 * passes its filters to messagesBundleDefault; trimMessageBundle then turns that list into an
 * array without adjacent duplicates. replaceJavaFiles walks a directory or a single file, and
 * addTradutorToStrings rewrites each accepted literal as Tradutor.getText("..."). It writes the
 * result to a sibling file and moves that file over the source. The save methods write strings as
 * key = value lines or as plain lines, and loadLanguageTranslate reads a one-string-per-line file
 * back into an array that can serve as array2. The two scanners share most of their skip markers
 * and filters, but not all, so each must be edited on its own.
 */
package com.melvaro.geradortabelas.playout.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IniciaTradutor {

    /**
     * Literals gathered by appendMessages from every scanned file, in scan order and with
     * duplicates. Nothing in the class clears it, so a second scan appends to the first, and
     * trimMessageBundle reads it without changing it.
     */
    private ArrayList<String> messagesBundleDefault = new ArrayList<String>();

    /**
     *
     * Percorre o diretorio dado e coleta as strings encontradas nos arquivos .java.
     * @param raiz
     */
    private void createMessageBundleDefault(File raiz) {

        // listFiles returns null when raiz is not a readable directory, so raiz must be one.
        File[] list = raiz.listFiles();
        for (int i = 0; i < list.length; i++) {
            // A name ending in .java is passed to appendMessages even if it names a directory. Any
            // other directory is descended into, and all other files are ignored.
            if (list[i].getName().endsWith(".java")) {
                appendMessages(messagesBundleDefault, list[i]);
            } else if (list[i].isDirectory()) {
                createMessageBundleDefault(list[i]);
            }

        }
    }

    /**
     * Takes either a directory, walked recursively, or a single file, which is wrapped in a
     * one-element array so the same loop handles both. A single file whose name does not end in
     * .java is left untouched.
     */
    private void replaceJavaFiles(File raiz) {
        File[] list = null;
        if (raiz.isDirectory()) {
            list = raiz.listFiles();
        } else {
            list = new File[]{raiz};
        }

        for (int i = 0; i < list.length; i++) {
            if (list[i].getName().endsWith(".java")) {
                // The name is printed before the file is rewritten, so on the console it appears
                // ahead of the lines that addTradutorToStrings prints for it.
                System.out.println(list[i].getName());
                addTradutorToStrings(list[i]);
            } else if (list[i].isDirectory()) {
                replaceJavaFiles(list[i]);
            }
        }
    }

    /**
     * A literal is collected only if its closing quote is on the same line as its opening quote,
     * because each line is scanned on its own.
     */
    private void appendMessages(ArrayList<String> messagesBundleDefault, File file) {

        FileReader reader = null;
        BufferedReader leitor = null;
        String linha;

        String frase = null;
        int i;
        char c, c_b;
        try {
            reader = new FileReader(file);
            leitor = new BufferedReader(reader);

            while ((linha = leitor.readLine()) != null) {

                // Any line holding one of these markers is skipped whole, so none of its literals
                // are collected. The markers are plain substrings, so they also match inside
                // comments or literals.
                if (linha.indexOf("System.out.") >= 0 || linha.indexOf("static final") >= 0 || linha.indexOf("xmlString") >= 0
                        || linha.indexOf("PrintWriter") >= 0 || linha.indexOf("new File") >= 0 || linha.indexOf("java.awt.Font") >= 0
                        || linha.indexOf("getAtributo") >= 0 || linha.indexOf("getFilho") >= 0 || linha.indexOf("compareToIgnoreCase") >= 0
                        || linha.indexOf("system_settings.conf") >= 0
                        || linha.indexOf("tipo.equals") >= 0 || linha.indexOf("xml.") >= 0 || linha.indexOf(".xml") >= 0
                        || linha.indexOf("xml.") >= 0) {
                    continue;
                }

                // c_b holds the previous character; starting at 0 means the first character has no
                // predecessor for the slash and backslash checks.
                i = 0;
                c_b = 0;
                while (i < linha.length()) {
                    c = linha.charAt(i);
                    // Two slashes in a row start a line comment, so the rest of the line is
                    // ignored. Slashes inside a literal never reach this check because i jumps
                    // past the whole literal.
                    if (c == '/' && c_b == '/') {
                        break;
                    }

                    if ((c == '"') && c_b != '\\') {
                        // If no further double quote exists on this line, scanning of the line
                        // stops.
                        int indiceFim = linha.indexOf('\"', i + 1);
                        if (indiceFim < 0) {
                            break;
                        } else {
                            frase = linha.substring(i + 1, indiceFim);
                            // After this, the i++ at the end of the loop adds one more, so the
                            // character right after the closing quote is not examined, and c_b
                            // becomes the opening quote.
                            i = indiceFim + 1;
                        }
                        // Each filter below uses break, which abandons the rest of the line, so a
                        // literal that follows a rejected one on the same line is not examined.
                        if (frase.length() <= 1) {
                            break;
                        }
                        if (frase.startsWith("0x")) {
                            break;
                        }
                        if (frase.startsWith("%2")) {
                            break;
                        }
                        if (frase.startsWith("C:")) {
                            break;
                        }
                        if (frase.startsWith("c:")) {
                            break;
                        }
                        if (frase.startsWith("http")) {
                            break;
                        }
                        if (frase.startsWith("ftp")) {
                            break;
                        }
                        if (frase.startsWith("www")) {
                            break;
                        }
                        if (frase.startsWith("Dialog")) {
                            break;
                        }
                        if (frase.startsWith("/carrossel")) {
                            break;
                        }
                        if (frase.startsWith("/home")) {
                            break;
                        }
                        // Rejects literals with no ASCII letter outside an escape, such as "123"
                        // or "\n".
                        if (false == hasApha(frase)) {
                            break;
                        }
                        // These four checks reject a literal with a dot 3 to 6 characters from its
                        // end. For "foto.png" (length 8), index 4 is a dot, so the length-minus-4
                        // test matches. Any such dot counts, so "Fim. Ok." (dot at index 3, length
                        // 8) is rejected as well.
                        if ((frase.length() >= 3) && frase.charAt(frase.length() - 3) == '.') {
                            break;
                        }
                        if ((frase.length() >= 4) && frase.charAt(frase.length() - 4) == '.') {
                            break;
                        }
                        if ((frase.length() >= 5) && frase.charAt(frase.length() - 5) == '.') {
                            break;
                        }
                        if ((frase.length() >= 6) && frase.charAt(frase.length() - 6) == '.') {
                            break;
                        }
                        // Rejects literals of at least 7 characters with a colon at indices 3 and
                        // 6, such as "abc:de:". The next check does the same for slashes.
                        if ((frase.length() >= 7) && frase.charAt(3) == ':' && frase.charAt(6) == ':') {
                            break;
                        }
                        if ((frase.length() >= 7) && frase.charAt(3) == '/' && frase.charAt(6) == '/') {
                            break;
                        }
                        // Every literal reaching this point contains an ASCII letter, so the
                        // leading-space loop stops at a non-space character before the string
                        // ends.
                        frase = retiraEspacoInicio(frase);
                        messagesBundleDefault.add(frase);
                    }
                    c_b = c;
                    i++;
                }
            }

            leitor.close();
            reader.close();
        } catch (FileNotFoundException ex) {
            // A file that cannot be opened is logged, and the walk goes on to the next file,
            // keeping what was already added.
            Logger.getLogger(IniciaTradutor.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(IniciaTradutor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     *
     * recebe um arquivo e envolve com Tradutor.getText(arg) todas as
     * strings encontradas.
     * 
     * @param file
     */
    private void addTradutorToStrings(File file) {

        FileReader reader = null;
        BufferedReader leitor = null;
        String linha;
        String linhaAnterior = null;

        FileWriter writer = null;
        BufferedWriter escreve = null;

        String frase = null;
        int i;
        char c, c_b;

        boolean escrevi = false;
        String path1 = file.getAbsolutePath();
        // Output goes to a sibling file named after the source with .trad.java appended; for
        // example, Janela.java becomes Janela.java.trad.java until the move at the end.
        String path2 = path1 + ".trad.java";

        // Any absolute path containing Tradutor, in a directory or file name, is left untouched,
        // with no side file created.
        if (path1.indexOf("Tradutor") >= 0) {
            return;
        }

        try {
            reader = new FileReader(file);
            leitor = new BufferedReader(reader);
            // FileWriter creates or truncates the .trad.java file before the source is read.
            writer = new FileWriter(new File(path2));
            escreve = new BufferedWriter(writer);

            while ((linha = leitor.readLine()) != null) {

                // Every line is written exactly once. A rewritten line is written at the end of
                // its iteration; a skipped line is written unchanged at the start of the next
                // iteration, while escrevi is still false, or after the loop if it is the last.
                if (escrevi == false) {
                    if (linhaAnterior != null) {
                        escreve.write(linhaAnterior + "\n");
                    }
                }
                linhaAnterior = linha;
                escrevi = false;

                // These are the same markers as in appendMessages plus two: a line with both add
                // and Center, and a line already containing Tradutor. The second means a rerun
                // over a rewritten file does not wrap calls twice. A skipped line is still copied
                // unchanged by the logic above.
                if (linha.indexOf("System.out.") >= 0 || linha.indexOf("static final") >= 0 || linha.indexOf("xmlString") >= 0
                        || linha.indexOf("PrintWriter") >= 0 || linha.indexOf("new File") >= 0 || linha.indexOf("java.awt.Font") >= 0
                        || linha.indexOf("getAtributo") >= 0 || linha.indexOf("getFilho") >= 0 || linha.indexOf("compareToIgnoreCase") >= 0
                        || (linha.indexOf("add") >= 0 && linha.indexOf("Center") >= 0)
                        || linha.indexOf("system_settings.conf") >= 0
                        || linha.indexOf("tipo.equals") >= 0 || linha.indexOf("xml.") >= 0
                        || linha.indexOf(".xml") >= 0 || linha.indexOf("xml.") >= 0 || linha.indexOf("Tradutor.") >= 0) {
                    continue;
                }

                i = 0;
                c_b = 0;
                // Holds the closing-quote index of the current literal, from which inicio is
                // computed below.
                int indiceFim = -1;
                while (i < linha.length()) {
                    c = linha.charAt(i);
                    if (c == '/' && c_b == '/') {
                        break;
                    }

                    if ((c == '"') && c_b != '\\') {
                        indiceFim = linha.indexOf('\"', i + 1);
                        if (indiceFim < 0) {
                            break;
                        } else {
                            frase = linha.substring(i + 1, indiceFim);
                            i = indiceFim + 1;
                        }
                        // As in appendMessages, each break leaves the rest of the line unwrapped.
                        // The line is still written, with any replacements made before the break.
                        if (frase.length() <= 1) {
                            break;
                        }
                        // Literals equal to "por", "BRA" or "pt_BR" in any case (for example "Por"
                        // or "PT_BR") stay literal, as do those starting with MessagesBundle or
                        // .propertie.
                        if (frase.compareToIgnoreCase("por") == 0) {
                            break;
                        }
                        if (frase.compareToIgnoreCase("BRA") == 0) {
                            break;
                        }
                        if (frase.compareToIgnoreCase("pt_BR") == 0) {
                            break;
                        }
                        if (frase.startsWith("MessagesBundle")) {
                            break;
                        }
                        if (frase.startsWith(".propertie")) {
                            break;
                        }
                        if (frase.startsWith("0x")) {
                            break;
                        }
                        if (frase.startsWith("%2")) {
                            break;
                        }
                        if (frase.startsWith("C:")) {
                            break;
                        }
                        if (frase.startsWith("c:")) {
                            break;
                        }
                        if (frase.startsWith("http")) {
                            break;
                        }
                        if (frase.startsWith("ftp")) {
                            break;
                        }
                        if (frase.startsWith("www")) {
                            break;
                        }
                        if (frase.startsWith("Dialog")) {
                            break;
                        }
                        if (frase.startsWith("/carrossel")) {
                            break;
                        }
                        if (frase.startsWith("/home")) {
                            break;
                        }

                        if (false == hasApha(frase)) {
                            break;
                        }
                        // Unlike appendMessages, the dot must also be the last dot in the literal.
                        // "Fim. Ok." has a dot at index 3 (length minus 5), but its last dot is at
                        // 7, so it is wrapped here although appendMessages rejects it.
                        if ((frase.length() >= 3) && ((frase.charAt(frase.length() - 3) == '.') && frase.lastIndexOf(".") == (frase.length() - 3))) {
                            break;
                        }
                        if ((frase.length() >= 4) && ((frase.charAt(frase.length() - 4) == '.') && frase.lastIndexOf(".") == (frase.length() - 4))) {
                            break;
                        }
                        if ((frase.length() >= 5) && ((frase.charAt(frase.length() - 5) == '.') && frase.lastIndexOf(".") == (frase.length() - 5))) {
                            break;
                        }
                        if ((frase.length() >= 6) && ((frase.charAt(frase.length() - 6) == '.') && frase.lastIndexOf(".") == (frase.length() - 6))) {
                            break;
                        }
                        if ((frase.length() >= 7) && frase.charAt(3) == ':' && frase.charAt(6) == ':') {
                            break;
                        }
                        if ((frase.length() >= 7) && frase.charAt(3) == '/' && frase.charAt(6) == '/') {
                            break;
                        }

                        // Drops the last character; only the question-mark branch uses it, where
                        // "Sair?" gives "Sair".
                        String frase_1 = frase.substring(0, frase.length() - 1);
                        // The literal starts at inicio; each replaceFirst below runs from there,
                        // so it wraps this literal and not an earlier copy of it. Pattern and
                        // replacement are quoted, so the literal's characters are taken as text.
                        int inicio = indiceFim - frase.length() - 1;
                        if (frase.endsWith("?")) {
                            // troca o '?' por espaco e envolve o texto com Tradutor.getText, mantendo o '?' no texto traduzido
                            linha = linha.replace('?', ' ');
                            // For x = "Sair?"; the line first becomes x = "Sair "; then the
                            // pattern "Sair " matches, giving x = Tradutor.getText("Sair?");.
                            // Every other ? on the line, inside or outside literals, has also
                            // become a space.
                            linha = linha.substring(0, inicio) + linha.substring(inicio).replaceFirst(Pattern.quote("\"" + frase_1 + " \""), Matcher.quoteReplacement("Tradutor.getText(\"" + frase_1 + "?\")"));

                        } else if (frase.endsWith("\\n")) {
                            // For the source text Linha\n every backslash on the line becomes a
                            // space, so "Linha n" is matched and Tradutor.getText("Linha\n")
                            // written in its place.
                            linha = linha.replace('\\', ' ');
                            linha = linha.substring(0, inicio) + linha.substring(inicio).replaceFirst(Pattern.quote("\"" + frase.replace('\\', ' ') + "\""), Matcher.quoteReplacement("Tradutor.getText(\"" + frase + "\")"));
                        } else {

                            // For label = "Abrir"; the result is label =
                            // Tradutor.getText("Abrir");. Because the replacement is quoted, a $
                            // or backslash in the literal is written as typed.
                            linha = linha.substring(0, inicio) + linha.substring(inicio).replaceFirst(Pattern.quote("\"" + frase + "\""), Matcher.quoteReplacement("Tradutor.getText(\"" + frase + "\")"));

                        }

                        // Prints the line as rewritten so far, once for each wrapped literal.
                        System.out.println(linha);

                        // Together with the i++ below, scanning resumes at indiceFim + 20 of the
                        // longer line. The added ")" sits at indiceFim + 18, so the character
                        // right after it is skipped, as in the unwrapped case.
                        i += 18; // 18 = caracteres acrescentados pelo Tradutor.getText( ... )
                    }
                    c_b = c;
                    i++;
                }

                // Marks this line as written, so the next iteration does not copy linhaAnterior a
                // second time.
                escrevi = true;
                escreve.write(linha + "\n");
            }
            if (escrevi == false && linhaAnterior != null) {
                escreve.write(linhaAnterior + "\n");
            }
            leitor.close();
            reader.close();
            escreve.close();
            writer.close();

            // Runtime.exec starts the external mv command from the system path to move the
            // .trad.java file over the source, and returns without waiting for it to finish.
            Runtime.getRuntime().exec(new String[]{"mv", path2, path1});
        } catch (FileNotFoundException ex) {
            // If the source cannot be opened, nothing is moved. An IOException partway through
            // leaves a partial .trad.java beside an untouched source, since mv is not reached.
            Logger.getLogger(IniciaTradutor.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(IniciaTradutor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns true at the first a–z or A–Z that does not directly follow a backslash, so escapes
     * such as \n or \t do not count. "%d" gives true, while "\n\t", "1.5" and an accented letter
     * alone such as "é" give false.
     */
    private boolean hasApha(String frase) {
        char c_b = 0, c;
        for (int i = 0; i < frase.length(); i++) {
            c = frase.charAt(i);
            if (('a' <= c && c <= 'z') && c_b != '\\') {
                return true;
            }
            if (('A' <= c && c <= 'Z') && c_b != '\\') {
                return true;
            }
            c_b = c;
        }
        return false;
    }

    /**
     *
     * Percorre o arquivo dado como parametro o mesmo deve conter apenas
     * palavras separadas por linha e retorna um vetor com todas as palavras
     * inseridas.
     */
    private String[] loadLanguageTranslate(File file) {

        // Reads the file twice: the first pass counts lines to size the array, and the second
        // fills it in file order, so a three-line file yields an array of length 3. If the first
        // open fails, the error is logged and null is returned.
        FileReader reader = null;
        BufferedReader leitor = null;
        String linha;
        int quantidadeLinhas = 0;
        String[] vetor = null;
        int i = 0;
        try {
            reader = new FileReader(file);
            leitor = new BufferedReader(reader);
            while ((linha = leitor.readLine()) != null) {
                quantidadeLinhas++;
            }
            vetor = new String[quantidadeLinhas];
            leitor.close();
            reader.close();

            reader = new FileReader(file);
            leitor = new BufferedReader(reader);
            while ((linha = leitor.readLine()) != null) {
                vetor[i++] = linha;
            }
            leitor.close();
            reader.close();

        } catch (IOException ex) {
            Logger.getLogger(IniciaTradutor.class.getName()).log(Level.SEVERE, null, ex);
        }
        return vetor;
    }

    /**
     * Remove as strings iguais, como ja esta ordenado e forma uma outra string
     * sem repeticoes.
     *
     * @param array
     * @return uma nova string sem no repetidos.
     */
    private String[] removeIguais(String[] array) {
        // Only adjacent equal strings collapse, so unsorted input keeps some repeats:
        // ["a","a","b","a"] gives ["a","b","a"]. Because last starts as "", empty strings at the
        // start of the array are dropped.
        ArrayList<String> list = new ArrayList<String>();
        String last = "";
        for (int i = 0; i < array.length; i++) {
            if (array[i].compareTo(last) != 0) {
                list.add(array[i]);
                last = array[i];
            }
        }

        // Copies the list into an array of exactly its size.
        String[] retorno = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            retorno[i] = list.get(i);
        }
        return retorno;
    }

    /**
     * Maps each listed accented letter, and º, to a plain letter in two rounds: first the
     * characters themselves, then a backslash followed by UnicodeFormatter.toString of each.
     * replaceAll reads each pattern as a regex; in the second round the leading backslash escapes
     * the first character of UnicodeFormatter's text.
     */
    public static String substituiCaracteresAcentuadosPorSemAcentos(String frase) {
        //substitui os caracteres latin que estão em reais
        frase = frase.replaceAll("á", "a");
        frase = frase.replaceAll("é", "e");
        frase = frase.replaceAll("í", "i");
        frase = frase.replaceAll("ó", "o");
        frase = frase.replaceAll("ú", "u");

        frase = frase.replaceAll("ã", "a");
        frase = frase.replaceAll("ĩ", "i");
        frase = frase.replaceAll("õ", "o");
        frase = frase.replaceAll("ũ", "u");

        frase = frase.replaceAll("â", "a");
        frase = frase.replaceAll("ê", "e");
        frase = frase.replaceAll("î", "i");
        frase = frase.replaceAll("ô", "o");
        frase = frase.replaceAll("û", "u");
        frase = frase.replaceAll("ü", "u");

        frase = frase.replaceAll("ç", "c");

        frase = frase.replaceAll("Á", "A");
        frase = frase.replaceAll("É", "E");
        frase = frase.replaceAll("Í", "I");
        frase = frase.replaceAll("Ó", "O");
        frase = frase.replaceAll("Ú", "U");

        frase = frase.replaceAll("Ã", "A");
        frase = frase.replaceAll("Ĩ", "I");
        frase = frase.replaceAll("Õ", "O");
        frase = frase.replaceAll("Ũ", "U");

        frase = frase.replaceAll("Â", "A");
        frase = frase.replaceAll("Ê", "E");
        frase = frase.replaceAll("Î", "I");
        frase = frase.replaceAll("Ô", "O");
        frase = frase.replaceAll("Û", "U");
        frase = frase.replaceAll("Ü", "U");

        frase = frase.replaceAll("Ç", "C");

        frase = frase.replaceAll("º", "o");


        //substitui os caracteres unicode que estão em strings
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("á"), "a");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("é"), "e");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("í"), "i");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("ó"), "o");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("ú"), "u");

        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("ã"), "a");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("ĩ"), "i");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("õ"), "o");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("ũ"), "u");

        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("â"), "a");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("ê"), "e");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("î"), "i");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("ô"), "o");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("û"), "u");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("ü"), "u");

        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("ç"), "c");

        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("Á"), "A");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("É"), "E");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("Í"), "I");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("Ó"), "O");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("Ú"), "U");

        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("Ã"), "A");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("Ĩ"), "I");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("Õ"), "O");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("Ũ"), "U");

        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("Â"), "A");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("Ê"), "E");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("Î"), "I");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("Ô"), "O");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("Û"), "U");
        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("Ü"), "U");

        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("Ç"), "C");

        frase = frase.replaceAll("\\" + UnicodeFormatter.toString("º"), "o");
        return frase;
    }

    /**
     * Drops one leading colon, so a trailing colon stays. frase must not be empty, because
     * charAt(0) is read first.
     */
    private static String substituiCaracteresAcentuadosPorUnicode(String frase) {
        if (frase.charAt(0) == ':') {
            frase = frase.replaceFirst(":", "");
        }

        // In a replaceAll replacement, a backslash makes the next character literal, so this added
        // backslash escapes the first character of UnicodeFormatter's text rather than being
        // written itself.
        frase = frase.replaceAll("á", "\\" + UnicodeFormatter.toString("á"));
        frase = frase.replaceAll("é", "\\" + UnicodeFormatter.toString("é"));
        frase = frase.replaceAll("í", "\\" + UnicodeFormatter.toString("í"));
        frase = frase.replaceAll("ó", "\\" + UnicodeFormatter.toString("ó"));
        frase = frase.replaceAll("ú", "\\" + UnicodeFormatter.toString("ú"));

        frase = frase.replaceAll("ã", "\\" + UnicodeFormatter.toString("ã"));
        frase = frase.replaceAll("ĩ", "\\" + UnicodeFormatter.toString("ĩ"));
        frase = frase.replaceAll("õ", "\\" + UnicodeFormatter.toString("õ"));
        frase = frase.replaceAll("ũ", "\\" + UnicodeFormatter.toString("ũ"));

        frase = frase.replaceAll("â", "\\" + UnicodeFormatter.toString("â"));
        frase = frase.replaceAll("ê", "\\" + UnicodeFormatter.toString("ê"));
        frase = frase.replaceAll("î", "\\" + UnicodeFormatter.toString("î"));
        frase = frase.replaceAll("ô", "\\" + UnicodeFormatter.toString("ô"));
        frase = frase.replaceAll("û", "\\" + UnicodeFormatter.toString("û"));
        frase = frase.replaceAll("ü", "\\" + UnicodeFormatter.toString("ü"));

        frase = frase.replaceAll("ç", "\\" + UnicodeFormatter.toString("ç"));

        frase = frase.replaceAll("Á", "\\" + UnicodeFormatter.toString("Á"));
        frase = frase.replaceAll("É", "\\" + UnicodeFormatter.toString("É"));
        frase = frase.replaceAll("Í", "\\" + UnicodeFormatter.toString("Í"));
        frase = frase.replaceAll("Ó", "\\" + UnicodeFormatter.toString("Ó"));
        frase = frase.replaceAll("Ú", "\\" + UnicodeFormatter.toString("Ú"));

        frase = frase.replaceAll("Ã", "\\" + UnicodeFormatter.toString("Ã"));
        frase = frase.replaceAll("Ĩ", "\\" + UnicodeFormatter.toString("Ĩ"));
        frase = frase.replaceAll("Õ", "\\" + UnicodeFormatter.toString("Õ"));
        frase = frase.replaceAll("Ũ", "\\" + UnicodeFormatter.toString("Ũ"));

        frase = frase.replaceAll("Â", "\\" + UnicodeFormatter.toString("Â"));
        frase = frase.replaceAll("Ê", "\\" + UnicodeFormatter.toString("Ê"));
        frase = frase.replaceAll("Î", "\\" + UnicodeFormatter.toString("Î"));
        frase = frase.replaceAll("Ô", "\\" + UnicodeFormatter.toString("Ô"));
        frase = frase.replaceAll("Û", "\\" + UnicodeFormatter.toString("Û"));
        frase = frase.replaceAll("Ü", "\\" + UnicodeFormatter.toString("Ü"));

        frase = frase.replaceAll("Ç", "\\" + UnicodeFormatter.toString("Ç"));

        frase = frase.replaceAll("º", "\\" + UnicodeFormatter.toString("º"));

        return frase;
    }

    /**
     * Removes leading spaces one at a time; only ' ' counts, not tabs. frase must contain a
     * non-space character, because charAt(0) is read on each pass.
     */
    public static String retiraEspacoInicio(String frase) {
        while (frase.charAt(0) == ' ') {
            frase = frase.replaceFirst(" ", "");
        }
        return frase;
    }

    /**
     * Writes one key = value line per element of array1; for example, "Opção" becomes a key of
     * Opcao and a value with its ç and ã converted by substituiCaracteresAcentuadosPorUnicode.
     */
    private void saveMessageBundleDefaultFile(String[] array1, String[] array2, File file) {

        FileWriter writer = null;
        BufferedWriter escreve = null;
        String message1, message2;
        try {
            // FileWriter replaces any existing content of file.
            writer = new FileWriter(file);
            escreve = new BufferedWriter(writer);
            for (int i = 0; i < array1.length; i++) {
                // With array2 null, each string serves as its own value. Otherwise array1 gives
                // the keys and array2 the values at the same index, so array2 must be at least as
                // long as array1.
                if (array2 == null) {
                    message2 = array1[i];
                    message1 = substituiCaracteresAcentuadosPorSemAcentos(message2);
                } else {
                    message2 = array2[i];
                    message1 = substituiCaracteresAcentuadosPorSemAcentos(array1[i]);
                }
                // Every colon is removed from the key and each space becomes an underscore. "Nome
                // do arquivo:" gives the key Nome_do_arquivo, while its value keeps the trailing
                // colon, since only a leading colon is dropped.
                message1 = message1.replaceAll(":", "");
                message1 = message1.replaceAll(" ", "_");
                message2 = substituiCaracteresAcentuadosPorUnicode(message2);
                escreve.write(message1 + " = " + message2 + "\n");
            }
            escreve.close();
            writer.close();
        } catch (IOException ex) {
            Logger.getLogger(IniciaTradutor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes the same key = value lines as saveMessageBundleDefaultFile, with the same pairing of
     * array1 and array2. It shares only its name with the File-based addTradutorToStrings.
     */
    private void addTradutorToStrings(String[] array1, String[] array2, File file) {

        FileWriter writer = null;
        BufferedWriter escreve = null;
        String message1, message2;
        try {
            writer = new FileWriter(file);
            escreve = new BufferedWriter(writer);
            for (int i = 0; i < array1.length; i++) {
                if (array2 == null) {
                    message2 = array1[i];
                    message1 = substituiCaracteresAcentuadosPorSemAcentos(message2);
                } else {
                    message2 = array2[i];
                    message1 = substituiCaracteresAcentuadosPorSemAcentos(array1[i]);
                }
                message1 = message1.replaceAll(":", "");
                message1 = message1.replaceAll(" ", "_");
                message2 = substituiCaracteresAcentuadosPorUnicode(message2);
                escreve.write(message1 + " = " + message2 + "\n");
            }
            escreve.close();
            writer.close();
        } catch (IOException ex) {
            Logger.getLogger(IniciaTradutor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Writes one line per string with accents removed but spaces and colons kept, in the
     * one-string-per-line layout that loadLanguageTranslate reads.
     */
    private void saveMessageTranslate(String[] array1, File file) {

        FileWriter writer = null;
        BufferedWriter escreve = null;
        String message1, message2;
        try {
            writer = new FileWriter(file);
            escreve = new BufferedWriter(writer);
            for (int i = 0; i < array1.length; i++) {
                message2 = array1[i];
                message1 = substituiCaracteresAcentuadosPorSemAcentos(message2);
                escreve.write(message1 + "\n");
            }
            escreve.close();
            writer.close();
        } catch (IOException ex) {
            Logger.getLogger(IniciaTradutor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Copies messagesBundleDefault into an array and sorts it with Sort.quickSort(..., false).
     * removeIguais drops only adjacent duplicates, so it relies on that sort grouping equal
     * strings. The result is sorted again with true and returned, and the field itself is left
     * unchanged.
     */
    private String[] trimMessageBundle() {
        String[] array = new String[messagesBundleDefault.size()];
        for (int i = 0; i < messagesBundleDefault.size(); i++) {
            array[i] = messagesBundleDefault.get(i);
        }
        Sort.quickSort(array, false);
        array = removeIguais(array);
        Sort.quickSort(array, true);
        return array;
    }
}
