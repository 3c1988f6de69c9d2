package com.ixrofen.formula.operator.ternary;

import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.OperatorContext;
import com.ixrofen.formula.operator.TernaryOperator;

public class ELSEOperator implements TernaryOperator {

    /**
     * if c then a else b: only the branch that the condition takes is evaluated.
     */
    public Object eval( OperatorContext context ) throws EvaluateException {
	Object param1 = context.getValue1( );
	if ( param1 instanceof Boolean ) {
	    if ( ( ( Boolean )param1 ).booleanValue( ) )
		return context.getValue2( );
	    return context.getValue3( );
	} else
	    throw new EvaluateException( "Wrong usage for ELSE needs a boolean condition" );
    }

}
