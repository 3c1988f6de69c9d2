package com.ixrofen.formula.operator.binary;

import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

public class NOTEQOperator implements BinaryOperator {

    public static final String NAME = "!=";
    
    public static final String SYN1 = "<>";

    public Object eval(OperatorContext context) throws EvaluateException {
	Object param1 = context.getValue1( );
	Object param2 =  context.getValue2( );
	// Exact negation of EQOperator. The first operand must not be null, and mixed types always
	// count as different.
	return new Boolean( ! ( param1.equals( param2 )));
    }
}
