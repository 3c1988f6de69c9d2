/*
 * Registers random with zero argument types; it ignores args and returns Math.random, from 0
 * inclusive to 1 exclusive.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class RandomFunction extends AbstractFunction {

    public RandomFunction() {
        super( "random" , 0 );
    }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant( Math.random() );
    }

}
