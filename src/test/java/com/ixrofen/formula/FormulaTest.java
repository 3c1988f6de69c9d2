/*
 * Checks the formula library end to end: most tests build a Formula from an expression string,
 * evaluate it and compare getObjectResult with a Java value. In default mode numbers come back as
 * Double, while high-precision formulas give BigDecimal. List results are Vectors of Variant,
 * which is why the list helper wraps each number. Symbols, resolvers, functions and operators are
 * set on a Formula before evaluate, and failures come back as EvaluateException, with line and
 * column for syntax errors.
 */
package com.ixrofen.formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.fail;

import com.ixrofen.formula.lib.AbstractLib;
import com.ixrofen.formula.lib.LibManager;
import com.ixrofen.formula.lib.standard.AbstractFunction;
import com.ixrofen.formula.node.DivisionByZeroException;
import com.ixrofen.formula.node.EvaluateException;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import org.junit.Test;

/**
 * The library's jobs, through Formula and FormulaFactory as a caller uses them.
 */
public class FormulaTest {

    /**
     * Each call builds a new Formula in default mode, so results compare against Double literals
     * such as 7.0.
     */
    private static Object eval(String expression) throws EvaluateException {
        return new Formula(expression).evaluate().getObjectResult();
    }

    /**
     * Builds the Vector that list results are compared to, so assertEquals compares Variant
     * against Variant, element by element.
     */
    private static Vector list(double... values) {
        Vector v = new Vector();
        for (double d : values)
            v.addElement(new Variant(d));
        return v;
    }

    @Test
    public void arithmeticAndPrecedence() throws Exception {
        // The * binds before +: 2*3 = 6, then 1+6 = 7.
        assertEquals(7.0, eval("1+2*3"));
        assertEquals(8.0, eval("2^3"));
        // Between two numbers % is a remainder (5%3 = 2), while 80% with no right operand divides
        // by 100.
        assertEquals(2.0, eval("5%3"));
        assertEquals(-2.0, eval("-(1+1)"));
        assertEquals(1.0, eval("[1-2]"));
        assertEquals(0.8, eval("80%"));
        // The grammar binds unary minus tighter than ^.
        assertEquals(4.0, eval("-2^2"));
        // A number right before a name multiplies it: with a=2, ab=3, x1=10 this gives 4 + 6 + 20
        // = 30, so ab is read as one name and names may hold digits.
        Formula f = new Formula("2a + 2ab + 2x1");
        f.setSymbolValue("a", 2.0);
        f.setSymbolValue("ab", 3.0);
        f.setSymbolValue("x1", 10.0);
        assertEquals(4.0 + 6.0 + 20.0, f.evaluate().getObjectResult());
    }

    @Test
    public void comparisonsAndStrings() throws Exception {
        // The + operator joins strings, and either quote style delimits a string literal.
        assertEquals("ab", eval("'a'+\"b\""));
        assertEquals(true, eval("'a'<'b'"));
        assertEquals(true, eval("1<>2"));
        assertEquals(false, eval("1!=1"));
        assertEquals(true, eval("2>=2 && 2<=2"));
        // Comparing a boolean with a number is reported as an EvaluateException.
        assertThrows(EvaluateException.class, () -> eval("true < 1"));
    }

    @Test
    public void booleans() throws Exception {
        assertEquals(false, eval("true and false"));
        assertEquals(false, eval("true xor true"));
        assertEquals(false, eval("not true"));
        assertEquals(false, eval("TRUE equals FALSE"));
        assertEquals(true, eval("false || (true && true)"));
        // The !1 case fails the Boolean cast in NOTOperator and still surfaces as
        // EvaluateException.
        assertThrows(EvaluateException.class, () -> eval("!1"));
        // A keyword followed by more name characters is a plain name.
        Formula f = new Formula("index + orbit + notes + trueval");
        for (String name : new String[] {"index", "orbit", "notes", "trueval"})
            f.setSymbolValue(name, 1.0);
        assertEquals(4.0, f.evaluate().getObjectResult());
    }

    @Test
    public void conditionals() throws Exception {
        assertEquals("ok", eval("if true then 'ok' else 'no'"));
        assertEquals("ok", eval("if 1 > 2 then 'no' else 'ok'"));
        // An if with no else and a false condition yields the string "No result".
        assertEquals("No result", eval("if false then 'ok'"));
        // Only the branch taken is evaluated.
        assertEquals(1.0, eval("if true then 1 else (1/0)"));
        // A number as the condition throws, with and without an else branch.
        assertThrows(EvaluateException.class, () -> eval("if 1 then 2 else 3"));
        assertThrows(EvaluateException.class, () -> eval("if 1 then 2"));
        // Names that begin with if or else are ordinary symbols: 1 + 2 = 3.
        Formula f = new Formula("iffy + elsewhere");
        f.setSymbolValue("iffy", 1.0);
        f.setSymbolValue("elsewhere", 2.0);
        assertEquals(3.0, f.evaluate().getObjectResult());
    }

    @Test
    public void assignmentAndLines() throws Exception {
        // Lines split on \n. Assignments on earlier lines define symbols, and the last line gives
        // the result: false || true = true. The assigned value of a can then be read back.
        Formula f = new Formula("b=true\na=false\na||b");
        assertEquals(true, f.evaluate().getObjectResult());
        assertEquals(false, f.getValueForSymbol("a").getObjectResult());
    }

    @Test
    public void lists() throws Exception {
        // With lists, + concatenates and appends a scalar on the right, while - removes the right
        // list's elements from the left one.
        assertEquals(list(1, 2, 3, 4), eval("(1,2)+(3,4)"));
        assertEquals(list(1, 2, 3), eval("(1,2)+3"));
        assertEquals(true, eval("2 in (1,2,4)"));
        assertEquals(list(1, 2), eval("(1,2,3,4)-(3,4)"));
        // The toString of a list result prints the Vector, with each element shown as a double.
        assertEquals("[1.0, 2.0]", new Formula("(1,2)").evaluate().toString());
    }

    @Test
    public void symbols() throws Exception {
        // A value set on the parent Formula is seen by the child built from it, so p = 5 and r
        // comes from the resolver: 2*3 + 5 + 1 = 12.
        Formula parent = new Formula();
        parent.setSymbolValue("p", 5.0);
        Formula f = new Formula(parent);
        f.setExpression("x*3 + p + r");
        f.setSymbolValue("x", 2.0);
        f.addSymbolResolver(new SymbolResolver() {
            public Variant getValue(String name) {
                if ("r".equals(name))
                    return new Variant(1.0);
                throw new SymbolResolverException("Unknown " + name);
            }

            public void setValue(String name, Variant value) {
            }
        });
        assertEquals(12.0, f.evaluate().getObjectResult());
        // With x removed, nothing resolves it, so evaluate fails.
        f.removeSymbolValue("x");
        assertThrows(EvaluateException.class, f::evaluate);
        // A null String value is refused at once with a runtime exception.
        assertThrows(RuntimeException.class, () -> f.setSymbolValue("s", (String) null));
    }

    @Test
    public void functions() throws Exception {
        assertEquals(Math.cos(2) + Math.sin(1), eval("cos( 2 ) + sin( 1 )"));
        assertEquals(6.0, eval("2*max(1,2,3)"));
        // Arguments that are not numbers are skipped, the first one too.
        assertEquals(-3.0, eval("max('a', (-3), (-5))"));
        assertEquals(4.0, eval("strlen('test')"));
        // The result is the first letter H, so positions count from 1.
        assertEquals("H", eval("strget('Hello',1,1)"));
        assertThrows(EvaluateException.class, () -> eval("nosuchfunction(1)"));

        // Here twice comes from this Formula's resolver and total from a function installed in the
        // library that takes any number of arguments: 2*4 + (1+2+3) = 14.
        Formula f = new Formula("twice(4) + total(1, 2, 3)");
        f.addFunctionResolver((name, args) ->
                "twice".equals(name) ? new Variant(2 * args.getArgumentAt(0).getDoubleValue()) : null);
        ((AbstractLib) LibManager.getLib()).install(new AbstractFunction("total", AbstractFunction.ANY) {
            public Variant evaluate(ListOfArgument args) {
                double sum = 0;
                for (int i = 0; i < args.getArgumentCount(); i++)
                    sum += args.getArgumentAt(i).getDoubleValue();
                return new Variant(sum);
            }
        });
        assertEquals(14.0, f.evaluate().getObjectResult());
    }

    @Test
    public void customOperator() throws Exception {
        Formula f = FormulaFactory.getInstance().getFormula();
        // The new name works as an infix operator once set on this formula's operator factory.
        // Inside the lambda / binds before +, so 1 + 2/2 = 2.
        f.getOperatorFactory().setBinaryOperator("zzz",
                ctx -> (Double) ctx.getValue1() + (Double) ctx.getValue2() / 2);
        f.setExpression("1 zzz 2");
        assertEquals(2.0, f.evaluate().getObjectResult());
    }

    @Test
    public void highPrecision() throws Exception {
        // This formula is built in high-precision mode. Switching the factory back afterwards
        // leaves it unchanged, so 2/3 comes out at 15 decimal places.
        Formula f = FormulaFactory.getInstance(true).getFormula("2/3");
        FormulaFactory.getInstance(false);
        assertEquals(new BigDecimal("0.666666666666666"), f.evaluate().getObjectResult());
        // The a% case gives 2/100 at the same scale, 0.020000000000000. BigDecimal equality also
        // compares scale, so the trailing zeros matter.
        f = new Formula("a%", true);
        f.setSymbolValue("a", 2.0);
        assertEquals(new BigDecimal("0.020000000000000"), f.evaluate().getObjectResult());
        // A function result in high-precision mode is new BigDecimal(double), so the expected
        // value is built the same way.
        assertEquals(new BigDecimal(Math.cos(2)), new Formula("cos(2)", true).evaluate().getObjectResult());
        assertEquals(false, new Formula("1>2", true).evaluate().getObjectResult());
        assertEquals(true, new Formula("2/2 == 1 && 2/2 <= 1", true).evaluate().getObjectResult());
        // Evaluates as -8 + 2 - 2 = -8.
        assertEquals(new BigDecimal("-8"), new Formula("-[2^3] + 5%3 - 2*1", true).evaluate().getObjectResult());
        // PI stays a Double and mixes with BigDecimal numbers.
        assertEquals(0, new BigDecimal(Math.PI * 2).compareTo(
                (BigDecimal) new Formula("PI*2", true).evaluate().getObjectResult()));
        // Division by zero in BigDecimal mode also throws DivisionByZeroException.
        assertThrows(DivisionByZeroException.class, () -> new Formula("1/(1-1)", true).evaluate());
    }

    @Test
    public void parsingAndErrors() throws Exception {
        Formula f = new Formula();
        // Parsing alone is enough to list the symbols, in order of appearance with repeats kept.
        f.setExpression(new StringReader("x + y*x"));
        f.parse();
        assertEquals(Arrays.asList("x", "y", "x"), Collections.list(f.getSymbolsFromExpression()));

        assertThrows(DivisionByZeroException.class, () -> eval("1/0"));
        try {
            eval("1 +");
            fail();
        } catch (EvaluateException e) {
            // The input 1 + is three characters long, so the error falls at column 4, just past
            // its end.
            assertEquals("syntax error", e.getMessage());
            assertEquals(1, e.getErrorLine());
            assertEquals(4, e.getErrorColumn());
        }
        try {
            eval("a=1\n1 + * 2");
            fail();
        } catch (EvaluateException e) {
            assertEquals(2, e.getErrorLine());
        }
    }
}
