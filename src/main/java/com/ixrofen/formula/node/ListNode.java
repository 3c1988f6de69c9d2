package com.ixrofen.formula.node;

import com.ixrofen.formula.Variant;

import java.util.Vector;

/**
 * A node for a list composed of a series of expression
 */
public class ListNode extends AbstractNode {

	public Object evaluate( NodeContext c ) throws EvaluateException {

		Vector output = new Vector();
		
		for ( int i=0;i< getChildCount();i++ ) {
			AbstractNode c1 = getChildAt( i );
			
			Object o = c1.evaluate( c );
			
			// A Vector from a group or a function call stays as one nested element. A Vector from
			// any other node is flattened into this list.
			if ( o instanceof Vector ) {
				if ( c1 instanceof GroupNode || c1 instanceof FunctionNode) {  
				   // From a group node or from a function node
				   // ( need a better improvement here to know if we can expand or not the content )				
			       output.addElement( new Variant( (Vector)o ) ); 			   
				} else {
				   // Nested table
			       Vector vo= (Vector)o;
			       int ns = vo.size();
			       for ( int j=0;j<ns;j++ ) {
			    	   // Elements that are already Variant are added directly and others are
			    	   // wrapped, so the output holds only Variant.
			    	   if ( vo.get( j ) instanceof Variant ) {
			    	      output.add( vo.get( j ) );			    		   
			    	   } else {
			    	      output.add( new Variant( vo.get( j ) ) );
			    	   }
			       }
				}
			} else
			    if ( o instanceof Variant ) {
			        output.addElement( o );
			    } else
			        output.addElement( new Variant( o ) ); 			   
			  }
			
			return output;
		}
	
}
