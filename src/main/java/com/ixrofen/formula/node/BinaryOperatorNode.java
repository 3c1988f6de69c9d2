/*
 * Tree node that applies a binary operator, set by name through setOperator, to exactly two
 * children. evaluate passes itself and the context, with its position, to the operator in an
 * OperatorContext. A null operator, a wrong child count or a ClassCastException each become an
 * EvaluateException at this node's line and column.
 */
package com.ixrofen.formula.node;

import com.ixrofen.formula.FormulaContext;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

public class BinaryOperatorNode extends AbstractNode {
	
	private BinaryOperator operator = null;

	public void setOperator( String name, BinaryOperator operator ) {
		this.operator = operator;
		setContent( name );
	}	
	
	public Object evaluate( NodeContext c ) throws EvaluateException {
		if ( operator != null ) {
			if ( getChildCount()!=2 ) {
			   throw new EvaluateException( getLine(), getColumn(),				
					"Wrong usage for the operator " +getContent() );					  				
			}
			try {
				// The cast needs a FormulaContext; any other NodeContext is reported as a wrong
				// operand.
				OperatorContext ctx = new OperatorContext( this, (FormulaContext)c );
				ctx.setLocation( getLine(), getColumn() );
			    return operator.eval( ctx );
			} catch( ClassCastException exc ) {
			   throw new EvaluateException( getLine(), getColumn(),
				"Wrong operand for the binary operator "+getContent() );								
		    }			
		}
		throw new EvaluateException( getLine(), getColumn(),
			"Unknown binary operator "+getContent() );				
	}
	
	public String toString() {
		return getContent();
	}	
	
}
