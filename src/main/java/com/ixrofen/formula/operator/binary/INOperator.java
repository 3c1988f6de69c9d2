/*
 * Membership test: the second operand must be a Vector, and the first is wrapped in a Variant
 * before Vector.contains, matching the way ADDOperator wraps the scalars it appends to lists.
 */
package com.ixrofen.formula.operator.binary;

import com.ixrofen.formula.Variant;
import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

import java.util.Vector;

public class INOperator implements BinaryOperator {

    public static final String NAME = "in";

    public Object eval(OperatorContext context) throws EvaluateException {
	Object o1 = context.getValue1( );
	Vector list = ( Vector )context.getValue2( );
	return new Boolean( list.contains( new Variant( o1 ) ) );
    }
}
