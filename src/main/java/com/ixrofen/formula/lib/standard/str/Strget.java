/*
 * Extracts a substring for the strget formula function from a string and two numbers, read as a
 * 1-based start and an inclusive end. The constructor registers the name and the three argument
 * types with the base class. evaluate checks each bound against the string length, rejects an end
 * before the start, and then makes a 0-based substring call.
 */
package com.ixrofen.formula.lib.standard.str;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;
import com.ixrofen.formula.lib.FunctionException;
import com.ixrofen.formula.lib.standard.AbstractFunction;

/**
 * Get a part of a String (1-based start, inclusive end)
 * 	strget("Hello",1,1.0) return "H"
 * 	strget("Hello2",1.4,2.9) return "He"
 * 	strget("Hello",0,-1.0) is error
 */
public class Strget extends AbstractFunction {

	public Strget() {
		super( "strget", argumentTypes() );
	}

	private static Class[] argumentTypes() {
		return new Class[] {
			String.class,
			Double.class,
			Double.class
		};
	}

	public Variant evaluate(ListOfArgument arguments) {
		Variant v = arguments.getArgumentAt(0);
		Variant v2= arguments.getArgumentAt(1);
		Variant v3= arguments.getArgumentAt(2);

		String a= v.getStringValue();
		// The casts truncate toward zero, so 1.4 becomes 1 and 2.9 becomes 2, which gives
		// substring(0, 2) = "He" for "Hello2".
		int i = (int)v2.getDoubleValue();
		int ie= (int)v3.getDoubleValue();
		
		if (i<0 || i>a.length()) {
			throw new FunctionException( this, "second argument "+i );
		}

		if (ie<0 || ie>a.length()) {
			throw new FunctionException( this, "third argument "+ie );
		}
		
		if ( ie<i ) {
			throw new FunctionException( this, "second argument > third argument ?" );
		}		
		
		// A start of 0 passes the range check but becomes substring(-1, ...), which throws; that
		// case is reported here as a FunctionException.
		try {
			return new Variant( a.substring( i-1, ie ) );
		} catch( StringIndexOutOfBoundsException exc ) {
			throw new FunctionException( this, "Can't extract substring ");
		}
	}

}
