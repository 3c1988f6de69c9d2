/*
 * Logical AND that evaluates the second operand only when the first is true, since getValue2 runs
 * the child node on demand; the second operand is returned without a type check.
 */
package com.ixrofen.formula.operator.binary;

import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

public class ANDOperator implements BinaryOperator {

    public static final String NAME = "&&";

    public Object eval( OperatorContext context ) throws EvaluateException {
	boolean val1 = ((Boolean)context.getValue1( )).booleanValue( );
	if ( !val1 )
	    return Boolean.FALSE;
	return context.getValue2( );
    }
}
