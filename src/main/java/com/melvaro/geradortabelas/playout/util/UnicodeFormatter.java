package com.melvaro.geradortabelas.playout.util;

/**
 * Writes characters as the escapes of a properties file.
 */
public class UnicodeFormatter {

    /**
     * The escape of the text's first character: a backslash, 'u' and four lower-case hex digits
     * ("á" gives \u00e1).
     */
    public static String toString(String s) {
        return String.format("\\u%04x", (int) s.charAt(0));
    }
}
