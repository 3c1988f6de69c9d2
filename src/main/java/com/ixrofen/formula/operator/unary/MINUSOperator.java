package com.ixrofen.formula.operator.unary;

import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.OperatorContext;
import com.ixrofen.formula.operator.UnaryOperator;

public class MINUSOperator implements UnaryOperator {

    public Object eval( OperatorContext context ) throws EvaluateException {
	Object p = context.getValue1( );
	if ( context.isHighPrecisionMode( ) )
	    return OperatorContext.toBigDecimal( p ).negate( );
	// Anything but a number, such as -'a', fails the cast and is reported as a wrong operand.
	return new Double( -( ( Double )p ).doubleValue( ) );
    }
}
