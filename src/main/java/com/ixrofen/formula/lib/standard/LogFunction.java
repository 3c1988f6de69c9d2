package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

/**
 * Registers log, returning the natural logarithm of the first Double argument; 0 gives -Infinity
 * and negatives give NaN.
 */
public class LogFunction extends AbstractFunction {

    public LogFunction() {
        super( "log" , 1 );
    }
    
    public Variant evaluate( ListOfArgument args ) {
        return new Variant( Math.log( getFirstArgument(args) ) );
    }

}
