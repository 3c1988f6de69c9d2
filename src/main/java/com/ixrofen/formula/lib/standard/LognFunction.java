/*
 * Registers logn, a two-argument logarithm where the first Double is the base and the second the
 * value.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class LognFunction extends AbstractFunction {

    public LognFunction() {
        super( "logn" , 2 );
    }

    public Variant evaluate( ListOfArgument args ) {

        // The order of the calls sets the base: logn(2, 8) computes ln(8) / ln(2), giving about 3.
        return new Variant(
            Math.log( getSecondArgument( args ) ) /
            Math.log( getFirstArgument( args ) )
        );
    }

}
