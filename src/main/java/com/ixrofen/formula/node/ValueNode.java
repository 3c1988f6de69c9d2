/*
 * Literal node that returns its Double if setValue was called and its content text otherwise.
 * setValue throws NumberFormatException for non-numeric text.
 */
package com.ixrofen.formula.node;

public class ValueNode extends AbstractNode {

	private boolean string = false;

	public void setString( boolean string ) {
		this.string = string;
	}

	public boolean isString() {
		return string;
	}

	Double value;

	public void setValue( String val ) {
		value = new Double( val );
	}

	public Object evaluate( NodeContext ctx )
			throws EvaluateException {
		if ( value != null )
			return value;
		return getContent();
	}

	public String toString() {
		return ""+value;
	}

}
