package com.ixrofen.formula.lib;

import com.ixrofen.formula.lib.standard.Standard;

/**
 * Holds the one library that every Formula consults, so functions installed into it are seen by
 * all of them.
 */
public class LibManager {

    private static Lib lib = new Standard();

    public static Lib getLib() {
        return lib;
    }

}
