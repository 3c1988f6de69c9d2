/*
 * Returns the absolute value of its single operand, as a BigDecimal in high-precision mode and as
 * a Double otherwise.
 */
package com.ixrofen.formula.operator.unary;

import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.OperatorContext;
import com.ixrofen.formula.operator.UnaryOperator;

public class ABSOperator implements UnaryOperator {

    /**
     * [1-2] gives 1.
     */
    public Object eval( OperatorContext context ) throws EvaluateException {
	Object p = context.getValue1( );
	if ( context.isHighPrecisionMode( ) )
	    return OperatorContext.toBigDecimal( p ).abs( );
	// Outside high-precision mode the operand must already be a Double, and any other value fails
	// the cast.
	return new Double( Math.abs( ( ( Double )p ).doubleValue( ) ) );
    }
}
