package com.ixrofen.formula;

import java.util.Vector;

/**
 * The object which wrap the ListOfArgument array for a function call
 * Use
 * <pre>
 *
 *      public Variant getValue(String name, ListOfArgument args) {
 *			for(int i=0;i<args.getArgumentCount();i++) {
 *				Variant arg = args.getArgumentAt(i);
 *				...
 *			}
 * 		}
 * </pre>
 * From your custom {@link com.ixrofen.formula.FunctionResolver#getValue}
 */
public final class ListOfArgument {

	private Vector delegate;

	/**
	 * Wraps the given vector without copying it, so later changes to that vector show through.
	 */
	public ListOfArgument( Vector delegate ) {
		this.delegate = delegate;
	}

	public ListOfArgument() {
		this( new Vector() );
	}

	/**
	 * @return the current argument count
	 */
	public int getArgumentCount() {
		if ( delegate == null )
			// Normaly impossible
			return 0;
		return delegate.size();
	}

	/**
	 * Return the Variant object of the specified index
	 * @param n
	 * @return
	 */
	public Variant getArgumentAt(int n ) {
		// An index outside 0..getArgumentCount()-1 makes Vector throw
		// ArrayIndexOutOfBoundsException. An element that is not a Variant fails the cast.
		return ( Variant)delegate.elementAt( n );
	}

	public void addVariant( Variant v ) {
		delegate.addElement( v );
	}

	public String toString() {
		return delegate.toString();
	}
}
