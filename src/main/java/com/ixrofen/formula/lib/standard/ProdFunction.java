/*
 * Defines prod, a function taking any argument count that multiplies its Double arguments into a
 * single Variant, with matchArgument deciding through hasDoubleArgument whether it applies.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class ProdFunction extends AbstractFunction {

    public ProdFunction() {
        super( "prod" , ANY );
    }

    public Variant evaluate( ListOfArgument args ) {
        // Starts at 1 and skips non-Double arguments, so (2, "x", 3) gives 6.
        double res = 1.00;
        for ( int i = 0;i < args.getArgumentCount();i++ ) {
            if ( args.getArgumentAt( i ).isDouble() )
                res *= args.getArgumentAt( i ).getDoubleValue();
        }
        return new Variant( res );
    }

    /**
     * Matching is delegated to hasDoubleArgument, the same test avg, max, min and sum use.
     */
    public boolean matchArgument( ListOfArgument args ) {
        return hasDoubleArgument( args );
    }
}
