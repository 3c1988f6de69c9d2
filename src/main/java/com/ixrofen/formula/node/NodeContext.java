package com.ixrofen.formula.node;

import com.ixrofen.formula.FunctionResolver;
import com.ixrofen.formula.SymbolResolver;

/**
 * A container managing the environement in which a formula is
 * evaluated
 */
public interface NodeContext {

    /**
     * Either resolver may be null, and nodes that need one throw EvaluateException.
     */
    public SymbolResolver getSymbolResolver();

    public FunctionResolver getFunctionResolver();

    /**
     * True when numbers are evaluated as BigDecimal.
     */
    public boolean isHighPrecisionMode();

}
