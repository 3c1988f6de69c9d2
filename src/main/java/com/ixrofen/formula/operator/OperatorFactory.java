package com.ixrofen.formula.operator;

/**
 * Gives the operator registered under a name, one table per arity. A null answer means no
 * operator of that arity has this name.
 */
public interface OperatorFactory {

    public UnaryOperator getUnaryOperator( String name );

    public BinaryOperator getBinaryOperator( String name );

    public TernaryOperator getTernaryOperator( String name );

    public void setUnaryOperator( String name,UnaryOperator operator );

    public void setBinaryOperator( String name,BinaryOperator operator );

    public void setTernaryOperator( String name,TernaryOperator operator );

}
