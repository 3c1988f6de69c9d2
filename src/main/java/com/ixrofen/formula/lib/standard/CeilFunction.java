/*
 * Registers ceil, returning Math.ceil of the first Double argument, the smallest whole value not
 * below it, e.g. 2.1 gives 3.0.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

public class CeilFunction extends AbstractFunction {

    public CeilFunction() {
        super( "ceil" , 1 );
    }

    public Variant evaluate( ListOfArgument args ) {
        return new Variant( Math.ceil( getFirstArgument(args) ) );
    }

}
