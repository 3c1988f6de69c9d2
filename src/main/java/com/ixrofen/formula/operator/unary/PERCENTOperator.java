/*
 * Divides its single operand by 100, with BigDecimal division at Formula.DEF_HP_SCALE digits in
 * high-precision mode and plain double division otherwise.
 */
package com.ixrofen.formula.operator.unary;

import com.ixrofen.formula.Formula;
import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.OperatorContext;
import com.ixrofen.formula.operator.UnaryOperator;

import java.math.BigDecimal;

public class PERCENTOperator implements UnaryOperator {

    /**
     * 80% gives 0.8.
     */
    public Object eval( OperatorContext context ) throws EvaluateException {
	Object p = context.getValue1( );
	if ( context.isHighPrecisionMode( ) )
	    return OperatorContext.toBigDecimal( p ).divide( new BigDecimal( 100 ),
		    Formula.DEF_HP_SCALE, Formula.DEF_ROUNDING_MODE );
	// A Double operand is required here, so a string fails the cast.
	return new Double( ( ( Double )p ).doubleValue( ) / 100 );
    }
}
