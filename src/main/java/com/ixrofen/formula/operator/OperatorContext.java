package com.ixrofen.formula.operator;

import com.ixrofen.formula.FormulaContext;
import com.ixrofen.formula.node.AbstractNode;
import com.ixrofen.formula.node.EvaluateException;

import java.math.BigDecimal;

/**
 * Operator context
 */
public class OperatorContext {

    /**
     * The operator node whose children are the operands; child 0 is the first operand, child 1 the
     * second, child 2 the third.
     */
    private AbstractNode refNode = null;
    private FormulaContext context = null;

    public OperatorContext( AbstractNode refNode, FormulaContext context ) {
	this.refNode = refNode;
	this.context = context;
    }

    /**
     * @return the original FormulaContext
     */
    public FormulaContext getFormulaContext() {
	return context;
    }

    /**
     * With no FormulaContext this reports false instead of failing.
     */
    public boolean isHighPrecisionMode( ) {
	if ( context == null )
	    return false;
	return context.isHighPrecisionMode( );
    }

    /**
     * Gives a number operand as a BigDecimal for high precision operators. A Double, such as PI,
     * is converted; any other value fails the cast.
     */
    public static BigDecimal toBigDecimal( Object o ) {
	if ( o instanceof BigDecimal )
	    return ( BigDecimal )o;
	return new BigDecimal( ( ( Double )o ).doubleValue( ) );
    }

    /**
     * Get the first operand name when it is a simple variable name
     * @return name for the first operand
     */
    public String getOperandName1( ) {
	// Assumes the node has at least one child; it reads that child's content whatever kind of node
	// it is.
	return refNode.getChildAt( 0 ).getContent( );
    }
    /**
     * Get the second operand name when it is a simple variable name
     * @return name for the second operand
     */
     public String getOperandName2( ) {
	// A single child means a unary use, so there is no second operand name.
	if ( refNode.getChildCount( ) == 1 )
	    return null;
	 return refNode.getChildAt( 1 ).getContent( );
     }
    /**
     * Get the three operand name when it is a simple variable name
     * @return name for the three operand
     */
    public String getOperandName3( ) {
	// Only a node with three or more children has a third operand.
	if ( refNode.getChildCount( ) <= 2)
	    return null;
	return refNode.getChildAt( 2 ).getContent( );
    }

    /**
     * Per-context operand caches, so one operator can ask for a value several times while
     * evaluating its child once. A null result is not cached and is evaluated again on the next
     * call.
     */
    Object cacheValue1 = null;
    Object cacheValue2 = null;
    Object cacheValue3 = null;

    /**
     * Call this before reusing the same context for a new evaluation, or stale operand values are
     * returned.
     */
    public void resetInnerOperandCache( ) {
	cacheValue1 = null;
	cacheValue2 = null;
	cacheValue3 = null;
    }

    /**
     * Return the value for the first operand in the operator context
     * @return Object like "Double" or "String" or "Date" or "Boolean"
     */
    public Object getValue1( ) throws EvaluateException {
	// The child is evaluated at most once while it yields a non-null value.
	if ( cacheValue1 == null ) {
	    return ( cacheValue1 = refNode.getChildAt( 0 ).evaluate( context ) );
	} else
	    return cacheValue1;
    }
    /**
     * Return the value for the second operand in the operator context
     * @return Object like "Double" or "String" or "Date" or "Boolean"
     */
    public Object getValue2( ) throws EvaluateException {
	// Returns null for a unary node without touching the cache.
	if ( refNode.getChildCount( ) == 1 )
	    return null;
	if ( cacheValue2 == null ) {
	    return ( cacheValue2 = refNode.getChildAt( 1 ).evaluate( context ) );
	} else
	    return cacheValue2;
    }
    /**
     * Return the value for the three operand
     * @return Object like "Double" or "String" or "Date" or "Boolean"
     */
    public Object getValue3( ) throws EvaluateException {
	if ( refNode.getChildCount( ) <= 2 )
	    return null;
	if ( cacheValue3 == null ) {
	    return ( cacheValue3 = refNode.getChildAt( 2 ).evaluate( context ) );
	} else
	    return cacheValue3;
    }

    ///////////////////////////////////////////////////////////////////////////////////
    // Debugging infos

    private int column,line;

    /**
     * Until this is called both line and column stay 0; DIVOperator and MODOperator put them in
     * their exceptions.
     */
    public void setLocation( int line,int column ) {
	this.line=line;
	this.column=column;
    }

    /**
     * Get the stored location line
     * @return line in the expression
     */
    public int getLine( ) {
	return line;
    }
    /**
     * Get the stored location column
     * @return column in the expression
     */
    public int getColumn( ) {
	return column;
    }	

}
