/*
 * Registers int, which truncates the first Double argument toward zero by an int cast, e.g. -2.7
 * gives -2.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class IntFunction extends AbstractFunction {

    public IntFunction() {
        super( "int" , 1 );
    }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant( (int)( getFirstArgument( args ) ) );
    }

}
