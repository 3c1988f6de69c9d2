import com.ixrofen.formula.Formula;

import java.applet.Applet;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.util.Arrays;

import javax.swing.ImageIcon;

/**
 * Renders one formula into a dim x dim image. form, funz_lung and dim are static, so every
 * instance shares them; funz holds this image's own formula.
 */
public class GenerateImage extends Applet
	implements ImageProducer {

	public static Archivio A = new Archivio();
	
	public static int dim;
	public Formula tot;
	
	private static String form = "buuuu";
	
	
	public BufferedImage image;

	/**
	 * Even slots hold formulas and odd slots hold operators, e.g. "sin(x*x)", "+", "abs(y)", "",
	 * "", "", "".
	 */
	private String[] funz = new String[7];   //string principale che calcola la funzione
	private int num_op = 0;							//numero operatori dentro formula
	private static int funz_lung;					//lunghezza della funzione senza string vuote
	
	
	/**
	 * Retries with a fresh random formula until every pixel evaluates without an exception.
	 */
	public GenerateImage(int d){
		dim = d;
		image = new BufferedImage(dim, dim, BufferedImage.TYPE_INT_RGB);
		CreateFunz();
		tot = new Formula(form);   //istanza della formula matematica
		while( !CalcImage() ){     //se la prima esecuzione fallisce (errore di formula?)
			CreateFunz();          //genera una nuova funzione
			tot = new Formula(form);
		}
	}
	
	
	/**
	 * Builds a child by changing one cell of the parent. If the result fails, it falls back to a
	 * fully random formula.
	 */
	public GenerateImage(String[] f, int d){
		dim = d;
		image = new BufferedImage(dim, dim, BufferedImage.TYPE_INT_RGB);
		// This local form shadows the static one, which SviluppaFunz also sets.
		String form = SviluppaFunz(f);
		tot = new Formula(form);   //istanza della formula matematica
		while( !CalcImage() ){      //se la prima esecuzione fallisce (errore di formula?)
			System.out.println("ERRORE: ricalcolo");
			CreateFunz();          //genera una nuova funzione
			tot = new Formula(GenerateImage.form);
		}
	}
			
	
	
	private boolean CalcImage(){
		System.out.println(form);
		boolean ret = true;
		int x = 0; int y = 0;
		double i = 0; double j = 0;
		
		try{
		int rnd_red = (int)(Math.random()*255);
		int rnd_green = (int)(Math.random()*255);
		int rnd_blue = (int)(Math.random()*255);
		
		// Pixel (x, y) samples the formula at i = 1 + 0.02*x, j = 1 + 0.02*y. With dim 300 both
		// run from 1 to 6.98, so x and y are never zero in formulas such as x/y.
		for(i = 1, x = 0; x < dim; x++, i += 0.02){
			for(j = 1, y = 0; y < dim; y++, j += 0.02){
				
				tot.setSymbolValue("x",i);
				tot.setSymbolValue("y",j);
				
				// abs folds negative results, so only the magnitude sets brightness.
				double val_double = Math.abs( Double.parseDouble( tot.evaluate().toString() ) );
				// Each channel is |value| times a random factor 0..254, capped at 255; e.g.
				// 0.5*200 gives 100 and 3*200 gives 255.
				int red = (int)(val_double*rnd_red)<256 ? (int)(val_double*rnd_red) : 255;
				int green = (int)(val_double*rnd_green)<256 ? (int)(val_double*rnd_green) : 255;
				int blue = (int)(val_double*rnd_blue)<256 ? (int)(val_double*rnd_blue) : 255;
				Color c = new Color(red,green,blue);
				image.setRGB(x,y,c.getRGB());
			}
		}
		ret = true;
		} catch(Exception e){
			System.out.println("\n\n errore! i = " + i + " - j = " + j +
					" - num_op = " + num_op);
			System.out.println("form = " + form);
			for(int k = 0; k<funz.length; k++)
				System.out.println("funz["+k+"] = " + funz[k]);
			ret = false;
		} finally {
			return ret;
		}
	}
	
	
	private String SviluppaFunz(String[] funzParent) {
		// funz_lung counts the parent's cells before the first empty one. With 5 cells, num_max_fun
		// is 3 and num_max_op is 2, so quale_funz is 0, 2 or 4 and quale_op is 1 or 3; each of the
		// 5 cells is equally likely to change.
		funz_lung = Arrays.asList(funzParent).indexOf("");
		int num_max_fun = (funz_lung+1)/2;      //massimo numero di funz dentro la formula  (+1 perchè c'è una funz all'inizio)
		int num_max_op = num_max_fun-1;      //massimo numero di operatori dentro la formula
		int quale_funz = (int)(Math.random()*num_max_fun)*2;      //posizione nella formula (pari perchè la prima è sempre una funz.)
		int quale_op = (int)(Math.random()*num_max_op)*2+1;  //posizione nella formula (dispari perchè sono sempre in mezzo alle funzioni)
		
		// funz is a copy of the caller's array, so the parent keeps its formula.
		funz = funzParent.clone();
		if(Math.random()*funz_lung < num_max_fun)              //cambia una funzione...
			funz[quale_funz] = A.getRandFunz();
		else
			funz[quale_op] = A.getRandOp();     //...oppure un operatore
			
		//compongo la formula
		form = "" + funz[0] + funz[1] + funz[2] + funz[3] + funz[4]+ funz[5]+ funz[6];
		return form;
	}


	public BufferedImage getBuffImage(){
		return image;
	}

	public ImageIcon getImageIcon(){
		ImageIcon ii = new ImageIcon();
		ii.setImage(image);
		return ii;
	}
	
	/**
	 * Returns this image's own cells; a child built from them changes only its copy.
	 */
	public String[] getFunction(){
		return funz;
	}
	
	/**
	 * Builds 1 to 3 formulas joined by 0 to 2 operators; cont ends at 1, 3 or 5.
	 */
	private void CreateFunz(){
		num_op = (int)(Math.random()*3);          //numero di operatori (da 0 a 2 operazioni)
		form = "";
		int cont = 1;
		funz[0] = A.getRandFunz();
		form = funz[0];   //main string
		for(int i=0; i < num_op; i++){
			funz[cont++] = A.getRandOp();
			funz[cont++] = A.getRandFunz();
			form = form + funz[cont-2] + funz[cont-1];
		}
		funz_lung = cont;
		//riempie le celle vuote della str funz[] con stringhe vuote
		for(int i = cont; i < funz.length; i++)
			funz[i] = "";
	}


	@Override
	public void addConsumer(ImageConsumer arg0) {
		
	}


	@Override
	public boolean isConsumer(ImageConsumer arg0) {
		return false;
	}


	@Override
	public void removeConsumer(ImageConsumer arg0) {
		
	}


	@Override
	public void requestTopDownLeftRightResend(ImageConsumer arg0) {
		
	}


	@Override
	public void startProduction(ImageConsumer arg0) {
		
	}



}
