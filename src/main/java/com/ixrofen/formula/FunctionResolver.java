package com.ixrofen.formula;

/**
 * An interface to collaborate with a {@link Formula} object
 * The function resolver is call to get the value of a function call inside an expression,
 * like f( x, 2 )
 */
public interface FunctionResolver {

	/**
	 * @param name the function name
	 * @param args the evaluated arguments
	 * @return null when the function is not handled here, so the next resolver is asked
	 */
	public Variant getValue( String name, ListOfArgument args );

}
