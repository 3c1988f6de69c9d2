/*
 * Registers cos, returning Math.cos of the first Double argument, which is taken as an angle in
 * radians.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class CosFunction extends AbstractFunction {

    public CosFunction() {
        super( "cos" , 1 );
    }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant( Math.cos( getFirstArgument(args) ) );
    }

}
