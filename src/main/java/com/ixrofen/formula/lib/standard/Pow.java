/*
 * Registers pow, raising the first Double argument to the power of the second with Math.pow, e.g.
 * pow(2, 10) gives 1024.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class Pow extends AbstractFunction {

    public Pow() {
        super( "pow" ,2 );
    }

    public Variant evaluate( ListOfArgument args ) {

        return new Variant(
            Math.pow(
                getFirstArgument( args ) , getSecondArgument( args )
            )
        );
    }

}
