/*
 * Checked error raised during formula evaluation, carrying the line and column where it arose; the
 * one-argument constructor leaves both at 0. toString joins the message with that position, and
 * setPos leaves the stored column unchanged.
 */
package com.ixrofen.formula.node;

/**
 * An error thrown while trying to evaluate a formula
 */
public class EvaluateException extends Exception {

    private int col, line;

// Constructor

	public EvaluateException( String msg ) {
		super( msg );
	}

	public EvaluateException( int line, int col, String msg ) {
		super( msg );
		this.line = line;
		this.col = col;
	}

// Property

    public int getPos() {
        return col;
    }

    public void setPos(int pos) {
    }

    public int getErrorColumn() {
    	return col;
    }

    public int getErrorLine() {
    	return line;
    }

    public String toString() {
		return "Error "+getMessage()+" at line "+
				getErrorLine()+" and column "+getErrorColumn();
	}

}
