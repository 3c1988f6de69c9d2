package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

/**
 * Registers log10, computing a base-10 logarithm as ln(x) / ln(10) on the first Double argument,
 * e.g. 100 gives about 2.
 */
public class Log10Function extends AbstractFunction {

    public Log10Function() {
        super( "log10" , 1 );
    }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant(
            Math.log( getFirstArgument( args ) ) / Math.log( 10.0 )
        );
    }

}
