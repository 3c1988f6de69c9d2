package com.ixrofen.formula.lib;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

/**
 * A library of functions that a Formula consults after its own function resolvers
 */
public interface Lib {

    /**
     * @throws LibException when no function of this library takes this name and these arguments
     */
    public Variant evaluate(String functionName, ListOfArgument arguments)
            throws LibException;

}
