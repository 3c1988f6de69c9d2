/*
 * Registers a one-argument function named abs that returns the absolute value of the first Double
 * argument.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class AbsFunction extends AbstractFunction {

    public AbsFunction() {
        super( "abs" ,1 );
    }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant( Math.abs( getFirstArgument(args) ) );
    }

}
