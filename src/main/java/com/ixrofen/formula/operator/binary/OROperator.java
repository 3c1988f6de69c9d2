/*
 * Logical OR that skips evaluating the second operand once the first is true; otherwise it returns
 * the second operand as is, with no type check.
 */
package com.ixrofen.formula.operator.binary;

import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

public class OROperator implements BinaryOperator {

    public static final String NAME = "||";

    public Object eval(OperatorContext context) throws EvaluateException {
	boolean val1 = ((Boolean)context.getValue1( )).booleanValue( );
	if ( val1 )
	    return Boolean.TRUE;
	return context.getValue2( );
    }
}
