/*
 * Raises the first operand to the power of the second with Math.pow. In high precision mode both
 * operands are turned into doubles first, so the BigDecimal result has only double accuracy: 2 ^
 * 0.5 gives the exact decimal form of the double nearest the square root of 2.
 */
package com.ixrofen.formula.operator.binary;

import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

import java.math.BigDecimal;

public class POWEROperator implements BinaryOperator {
 
    public static final String NAME = "^";

    public Object eval(OperatorContext context) throws EvaluateException {
	if ( context.isHighPrecisionMode( ) )
	    return new BigDecimal( Math.pow( OperatorContext.toBigDecimal( context.getValue1( ) ).doubleValue( ) ,
		    OperatorContext.toBigDecimal( context.getValue2( ) ).doubleValue( ) ) );
	Double d1 = ( Double )context.getValue1( );
	Double d2 = ( Double )context.getValue2( );
	return new Double( Math.pow( d1.doubleValue( ) , d2.doubleValue( ) ) );
    }
}
