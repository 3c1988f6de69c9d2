/*
 * Looks up a named variable through the context's symbol resolver. It unwraps the Variant into a
 * BigDecimal, Double, String, Boolean or Vector, checked in that order. A missing resolver or a
 * null value raises an EvaluateException at this node's position.
 */
package com.ixrofen.formula.node;

import com.ixrofen.formula.SymbolResolverException;
import com.ixrofen.formula.Variant;

public class VariableNode extends AbstractNode {

	public String getVariableName() {
		return getContent();
	}

	public void setVariableName( String variable ) {
		setContent( variable );
	}

	/**
	 * The node is a leaf, so adding any child throws.
	 */
	public void addChildNode( AbstractNode node ) {
		throw new RuntimeException( "Invalid operation on variable "+getVariableName() );
	}

	public Object evaluate( NodeContext ctx ) throws EvaluateException {
		if ( ctx.getSymbolResolver()==null ) {
			throw new EvaluateException( getLine(), getColumn(), "Bad resolver for symbol : '"+
				getVariableName()+"'" );
		}
		try {
			Variant s = ctx.getSymbolResolver().getValue( getVariableName() );
			if ( s == null ) {
				throw new EvaluateException( getLine(), getColumn(), "Cannot evaluate "+
						getVariableName() );
			}
			if ( s.isBigDecimal() )
				return s.getBigDecimalValue();
			if ( s.isDouble() )
				return new Double( s.getDoubleValue() );
			if ( s.isString() )
				return s.getStringValue();
			if ( s.isBoolean() )
				return new Boolean( s.getBooleanValue() );
			if ( s.isList() )
				return s.getListValue();
			// A Variant of any other kind yields null.
			return null;
		} catch( SymbolResolverException e ) {
			// Resolver errors are rethrown without a position, so their line and column read 0.
			throw new EvaluateException( e.getMessage() );
		}
	}

	public String toString() {
		return getVariableName();
	}

}
