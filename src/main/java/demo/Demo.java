/*
 * An AWT panel lets the user type a formula into a text field and evaluate it with the Evaluate
 * button or the Enter key, showing the result or the error in the label at the top. Each
 * evaluation builds a fresh formula from the factory and presets the symbol "magic" to a random
 * number. It also registers this panel as both symbol and function resolver, so the formula can
 * look up PI2 and call sumi. Clear empties the field.
 */
package demo;

import com.ixrofen.formula.Formula;
import com.ixrofen.formula.FormulaFactory;
import com.ixrofen.formula.FunctionResolver;
import com.ixrofen.formula.FunctionResolverException;
import com.ixrofen.formula.ListOfArgument;
import com.ixrofen.formula.SymbolResolver;
import com.ixrofen.formula.SymbolResolverException;
import com.ixrofen.formula.Variant;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Demo
    extends Panel
    implements
    SymbolResolver,
    FunctionResolver,
    ActionListener {

    private TextField cField;
    private Label cLabel;
    
    public Demo() {
	super();
	initUI();
    }

    private void initUI() {
	setLayout(new BorderLayout());
	Button compute=new Button("Evaluate");
	Button clear=new Button("Clear");
	compute.setActionCommand("evaluate");
	clear.setActionCommand("clear");
	Panel buttons=new Panel();
	buttons.add(compute);
	buttons.add(clear);
	add(cField=new TextField());	
	add(buttons,BorderLayout.SOUTH);
	add(cLabel=new Label("Result"),BorderLayout.NORTH);
	compute.addActionListener(this);
	clear.addActionListener(this);
	cField.addActionListener(this);
    }    

    public void actionPerformed(ActionEvent evt) {
	String command=evt.getActionCommand();
	if ("clear".equals(command)) {
	    cField.setText("");
	}
	else
	    if ("evaluate".equals(command) || evt.getSource()==cField) {
		if ("".equals(cField.getText()) || cField.getText()==null)
		    return;
		Formula formula=FormulaFactory.getInstance().getFormula(cField.getText());
		formula.setSymbolValue("magic",new Variant(Math.random()));		
		formula.addFunctionResolver(this);
		formula.addSymbolResolver(this);
		try {
		    // Resetting to black first removes the red left by an earlier failed evaluation.
		    cField.setForeground(Color.black);
		    cLabel.setText(""+formula.evaluate());
		}
		catch(Throwable throwable) {
		    cLabel.setText("Error : "+throwable);
		    cField.setForeground(Color.red);
		    throwable.printStackTrace();
		}
	    }
    }    

    public static void main(String args[]) {
	Frame demo=new DemoFrame();
	demo.setSize(400,150);
	demo.setVisible(true);
    }

    /**
     * Only PI2 resolves, and it yields Math.PI; any other unknown symbol throws.
     */
    public Variant getValue(String symbolName) {
	if ("PI2".equals(symbolName))
	    return new Variant(Math.PI);
	else
	    throw new SymbolResolverException("Unknown "+symbolName);
    }

    public Variant getValue(String functionName,ListOfArgument arguments) {
	if ("sumi".equals(functionName)) {
	    System.out.println("Sumi resolver : Argument content ");
	    for (int i=0;i<arguments.getArgumentCount();i++) {
		Variant arg=arguments.getArgumentAt(i);
		System.out.println("Argument "+i+" = "+arg);
	    }

	    // Extract the first argument containing a double
	    for (int i=0;i<arguments.getArgumentCount();i++) {
		Variant arg=arguments.getArgumentAt(i);
		if (arg.isDouble()) {
		    // The first double argument is truncated to n and n(n+1)/2 is returned; for example,
		    // 4.7 becomes 4, which gives 10. Non-double arguments are skipped, and if none is a
		    // double, control falls through to the unknown-function exception.
		    int value=(int)(arg.getDoubleValue());
		    return new Variant(value*(value+1)/2);
		}
	    }
	}
	throw new FunctionResolverException("Unknown "+functionName);	
    }

    /**
     * Values passed here are discarded, and nothing is stored.
     */
    public void setValue(
	String symbolName,Variant value) {
    }

}
