/*
 * Node for a parenthesized group whose result depends on its child count: no children gives null,
 * one child gives that child's value, and several give a Vector holding each child's value wrapped
 * in a Variant.
 */
package com.ixrofen.formula.node;

import com.ixrofen.formula.Variant;

import java.util.Vector;

public class GroupNode extends AbstractNode {

	private boolean param;

	/**
	 * The group contains parameters
	 * @param param
	 */
	public void setParamMode( boolean param ) {
		this.param = param;
	}

	public boolean isParamMode() {
		return param;
	}

	public Object evaluate( NodeContext ctx ) throws EvaluateException {
		if ( getChildCount()==1 ) {
			AbstractNode n = getChildAt( 0 );
			Object s = n.evaluate( ctx );
			// A single child that returns a Vector is wrapped as one Variant inside a new
			// one-element Vector, so its list is not spread out.
			if ( !( s instanceof Vector ) )
				return s;
			Vector v = new Vector();
			v.addElement( new Variant( s ) );
			return v;
		}
		if ( getChildCount()>1 ) {
			Vector v = new Vector();
			for ( int i = 0; i < getChildCount(); i++ ) {
				Object o = getChildAt( i ).evaluate( ctx );
				v.addElement( new Variant( o ) );
			}
			return v;
		}
		return null;
	}

	public String toString() {
		return "()";
	}

}
