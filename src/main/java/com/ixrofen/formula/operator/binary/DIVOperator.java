/*
 * Divides the first operand by the second. In high precision mode it works in BigDecimal, and
 * otherwise in Doubles. In both modes a zero divisor throws DivisionByZeroException with the
 * context's stored line and column.
 */
package com.ixrofen.formula.operator.binary;

import com.ixrofen.formula.Formula;
import com.ixrofen.formula.node.DivisionByZeroException;
import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

import java.math.BigDecimal;

public class DIVOperator implements BinaryOperator {

    public static final String NAME = "/";

    public Object eval(OperatorContext context) throws EvaluateException {
	if ( context.isHighPrecisionMode( ) ) {
	    BigDecimal b1 = OperatorContext.toBigDecimal( context.getValue1( ) );
	    BigDecimal b2 = OperatorContext.toBigDecimal( context.getValue2( ) );
	    if ( b2.signum( ) == 0 )
		throw new DivisionByZeroException( context.getLine( ),context.getColumn( ) );
	    // The quotient is rounded to Formula.DEF_HP_SCALE digits after the point with
	    // Formula.DEF_ROUNDING_MODE, so a quotient that never ends, such as 1 / 3, returns instead
	    // of throwing.
	    return b1.divide( b2,Formula.DEF_HP_SCALE,Formula.DEF_ROUNDING_MODE );
	}
	Double d1 = ( Double )context.getValue1( );
	Double d2 = ( Double )context.getValue2( );
	// The check also catches -0.0, since it compares equal to 0. When it passes, 7.0 / 2.0 gives
	// 3.5.
	if ( d2.doubleValue( ) == 0 )
	    throw new DivisionByZeroException( context.getLine( ),context.getColumn( ) );
	return new Double( d1.doubleValue( ) / d2.doubleValue( ) );
    }
}
