package com.ixrofen.formula.lib;

/**
 * To stop the evaluation if you use a Function needed the end-user to be inform
 */
public class FunctionException extends RuntimeException {

    /**
     * Unchecked. AbstractLib.evaluate catches it and moves on to its libraries.
     */
    public FunctionException(String message) {
        super(message);
    }

    /**
     * Thrown by a function about its own arguments.
     */
    public FunctionException(Function function, String message) {
        this(message);
    }

}
