/*
 * Tests first <= second, with the branch chosen by the first operand: lexical String order,
 * BigDecimal order in high precision mode, or Double order otherwise.
 */
package com.ixrofen.formula.operator.binary;

import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

public class LESSEQOperator implements BinaryOperator {
	
    public static final String NAME = "<=";

    public Object eval(OperatorContext context) throws EvaluateException {
	Object param1 = context.getValue1( );
	Object param2 = context.getValue2( );
	// Case matters in this order: "Z" <= "a" is true, since uppercase letters have lower char
	// codes.
	if ( param1 instanceof String ) {
	    String p1 = ( String )param1;
	    String p2 = ( String )param2;
	    return new Boolean( p1.compareTo( p2 ) <= 0 );
	} else
	    if ( context.isHighPrecisionMode( ) ) {
		return new Boolean( OperatorContext.toBigDecimal( param1 ).compareTo(
			OperatorContext.toBigDecimal( param2 ) ) <= 0 );
	    } else
	    if ( param1 instanceof Double ) {
		Double d1 = ( Double )param1;
		Double d2 = ( Double )param2;
		return new Boolean( d1.doubleValue( ) <= d2.doubleValue( ) );
	    }
	// Outside high precision mode, reached for any left operand that is neither a String nor a
	// Double.
	throw new EvaluateException( "Wrong operand for the operator <=" );
    }

}
