/*
 * Stores 50 fixed formula strings in the variables x and y and the four arithmetic operator
 * symbols, and hands out one of each at random. GenerateImage joins these into formulas that
 * alternate function, operator, function, and swaps single cells when it mutates a formula.
 */
import java.applet.Applet;

public class Archivio extends Applet {

	/**
	 * All 50 cells are filled in the constructor, so getRandFunz never returns null.
	 */
	public String[] Funzioni = new String[50];
	public String[] Operazioni = new String[4];
	
	public Archivio(){
		Funzioni[0] = "sin(x*x + y*y)";
		Funzioni[1] = "sin(x*x)*cos(y*y)";
		Funzioni[2] = "sin(x/y)*cos(x/y)";
		Funzioni[3] = "cos(x/y)";
		Funzioni[4] = "sin(y/x)";
		Funzioni[5] = "abs(y)-x";
		Funzioni[6] = "x+abs(y)";
		Funzioni[7] = "abs(x)";
		Funzioni[8] = "abs(y)";
		Funzioni[9] = "abs(x)*abs(y)";
		Funzioni[10] = "sin(x)*cos(y)";
		Funzioni[11] = "sin(x*y)*cos(x*y)";
		Funzioni[12] = "sin(sqrt(abs(x)))-cos(sqrt(abs(y)))";
		Funzioni[13] = "sin(x*x-y*y)";
		Funzioni[14] = "y-abs(x)";
		Funzioni[15] = "abs(x)+y";
		Funzioni[16] = "cos(x)*sin(y)*cos(x*y)";
		Funzioni[17] = "sin(cos(x)*abs(y)*abs(y))";
		Funzioni[18] = "sin(x*x*x-y*y*y)";
		Funzioni[19] = "sin(y*y*y)+sin(x*x*x)";
		Funzioni[20] = "cos(y*y*y+x*x*x)";
		Funzioni[21] = "cos(y*y*y)+cos(x*x*x)";
		Funzioni[22] = "abs(y*3)";
		Funzioni[23] = "abs(x*3)";
		Funzioni[24] = "sin(x*x/y-y*y/x)";
		Funzioni[25] = "cos(x*x/y)+sin(y*y/x)";
		Funzioni[26] = "sin(x)+sin(x)+cos(y)+cos(y)";
		Funzioni[27] = "cos(x)+cos(x)+sin(y)+sin(y)";
		Funzioni[28] = "sin(x)+cos(x)+sin(y)+cos(y)";
		Funzioni[29] = "cos(y)+sin(y)+cos(x)+sin(x)";
		Funzioni[30] = "tan(cos(sqrt(x*y*x*y)))";
		Funzioni[31] = "y-sin(x)";
		Funzioni[32] = "x-cos(y)";
		Funzioni[33] = "sqrt(abs(x)+abs(y))";
		Funzioni[34] = "sin(x*y*x)+cos(y*x*y)";
		Funzioni[35] = "sin(x*x)";
		Funzioni[36] = "sqrt(cos(x)+sqrt(x)*sin(y)+sqrt(y))";
		Funzioni[37] = "cos(x)*sin(x*y)";
		Funzioni[38] = "cos(y)*sin(x*y)";
		Funzioni[39] = "sin(x+y*x*y+x*x)";
		Funzioni[40] = "sin(y+x*y*x+y*y)";
		Funzioni[41] = "abs(x*y+x*x+y*y)";
		Funzioni[42] = "((x+y)*y*x*sin(x)*cos(y))";
		Funzioni[43] = "((x+y*x)+sin(x*y)+cos(y/x))";
		Funzioni[44] = "sin(x*y+x)+cos(y*x+y)";
		Funzioni[45] = "cos(x+y)*sin(x+y)/2";
		Funzioni[46] = "cos(sqrt(x+y))*y+sqrt(cos(y)*sin(x))";
		Funzioni[47] = "sin(sqrt(y+x))*x+sqrt(sin(x)*cos(y))";
		Funzioni[48] = "cos(x)*sin(x)+cos(y)*sin(y)";
		Funzioni[49] = "sin(abs(cos(x+y))+abs(cos(y*x*y)))";
		
		Operazioni[0] = "+";
		Operazioni[1] = "-";
		Operazioni[2] = "*";
		Operazioni[3] = "/";
		
	}
	
	/**
	 * Math.random() lies in [0,1), so the scaled value truncates to 0..49: for example 0.999*50 =
	 * 49.95 gives index 49, never 50.
	 */
	public String getRandFunz(){
		return Funzioni[(int)(Math.random()*Funzioni.length)];
	}
	
	/**
	 * Same scaling over the four operators gives indices 0 to 3: for example 0.6*4 = 2.4 picks
	 * "*".
	 */
	public String getRandOp(){
		return Operazioni[(int)(Math.random()*Operazioni.length)];
	}
	
}
