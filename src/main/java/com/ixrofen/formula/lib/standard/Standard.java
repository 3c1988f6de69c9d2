/*
 * Builds a library named Standard. In its constructor it installs each function by its fully
 * qualified class name, given as a string. The name is the package prefix plus a simple class
 * name. Every function comes from its own class, listed one per install call.
 */
package com.ixrofen.formula.lib.standard;

import com.ixrofen.formula.lib.AbstractLib;

/**
 * A set of standard functions
 */
public class Standard extends AbstractLib {

    public Standard() {
        super( "Standard" );
        // Each name is plain text, so renaming or moving a function class needs the matching
        // string here changed too; the compiler does not check these.
        String mPrefix = "com.ixrofen.formula.lib.standard.";
        install( mPrefix + "AbsFunction" );
        install( mPrefix + "AcosFunction" );
        install( mPrefix + "AsinFunction" );
        install( mPrefix + "AtanFunction" );
        install( mPrefix + "AvgFunction" );
        install( mPrefix + "CosFunction" );
        install( mPrefix + "ExpFunction" );
        install( mPrefix + "IntFunction" );
        install( mPrefix + "LogFunction" );
        install( mPrefix + "MaxFunction" );
        install( mPrefix + "MinFunction" );
        install( mPrefix + "Pow" );
        install( mPrefix + "ProdFunction" );
        install( mPrefix + "RandomFunction" );
        install( mPrefix + "SinFunction" );
        install( mPrefix + "SqrtFunction" );
        install( mPrefix + "SumFunction" );
        install( mPrefix + "TanFunction" );
        install( mPrefix + "Log10Function" );
        install( mPrefix + "LognFunction" );
        install( mPrefix + "RadToDeg" );
        install( mPrefix + "DegToRad" );
        // These entries name classes in a subpackage; e.g. the prefix plus str.Strlen gives
        // com.ixrofen.formula.lib.standard.str.Strlen.
        install( mPrefix + "str.Strlen" );
        install( mPrefix + "str.Strcontains" );
        install( mPrefix + "str.Strget" );
        install( mPrefix + "CeilFunction" );
        install( mPrefix + "FloorFunction" );
        install( mPrefix + "RoundFunction" );
    }

}
