/*
 * Unchecked error for a failed function lookup, carrying only a message.
 */
package com.ixrofen.formula;

public class FunctionResolverException extends RuntimeException {
	public FunctionResolverException( String message ) {
		super( message );
	}
}
