package com.melvaro.geradortabelas.communication.serial;

public class SerialException extends Exception {

    /**
     * The message is printed to standard output when the exception is created and is not passed to
     * Exception.
     */
    SerialException(String string) {
        System.out.println(string);
    }
}
