/*
 * Registers asin, returning Math.asin of the first Double argument in radians; inputs outside -1
 * to 1 give NaN.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class AsinFunction extends AbstractFunction {

    public AsinFunction() {
        super( "asin" , 1);
    }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant( Math.asin( getFirstArgument(args) ) );
    }

}
