/*
 * Builds expression tree nodes. Each node except the root is stamped with the line and column last
 * passed to setCurrentPos. That position is shared state and applies to every later creation until
 * it is set again. Operator nodes get their operator object from the context's operator factory by
 * symbol. If that lookup returns null, the node reports an unknown operator when it is evaluated.
 */
package com.ixrofen.formula.node;

import com.ixrofen.formula.FormulaContext;

public class NodeFactory {
	
	private FormulaContext context;
	
    public NodeFactory( FormulaContext ctx ) {
    	this.context = ctx;
    }

    /**
     * Selects ValueNodeHP in getValueNode; only the two-argument constructor sets this flag.
     */
    private boolean bigDecimalMode = false;
    
    public NodeFactory( FormulaContext ctx, boolean bigDecimalMode ) {
    	this( ctx );
    	this.bigDecimalMode = bigDecimalMode;
    }

    // Define a generic location for the future created nodes
    
    private int line, col;
    
    /**
     * Nodes copy these values when they are created, so call this before creating nodes for a new
     * position; it does not move nodes that already exist.
     */
    public void setCurrentPos(int line, int col) {
    	this.line = line;
    	this.col = col;
    }
    
	public AbstractNode getRootNode() {
		// The root node gets no position, so its line and column stay 0.
		return new RootNode();
	}
	
	public AbstractNode getFunctionNode() {
		FunctionNode n = new FunctionNode();		
		n.setPos( line, col );
		return  n;
	}	

	public AbstractNode getVariableNode() {
		VariableNode n = new VariableNode();
		n.setPos( line, col );
		return n;
	}

	public AbstractNode getGroupNode() {
		GroupNode n = new GroupNode(); 
		n.setPos( line, col );
		return n;
	}
	
	public AbstractNode getListNode() {
		ListNode n = new ListNode();
		n.setPos( line, col );
		return n;
	}		
	
	public AbstractNode getTernaryOperatorNode( String operator ) {
		TernaryOperatorNode n = new TernaryOperatorNode();		
		n.setPos( line, col );
		n.setOperator( operator, context.getOperatorFactory().getTernaryOperator( operator ) );
		return n;
	}	
	
	public AbstractNode getBinaryOperatorNode( String operator ) {
		BinaryOperatorNode n = new BinaryOperatorNode();
		n.setPos( line, col );
		n.setOperator( operator, context.getOperatorFactory().getBinaryOperator( operator ) );
		return n;
	}	
	
	public AbstractNode getUnaryOperatorNode( String operator ) {
		UnaryOperatorNode n = new UnaryOperatorNode();	
		n.setPos( line, col );
		n.setOperator( operator, context.getOperatorFactory().getUnaryOperator(operator) );
		return n;
	}
	
	/**
	 * In bigDecimal mode, literals are parsed as BigDecimal by ValueNodeHP instead of as Double.
	 */
	public AbstractNode getValueNode() {
		ValueNode n = null;  
		if ( !bigDecimalMode )
		    n = new ValueNode();
		else
			n = new ValueNodeHP();
		n.setPos( line, col );
		return n;
	}

}
