/*
 * Callbacks a parser raises as it recognises constructs; the tree builder expects operands to be
 * reported before the operator, list or function that consumes them.
 */
package com.ixrofen.formula;

public interface FormulaParsingListener {

	public void setCurrentPos( int line , int column );

	public void findFunction( String functionName );

	public void findVariable( String variableName );

	public void findList();

	public void findGroup();

	public void findParam();

	public void findUnaryOperator( String op );

	public void findEmptyFunction( String name );

	public void findBinaryOperator( String op );

	public void findTernaryOperator( String op );

	public void findNumber( String value );


	public void findValue( String value );
}
