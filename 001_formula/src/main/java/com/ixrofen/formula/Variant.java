package com.ixrofen.formula;

/**
 * A data holder class implementing three internal types:
 * string, double and boolean.
 * Variant is a generic container that can be created from a String, double or boolean type.
 */
public final class Variant {

    private String stringValue;
    private Double doubleValue;
    private Boolean booleanValue;

    /**
     * Construct a Variant from the given object.
     * If the Object is not recognized, a variant without any value is initialized
     */
    public Variant(Object o) {
        // A null or other type, such as Integer, leaves every field null, so all is* checks return
        // false; each constructor sets at most one field.
        if ( o instanceof String )
            stringValue = (String)o;
        else
        if ( o instanceof Double )
            doubleValue = (Double)o;
        else
        if ( o instanceof Boolean )
            booleanValue = (Boolean)o;
    }

    /**
     * Construct a Variant from a String
     */
    public Variant(String value) {
        stringValue = value;
    }

    /**
     * Construct a Variant from a Double object
     */
    public Variant(Double value) {
        doubleValue = value;
    }

    /**
     * Construct a Variant from a boolean object
     * @param value
     */
    public Variant(Boolean value) {
        booleanValue = value;
    }

    /**
     * Create a Variant from a double value.
     * @param value
     */
    public Variant(double value) {
        doubleValue = new Double(value);
    }

    /**
     * Create a Variant from a boolean value.
     * @param value
     */
    public Variant(boolean value) {
        booleanValue = new Boolean( value );
    }

    /**
     * If the Variant is a double return true
     */
    public boolean isDouble() {
        if ( doubleValue != null )
            return true;
        return false;
    }

    /**
     * If the Variant is a String return true
     */
    public boolean isString() {
        if ( stringValue != null )
            return true;
        return false;
    }

    /**
     * If the Variant is a boolean return true
     */
    public boolean isBoolean() {
        if ( booleanValue != null )
            return true;
        return false;
    }

    /**
     * Get the boolean value
     * @return false if the Variant do not contains a boolean data type
     */
    public boolean getBooleanValue() {
        if ( isBoolean() )
            return booleanValue.booleanValue();
        // Empty and non-boolean variants also give false; use isBoolean to tell them from a stored
        // false.
        return false;
    }

    /**
     * Get the double value
     * @return 0 (zero) if the Variant do not contains a double data type
     */
    public double getDoubleValue() {
        if ( isDouble() )
            return doubleValue.doubleValue();
        // Non-double and empty variants give 0, indistinguishable from a stored 0 without
        // isDouble.
        return 0;
    }

    /**
     * Get the string value
     * @return the string, or the text form of the double or boolean value
     */
    public String getStringValue() {
        // String wins, then double, so Variant(2.0) gives "2.0"; an empty variant falls through
        // and gives "null".
        if ( isString() )
            return stringValue;
        else
        if ( isDouble() )
            return ""+doubleValue;
        else
            return ""+booleanValue;
    }

    /**
     * Get the string, double or boolean value as text
     * @see #getStringValue
     */
    public String toString() {
        // Gives the same text as getStringValue, including "null" for an empty variant.
        if ( isString() )
            return getStringValue();
        else
        if ( isDouble() )
            return ""+getDoubleValue();
        else
            return ""+getBooleanValue();
    }

    /**
     * Get the inner original object
     * @return null if the Variant is empty. String, Boolean or Double object
     */
    public Object getObjectResult() {
        // Checks string, then boolean; the final branch returns doubleValue, which is null for an
        // empty variant.
        if ( isString() )
            return getStringValue();
        else
        if ( isBoolean())
            return booleanValue;
        else
            return doubleValue;
    }
    
}
