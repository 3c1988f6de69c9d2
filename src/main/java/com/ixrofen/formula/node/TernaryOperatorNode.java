/*
 * Tree node that applies a ternary operator to exactly three children through an OperatorContext.
 * Unlike the binary node, it gives that context no location. A null operator, a wrong child count
 * or a ClassCastException, including a context that isn't a FormulaContext, each become an
 * EvaluateException at this node's position.
 */
package com.ixrofen.formula.node;

import com.ixrofen.formula.FormulaContext;
import com.ixrofen.formula.operator.OperatorContext;
import com.ixrofen.formula.operator.TernaryOperator;

public class TernaryOperatorNode extends AbstractNode {
	
	private TernaryOperator operator = null;

	public void setOperator( String name, TernaryOperator operator ) {
		this.operator = operator;
		setContent( name );
	}	
	
	public Object evaluate( NodeContext c ) throws EvaluateException {
		if ( operator != null ) {
			if ( getChildCount()!=3 ) {
			   throw new EvaluateException( getLine(), getColumn(),				
					"Wrong usage for the ternary operator " +getContent() );					  				
			}
			try {
				OperatorContext ctx = new OperatorContext( this, (FormulaContext)c );
				return operator.eval( ctx );
			} catch( ClassCastException exc ) {
			   throw new EvaluateException( getLine(), getColumn(),
				"Wrong operand for the ternary operator "+getContent() );								
		    }			
		}
		throw new EvaluateException( getLine(), getColumn(),
			"Unknown ternary operator "+getContent() );				
	}
	
	public String toString() {
		return getContent();
	}	
	
}
