/*
 * Registers sqrt, returning Math.sqrt of the first Double argument; a negative input gives NaN.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class SqrtFunction extends AbstractFunction {

    public SqrtFunction() {
        super( "sqrt" , 1 );
    }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant( Math.sqrt( getFirstArgument(args) ) );
    }

}
