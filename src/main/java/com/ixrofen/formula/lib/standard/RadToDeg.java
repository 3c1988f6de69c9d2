/*
 * Registers radTodeg, which converts the first Double argument from radians to degrees; e.g. pi
 * gives pi * 180 / pi = 180.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class RadToDeg extends AbstractFunction {

    public RadToDeg() {
        super( "radTodeg" , 1 );
    }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant(
            ( getFirstArgument( args ) * 180.00 ) / Math.PI
        );
    }

}
