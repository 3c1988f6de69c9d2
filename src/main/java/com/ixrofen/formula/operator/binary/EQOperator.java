/*
 * Equality test returning a Boolean: two numbers in high precision mode compare by numeric value,
 * and every other pair goes through the first operand's equals.
 */
package com.ixrofen.formula.operator.binary;

import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

public class EQOperator implements BinaryOperator {

    public static final String NAME = "==";

    public Object eval(OperatorContext context) throws EvaluateException {
	Object param1 = context.getValue1( );
	Object param2 = context.getValue2( );
	// In high precision mode numbers compare by value, so 2/2 == 1 although the scales differ.
	if ( context.isHighPrecisionMode( ) && param1 instanceof Number && param2 instanceof Number )
	    return new Boolean( OperatorContext.toBigDecimal( param1 ).compareTo(
		    OperatorContext.toBigDecimal( param2 ) ) == 0 );
	// A Double and a BigDecimal are never equal here, and a null first operand throws a
	// NullPointerException.
	return new Boolean( param1.equals( param2 ) );
    }
}
