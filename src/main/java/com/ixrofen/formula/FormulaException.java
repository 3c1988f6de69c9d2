/*
 * Unchecked error raised by a Formula, carrying a message and the Formula that raised it.
 */
package com.ixrofen.formula;

public class FormulaException extends RuntimeException {

	private String cError;
	private int cLocation;
	private int cLineLocation;
	private Formula cSource;

	/**
	 * Package-private, so only this package raises it; Formula uses it for null resolvers and null
	 * expressions.
	 */
	FormulaException( Formula source , String error ){
		cError 		= error;
		cSource 	= source;
	}

	public Formula getSource() {
		return cSource;
	}

	public int getErrorLocation() {
		return cLocation;
	}

	public int getErrorLineLocation() {
		return cLineLocation;
	}

	public String getError() {
		return cError;
	}
}
