package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.lib.Function;
import com.ixrofen.formula.lib.FunctionException;

/**
 * Base for functions whose arguments are read as Doubles; the helpers below skip non-Double
 * arguments.
 */
public abstract class AbstractFunction extends Function {

    /**
     * Represent <code>-1</code> value for argument
     * counter ( i.e the function accepts any number
     * of arguments )
     */
    public final static int ANY = -1;

    /**
     * Set for a function declared with ANY, which takes any arguments.
     */
    private boolean anyArguments;

    /**
     * Construct a new function which only cares about
     * argument count and Double value. Other argument type
     * are not taken in consideration by the <code>evaluate</code> method.
     *
     * @param name function name
     * @param nArgs -1 for multi argument or positive value if quantity is known
     */
    protected AbstractFunction( String name , int nArgs ) {
        super( name );

        // A known count declares that many Double types, e.g. 2 gives {Double, Double}; only ANY
        // marks any count.
        if ( nArgs >= 0 ) {
            Class[] cl = new Class[ nArgs ];
            for ( int i =0;i < nArgs;i++) {
                cl[ i ] = Double.class;
            }
            setArgsType( cl );
        } else
            anyArguments = nArgs == ANY;
    }

    /**
     * Construct a new function with explicite argument type
     */
    protected AbstractFunction ( String name , Class[] argTypes ) {
        super( name );
  
        setArgsType( argTypes );
    }

    /**
     * A function declared with ANY matches every argument list; any other follows its argument
     * types.
     */
    public boolean matchArgument( ListOfArgument args ) {
        return anyArguments || super.matchArgument( args );
    }

    /**
     * Returns the first Double argument
     */
    protected double getFirstArgument( ListOfArgument args ) {
        // Returns the earliest Double, skipping others; throws FunctionException if there is none.
        for ( int i = 0;i < args.getArgumentCount();i++) {
            if ( args.getArgumentAt( i ).isDouble() )
                return args.getArgumentAt( i ).getDoubleValue();
        }

        throw new FunctionException( "Invalid argument" );
    }

    /**
     * Returns the second Double argument
     */
    protected double getSecondArgument( ListOfArgument args ) {
        // Set once the first Double is seen, so the next Double is returned: ("a", 2, 3) gives 3.
        boolean mSecond = false;
        for ( int i = 0;i < args.getArgumentCount();i++) {
            if ( args.getArgumentAt( i ).isDouble() ) {
                if ( mSecond )
                    return args.getArgumentAt( i ).getDoubleValue();
                mSecond = true;
            }
        }

        throw new FunctionException( "Invalid argument" );
    }

    /**
     * False on an empty list or when no argument is a Double.
     */
    protected boolean hasDoubleArgument( ListOfArgument args ) {
        for ( int i = 0;i < args.getArgumentCount();i++) {
            if ( args.getArgumentAt( i ).isDouble() )
                return true;
        }
        return false;
    }
}
