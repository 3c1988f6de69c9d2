/*
 * Adapts a Formula to the node-side context: symbol reads and writes, function calls, operator
 * factory and precision mode all forward to the wrapped Formula, so its symbol table, resolvers,
 * parent chain and function library apply during evaluation.
 */
package com.ixrofen.formula;

import com.ixrofen.formula.node.NodeContext;
import com.ixrofen.formula.operator.OperatorFactory;

public class FormulaContext implements NodeContext , SymbolResolver, FunctionResolver {

	private Formula f;

	public FormulaContext( Formula f ) {
		this.f = f;
	}

	/**
	 * Returns itself, so resolver lookups from nodes reach the same forwarding methods; a failed
	 * lookup surfaces as the Formula's unchecked resolver exceptions.
	 */
	public SymbolResolver getSymbolResolver() {
		return this;
	}

	public FunctionResolver getFunctionResolver() {
		return this;
	}

	public Variant getValue(String symbol) {
		return f.getValueForSymbol( symbol );
	}

	public void setValue(String symbol, Variant v) {
		f.setSymbolValue( symbol , v );
	}

	public Variant getValue(String function, ListOfArgument args) {
		return f.getValueForFunction( function , args );
	}

	public OperatorFactory getOperatorFactory() {
		return f.getOperatorFactory();
	}

	public boolean isHighPrecisionMode() {
		return f.isHighPrecisionMode();
	}

}
