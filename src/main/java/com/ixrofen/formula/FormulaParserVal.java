/*
 * Holder for one parser value; each constructor sets a single field and leaves the others at Java
 * defaults (0, 0.0, null).
 */
package com.ixrofen.formula;

public class FormulaParserVal {
    public int ival;
    public double dval;
    public String sval;
    public Object obj;

    public FormulaParserVal() {
    }

    public FormulaParserVal(int val) {
        this.ival = val;
    }

    public FormulaParserVal(double val) {
        this.dval = val;
    }

    public FormulaParserVal(String val) {
        this.sval = val;
    }

    public FormulaParserVal(Object val) {
        this.obj = val;
    }
}
