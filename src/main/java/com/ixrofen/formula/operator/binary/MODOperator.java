/*
 * Computes the remainder of the first operand divided by the second. A zero divisor is rejected
 * with a DivisionByZeroException that carries the line and column stored earlier in the context.
 */
package com.ixrofen.formula.operator.binary;

import com.ixrofen.formula.node.DivisionByZeroException;
import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

import java.math.BigDecimal;

public class MODOperator implements BinaryOperator {
    
    public static final String NAME = "%";

    public Object eval(OperatorContext context) throws EvaluateException {
	Object param1 = context.getValue1( );
	Object param2 = context.getValue2( );
	if ( context.isHighPrecisionMode( ) ) {
	    BigDecimal b2 = OperatorContext.toBigDecimal( param2 );
	    // signum is used because a BigDecimal zero can have any scale, so 0.00 is rejected too,
	    // where equals against zero would miss it.
	    if ( b2.signum( ) == 0 )
		throw new DivisionByZeroException( context.getLine( ),context.getColumn( ),"%"  );
	    return OperatorContext.toBigDecimal( param1 ).remainder( b2 );
	}
	Double d1 = ( Double )param1;
	Double d2 = ( Double )param2;
	if ( d2.doubleValue( ) == 0 )
	    throw new DivisionByZeroException( context.getLine( ),context.getColumn( ),"%"  );
	// The sign follows the dividend, so -7 % 3 gives -1.0.
	return new Double( d1.doubleValue( ) % d2.doubleValue( ) );
    }
}
