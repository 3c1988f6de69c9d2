/*
 * Opens a 400 by 180 AWT window titled Demo that holds a new Demo component.
 */
package demo;

import java.awt.Frame;

public class DemoFrame extends Frame {

    public DemoFrame() {
        super();
        setTitle("Demo");
        add( new Demo() );
    }

    public static void main(String[] args) {
        Frame frame = new DemoFrame();
        frame.setSize( 400, 180 );
        frame.setVisible( true );
    }
    
}
