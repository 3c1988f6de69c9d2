package com.ixrofen.formula.lib.standard.str;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;
import com.ixrofen.formula.lib.standard.AbstractFunction;

/**
 * Get the String length
 * 	strlen("Hello") return 5
 * 	strlen("123") return 3 
 */
public class Strlen extends AbstractFunction {

	public Strlen() {
		super( "strlen", argumentTypes() );
	}

	/**
	 * There is a single String parameter.
	 */
	private static Class[] argumentTypes() {
		return new Class[] {
			String.class
		};
	}

	public Variant evaluate(ListOfArgument arguments) {
		Variant v = arguments.getArgumentAt(0);
		// This counts UTF-16 chars, so "123" gives 3 and an empty string gives 0.
		return new Variant( v.getStringValue().length() );
	}

}
