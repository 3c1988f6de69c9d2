package com.ixrofen.formula;

/**
 * An interface to collaborate with a {@link Formula} object
 * The symbol resolver is call to get the value of the symbol name inside an expression.
 * Symbol could be like x + y
 */
public interface SymbolResolver {

    /**
     * All symbols (variable) through to get a value
     * @param symbolName
     * @return null or a not null Variant for the given name
     */
    public Variant getValue(String symbolName);

	/**
	 * Set a new value for a given symbol
	 *
	 * @param symbolName
	 * @param value
	 */
	public void setValue(String symbolName, Variant value);
    
}
