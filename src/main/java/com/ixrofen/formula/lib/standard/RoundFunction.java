/*
 * Registers round, which uses Math.round on the first Double argument, rounding halves upward: 2.5
 * gives 3 and -2.5 gives -2.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class RoundFunction extends AbstractFunction {

    public RoundFunction() {
        super( "round" , 1 );
    }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant( Math.round( getFirstArgument( args ) ) );
    }

}
