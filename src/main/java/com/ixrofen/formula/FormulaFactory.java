package com.ixrofen.formula;

import com.ixrofen.formula.operator.OperatorFactory;
import com.ixrofen.formula.operator.OperatorFactoryImpl;

public class FormulaFactory {

    /**
     * Flag value enabling the high precision mode.
     */
    public static final boolean HIGH_PRECISION_MODE = true;

    private FormulaFactory() {
    }

    private boolean highPrecisionMode = false;
    /**
     * Eagerly created single instance shared by all callers.
     */
    static FormulaFactory factory = new FormulaFactory();

    public static FormulaFactory getInstance() {
        return factory;
    }

    public static FormulaFactory getInstance(boolean highPrecisionMode) {
        // Changes the shared instance, so the mode applies to every later getFormula call from any
        // caller.
        FormulaFactory.factory.highPrecisionMode = highPrecisionMode;
        return FormulaFactory.factory;
    }

    public Formula getFormula(String expression) {
        Formula f = new Formula(expression);
        // setHighPrecisionMode always installs a per-formula factory, so formulas built here do
        // not use the shared operator factory.
        f.setHighPrecisionMode(highPrecisionMode);
        return f;
    }

    public Formula getNewFormula(String expression) {
        Formula f = new Formula(expression);
        f.setHighPrecisionMode(highPrecisionMode);
        return f;
    }

    public Formula getFormula() {
        return new Formula(highPrecisionMode);
    }

    public Formula getNewFormula() {
        // Unlike getFormula(), ignores the factory mode and builds a standard-mode formula.
        return new Formula();
    }

    static OperatorFactory operatorFactory = null;

    /**
     * Modifiy the instance OperatorFactory which is now unique for all Formula objects
     *
     * @param factory
     */
    public void setSharedOperatorFactory(OperatorFactory factory) {
        // Affects only formulas that have not yet fetched a factory, because each caches the one
        // it gets.
        FormulaFactory.operatorFactory = factory;
    }

    /**
     * Return the current operator factory. By default, it's a shared instance between all Formula object.
     */
    public OperatorFactory getSharedOperatorFactory() {
        if (operatorFactory == null) {
            operatorFactory = new OperatorFactoryImpl();
        }
        return operatorFactory;
    }
}
