/*
 * Exclusive OR of two Booleans. Unlike AND and OR it always evaluates both operands, since the
 * result depends on each, and a non-Boolean operand fails its cast.
 */
package com.ixrofen.formula.operator.binary;

import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

public class XOROperator implements BinaryOperator {

    public static final String NAME = "~";

    public Object eval(OperatorContext context) throws EvaluateException {
	boolean val1 = ((Boolean)context.getValue1( )).booleanValue( );
	boolean val2 = ((Boolean)context.getValue2( )).booleanValue( );
	return new Boolean( val1^val2 );
    }
}
