/*
 * Evaluates children from last to first and returns the first child's value. The other values are
 * discarded, and no children gives null.
 */
package com.ixrofen.formula.node;

public class RootNode extends AbstractNode {

	public Object evaluate( NodeContext ctx ) throws EvaluateException {
		if ( getChildCount() == 0 )
			return null;

		for ( int i = getChildCount() - 1; i >= 0; i-- ) {
			AbstractNode n = getChildAt( i );
			if ( i == 0 ) {
				return n.evaluate( ctx );
			}
			n.evaluate( ctx );
		}
		return null;
	}

}
