package com.ixrofen.formula.operator;

import com.ixrofen.formula.node.EvaluateException;

/**
 * An operator with two operands, read from the context with getValue1( ) and the next ones.
 */
public interface BinaryOperator {

    public Object eval( OperatorContext context ) throws EvaluateException;

}
