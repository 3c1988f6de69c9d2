/*
 * Registers atan, returning Math.atan of the first Double argument, a radian angle between -pi/2
 * and pi/2.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class AtanFunction extends AbstractFunction {

    public AtanFunction() {
        super( "atan" , 1 );
    }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant( Math.atan( getFirstArgument(args) ) );
    }


}
