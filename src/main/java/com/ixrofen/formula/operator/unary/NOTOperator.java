package com.ixrofen.formula.operator.unary;

import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.OperatorContext;
import com.ixrofen.formula.operator.UnaryOperator;

public class NOTOperator implements UnaryOperator {

    public Object eval( OperatorContext context ) throws EvaluateException {
	// The operand must be a Boolean, so !1 fails the cast.
	return new Boolean( !( ( Boolean )context.getValue1( ) ).booleanValue( ) );
    }
}
