/*
 * Registers tan, returning Math.tan of the first Double argument, which is taken as an angle in
 * radians.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class TanFunction extends AbstractFunction {

    public TanFunction() { super( "tan" ,1 ); }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant( Math.tan( getFirstArgument(args) ) );
    }

}
