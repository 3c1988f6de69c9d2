/*
 * Maps operator symbols to the shared operator objects that evaluate them. Unary, binary and
 * ternary operators sit in three separate tables, so one symbol can mean different things by
 * arity. The constructor fills the tables with defaults through init, and callers may later add,
 * replace or remove entries through the setters. A lookup returns the registered instance, or null
 * when the name is unknown.
 */
package com.ixrofen.formula.operator;

import com.ixrofen.formula.operator.binary.ADDOperator;
import com.ixrofen.formula.operator.binary.ANDOperator;
import com.ixrofen.formula.operator.binary.ASSIGNOperator;
import com.ixrofen.formula.operator.binary.DIVOperator;
import com.ixrofen.formula.operator.binary.EQOperator;
import com.ixrofen.formula.operator.binary.GREATEQOperator;
import com.ixrofen.formula.operator.binary.GREATOperator;
import com.ixrofen.formula.operator.binary.IFOperator;
import com.ixrofen.formula.operator.binary.INOperator;
import com.ixrofen.formula.operator.binary.LESSEQOperator;
import com.ixrofen.formula.operator.binary.LESSOperator;
import com.ixrofen.formula.operator.binary.MODOperator;
import com.ixrofen.formula.operator.binary.MULOperator;
import com.ixrofen.formula.operator.binary.NOTEQOperator;
import com.ixrofen.formula.operator.binary.OROperator;
import com.ixrofen.formula.operator.binary.POWEROperator;
import com.ixrofen.formula.operator.binary.XOROperator;
import com.ixrofen.formula.operator.ternary.ELSEOperator;
import com.ixrofen.formula.operator.unary.ABSOperator;
import com.ixrofen.formula.operator.unary.MINUSOperator;
import com.ixrofen.formula.operator.unary.NOTOperator;
import com.ixrofen.formula.operator.unary.PERCENTOperator;

import java.util.Hashtable;

public class OperatorFactoryImpl implements OperatorFactory {

    /**
     * init runs from the constructor, so a subclass that overrides it executes before the
     * subclass's own field initializers. The three tables of this class are already built, because
     * instance initializers run before the constructor body.
     */
    public OperatorFactoryImpl( ) {
	init( );
    }

    protected void init( ) {
	// Default Unary Operator :
	setUnaryOperator( "-" , new MINUSOperator( ) );
	setUnaryOperator( "!" , new NOTOperator( ) );
	// "%" is registered here as unary and below as the binary MODOperator; the separate tables
	// keep both meanings, as they do for "-".
	setUnaryOperator( "%" , new PERCENTOperator( ) );
	setUnaryOperator( "[]" , new ABSOperator( ) );
	// Default Binary Operator :
	setBinaryOperator( "+" , new ADDOperator( ) );
	// The fully qualified name tells this binary minus apart from the unary MINUSOperator imported
	// above.
	setBinaryOperator( "-" , new com.ixrofen.formula.operator.binary.MINUSOperator( ) );
	setBinaryOperator( "*" , new MULOperator( ) );
	setBinaryOperator( DIVOperator.NAME , new DIVOperator( ) );
	setBinaryOperator( IFOperator.NAME , new IFOperator( ) );
	setBinaryOperator( POWEROperator.NAME , new POWEROperator( ) );
	setBinaryOperator( MODOperator.NAME , new MODOperator( ) );
	setBinaryOperator( ASSIGNOperator.NAME , new ASSIGNOperator( ) );
	setBinaryOperator( GREATEQOperator.NAME , new GREATEQOperator( ) );
	setBinaryOperator( GREATOperator.NAME , new GREATOperator( ) );
	setBinaryOperator( LESSEQOperator.NAME , new LESSEQOperator( ) );
	setBinaryOperator( LESSOperator.NAME , new LESSOperator( ) );
	setBinaryOperator( EQOperator.NAME , new EQOperator( ) );
	// One NOTEQOperator instance serves both "!=" and "<>", so replacing either name later leaves
	// the other pointing at the original object.
	BinaryOperator o = new NOTEQOperator( );
	setBinaryOperator( NOTEQOperator.NAME , o );
	setBinaryOperator( NOTEQOperator.SYN1 , o );
	setBinaryOperator( OROperator.NAME , new OROperator( ) );
	setBinaryOperator( ANDOperator.NAME , new ANDOperator( ) );
	setBinaryOperator( XOROperator.NAME , new XOROperator( ) );
	setBinaryOperator( INOperator.NAME , new INOperator( ) );
	// Default Ternary Operator :
	setTernaryOperator( "ELSE" , new ELSEOperator( ) );
    }

    /**
     * Raw Hashtables keyed by operator name; each holds one arity, and values are cast to the
     * matching interface on lookup.
     */
    private Hashtable htUnaryOperator = new Hashtable( );
    private Hashtable htBinaryOperator = new Hashtable( );
    private Hashtable htTernaryOperator = new Hashtable( );

    /**
     * Returns null when no operator is registered under the name; the cast cannot fail because the
     * setter only accepts UnaryOperator values.
     */
    public UnaryOperator getUnaryOperator( String name ) {
	return ( UnaryOperator )htUnaryOperator.get( name );
    }
    public BinaryOperator getBinaryOperator( String name ) {
	return ( BinaryOperator )htBinaryOperator.get( name );
    }
    public TernaryOperator getTernaryOperator( String name ) {
	return ( TernaryOperator )htTernaryOperator.get( name );
    }

    /**
     * A null name is refused, a null operator deletes the entry, and any other operator replaces
     * whatever the name held before.
     */
    public void setUnaryOperator( String name,UnaryOperator operator ) {
	if ( name == null )
	    throw new RuntimeException( "Illegal operator name" );
	if ( operator == null )
	    htUnaryOperator.remove( name );
	else
	    htUnaryOperator.put( name , operator );
    }
    public void setBinaryOperator( String name,BinaryOperator operator ) {
	if ( name == null )
	    throw new RuntimeException( "Illegal operator name" );
	if ( operator == null )
	    htBinaryOperator.remove( name );
	else
	    htBinaryOperator.put( name , operator );
    }
    public void setTernaryOperator( String name,TernaryOperator operator ) {
	if ( name == null )
	    throw new RuntimeException( "Illegal operator name" );
	if ( operator == null )
	    htTernaryOperator.remove( name );
	else
	    htTernaryOperator.put( name , operator );
    }

}
