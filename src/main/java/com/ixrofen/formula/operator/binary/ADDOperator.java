/*
 * Adds two operands by list concatenation first, then string concatenation, then number addition,
 * using the first kind whose test matches. The results are new objects, and the operand Vectors
 * are not changed.
 */
package com.ixrofen.formula.operator.binary;

import com.ixrofen.formula.Variant;
import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;

import java.util.Vector;

public class ADDOperator implements BinaryOperator {

    public static final String NAME = "+";

    /**
     * Builds a new Vector with the list elements in order, wraps a scalar in a Variant and always
     * appends it last, so 1 + [a,b] gives [a,b,Variant(1)]. Returns null when neither operand is a
     * Vector, which sends eval on to the next kind.
     */
    public static Object evalForList( Object value1,Object value2 ) {
	Vector v;
	if ( value1 instanceof Vector ) {
	    Vector v1 = ( Vector )value1;
	    v = new Vector( );
	    for ( int i = 0; i < v1.size( ); i++ )
		v.add( v1.get( i ) );
	    if ( value2 instanceof Vector ) {
		Vector v2 = ( Vector )value2;
		for ( int i = 0; i < v2.size( ); i++ )
		    v.addElement( v2.get( i ) );
		return v;
	    } else {
		v.addElement( new Variant( value2 ) );
		return v;
	    }
	} else
	    if ( value2 instanceof Vector ) {
		v = new Vector( );
		Vector v2 = ( Vector )value2;
		for ( int i = 0; i < v2.size( ); i++ )
		    v.addElement( v2.get( i ) );
		v.addElement( new Variant( value1 ) );
		return v;
	    }
	return null;
    }

    /**
     * Only the first operand picks this branch; the second is cast to String, so "a" + 1.0 fails
     * with a ClassCastException.
     */
    public static Object evalForString( Object value1,Object value2 ) {
	if ( value1 instanceof String ) {
	    String s1 = ( String )value1;
	    String s2 = ( String )value2;
	    return new StringBuffer( s1 ).append( s2 ).toString( );
	}
	return null;
    }

    public Object eval(OperatorContext context) throws EvaluateException {
	Object p1 = context.getValue1( );
	Object p2 = context.getValue2( );
	Object o1 = evalForList( p1 , p2 );
	if ( o1 != null )
	    return o1;
	o1 = evalForString( p1,p2 );
	if ( o1 != null )
	    return o1;
	if ( context.isHighPrecisionMode( ) )
	    return OperatorContext.toBigDecimal( p1 ).add( OperatorContext.toBigDecimal( p2 ) );
	Double d1 = ( Double )p1;
	Double d2 = ( Double )p2;
	return new Double( d1.doubleValue( ) + d2.doubleValue( ) );
    }
}
