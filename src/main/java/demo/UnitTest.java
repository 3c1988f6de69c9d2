/*
 * Runs table-driven checks of an expression parser and prints a pass or fail report for each
 * table. main builds arrays that alternate an expression string with its expected result, and run
 * evaluates the pairs in order on one parser. Before evaluating, run registers UnitTest as symbol
 * and function resolver, installs the summ and ind functions, adds a "zzz" operator, replaces "-"
 * and presets x1 and x2. Entries such as "a" rely on earlier entries like "a=1" in the same table,
 * so reordering entries changes results.
 */
package demo;

import com.ixrofen.formula.Formula;
import com.ixrofen.formula.FormulaFactory;
import com.ixrofen.formula.FunctionResolver;
import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.SymbolResolver;
import com.ixrofen.formula.Variant;
import com.ixrofen.formula.lib.AbstractLib;
import com.ixrofen.formula.lib.LibManager;
import com.ixrofen.formula.lib.standard.AbstractFunction;
import com.ixrofen.formula.node.EvaluateException;
import com.ixrofen.formula.operator.BinaryOperator;
import com.ixrofen.formula.operator.OperatorContext;
import com.ixrofen.formula.operator.binary.MINUSOperator;

import java.math.BigDecimal;
import java.util.Vector;

public class UnitTest implements SymbolResolver, FunctionResolver {

    /**
     * Answers the calls test1 to test4 by name. Any other name gets null, and so does test3 when
     * it has fewer than two arguments or its second argument is not a list, because that branch
     * falls through to the final return.
     */
    public Variant getValue(String symbolName, ListOfArgument args) {
        // Arguments are ignored, so test1('ok?', 2) gives "ok".
        if ("test1".equals(symbolName))
            return new Variant("ok");

        if ("test2".equals(symbolName)) {
            // Joins the string value of each argument in order: test2('aa', 'bb', 'cc') gives
            // "aabbcc".
            StringBuffer sb = new StringBuffer();
            for (int t = 0; t < args.getArgumentCount(); t++) {
                Variant v = args.getArgumentAt(t);
                String s = v.getStringValue();
                sb.append(s);
            }
            return new Variant(sb.toString());
        }

        if ("test3".equals(symbolName)) {
            // Vector.contains compares with Variant.equals, so test3('a', ('b', 'a', 'd', 'z'))
            // gives true and test3('a', ('b', 'a1', 'd', 'z')) gives false.
            if (args.getArgumentCount() >= 2) {
                Variant first = args.getArgumentAt(0);
                Variant second = args.getArgumentAt(1);
                if (second.isList()) {
                    Vector result = second.getListValue();
                    return new Variant(result.contains(first));
                }
            }
        } else
        if ("test4".equals(symbolName)) {
            // Only double arguments are added: test4(1, 2, 4, false) gives 1+2+4 = 7 and skips
            // false.
            double result = 0;
            for (int t = 0; t < args.getArgumentCount(); t++) {
                Variant v = args.getArgumentAt(t);
                if (v.isDouble()) {
                    result += v.getDoubleValue();
                }
            }
            return new Variant(result);
        }

        return null;
    }

    /**
     * Plain symbols resolve to fixed values: zz is 2 and hh is 3, so "zz + hh" gives 5. Any other
     * name gets null, and the table expects "rr + hh" to fail.
     */
    public Variant getValue(String symbolName) {
        if ("zz".equals(symbolName))
            return new Variant(2.0);
        if ("hh".equals(symbolName))
            return new Variant(3.0);
        return null;
    }

    /**
     * zz and hh are fixed, so assignments are ignored.
     */
    public void setValue(String symbolName, Variant value) {
    }

    /**
     * Installed into the library as "summ" with ANY as its argument count. As in test4, arguments
     * that are not doubles are ignored, so summ(1, 2, 3) gives 6.
     */
    static class SummFunction extends AbstractFunction {
        public SummFunction() {
            super("summ", ANY);
        }

        public Variant evaluate(ListOfArgument args) {
            double result = 0;
            for (int t = 0; t < args.getArgumentCount(); t++) {
                Variant v = args.getArgumentAt(t);
                if (v.isDouble()) {
                    result += v.getDoubleValue();
                }
            }
            return new Variant(result);
        }
    }

    /**
     * Tests whether a number is in a list. The first argument is wrapped in a new Variant before
     * contains, so membership depends on Variant equality: ind(2, (4, 5, 6, 2)) gives true.
     */
    static class IndFunction extends AbstractFunction {
        public IndFunction() {
            
            // The declared argument types are Double first, then Vector.
            super("ind", new Class[] {
                Double.class,
                Vector.class
            } );

        }

        public Variant evaluate(ListOfArgument args) {
            // Reads both arguments by position with no count or type checks of its own, so it
            // relies on the declared Double and Vector argument types.
            double first = args.getArgumentAt(0).getDoubleValue();
            Vector l = args.getArgumentAt(1).getListValue();
            return new Variant(l.contains(new Variant(first)));
        }
    }

    /**
     * Returns the mean of its two operands and is registered as "zzz": 1 zzz 2 gives (1+2)/2 =
     * 1.5. Both operands must be Double for the casts to succeed.
     */
    static class ZZZBinaryOperator implements BinaryOperator {

        public Object eval(OperatorContext ctx) throws EvaluateException {
            Double d1 = (Double) ctx.getValue1();
            Double d2 = (Double) ctx.getValue2();
            return new Double((d1.doubleValue() + d2.doubleValue()) / 2);
        }

    }

    /**
     * Registered as "-". When the left operand is a String, it removes from the left string the
     * prefix it shares with the right one. Every other case goes to the standard MINUSOperator, so
     * list and numeric subtraction still work.
     */
    static class NewMinusBinaryOperator implements BinaryOperator {

        public Object eval(OperatorContext ctx) throws EvaluateException {

            // Strip the common prefix of A and B from A
            Object o = ctx.getValue1();
            if (o instanceof String) {
                String s1 = (String) o;
                // Once the left operand is a String, the right one is cast to String as well.
                String s2 = (String) ctx.getValue2();

                int c = 0;
                // The loop is bounded by the shorter string. For 'abc'-'ab', c stops at 2 and
                // substring(2) gives "c". For 'ab'-'ab', the result is the empty string.
                while (c < Math.min(s1.length(), s2.length())
                        && s1.charAt(c) == s2.charAt(c)) {
                    c++;
                }

                // A count of zero means the strings share no prefix, so the standard minus handles
                // them.
                if (c > 0) {
                    return s1.substring(c);
                }
            }
            // default comportment
            return new MINUSOperator().eval(ctx);
        }

    }

    /**
     * resultAll holds pairs of expression and expected result. Integer division of the length
     * ignores a trailing unpaired entry. highPrecision selects the parser from FormulaFactory, and
     * expected numbers must be Double for false and BigDecimal for true.
     */
    public static void run(boolean highPrecision, Object[] resultAll) {

        System.out.println("========================= " + highPrecision + "========================");

        Formula parser = FormulaFactory.getInstance(highPrecision).getFormula();
        // The resolvers are two separate instances. UnitTest has no fields, so they answer the
        // same way.
        parser.addSymbolResolver(new UnitTest());
        parser.addFunctionResolver(new UnitTest());
        ((AbstractLib) LibManager.getLib()).install(new SummFunction());
        ((AbstractLib) LibManager.getLib()).install(new IndFunction());

        // These operators are set on this parser's operator factory. After "-" is replaced, every
        // subtraction in the run, including 1-1, goes through NewMinusBinaryOperator.
        parser.getOperatorFactory().setBinaryOperator("zzz", new ZZZBinaryOperator());
        parser.getOperatorFactory().setBinaryOperator("-", new NewMinusBinaryOperator());

        // With x1 = 10 and x2 = 20, "x1+x2" is expected to give 30 and "2x1" to give 20.
        parser.setSymbolValue("x1", 10d);
        parser.setSymbolValue("x2", 20d);

        // Counts only results that differ from the expectation. Expressions that throw
        // EvaluateException are printed and are not counted.
        int nb = 0;

        for (int t = 0; t < resultAll.length / 2; t++) {
            String test = (String) resultAll[2 * t];
            // The same parser is reused for every entry. The tables expect an assignment from one
            // entry, such as a=1, to still hold in later entries.
            parser.setExpression(test);
            try {
                Variant val = parser.evaluate();
                System.out.println(test + "=" + val);
                // Compares with equals on the result object, so the type must match as well as the
                // value: Double 1.0 does not equal BigDecimal 1, and BigDecimal.equals also
                // compares scale. A null expectation can never be equal, so it is met only when
                // evaluation throws.
                if (!val.getObjectResult().equals(resultAll[2 * t + 1])) {
                    System.out.println("************** Wrong result WAIT FOR "
                            + resultAll[2 * t + 1]);
                    nb++;
                }
            } catch (EvaluateException e) {
                // The error message is printed in place of a value, and the entry does not count
                // toward nb.
                System.out.println(test + "=>" + e.getMessage());
            }
        }
        System.out.println();
        if (nb == 0)
            System.out.println("No Error");
        else
            System.out.println(nb + " errors ");
    }

    /**
     * Runs three tables in turn: basic arithmetic, logic and maths in double mode; the same cases
     * in high precision; then lists, resolvers, installed functions and operators in double mode.
     */
    public static void main( String[] args ) throws Throwable {

        /**
         * Standard
         */

        Object[] resultAll = new Object[]{
                "1", new Double(1),
                "-1", new Double(-1),
                "-1+1", new Double(0),
                "-(1+1)", new Double(-2),
                
                "1+1", new Double(2),
                "(1)", new Double(1),
                "(1+1)", new Double(2),
                "[1-2]", new Double(1),
                
                "[3-1]", new Double(2),
                "1-1", new Double(0),
                "1-1+1", new Double(1),
                "1-(1+1)", new Double(-1),
                
                "2*3", new Double(6),
                "2/3", new Double(2.0 / 3.0),
                "2*3/4", new Double(2 * (3 / 4.0)),
                "1+2*3", new Double(7),
                
                "1-2*3", new Double(-5),
                "1/2+3", new Double(3.5),
                "2*3-1", new Double(5),
                "2^3", new Double(Math.pow(2, 3)),
                
                "5%3", new Double(2),
                "-'a'", null,
                "1%0", null,
                "1/0", null,
                
                "1>2", new Boolean(false),
                "1<2", new Boolean(true),
                "2>=2", new Boolean(true),
                "2>2", new Boolean(false),
                
                "2<=2", new Boolean(true),
                "2<2", new Boolean(false),
                "1==1", new Boolean(true),
                "1==2", new Boolean(false),
                
                "1!=1", new Boolean(false),
                "1!=2", new Boolean(true),
                "1<>2", new Boolean(true),
                "'a'>='b'", new Boolean("a".compareTo("b") >= 0),
                "'a'>'b'", new Boolean("a".compareTo("b") > 0),
                "'a'<'b'", new Boolean("a".compareTo("b") < 0),
                "'a'<='b'", new Boolean("a".compareTo("b") <= 0),
                "'a'<='b'", new Boolean("a".compareTo("b") <= 0),
                "'a'=='b'", new Boolean("a".compareTo("b") == 0),
                "'a'!='b'", new Boolean("a".compareTo("b") != 0),
                "'a'=='a'", new Boolean("a".compareTo("a") == 0),
                "'a'<>'a'", new Boolean("a".compareTo("a") != 0),
                "a=1", new Double(1),
                "a", new Double(1),
                "a=(a*a*2)", new Double(2),
                "a", new Double(2),
                "b=TRUE", new Boolean(true),
                "c=false", new Boolean(false),
                "d='ok'", "ok",
                "d", "ok",
                "!true", new Boolean(false),
                "!false", new Boolean(true),
                "!(1==1)", new Boolean(false),
                "!(1!=1)", new Boolean(true),
                "!1", null,

                "2a", new Double(4),
                "2a+2a", new Double(8),
                "a%", new Double((double) 2 / (double) 100),
                "80%", new Double((double) 80 / (double) 100),

                "true and true", new Boolean(true),
                "true and false", new Boolean(false),
                "false and false", new Boolean(false),
                "false and false", new Boolean(false),

                "true or true", new Boolean(true),
                "true or false", new Boolean(true),
                "false or true", new Boolean(true),
                "false or false", new Boolean(false),

                "true xor true", new Boolean(false),
                "true xor false", new Boolean(true),
                "false xor true", new Boolean(true),
                "false xor false", new Boolean(false),

                "not true", Boolean.FALSE,
                "not ( true or false )", Boolean.FALSE,
                "true equals false", Boolean.FALSE,
                "false equals false", Boolean.TRUE,

                "b=true\na=false\na&&b", new Boolean(false),
                "b=true\na=false\na||b", new Boolean(true),
                "b=true\na=false\na~b", new Boolean(true),

                "if true then 'ok'", "ok",
                "if false then 'ok'", "No result",
                "if true then 'ok' else 'error'", "ok",
                "if false then 'error' else 'ok'", "ok",

                "b=true\na=false\nif ( a || b) then a else b", new Boolean(false),
                "( 1 >= 2 || 2 >= 3 )", new Boolean(false),
                "if ( 1 >= 2 || 3 >= 3 ) then 'ok' else 'error'", "ok",

                "b=true\nif ( b != false ) then 'ok'", "ok",

                "a=1\nif ( a > 1 || ( a != 2 || a == 1 ) ) then 'ok'", "ok",

                /* --------- MATHS FUNCTION ---------------- */

                "cos( 1 )", new Double(Math.cos(1)),
                "cos( 2 ) + sin( 1 )", new Double(Math.cos(2) + Math.sin(1)),
        };

        // Double-mode run. "if false then 'ok'" is expected to give the string "No result", and
        // "-'a'", "1%0", "1/0" and "!1" carry null expectations.
        run(false, resultAll);

        // High-precision expectations for division divide with Formula.DEF_HP_SCALE and
        // Formula.DEF_ROUNDING_MODE. Because BigDecimal.equals compares scale as well as value, an
        // expected value built with another scale would count as a mismatch.
        Object resultHP[] = {
                "1", new BigDecimal(1.0),
                "-1", new BigDecimal(-1.0),

                "-1+1", new BigDecimal(0.0),

                "1+1", new BigDecimal(2.0),
                "(1)", new BigDecimal(1.0),
                "(1+1)", new BigDecimal(2.0),
                "[1-2]", new BigDecimal(1.0),
                "[3-1]", new BigDecimal(2.0),
                "1-1", new BigDecimal(0.0),
                "1-1+1", new BigDecimal(1.0),
                "1-(1+1)", new BigDecimal(-1.0),

                "2*3", new BigDecimal(6.0),
                "2/3", new BigDecimal(2.0).divide(new BigDecimal(3.0), Formula.DEF_HP_SCALE, Formula.DEF_ROUNDING_MODE),
                "2*3/4", new BigDecimal(2.0).multiply(new BigDecimal(3.0).divide(new BigDecimal(4.0), Formula.DEF_HP_SCALE, Formula.DEF_ROUNDING_MODE)),
                "1+2*3", new BigDecimal(1.0).add(new BigDecimal(2.0).multiply(new BigDecimal(3.0))),
                "1-2*3", new BigDecimal(1.0).subtract(new BigDecimal(2.0).multiply(new BigDecimal(3.0))),
                "1/2+3", new BigDecimal(1.0).divide(new BigDecimal(2.0), Formula.DEF_HP_SCALE, Formula.DEF_ROUNDING_MODE).add(new BigDecimal(3.0)),
                "2*3-1", new BigDecimal(2.0).multiply(new BigDecimal(3.0)).subtract(new BigDecimal(1.0)),
                "2^3", new BigDecimal(Math.pow(2, 3)),
                "5%3", new BigDecimal(2.0),
                "-'a'", null,
                "1%0", null,
                "1/0", null,

                "1>2", new Boolean(false),
                "1<2", new Boolean(true),
                "2>=2", new Boolean(true),
                "2>2", new Boolean(false),

                "2<=2", new Boolean(true),
                "2<2", new Boolean(false),
                "1==1", new Boolean(true),
                "1==2", new Boolean(false),

                "1!=1", new Boolean(false),
                "1!=2", new Boolean(true),
                "1<>2", new Boolean(true),
                "'a'>='b'", new Boolean("a".compareTo("b") >= 0),
                "'a'>'b'", new Boolean("a".compareTo("b") > 0),
                "'a'<'b'", new Boolean("a".compareTo("b") < 0),
                "'a'<='b'", new Boolean("a".compareTo("b") <= 0),
                "'a'<='b'", new Boolean("a".compareTo("b") <= 0),
                "'a'=='b'", new Boolean("a".compareTo("b") == 0),
                "'a'!='b'", new Boolean("a".compareTo("b") != 0),
                "'a'=='a'", new Boolean("a".compareTo("a") == 0),
                "'a'<>'a'", new Boolean("a".compareTo("a") != 0),
                "a=1", new BigDecimal(1.0),
                "a", new BigDecimal(1.0),
                "a=(a*a*2)", new BigDecimal(2.0),
                "a", new BigDecimal(2.0),
                "b=TRUE", new Boolean(true),
                "c=false", new Boolean(false),
                "d='ok'", "ok",
                "d", "ok",
                "!true", new Boolean(false),
                "!false", new Boolean(true),
                "!(1==1)", new Boolean(false),
                "!(1!=1)", new Boolean(true),
                "!1", null,

                "2a", new BigDecimal(4.0),
                "2a+2a", new BigDecimal(8.0),
                "a%", new BigDecimal(2.0).divide(new BigDecimal(100.0), Formula.DEF_HP_SCALE, Formula.DEF_ROUNDING_MODE),
                "80%", new BigDecimal(80.0).divide(new BigDecimal(100.0), Formula.DEF_HP_SCALE, Formula.DEF_ROUNDING_MODE),

                "true and true", new Boolean(true),
                "true and false", new Boolean(false),
                "false and false", new Boolean(false),
                "false and false", new Boolean(false),

                "true or true", new Boolean(true),
                "true or false", new Boolean(true),
                "false or true", new Boolean(true),
                "false or false", new Boolean(false),

                "true xor true", new Boolean(false),
                "true xor false", new Boolean(true),
                "false xor true", new Boolean(true),
                "false xor false", new Boolean(false),

                "b=true\na=false\na&&b", new Boolean(false),
                "b=true\na=false\na||b", new Boolean(true),
                "b=true\na=false\na~b", new Boolean(true),

                "if true then 'ok'", "ok",
                "if false then 'ok'", "No result",
                "if true then 'ok' else 'error'", "ok",
                "if false then 'error' else 'ok'", "ok",

                "b=true\na=false\nif ( a || b) then a else b", new Boolean(false),
                "( 1 >= 2 || 2 >= 3 )", new Boolean(false),
                "if ( 1 >= 2 || 3 >= 3 ) then 'ok' else 'error'", "ok",

                "b=true\nif ( b != false ) then 'ok'", "ok",

                "a=1\nif ( a > 1 || ( a != 2 || a == 1 ) ) then 'ok'", "ok",

                /* --------- MATHS FUNCTION ---------------- */

                "cos(2)", new BigDecimal(Math.cos(2)),
                "cos(2)+1", new BigDecimal(Math.cos(2)).add(new BigDecimal(1.0)),};

        run(true, resultHP);

        // List results are compared as Vectors of Variants. vv holds 1.0 and 2.0 and is the
        // expected value for "(1,2)" and for "(1,2,3,4)-(3,4)".
        Vector<Object> vv = new Vector<Object>();
        vv.addElement(new Variant(new Double(1)));
        vv.addElement(new Variant(new Double(2)));

        // vv2 copies the two elements of vv and then appends vv itself wrapped as one Variant,
        // giving the nested list expected for "(1,2,(1,2))".
        Vector<Object> vv2 = new Vector<Object>(vv);
        vv2.addElement(new Variant(vv));

        // vv3 holds 1 to 4, the expected value when (1,2)+(3,4) joins two lists.
        Vector<Object> vv3 = new Vector<Object>();
        vv3.addElement(new Variant(new Double(1)));
        vv3.addElement(new Variant(new Double(2)));
        vv3.addElement(new Variant(new Double(3)));
        vv3.addElement(new Variant(new Double(4)));

        // vv4 holds 1 to 3. The table expects it from "(1,2)+3", from "3+(1,2)" and from
        // "(1,2,3,4)-4".
        Vector<Object> vv4 = new Vector<Object>();
        vv4.addElement(new Variant(new Double(1)));
        vv4.addElement(new Variant(new Double(2)));
        vv4.addElement(new Variant(new Double(3)));

        // This table calls the resolvers, summ, ind and the overridden operators. It also expects
        // max and strlen to be available in the library.
        Object[] resultAll2 = new Object[]{
                "(1,2)", vv,
                "(1,2,(1,2))", vv2,

                "2*max(1,2,3)", new Double(6),

                "strlen('test')", new Double(4),
                "zz + hh", new Double(5),
                "rr + hh", null,

                // User function test 
                "test1( 'ok?', 2 )", "ok",
                "test2( 'aa', 'bb', 'cc')", "aabbcc",

                "test3( 'a', ( 'b', 'a', 'd', 'z' ) )", Boolean.TRUE,
                "test3( 'a', ( 'b', 'a1', 'd', 'z' ) )", Boolean.FALSE,

                "test4( 1, 2 , 4, false )", new Double(7),

                // Additionnal function 
                "summ( 1 , 2 , 3 )", new Double(6),

                "ind( 2, ( 4, 5, 6, 2 ) )", Boolean.TRUE,

                // IN / OUT Keyword
                "2 in ( 5, 6 )", Boolean.FALSE,
                "2 in ( 1, 2, 4 )", Boolean.TRUE,

                // Vector opérator test 
                "(1,2)+(3,4)", vv3,
                "(1,2)+3", vv4,
                "3+(1,2)", vv4,

                // String operator test 
                "'a'+'b'", "ab",

                // Overridden operator test
                "(1,2,3,4)-4", vv4,
                "(1,2,3,4)-(3,4)", vv,
                "x1+x2", new Double(10 + 20),
                "x1+1", new Double(10 + 1),

                "1 zzz 2", new Double((double) (1 + 2) / 2),

                // NewMinusBinaryOperator
                "2x1", new Double(2 * 10),
                "'abc'-'ab'", "c"

        };

        // run builds a new parser in double mode and registers the resolvers, functions, operators
        // and x1 and x2 on it again before these entries.
        run(false, resultAll2);
        
        // Exits with status 0 whatever the error counts were. The mismatches appear only in the
        // printed output.
        System.exit( 0 );

    }

}
