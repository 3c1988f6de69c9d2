/*
 * Evaluates a function call by gathering argument values, asking the context's function resolver
 * for a result, and converting that Variant into a plain Java value. In root mode it only
 * evaluates and returns its first child. Arguments come from the first child: a Vector result is
 * used as the argument list, and any other value is wrapped as a one-element list.
 */
package com.ixrofen.formula.node;

import com.ixrofen.formula.FunctionResolverException;
import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

import java.math.BigDecimal;
import java.util.Vector;

public class FunctionNode extends AbstractNode {

	public String getFunctionName() {
		return getContent();
	}

	public void setFunctionName( String function ) {
		setContent( function );
	}

	private boolean rootMode = false;

	public void setRootMode( boolean root ) {
		rootMode = root;
	}

	public Object evaluate( NodeContext ctx ) throws EvaluateException {

		if ( rootMode ) {
			if ( getChildCount()==0 )
				return null;
			AbstractNode fn = getChildAt( 0 );
			return fn.evaluate( ctx );
		}

		if ( ctx.getFunctionResolver()==null ) {
			throw new EvaluateException( getLine(), getColumn(), "Bad resolver for function '"+
				getFunctionName()+"'" );
		}

		Vector v = null;
		if ( getChildCount()>0 ) {
			Object o = getChildAt( 0 ).evaluate( ctx );
			if ( o instanceof Vector )
			   v = (Vector)o;
			else {
               v = new Vector();
			   v.addElement( new Variant( o ) );
		    }
		}
		try {
			Variant t = ctx.getFunctionResolver().getValue( getFunctionName(),
					new ListOfArgument( v ) );
			if ( t == null )
				return null;
			// List results have each non-Variant element replaced in place by a Variant, so every
			// element the caller receives is a Variant.
			if ( t.isList() ) {
				Vector val = t.getListValue();
				for ( int i = 0; i < val.size(); i++ ) {
					Object o = val.elementAt( i );
					if ( !( o instanceof Variant ) )
					   val.setElementAt( new Variant( o ), i );
				}
			}
			if ( t.isBigDecimal() ) {
				return t.getBigDecimalValue();
			}
			if ( t.isDouble() ) {
				// new BigDecimal(double) keeps the exact binary value, so 0.1 becomes a long
				// decimal expansion rather than 0.1.
				if ( ctx.isHighPrecisionMode() ) {
					return new BigDecimal( t.getDoubleValue() );
				}
				return new Double( t.getDoubleValue() );
			}
			if ( t.isString() )
				return t.getStringValue();
			if ( t.isBoolean() ) {
				return new Boolean( t.getBooleanValue() );
			}
			if ( t.isList() )
				return t.getListValue();
			// A Variant of any other kind yields null.
			return null;
		} catch( FunctionResolverException fre ) {
			// Resolver failures keep their message and gain this node's position.
			throw new EvaluateException( getLine(), getColumn(), fre.getMessage() );
		}
	}

}
