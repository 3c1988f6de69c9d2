/*
 * Stores the second operand's value, wrapped in a Variant, under the first operand's name in the
 * formula context, and returns the unwrapped value as the result.
 */
package com.ixrofen.formula.operator.binary;

import com.ixrofen.formula.Variant;
import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

public class ASSIGNOperator implements BinaryOperator {

    public static final String NAME = "=";

    public Object eval(OperatorContext context) throws EvaluateException {
	String param1 = context.getOperandName1( );
	Object param2 = context.getValue2( );
	// Variable assignation
	if ( param1 == null ) {
	    param1 = "?";
	    throw new EvaluateException( "Can't assign "+param2+" to this variable "+param1 );
	}
	context.getFormulaContext( ).setValue( param1,new Variant( param2 ) );
	return param2;
    }
}
