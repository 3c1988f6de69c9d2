package com.ixrofen.formula;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * A data holder class implementing five internal types:
 * string, double, boolean, high precision number (BigDecimal) and list.
 * Variant is a generic container that can be created from a String, double, boolean, BigDecimal
 * or Vector type. The elements of a list are Variants.
 */
public final class Variant {

    /**
     * What a condition that is false gives, for example "if false then 'ok'".
     */
    public static final Variant EMPTY = new Variant("No result");

    private String stringValue;
    private Double doubleValue;
    private Boolean booleanValue;
    private BigDecimal bigDecimalValue;
    private Vector listValue;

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
        else
        if ( o instanceof BigDecimal )
            bigDecimalValue = (BigDecimal)o;
        else
        if ( o instanceof Vector )
            listValue = (Vector)o;
        else
        if ( o instanceof Variant ) {
            Variant v = (Variant)o;
            stringValue = v.stringValue;
            doubleValue = v.doubleValue;
            booleanValue = v.booleanValue;
            bigDecimalValue = v.bigDecimalValue;
            listValue = v.listValue;
        }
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
     * Create a Variant from a high precision number
     */
    public Variant(BigDecimal value) {
        bigDecimalValue = value;
    }

    /**
     * Create a Variant from a list of Variant
     */
    public Variant(Vector value) {
        listValue = value;
    }

    /**
     * If the Variant is a double or a high precision number return true
     */
    public boolean isDouble() {
        if ( doubleValue != null || bigDecimalValue != null )
            return true;
        return false;
    }

    /**
     * If the Variant is a high precision number return true
     */
    public boolean isBigDecimal() {
        return bigDecimalValue != null;
    }

    /**
     * If the Variant is a list return true
     */
    public boolean isList() {
        return listValue != null;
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
        if ( isBigDecimal() )
            return bigDecimalValue.doubleValue();
        if ( isDouble() )
            return doubleValue.doubleValue();
        // Non-double and empty variants give 0, indistinguishable from a stored 0 without
        // isDouble.
        return 0;
    }

    /**
     * Get the high precision number
     * @return null if the Variant do not contains a BigDecimal
     */
    public BigDecimal getBigDecimalValue() {
        return bigDecimalValue;
    }

    /**
     * Get the list
     * @return null if the Variant do not contains a list
     */
    public Vector getListValue() {
        return listValue;
    }

    /**
     * Get the string value
     * @return the string, or the text form of the number, list or boolean value
     */
    public String getStringValue() {
        // String wins, then the numbers and the list, so Variant(2.0) gives "2.0"; an empty
        // variant falls through and gives "null".
        if ( isString() )
            return stringValue;
        else
        if ( isBigDecimal() || isList() )
            return getObjectResult().toString();
        else
        if ( isDouble() )
            return ""+doubleValue;
        else
            return ""+booleanValue;
    }

    /**
     * Get the string, number, list or boolean value as text
     * @see #getStringValue
     */
    public String toString() {
        // Gives the same text as getStringValue, including "null" for an empty variant.
        if ( isString() || isBigDecimal() || isList() )
            return getStringValue();
        else
        if ( isDouble() )
            return ""+getDoubleValue();
        else
            return ""+getBooleanValue();
    }

    /**
     * Get the inner original object
     * @return null if the Variant is empty. String, Boolean, BigDecimal, Vector or Double object
     */
    public Object getObjectResult() {
        // Checks string, then boolean, BigDecimal and list; the final branch returns doubleValue,
        // which is null for an empty variant.
        if ( isString() )
            return getStringValue();
        else
        if ( isBoolean())
            return booleanValue;
        else
        if ( isBigDecimal() )
            return bigDecimalValue;
        else
        if ( isList() )
            return listValue;
        else
            return doubleValue;
    }

    /**
     * Two Variants are equal when they hold equal values of the same type, so a list finds a
     * Variant element by its value.
     */
    public boolean equals( Object o ) {
        if ( !( o instanceof Variant ) )
            return false;
        Object r = getObjectResult();
        Object r2 = ( (Variant)o ).getObjectResult();
        return r == null ? r2 == null : r.equals( r2 );
    }

    public int hashCode() {
        Object r = getObjectResult();
        return r == null ? 0 : r.hashCode();
    }

}
