/*
 * Defines sum, a function taking any argument count that adds its Double arguments into one
 * Variant, matched through the same hasDoubleArgument test as the other aggregates.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class SumFunction extends AbstractFunction {

    public SumFunction() {
        super( "sum" , ANY );
    }

    public Variant evaluate( ListOfArgument args ) {
        // Non-Double arguments are skipped, e.g. (1, "x", 2) gives 3; with none the sum is 0.
        double res = 0.0;
        for ( int i = 0;i < args.getArgumentCount();i++ ) {
            if ( args.getArgumentAt( i ).isDouble() )
                res += args.getArgumentAt( i ).getDoubleValue();
        }
        return new Variant( res );
    }

    /**
     * Selection rests on hasDoubleArgument alone; evaluate does not repeat this check itself.
     */
    public boolean matchArgument( ListOfArgument args ) {
        return hasDoubleArgument( args );
    }

}
