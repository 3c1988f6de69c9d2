/*
 * Subtracts either list elements from a list or one number from another. Numeric results are new
 * objects, but the list case changes the first operand's own Vector.
 */
package com.ixrofen.formula.operator.binary;

import com.ixrofen.formula.Variant;
import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

import java.util.Vector;

public class MINUSOperator implements BinaryOperator {

    public static final String NAME = "-";

    /**
     * removeElement drops only the first equal element for each item, so [a,a,b] - a leaves [a,b],
     * and a scalar is wrapped in a Variant to match list elements. Returns null when the first
     * operand is not a Vector, so a number minus a list goes on to arithmetic.
     */
    public static Object evalForList( Object p1,Object p2 ) {
	if ( p1 instanceof Vector ) {
	    Vector v = ( Vector )p1;
	    if ( p2 instanceof Vector ) {
		Vector v2 = ( Vector )p2;
		for ( int i = 0; i < v2.size( ); i++ ) {
		    v.removeElement( v2.elementAt( i ) );
		}
		return v;
	    } else {
		v.removeElement( new Variant( p2 ) );
		return v;
	    }
	}
	return null;
    }

    public Object eval(OperatorContext context) throws EvaluateException {
	Object param1 = context.getValue1( );
	Object param2 = context.getValue2( );
	Object o1 = evalForList( param1,param2 );
	if ( o1 != null )
	    return o1;
	if ( context.isHighPrecisionMode( ) )
	    return OperatorContext.toBigDecimal( param1 ).subtract( OperatorContext.toBigDecimal( param2 ) );
	Double d1 = ( Double )param1;
	Double d2 = ( Double )param2;
	return new Double( d1.doubleValue( ) - d2.doubleValue( ) );
    }
}
