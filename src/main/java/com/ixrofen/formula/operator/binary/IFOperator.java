/*
 * Conditional with no else part: when the Boolean condition holds it evaluates and returns the
 * second operand, and otherwise it returns Variant.EMPTY without evaluating the second operand at
 * all.
 */
package com.ixrofen.formula.operator.binary;

import com.ixrofen.formula.Variant;
import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

public class IFOperator implements BinaryOperator {

    public static final String NAME = "IF";

    public Object eval(OperatorContext context) throws EvaluateException {
	Object param1 = context.getValue1( );
	// Any non-Boolean condition, a null one included, ends in an EvaluateException.
	if ( param1 instanceof Boolean ) {
	    Boolean val = ( Boolean )param1;
	    if ( val.booleanValue( ) ) {
		return context.getValue2( ); // Evalue la valeur
	    } else {
		return Variant.EMPTY;
	    }
	} else
	    throw new EvaluateException( "Wrong usage for IF needs a boolean condition" );
    }

}
