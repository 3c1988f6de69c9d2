package com.ixrofen.formula.lib;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

/**
 * A local function implementation
 */
public abstract class Function {

    /**
     * Name matched by AbstractLib.evaluate. It is shown as "?" when unset.
     */
    private String functionName;

    /**
     * Expected type for each argument, Double, Vector or String. When this is null, only an empty
     * argument list matches.
     */
    private Class[] argsType;

    protected Function() {
    }

    public Function(String functionName, Class[] argsType) {
        this.functionName = functionName;
        this.argsType = argsType;
    }

    public Function(String functionName) {
        this(functionName, null);
    }

    public String getFunctionName() {
        if (functionName == null)
            return "?";
        return functionName;
    }

    public Class[] getArgsType() {
        return this.argsType;
    }

    protected void setArgsType(Class[] clsArray) {
        this.argsType = clsArray;
    }

    public abstract Variant evaluate(ListOfArgument arguments);

    /**
     * Null or empty arguments match a null or empty argsType. Otherwise the counts must be equal,
     * and each argument must be Double when isDouble() holds, Vector when isList() holds and
     * String otherwise.
     */
    public boolean matchArgument(ListOfArgument arguments) {

        if (arguments == null || arguments.getArgumentCount() == 0) {
            if (argsType == null)
                return true;
            if (argsType.length == 0)
                return true;
        }

        if (argsType == null)
            return false;

        if (argsType.length != arguments.getArgumentCount())
            return false;

        for (int i = 0; i < arguments.getArgumentCount(); i++) {
            if (arguments.getArgumentAt(i).isDouble()) {
                if (!Double.class.equals(argsType[i]))
                    return false;
            } else if (arguments.getArgumentAt(i).isList()) {
                if (!java.util.Vector.class.equals(argsType[i]))
                    return false;
            } else {
                if (!String.class.equals(argsType[i]))
                    return false;
            }
        }

        return true;
    }

    /**
     * Maps Double to "double", String to "string", and any other class to Class.toString(), e.g.
     * "class java.lang.Integer".
     */
    public String toString(Class c) {

        if (Double.class.equals(c)) {
            return "double";
        }

        if (String.class.equals(c)) {
            return "string";
        }

        return c.toString();
    }

    /**
     * Signature text, e.g. "rad2deg(double)". A null argsType gives "name()".
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getFunctionName());
        buffer.append("(");
        if (argsType != null)
            for (int i = 0; i < argsType.length; i++) {
                if (i > 0)
                    buffer.append(",");
                buffer.append(toString(argsType[i]));
            }
        buffer.append(")");
        return buffer.toString();
    }
}
