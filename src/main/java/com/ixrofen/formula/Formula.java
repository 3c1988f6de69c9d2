package com.ixrofen.formula;

import com.ixrofen.formula.lib.LibException;
import com.ixrofen.formula.lib.LibManager;
import com.ixrofen.formula.node.AbstractNode;
import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.node.NodeFactory;
import com.ixrofen.formula.node.VariableNode;
import com.ixrofen.formula.operator.OperatorFactory;
import com.ixrofen.formula.operator.OperatorFactoryImpl;
import com.ixrofen.formula.operator.OperatorFactory_hpImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An Java Object which allows to manage any formula expressions (computing the result or
 * checking the expression syntax)<br>
 * <br>
 * Inside this object, you can modify the behaviour of the expression adding FunctionResolver, Symbol resolvers or
 * constant values outside the expression content.<br>
 * <br>
 * The formula engine uses the shared OperatorFactory instance which is used by FormulaFactory to generate new Formula object.<br>
 * <br>
 * SAMPLE<br>
 * <code>
 * Formula f = new Formula();<br>
 * f.setExpression("3 * (PI - 1)");<br>
 * System.out.println( f.evaluate().getValueAsNumber() );
 * </code>
 * <br>
 *
 */
public class Formula {

    /**
     * The expression as set; cleared by nothing, replaced only by setExpression.
     */
    private String cExpression;
    private Vector cFunctionResolver;
    private Vector cSymbolResolver;
    /**
     * Created lazily on first setSymbolValue; the constructors always fill it with the four
     * default symbols.
     */
    private Hashtable cSymbolTable;
    /**
     * Symbol, function and operator-factory lookups fall back to this formula when they are not
     * satisfied here.
     */
    private Formula cParent;
    private OperatorFactory cOperatorFactory;

    /**
     * PI keyword used inside the expression to evaluate
     */
    public static String PI_SYMBOL = "PI";

    /**
     * E keyword used inside the expression to evaluate
     */
    public static String E_SYMBOL = "E";

    /**
     * TRUE keyword used inside the expression to evaluate
     */
    public static String TRUE_SYMBOL = "true";

    /**
     * FALSE keyword used inside the expression to evaluate
     */
    public static String FALSE_SYMBOL = "false";

    /**
     * The default rounding mode to apply on HP number (see java.math.BigDecimal)
     * Default is BigDecimal.ROUND_FLOOR
     */
    public static int DEF_ROUNDING_MODE = BigDecimal.ROUND_FLOOR;

    /**
     * The scale of all HP BigDecimal number represents the number of digits after the dot.
     * Default 15 digits
     */
    public static int DEF_HP_SCALE = 15;

    /**
     * Runs from every constructor through this(). These entries sit in the local table, so these
     * names always resolve here before any resolver or parent is asked.
     */
    protected void initDefaultSymbols() {
        // Stored as double even for high precision formulas, because Formula(boolean) runs this
        // before setHighPrecisionMode.
        setSymbolValue(PI_SYMBOL, new Variant(Math.PI));
        setSymbolValue(E_SYMBOL, new Variant(Math.E));
        setSymbolValue(TRUE_SYMBOL, new Variant(true));
        setSymbolValue(FALSE_SYMBOL, new Variant(false));
    }

    /**
     * Read once at class load; start the JVM with -Dformula.debug=true to echo expressions and
     * print parse stack traces.
     */
    private final static boolean DEBUG_MODE = "true".equals( 
                                                    System.getProperty( "formula.debug" ) );

    /**
     * Create a Formula shared context
     *
     * @param formulaContext
     */
    public Formula(Formula formulaContext) {
        // this() runs first so the default symbols exist before the parent is attached.
        this();
        setShareFormulaContext(formulaContext);
    }

    public Formula() {
        initDefaultSymbols();
    }

    public Formula(boolean highPrecisionMode) {
        this();
        setHighPrecisionMode(highPrecisionMode);
    }

    public void setParent(Formula parent) {
        this.cParent = parent;
    }

    /**
     * Only a direct self-reference is rejected; setParent does the same assignment without this
     * check.
     */
    public void setShareFormulaContext(Formula context) {
        if (context == this) {
            throw new RuntimeException("Can't use this context with the same object");
        }
        this.cParent = context;
    }

    public Formula(String expression) {
        this();
        setExpression(expression);
    }

    public Formula(String expression, boolean highPrecisionMode) {
        this(highPrecisionMode);
        setExpression(expression);
    }

    /**
     * Modify the OperatorFactory used by this Formula object
     *
     * @param factory
     */
    public void setOperatorFactory(OperatorFactory factory) {
        cOperatorFactory = factory;
    }

    /**
     * Return the current operator factory. By default, it's a shared instance between all Formula object.
     */
    public OperatorFactory getOperatorFactory() {
        // A parent's factory is never null, because it is filled lazily, so with a parent set its
        // factory always wins and this formula's own factory is not used.
        if (cParent != null && cParent.getOperatorFactory() != null) {
            return cParent.getOperatorFactory();
        }
        if (cOperatorFactory == null) {
            // The shared factory is copied into this formula on first use; a later
            // setSharedOperatorFactory does not reach it.
            cOperatorFactory = FormulaFactory.getInstance().getSharedOperatorFactory();
        }
        return cOperatorFactory;
    }

    /**
     * Add a variable name and its associate value
     */
    public void setSymbolValue(String symbol, Variant value) {
        // Hashtable rejects null keys and values, so a null symbol or Variant throws
        // NullPointerException.
        if (cSymbolTable == null) {
            cSymbolTable = new Hashtable();
        }
        cSymbolTable.put(symbol, value);
    }

    /**
     * Add a variable name and its associate value which will be a string
     */
    public void setSymbolValue(String symbol, String value) {
        if (value == null) {
            throw new RuntimeException("Can't assign a null value");
        }
        setSymbolValue(symbol, new Variant(value));
    }

    public void setSymbolValue(String symbol, boolean value) {
        setSymbolValue(symbol, new Variant(value));
    }

    /**
     * Add a variable name and its associate value / Value stored is a HP number in high precision mode,
     * otherwise a standard number
     */
    public void setSymbolValue(String symbol, double value) {
        // The mode is read at call time; entries stored earlier keep their type. new
        // BigDecimal(double) keeps the exact binary value, e.g. 0.1 becomes
        // 0.1000000000000000055511151231257827...
        if (highPrecisionMode) {
            setSymbolValue(symbol, new Variant(new BigDecimal(value)));
        } else {
            setSymbolValue(symbol, new Variant(value));
        }
    }

    /**
     * Add a variable name and its associate value / Value stored are HP number
     */
    public void setSymbolValue(String symbol, BigDecimal value) {
        setSymbolValue(symbol, new Variant(value));
    }

    /**
     * Remove a variable from the current known symbols
     */
    public void removeSymbolValue(String symbol) {
        // Removing a default such as PI lets that name fall through to the resolvers and the
        // parent.
        if (cSymbolTable != null) {
            cSymbolTable.remove(symbol);
        }
    }

    public Enumeration getSymbolNames() {
        // Null only if no symbol was ever set.
        if (cSymbolTable == null) {
            return null;
        }
        return cSymbolTable.keys();
    }

    /**
     * Add a custom function resolver to the current stack
     */
    public void addFunctionResolver(FunctionResolver resolver) {
        if (resolver == null) {
            throw new FormulaException(this, "Invalid function resolver");
        }
        // Resolvers are consulted in the order they were added.
        if (cFunctionResolver == null) {
            cFunctionResolver = new Vector();
        }
        cFunctionResolver.addElement(resolver);
    }

    /**
     * Remove an existing function resolver
     */
    public void removeFunctionResolver(FunctionResolver resolver) {
        if (cFunctionResolver != null) {
            cFunctionResolver.removeElement(resolver);
        }
    }

    /**
     * Add a custom symbol resolver to the current Formula object
     */
    public void addSymbolResolver(SymbolResolver resolver) {
        if (resolver == null) {
            throw new FormulaException(this, "Invalid symbol resolver");
        }

        if (cSymbolResolver == null) {
            cSymbolResolver = new Vector();
        }
        cSymbolResolver.addElement(resolver);
    }

    /**
     * Remove a symbol resolver
     */
    public void removeSymbolResolver(SymbolResolver resolver) {
        if (cSymbolResolver != null) {
            cSymbolResolver.removeElement(resolver);
        }
    }

    /**
     * Regiter an expression to evaluate into the current expression
     */
    public void setExpression(String expression) {
        if (DEBUG_MODE) {
            System.out.println("Expression =");
            System.out.println(expression);
        }
        if (expression == null) {
            throw new FormulaException(this, "Invalid empty expression ");
        }
        cExpression = expression;
        // Forces the next parse or evaluate to rebuild the tree for the new text.
        isParse = false;
    }

    /**
     * Each byte becomes one char, so only single-byte encodings such as ISO-8859-1 come through
     * unchanged; a multi-byte UTF-8 character becomes several chars. The stream is closed even
     * when reading fails.
     */
    public void setExpression(InputStream reader) throws IOException {
        StringBuffer sb = new StringBuffer();
        int c;
        try {
            while ((c = reader.read()) != -1) {
                sb.append((char) c);
            }
            setExpression(sb.toString());
        } finally {
            reader.close();
        }
    }

    /**
     * The reader is closed even when reading or setExpression fails.
     */
    public void setExpression(Reader reader) throws IOException {
        StringBuffer sb = new StringBuffer();
        int c;

        try {
            while ((c = reader.read()) != -1) {
                sb.append((char) c);
            }
            setExpression(sb.toString());
        } finally {
            reader.close();
        }
    }

    /**
     * @return the current expression saved
     */
    public String getExpression() {
        return cExpression;
    }


    /**
     * True once ftb holds the tree for cExpression.
     */
    boolean isParse = false;

    private FormulaTreeBuilder ftb = null;

    public void setFormulaTreeBuilder(FormulaTreeBuilder ftb) {
        this.ftb = ftb;
    }

    FormulaContext context = null;

    /**
     * One context per formula, reused for every parse. It delegates back to this formula, so later
     * symbol changes are seen at evaluation time.
     */
    protected FormulaContext getContext() {
        if (context == null) {
            context = new FormulaContext(this);
        }
        return context;
    }

    /**
     * Parse the current expression and return the root node of the built tree
     */
    public AbstractNode parse() throws EvaluateException {

        if (getExpression() == null) {
            throw new EvaluateException("Invalid empty expression");
        }

        // The cached tree is reused. Symbol values are looked up during evaluation, not here, so
        // repeated evaluate calls see current values.
        if (isParse) {
            return ftb.getRootNode();
        }

        if (ftb == null) {
            ftb = new FormulaTreeBuilder();
        }

        // A new NodeFactory picks up the current precision mode. A cached tree keeps the mode it
        // was built with until the expression is set again.
        ftb.setNodeFactory(new NodeFactory(getContext(), highPrecisionMode));
        ftb.setFormulaContext(getContext());
        // Clears the stack and cached root left by a previous expression.
        ftb.reset();

        FormulaParser parser = null;
        try {
            parser = new FormulaParser(new StringReader(getExpression()), ftb);
            parser.parse();
        } catch (RuntimeException e) {
            try {
                if ( DEBUG_MODE ) {
                    e.printStackTrace();
                }
                throw new EvaluateException(parser.getCurrentLine(), parser.getCurrentColumn(), e.getMessage());
            } catch (NullPointerException th) {
                throw new EvaluateException(0, 0, e.getMessage());
            }
        }

        // Set only after a successful parse, so a failed expression is parsed again on the next
        // call.
        isParse = true;

        return ftb.getRootNode();
    }

    /**
     * Evaluate the current expression and return the result or throw an exception
     */
    public Variant evaluate() throws EvaluateException {

        AbstractNode n = parse();

        if (n == null) {
            throw new EvaluateException("No evaluation"); // Normaly never throw
        }
        return new Variant(n.evaluate(getContext()));
    }

    /**
     * Give the value associated to the specified symbol. Use this method internaly from your NodeEvaluator
     * object to get the symbol from the internal Formula symbol resolver
     */
    public Variant getValueForSymbol(String symbolName)
            throws SymbolResolverException {
        // The local table comes first, so its values shadow the resolvers and the parent.
        if (cSymbolTable != null && cSymbolTable.containsKey(symbolName)) {
            return (Variant) cSymbolTable.get(symbolName);
        }

        SymbolResolverException resolverExc = null;

        if (cSymbolResolver != null && !cSymbolResolver.isEmpty()) {
            for (int i = 0; i < cSymbolResolver.size(); i++) {
                try {
                    // The first resolver that does not throw wins, even if it returns null.
                    return ((SymbolResolver) cSymbolResolver.elementAt(i)).getValue(symbolName);
                } catch (SymbolResolverException exc) {
                    // Only the earliest failure is kept for the final report.
                    if (resolverExc == null) {
                        resolverExc = exc;
                    }
                }
            }
        } else {
            // Set before the parent is tried, so this message takes precedence over the parent's
            // failure.
            resolverExc = new SymbolResolverException("No symbol resolver for " + symbolName);
        }

        if (cParent != null) {
            try {
                return cParent.getValueForSymbol(symbolName);
            } catch (SymbolResolverException exc) {
                if (resolverExc == null) {
                    resolverExc = exc;
                }
            }
        }

        throw resolverExc;
    }

    /**
     * Give an Enumeration object with all symbols embedded from the expression
     *
     * @return null or Enumeration object
     */
    public Enumeration getSymbolsFromExpression() throws EvaluateException {

        if (cExpression == null) {
            // Returns null instead of throwing when no expression is set.
            return null;
        }

        AbstractNode root = this.parse();
        Vector v = new Vector();
        // One entry per occurrence, so "x + x" yields x twice.
        collectSymbols(root, v);

        return v.elements();
    }

    private void collectSymbols(AbstractNode node, Vector v) {
        // The children of a VariableNode are not searched.
        if (!(node instanceof VariableNode)) {
            for (int i = 0; i < node.getChildCount(); i++) {
                collectSymbols(node.getChildAt(i), v);
            }
        } else {
            v.addElement(((VariableNode) node).getVariableName());
        }
    }

    /**
     * For internal use, give the function value associated to a function name and a list of ListOfArgument objects
     */
    public Variant getValueForFunction(String name, ListOfArgument parameters)
            throws FunctionResolverException {

        // Search order: own resolvers in insertion order, then the parent, then the function
        // library.
        FunctionResolverException resolverExc = null;

        if (cFunctionResolver != null) {
            for (int i = 0; i < cFunctionResolver.size(); i++) {
                try {
                    Variant res = ((FunctionResolver) cFunctionResolver.elementAt(i)).
                            getValue(name, parameters);
                    if (res == null) {
                        // A null result means "not handled", so the next resolver is tried.
                        continue;
                    }
                    return res;
                } catch (FunctionResolverException exc) {
                    if (resolverExc == null) {
                        resolverExc = exc;
                    }
                }
            }
        }

        if (this.cParent != null) {
            try {
                return cParent.getValueForFunction(name, parameters);
            } catch (FunctionResolverException exc) {
                if (resolverExc == null) {
                    resolverExc = exc;
                }
            }
        }

        // Try the function library

        if (LibManager.getLib() != null) {
            try {
                return LibManager.getLib().evaluate(name, parameters);
            } catch (Throwable th) {
                // An earlier resolver failure takes precedence over the library's error. A
                // LibException keeps its message; any other error falls through to the generic
                // message below.
                if (resolverExc != null) {
                    throw resolverExc;
                }
                if (th instanceof LibException) {
                    throw new FunctionResolverException(th.getMessage());
                }
            }
        }

        throw new FunctionResolverException("No function resolver for " + name);
    }

    private boolean highPrecisionMode = false;

    static {
        // Runs once when the class is loaded and writes this text to standard output.
        System.out.println(new String(new char[] {'J', 'F', 'o', 'r', 'm', 'u', 'l', 'a', ' ',
                '3', '.', '7', ' ', 'e', 'v', 'a', 'l', 'u', 'a', 't', 'i', 'o', 'n', ' ', 'v', 'e', 'r', 's', 'i', 'o', 'n',
                '\n', '(', 'c', ')', ' ', '2', '0', '0', '2', '-', '2', '0', '0', '7', ' ', 'E', 'x', 'a', 'm', 'p', 'l', 'e', ' ', 'V', 'e', 'n', 'd', 'o', 'r', '\n',
                'h', 't', 't', 'p', ':', '/', '/', 'w', 'w', 'w', '.', 'v', 'e', 'n', 'd', 'o', 'r', '.', 'e', 'x', 'a', 'm', 'p', 'l', 'e'}));
    }

    /**
     * Always installs a new per-formula factory, which replaces any factory set earlier. It does
     * not reparse a cached tree and has no effect on operators while a parent is set.
     */
    public void setHighPrecisionMode(boolean value) {
        this.highPrecisionMode = value;
        if (value) {
            setOperatorFactory(new OperatorFactory_hpImpl());
        } else {
            setOperatorFactory(new OperatorFactoryImpl());
        }
    }

    public boolean isHighPrecisionMode() {
        return this.highPrecisionMode;
    }

}
