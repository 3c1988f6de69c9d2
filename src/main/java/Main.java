/*
 * Prints a banner and opens the selection window with 300-pixel square images.
 */
import java.applet.Applet;

public class Main extends Applet {
	                        
    public static void main(String[] args){
    	System.out.println("------------------GENETIC ART---------------");
    	
		int img_dim = 300;
    	
		new GeneticEngine(img_dim);
    }
}
