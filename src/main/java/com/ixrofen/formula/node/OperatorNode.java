/*
 * Turns the integer operator code in op into its printable symbol. Single-character operators use
 * their own character code, while the other operators use codes above 255; any unlisted code,
 * including the initial -1, gives "?".
 */
package com.ixrofen.formula.node;

/**
 * Representation of an operator
 */
public abstract class OperatorNode extends AbstractNode {

	protected int op = -1;

	/**
	 * Stores the text through setContent and leaves op untouched, so getOperator depends only on
	 * what subclasses assign to op.
	 */
	public void setOperator( String o ) {
		setContent( o );
	}
	
	public String getOperator() {
		return getPrettyOperator( op );
	}

	public static String getPrettyOperator(int op) {
		switch (op) {

			case '[':
				return "[]";
			case '=':
				return "=";
			case '+':
				return "+";
			case '*':
				return "*";
			case '-':
				return "-";
			case '^':
				return "^";
			case '/':
				return "/";
			case '%':
				return "%";
			case 261:
				return "||"; // OR
			case 262:
				return "&&";
			case 264:
				return "==";
			case 266:
				return "<";
			case 267:
				return ">";
			case 268:
				return "<=";
			case 269:
				return ">=";
			case 270:
				return "~";
			case 271:
				return "if";
			case 273:
				return "else";
		}
		return "?";
	}
}
