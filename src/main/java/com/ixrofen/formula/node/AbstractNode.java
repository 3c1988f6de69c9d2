package com.ixrofen.formula.node;

import com.ixrofen.formula.Formula;

import java.util.Vector;

/**
 * Node type
 */
public abstract class AbstractNode {

	protected boolean highPrecisionMode = false;

	public AbstractNode() {
	}

	/**
	 * This constructor replaces the default rounding mode taken from Formula.DEF_ROUNDING_MODE.
	 */
	public AbstractNode( int defroundingMode ) {
		roundingMode = defroundingMode;
	}

	protected int roundingMode = Formula.DEF_ROUNDING_MODE;
	private int col;
	private int line;

	public int getColumn() {
		return col;
	}

	public int getLine() {
		return line;
	}

	/**
	 * Only the column is set here. The line keeps its previous value, which is 0 if it was never
	 * set.
	 */
	public void setPos( int pos ) {
		this.col = pos;
	}

	public void setPos(int line, int pos) {
		this.line = line;
		this.col =pos;
	}

	/**
	 * @return the node column
	 */
	public int getPos() {
		// This is the same value that getColumn() returns.
		return col;
	}

	// Support

	protected Vector children;

	// Content

	private String content;

	// Symbol

	protected String op = null;

	public void setOp( String op ) {
		this.op = op;
	}

	public void setContent( String content ) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	// Tree Representation

	/**
	 * Add a child is case of mutable node
	 * @param node
	 */
	public void addChildNode( AbstractNode node ) {
		// The child vector is created lazily. Leaf nodes carry no vector, and getChildCount()
		// returns 0 for them.
		if ( children == null )
			children = new Vector();
		children.addElement( node );
	}

	public boolean isLeaf() {
		return ( children == null || children.size() == 0 );
	}

	public int getChildCount() {
		if ( children == null )
			return 0;
		return children.size();
	}

	public AbstractNode getChildAt( int index ) {
		if ( children == null )
			return null;
		// When children exist, an index out of range makes Vector throw
		// ArrayIndexOutOfBoundsException instead of returning null.
		return (AbstractNode) children.elementAt( index );
	}

	// Test Case

	public void dump() {
		dump(this, 0);
	}

	/**
	 * Each node's toString() is printed with one tab per depth level, and children follow their
	 * parent.
	 */
	private void dump(AbstractNode node, int lineLevel) {
		for (int i = 0; i < lineLevel; i++)
			System.out.print("\t");
		System.out.println(node.toString());
		for (int i = 0; i < node.getChildCount(); i++) {
			dump(node.getChildAt(i), lineLevel + 1);
		}
	}

	// Evaluate
	/**
	 * @param ctx the node context
	 * @return the result for the tree calculation
	 * @throws EvaluateException if any error occurs
	 */
	public abstract Object evaluate( NodeContext ctx ) throws EvaluateException;

}
