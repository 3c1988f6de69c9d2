package com.ixrofen.formula.operator;

import com.ixrofen.formula.node.EvaluateException;

/**
 * An operator with three operands, read from the context with getValue1( ) and the next ones.
 */
public interface TernaryOperator {

    public Object eval( OperatorContext context ) throws EvaluateException;

}
