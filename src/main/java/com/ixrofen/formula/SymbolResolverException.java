package com.ixrofen.formula;

/**
 * Exception throws by a symbol resolver
 */
public class SymbolResolverException extends RuntimeException {
	/**
	 * Unchecked; getValueForSymbol collects these from resolvers and rethrows the earliest one.
	 */
	public SymbolResolverException( String message ) {
		super( message );
	}
}
