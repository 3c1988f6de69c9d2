/*
 * Registers exp, returning Math.exp of the first Double argument, e raised to that power, e.g. 0
 * gives 1.0.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class ExpFunction extends AbstractFunction {

    public ExpFunction() {
        super( "exp" , 1 );
    }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant( Math.exp( getFirstArgument(args) ) );
    }

}
