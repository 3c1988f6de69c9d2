package com.ixrofen.formula.node;

import java.math.BigDecimal;

public class ValueNodeHP extends ValueNode {

    public ValueNodeHP() {
    	highPrecisionMode = true;
    }
	
	/**
	 * This field hides ValueNode.value, and setValue, evaluate and toString here use only the
	 * BigDecimal.
	 */
	BigDecimal value;

	public void setValue( String val ) {
		value = new BigDecimal( val );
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
