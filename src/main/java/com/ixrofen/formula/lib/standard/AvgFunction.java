/*
 * Registers avg, which takes any number of arguments, sums only the Double ones and divides by how
 * many there were.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class AvgFunction extends AbstractFunction {

    public AvgFunction() {
        super( "avg" , ANY );
    }

    public Variant evaluate( ListOfArgument args ) {

        double mTotal = 0.00;
        int mElement = 0;

        for ( int i = 0;i < args.getArgumentCount();i++) {
            if ( args.getArgumentAt( i ).isDouble() ) {
                mTotal += args.getArgumentAt( i ).getDoubleValue();
                mElement++;
            }
        }
        
        // Math.max keeps the divisor at least 1, so a list with no Double gives 0.0 / 1 = 0.0;
        // e.g. 2, 4, 9 give 15 / 3 = 5.0.
        return new Variant( mTotal / Math.max( 1 , mElement ) );
    }

    /**
     * Overrides the ANY match-all so avg matches only a list holding at least one Double.
     */
    public boolean matchArgument( ListOfArgument args ) {
        return hasDoubleArgument( args );
    }

}
