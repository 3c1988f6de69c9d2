/*
 * Registers min, which scans any number of arguments and keeps the smallest Double value, skipping
 * non-Double ones.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class MinFunction extends AbstractFunction {

    public MinFunction() {
        super( "min" ,ANY );
    }

    public Variant evaluate( ListOfArgument args ) {
        // The largest finite double is the starting value, so the first Double replaces it; e.g.
        // (5, 2) gives 2, and a list with no Double returns MAX_VALUE.
        double min = Double.MAX_VALUE;
        for ( int i = 0;i < args.getArgumentCount();i++ ) {
           if ( args.getArgumentAt( i ).isDouble() )
             min = Math.min( min , args.getArgumentAt( i ).getDoubleValue() );
        }
        return new Variant( min );
    }

    public boolean matchArgument( ListOfArgument args ) {
        return hasDoubleArgument( args );
    }
}
