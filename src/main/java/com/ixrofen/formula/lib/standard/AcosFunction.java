/*
 * Registers acos, returning Math.acos of the first Double argument in radians; inputs outside -1
 * to 1 give NaN.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class AcosFunction extends AbstractFunction {

    public AcosFunction() {
        super( "acos" ,1 );
    }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant( Math.acos( getFirstArgument(args) ) );
    }

}
