package com.ixrofen.formula.lib;

/**
 * Unchecked, so AbstractLib.install can throw it without declaring it. Formula passes the message
 * on to the caller.
 */
public class LibException extends RuntimeException {

    public LibException(Lib source, String message) {
        super(message);
    }

}
