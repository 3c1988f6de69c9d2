/*
 * Multiplies two operands, as BigDecimals in high precision mode and as Doubles otherwise, with no
 * overflow check.
 */
package com.ixrofen.formula.operator.binary;

import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

public class MULOperator implements BinaryOperator {

    public static final String NAME = "*";

    public Object eval(OperatorContext context) throws EvaluateException {
	Object param1 = context.getValue1( );
	Object param2 =  context.getValue2( );
	// Each operand goes through toBigDecimal first, so a Double such as 1.5 times a BigDecimal 2
	// gives the BigDecimal product 3.0.
	if ( context.isHighPrecisionMode( ) )
	    return OperatorContext.toBigDecimal( param1 ).multiply( OperatorContext.toBigDecimal( param2 ) );
	// Both operands must be Doubles; a String or list gives ClassCastException, not
	// EvaluateException.
	Double d1 = ( Double )param1;
	Double d2 = ( Double )param2;
	return new Double( d1.doubleValue( ) * d2.doubleValue( ) );
    }
}
