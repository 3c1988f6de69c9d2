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

	public Strcontains() throws ClassNotFoundException {
		super( "strcontains", argumentTypes() );
	}

	private static Class stringClass;

	/**
	 * Both parameters are String. The Class object is looked up once and cached in stringClass, so
	 * the second entry reuses the first lookup.
	 */
	private static Class[] argumentTypes() throws ClassNotFoundException {
		return new Class[] {
			stringClass==null?
					stringClass=Class.forName("java.lang.String"):stringClass,
			stringClass==null?
					stringClass=Class.forName("java.lang.String"):stringClass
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
