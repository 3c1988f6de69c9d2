/*
 * Resolves a call by function name and arguments, first against Function objects installed here
 * and then against installed sub-libraries. Both are held in Vectors that are created on the first
 * install, so a null Vector means nothing of that kind was ever installed. evaluate scans
 * functions in install order and returns the result of the first one whose name matches and whose
 * matchArgument accepts the arguments. If no function answers, or a RuntimeException ends that
 * scan, the libraries are tried. When neither gives a result, a LibException is thrown.
 */
package com.ixrofen.formula.lib;

import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.Variant;

import java.util.Vector;

/**
 * A default complete Lib implementation
 */
public abstract class AbstractLib implements Lib {

    private Vector libraries;

    private Vector functions;

    private String name;

    public AbstractLib() {
    }

    public AbstractLib(String name) {
        setName(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public String toString() {
        return getName();
    }

    public Function[] getFunctions() {
        if (functions == null)
            return new Function[0];
        Function[] f = new Function[functions.size()];
        // The caller gets a fresh array, so changing it does not alter the installed functions;
        // install order, duplicates and null entries are kept.
        functions.copyInto(f);
        return f;
    }

    public Variant evaluate(String functionName, ListOfArgument arguments)
            throws LibException {

        if (functions == null && libraries == null)
            throw new LibException(this, "Cannot evaluate " + functionName);

        try {
            if (functions != null) {
                for (int i = 0; i < functions.size(); i++) {
                    Function f = (Function) functions.elementAt(i);
                    // A name match with the wrong argument types keeps the scan going, so several
                    // functions can share one name and differ only in their argument types.
                    if (f != null && f.getFunctionName().equals(
                            functionName)) {
                        if (f.matchArgument(arguments)) {
                            return f.evaluate(arguments);
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
        }
        try {
            if (libraries != null) {
                // Only the first installed library is asked
                for (int i = 0; i < libraries.size(); i++) {
                    Lib f = (Lib) libraries.elementAt(i);
                    return f.evaluate(functionName, arguments);
                }
            }
        } catch (LibException ex) {
        }

        throw new LibException(this, "Enable to evaluate " + functionName);
    }

    public void install(Function function) {
        if (functions == null)
            functions = new Vector();
        functions.addElement(function);
    }

    public void install(String className) {
        try {
            // Needs a public no-argument constructor and a class that extends Function; any
            // failure, including a failed cast, becomes a LibException carrying the cause's
            // message.
            Function f = (Function) Class.forName(className).newInstance();
            install(f);
        } catch (Throwable ex) {
            throw new LibException(this, ex.getMessage());
        }
    }

    public void uninstall(Function function) {
        if (functions == null)
            return;
        // Removes only the first element equal to the given function.
        functions.remove(function);
    }

    public void install(Lib library) {
        if (libraries == null)
            libraries = new Vector();
        libraries.addElement(library);
    }

    public void uninstall(Lib library) {
        if (libraries == null)
            return;
        libraries.removeElement(library);
    }

}
