/*
 * Runs the selection loop: a window shows four formula images as buttons, plus RESET and EXIT.
 * Clicking an image makes it the parent, and four new images are built from its formula cells,
 * each with one random change. RESET builds four unrelated random images, and EXIT ends the
 * program. The images and the pending choice live in static fields: actionPerformed sets the
 * choice, and run consumes it, rebuilds the buttons and clears it.
 */
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JFrame;

public class GeneticEngine extends Panel
	implements ActionListener {

	public static GenerateImage img1;
	public static GenerateImage img2;
	public static GenerateImage img3;
	public static GenerateImage img4;
	
	public static BufferedImage bi1;
	public static BufferedImage bi2;
	public static BufferedImage bi3;
	public static BufferedImage bi4;
	public static int dim;
	
	/**
	 * 0 means no pending choice; 1 to 4 name an image, 5 is RESET and 6 is EXIT.
	 */
	public static int scelta = 0;
	
	private static JFrame frame = new JFrame("Genetic Art");
	private JButton but1;
	private JButton but2;
	private JButton but3;
	private JButton but4;
	private JButton reset;
	private JButton exit;
	
	public GeneticEngine(int img_dim){
		frame = new JFrame("Genetic Art");
		dim = img_dim;
		// Three columns by two rows of images: with img_dim 300 the window is 900 by 600 pixels.
		frame.setBounds(0, 0, img_dim*3, img_dim*2);
		frame.setLayout(new GridLayout(2, 3));
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { GeneticEngine.this.windowClosing(e); }
		});
		frame.setVisible(true);
		
		img1 = new GenerateImage(dim);
		img2 = new GenerateImage(dim);
		img3 = new GenerateImage(dim);
		img4 = new GenerateImage(dim);
		System.out.println();
		
		
		but1 = new JButton(img1.getImageIcon());
		but2 = new JButton(img2.getImageIcon());
		but3 = new JButton(img3.getImageIcon());
		but4 = new JButton(img4.getImageIcon());
		reset = new JButton("RESET");
		exit = new JButton("EXIT");
		
		// GridLayout ignores these constraints and fills cells row by row in add order, so this
		// sequence alone puts two images and RESET on top and two images and EXIT below.
		addComponent(frame, but1, 0, 0, 1, 1);
		addComponent(frame, but2, 1, 0, 1, 1);
		addComponent(frame, reset, 2, 0, 1, 1);
		addComponent(frame, but3, 0, 1, 1, 1);
		addComponent(frame, but4, 1, 1, 1, 1);
		addComponent(frame, exit, 2, 1, 1, 1);
		
		frame.setVisible(true);
		frame.setResizable(true);
		
		but1.addActionListener(this);
		but2.addActionListener(this);
		but3.addActionListener(this);
		but4.addActionListener(this);
		reset.addActionListener(this);
		exit.addActionListener(this);
	}
	
	
	private void run(int sc) {
		if(sc == 5){
			img1 = new GenerateImage(dim);
			img2 = new GenerateImage(dim);
			img3 = new GenerateImage(dim);
			img4 = new GenerateImage(dim);
		} else {
			// Each child calls SviluppaFunz on its own copy of this array, so each one differs from
			// the chosen image in one cell.
			String[] parent = AnalisiScelta(scelta);
			img1 = new GenerateImage(parent, dim);
			img2 = new GenerateImage(parent, dim);
			img3 = new GenerateImage(parent, dim);
			img4 = new GenerateImage(parent, dim);
		}
		
		System.out.println();
		frame.remove(but1);
		frame.remove(but2);
		frame.remove(but3);
		frame.remove(but4);
		but1 = new JButton(img1.getImageIcon());
		but2 = new JButton(img2.getImageIcon());
		but3 = new JButton(img3.getImageIcon());
		but4 = new JButton(img4.getImageIcon());
		addComponent(frame, but1, 0, 0, 1, 1);
		addComponent(frame, but2, 1, 0, 1, 1);
		// reset and exit were never removed, but adding them again moves them to the end, which
		// keeps them in the third column after the new image buttons.
		addComponent(frame, reset, 2, 0, 1, 1);
		addComponent(frame, but3, 0, 1, 1, 1);
		addComponent(frame, but4, 1, 1, 1, 1);
		addComponent(frame, exit, 2, 1, 1, 1);
		
		frame.setVisible(true);
		frame.setResizable(true);
		
		// Only the new buttons need listeners; reset and exit kept theirs, and a second
		// registration would call actionPerformed twice per click.
		but1.addActionListener(this);
		but2.addActionListener(this);
		but3.addActionListener(this);
		but4.addActionListener(this);
		
		// Clearing the choice lets the loop in actionPerformed run on the next click; left at its
		// old value, the loop would be skipped and the old choice reused.
		scelta = 0;
	}
	
	
	@Override
	public void actionPerformed(ActionEvent e){
		while(scelta == 0){
			if(e.getSource() == but1){
				scelta = 1;
				continue;
			}
			if(e.getSource() == but2){
				scelta = 2;
				continue;
			}
			if(e.getSource() == but3){
				scelta = 3;
				continue;
			}
			if(e.getSource() == but4){
				scelta = 4;
				continue;
			}
			if(e.getSource() == reset){
				scelta = 5;
				System.out.println("--- RESET ...\n");
				continue;
			}
			if(e.getSource() == exit){
				scelta = 6;
				System.out.println("--- EXIT ... ");
				System.exit(0);
			}
		}
		run(scelta);
		
	}
	
	
	
	
	public void windowClosing(WindowEvent e) {
	    System.exit(0);
	}
	
	
	private static void addComponent(JFrame frame, Component component,
            int gridx, int gridy, int gridwidth, int gridheight){
		Insets ins = new Insets(0,0,0,0);
		GridBagConstraints gbc = new GridBagConstraints(gridx, gridy, gridwidth,
			gridheight, 1, 1, GridBagConstraints.EAST,
			GridBagConstraints.BOTH, ins, 0, 0);
		frame.add(component, gbc);
	}


	/**
	 * Returns the chosen image's own cell array, which each child copies before changing it; any
	 * value other than 1 to 4 gives null.
	 */
	public static String[] AnalisiScelta(int s) {			
		switch(s){
			case 1:
				return img1.getFunction();
			case 2:
				return img2.getFunction();
			case 3:
				return img3.getFunction();
			case 4:
				return img4.getFunction();
		}
		return null;
	}

	
}
