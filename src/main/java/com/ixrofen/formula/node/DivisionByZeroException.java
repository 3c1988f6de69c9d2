package com.ixrofen.formula.node;

/**
 * A specific error for Division by Zero
 */
public class DivisionByZeroException extends EvaluateException {

	public DivisionByZeroException( int line, int col ) {
		super( line, col, "Division by Zero" );
	}

	/**
	 * ope names the operator and is appended to the message.
	 */
	public DivisionByZeroException(int line, int col, String ope) {
		super( line, col, "Division by Zero for the operator "+ope );
	}

}
