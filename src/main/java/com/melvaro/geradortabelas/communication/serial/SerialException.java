package com.melvaro.geradortabelas.communication.serial;

public class SerialException extends Exception {

    /**
     * The message is printed to standard output when the exception is created and is also the
     * exception's message.
     */
    SerialException(String string) {
        super(string);
        System.out.println(string);
    }
}
