/*
 * Registers max, which scans any number of arguments and keeps the largest Double value, ignoring
 * non-Double arguments.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class MaxFunction extends AbstractFunction {

    public MaxFunction() {
        super( "max" , ANY );
    }

    public Variant evaluate( ListOfArgument args ) {
        // If no argument is a Double, this starting value is what gets returned.
        double max = -Double.MAX_VALUE;

        // Seeds from argument 0 when it is a Double; non-Double arguments are skipped, as in min.
        if ( args.getArgumentCount() > 0 && args.getArgumentAt( 0 ).isDouble() )
            max = args.getArgumentAt( 0 ).getDoubleValue();

        // Starts at index 1 because argument 0 already seeded max when it was a Double; e.g. (3,
        // "a", 7) seeds 3, skips "a" and gives 7.
        for ( int i = 1;i < args.getArgumentCount();i++ ) {
           if ( args.getArgumentAt( i ).isDouble() )
               max = Math.max( max , args.getArgumentAt( i ).getDoubleValue() );
        }
        return new Variant( max );
    }

    /**
     * Overrides the ANY match-all so max matches only a list holding at least one Double.
     */
    public boolean matchArgument( ListOfArgument args ) {
        return hasDoubleArgument( args );
    }
}
