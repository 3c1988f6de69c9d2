/*
 * Tree node that applies a unary operator to exactly one child through an OperatorContext, which
 * is given no location. A null operator, any child count other than one, or a ClassCastException,
 * including a context that isn't a FormulaContext, each become an EvaluateException at this node's
 * line and column.
 */
package com.ixrofen.formula.node;

import com.ixrofen.formula.FormulaContext;
import com.ixrofen.formula.operator.OperatorContext;
import com.ixrofen.formula.operator.UnaryOperator;

public class UnaryOperatorNode extends AbstractNode {
	
	private UnaryOperator operator = null;

	public void setOperator( String name, UnaryOperator operator ) {
		this.operator = operator;
		setContent( name );
	}	
	
	public Object evaluate( NodeContext c ) throws EvaluateException {
		if ( operator != null ) {
			if ( getChildCount()!=1 ) {
			   throw new EvaluateException( getLine(), getColumn(),				
					"Wrong usage for the unary operator " +getContent() );					  				
			}
			try {
				OperatorContext ctx = new OperatorContext( this, (FormulaContext)c );				
				return operator.eval( ctx );
			} catch( ClassCastException exc ) {
			   throw new EvaluateException( getLine(), getColumn(), 
				"Wrong operand for the unary operator "+getContent() );								
		    }			
		}
		throw new EvaluateException( getLine(), getColumn(),
			"Unknown unary operator "+getContent() );				
	}
	
	public String toString() {
		return getContent();
	}	
	
}
