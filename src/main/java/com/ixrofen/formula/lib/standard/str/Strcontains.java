package com.ixrofen.formula.lib.standard.str;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;
import com.ixrofen.formula.lib.standard.AbstractFunction;

/**
 * Check if a String contains another
 * 	strcontains("Hello", "He") return true
 * 	strcontains("Hello", "ll") return true
 * 	strcontains("Hello", "world") return false
 */
public class Strcontains extends AbstractFunction {

	public Strcontains() {
		super( "strcontains", argumentTypes() );
	}

	/**
	 * Both parameters are String.
	 */
	private static Class[] argumentTypes() {
		return new Class[] {
			String.class,
			String.class
		};
	}

	public Variant evaluate(ListOfArgument arguments) {
		Variant v = arguments.getArgumentAt(0);
		Variant v2 = arguments.getArgumentAt(1);
		
		String a = v.getStringValue();
		String b = v2.getStringValue();

		// An empty second string is always contained, since indexOf("") returns 0.
		return new Variant(a.indexOf(b) >= 0);
	}

}
