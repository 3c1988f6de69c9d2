package com.ixrofen.formula.operator;

import com.ixrofen.formula.node.EvaluateException;

/**
 * An operator with one operand, read from the context with getValue1( ).
 */
public interface UnaryOperator {

    public Object eval( OperatorContext context ) throws EvaluateException;

}
