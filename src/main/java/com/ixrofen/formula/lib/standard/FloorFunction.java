/*
 * Registers floor, returning Math.floor of the first Double argument, the largest whole value not
 * above it, e.g. -2.1 gives -3.0.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class FloorFunction extends AbstractFunction {

    public FloorFunction() {
        super( "floor" , 1 );
    }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant( Math.floor( getFirstArgument(args) ) );
    }

}
