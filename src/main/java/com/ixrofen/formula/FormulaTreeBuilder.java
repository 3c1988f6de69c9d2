/*
 * Builds a node tree from parser callbacks with a stack: leaf callbacks push nodes, operator,
 * list, group and function callbacks pop their operands and push the combined node, and
 * getRootNode drains what is left under a root node. Formula.parse sets the node factory and
 * context and calls reset before each parse; the root is cached until the next reset.
 */
package com.ixrofen.formula;

import com.ixrofen.formula.node.AbstractNode;
import com.ixrofen.formula.node.GroupNode;
import com.ixrofen.formula.node.ListNode;
import com.ixrofen.formula.node.NodeFactory;
import com.ixrofen.formula.node.ValueNode;

import java.util.Stack;

public class FormulaTreeBuilder implements FormulaParsingListener {

	private NodeFactory nf;
	private FormulaContext context;

	/**
	 * Partial subtrees; the top is the most recently completed operand.
	 */
	private Stack s = new Stack();

	public void setNodeFactory( NodeFactory nf ) {
		this.nf = nf;
	}

	public void setFormulaContext( FormulaContext context ) {
		this.context = context;
	}

	/**
	 * Clearing the cached root too is needed, or getRootNode would return the previous
	 * expression's tree.
	 */
	public void reset() {
		s = new Stack();
		root = null;
	}

	public void setCurrentPos(int line, int column) {
		nf.setCurrentPos(line, column);
	}

	public void findFunction(String functionName) {
		AbstractNode n = nf.getFunctionNode();
		n.setContent( functionName );

		// The argument is the top of the stack; a lone argument is wrapped in a ListNode so the
		// function node always has one ListNode child, e.g. f(3) becomes Function[List[3]].
		AbstractNode listContent = ( AbstractNode)s.pop();

		if ( !( listContent instanceof ListNode ) ) {
			AbstractNode ln = nf.getListNode();
			ln.addChildNode( listContent );
			listContent = ln;
		}

		n.addChildNode( listContent );

		s.push( n );
	}

	public void findVariable(String variableName) {
		AbstractNode n = nf.getVariableNode();
		n.setContent( variableName );
		s.push( n );
	}

	/**
	 * Pops in reverse and re-adds in source order, so "1,2" gives List[1,2].
	 */
	public void findList() {
		AbstractNode n = nf.getListNode();
		AbstractNode n2 = ( AbstractNode)s.pop();
		AbstractNode n1 = ( AbstractNode)s.pop();
		n.addChildNode( n1 );
		n.addChildNode( n2 );
		s.push( n );
	}

	/**
	 * Wraps the top in a GroupNode unless it already is one, so repeated parentheses don't nest
	 * groups; on an empty stack nothing happens.
	 */
	public void findGroup() {
		// (...)
		// () -> (...)
		if ( !s.isEmpty() ) {
			AbstractNode n1 = ( AbstractNode)s.peek();
			if ( !( n1 instanceof GroupNode) ) {
				s.pop();
				AbstractNode n = nf.getGroupNode();

				n.addChildNode( n1 );
				s.push( n );
			}
		}
	}

	/**
	 * Appends the upper node to a group below it, or makes a new group holding both in source
	 * order; a stack with one node fails on the second pop with an EmptyStackException, which
	 * Formula.parse turns into an EvaluateException.
	 */
	public void findParam() {
		if ( s.isEmpty() )
			throw new RuntimeException( "Invalid '(' / ')' usage" );

		AbstractNode n1 = ( AbstractNode)s.pop();
		AbstractNode n2 = ( AbstractNode)s.pop();

		if ( n2 instanceof GroupNode ) {
			n2.addChildNode( n1 );
			s.push( n2 );
		} else {
			AbstractNode n = nf.getGroupNode();
			n.addChildNode( n2 );
			n.addChildNode( n1 );
			s.push( n );
		}
	}

	public void findEmptyFunction( String name ) {
		AbstractNode n = nf.getFunctionNode();
		n.setContent( name );
		s.push( n );
	}

	public void findUnaryOperator(String op) {
		AbstractNode n1 = null;

		AbstractNode n = null;

		// Names the operator factory doesn't know become a function node whose operand is a direct
		// child, not a ListNode; on an empty stack the node is pushed without a child.
		if ( context.getOperatorFactory().getUnaryOperator( op ) != null ) {
			n = nf.getUnaryOperatorNode( op );
		} else {
			n = nf.getFunctionNode();
			n.setContent( op );
		}

		if ( !s.isEmpty() ) {
			n1 = ( AbstractNode)s.pop();
		}

		if ( n1 != null ) {
			n.addChildNode( n1 );
		}
		s.push( n );
	}

	public void findBinaryOperator(String op) {
		AbstractNode n = nf.getBinaryOperatorNode( op );

		if ( s.isEmpty() )
			throw new RuntimeException(
						  "Invalid operator usage " + op +
						  " / needs 2 operands" );

		AbstractNode n1 = (AbstractNode) s.pop();

		if ( s.isEmpty() )
			throw new RuntimeException(
						  "Invalid operator usage for " + op +
						  " / needs 2 operands" );

		AbstractNode n2 = (AbstractNode) s.pop();

		// The right operand was popped first, so adding n2 then n1 keeps source order: "a - b"
		// gives Binary[a, b].
		n.addChildNode( n2 );
		n.addChildNode( n1 );
		s.push( n );
	}

	public void findTernaryOperator(String op) {
		AbstractNode n = nf.getTernaryOperatorNode( op );

		if ( s.isEmpty() )
			throw new RuntimeException(
						  "Invalid operator usage " + op +
						  " / needs 3 operands" );

		AbstractNode n1 = (AbstractNode) s.pop();

		if ( s.isEmpty() )
			throw new RuntimeException(
						  "Invalid operator usage for " + op +
						  " / needs 3 operands" );

		AbstractNode n2 = (AbstractNode) s.pop();

		if ( s.isEmpty() )
			throw new RuntimeException(
						  "Invalid operator usage for " + op +
						  " / needs 3 operands" );

		AbstractNode n3 = (AbstractNode) s.pop();

		// Same reversal as the binary case: children end up in source order.
		n.addChildNode( n3 );
		n.addChildNode( n2 );
		n.addChildNode( n1 );

		s.push( n );
	}

	public void findNumber(String value) {
		ValueNode n = (ValueNode) nf.getValueNode();
		// Numbers keep their text through setValue unflagged; quoted values use setContent with
		// the string flag set.
		n.setString( false );
		n.setValue( value );
		s.push( n );
	}

	public void findValue(String value) {
		ValueNode n = (ValueNode) nf.getValueNode();
		n.setString( true );
		n.setContent( value );
		s.push( n );
	}

	AbstractNode root = null;

	public AbstractNode getRootNode() {
		if ( root != null )
			return root;
		root = nf.getRootNode();
		// Pops from the top, so leftover nodes are added in reverse of their push order and the
		// stack ends empty.
		while ( !s.isEmpty() ) {
			root.addChildNode( (AbstractNode)s.pop() );
		}
		return root;
	}
}
