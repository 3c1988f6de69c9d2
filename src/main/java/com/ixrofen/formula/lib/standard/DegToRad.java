/*
 * Registers degTorad, which converts the first Double argument from degrees to radians; e.g. 90
 * gives 90 / 180 * pi = pi/2.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class DegToRad extends AbstractFunction {

    public DegToRad() {
        super( "degTorad" , 1 );
    }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant(
            ( getFirstArgument( args ) / 180.00 ) * Math.PI
        );
    }

}
