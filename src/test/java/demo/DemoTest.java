/*
 * Drives DemoFrame on the AWT event thread. open builds and shows a new frame for each test, and
 * find walks its component tree for the text field, the result label and the two buttons. press
 * types text and fires the button's listeners, so the label holds the answer when it returns.
 * close disposes the frame after each test.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The evaluate-a-formula window as DemoFrame opens it; needs a display (xvfb-run on a headless
 * machine).
 */
public class DemoTest {

    private Frame frame;
    private TextField field;
    private Label label;
    /**
     * Recognised by its Evaluate caption; any other Button found is taken as the clear button.
     */
    private Button evaluate;
    private Button clear;

    @Before
    public void open() throws Exception {
        EventQueue.invokeAndWait(() -> {
            frame = new DemoFrame();
            frame.setSize(400, 180);
            frame.setVisible(true);
            find(frame);
        });
    }

    @After
    public void close() throws Exception {
        EventQueue.invokeAndWait(frame::dispose);
    }

    private void find(Container c) {
        for (Component child : c.getComponents()) {
            // The search recurses into nested containers, and a later match of the same kind
            // overwrites an earlier one.
            if (child instanceof TextField)
                field = (TextField) child;
            else if (child instanceof Label)
                label = (Label) child;
            else if (child instanceof Button && "Evaluate".equals(((Button) child).getLabel()))
                evaluate = (Button) child;
            else if (child instanceof Button)
                clear = (Button) child;
            else if (child instanceof Container)
                find((Container) child);
        }
    }

    /** Types the text and presses the button, as a user does. */
    private String press(String text, Button button) throws Exception {
        EventQueue.invokeAndWait(() -> {
            if (text != null)
                field.setText(text);
            // The listeners are called directly inside invokeAndWait, so the label is already
            // updated when getText runs.
            for (ActionListener l : button.getActionListeners())
                l.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getActionCommand()));
        });
        return label.getText();
    }

    @Test
    public void evaluatesWhatIsTyped() throws Exception {
        assertEquals("Demo", frame.getTitle());
        assertEquals("7.0", press("1+2*3", evaluate));
        assertEquals("10.0", press("sumi(4.7)", evaluate));
        assertEquals(String.valueOf(Math.PI * 2), press("PI2*2", evaluate));
        assertEquals("[1.0, 2.0]", press("(1,2)", evaluate));
        // Two evaluations of magic give different text, so its value changes between calls.
        assertNotEquals(press("magic", evaluate), press("magic", evaluate));
        press(null, clear);
        assertEquals("", field.getText());
    }

    @Test
    public void errorsShowInTheLabelAndTurnTheFieldRed() throws Exception {
        assertTrue(press("1/0", evaluate).startsWith("Error : Error Division by Zero"));
        // An error turns the field text red, and the next good result turns it black again.
        assertEquals(Color.red, field.getForeground());
        // An empty field changes nothing.
        assertTrue(press("", evaluate).startsWith("Error : "));
        assertEquals("2.0", press("1+1", evaluate));
        assertEquals(Color.black, field.getForeground());
    }

    @Test
    public void demoMainOpensTheSameWindow() throws Exception {
        EventQueue.invokeAndWait(() -> Demo.main(new String[0]));
        Frame[] frames = Frame.getFrames();
        // The newest frame is taken to be the one Demo.main just opened.
        Frame opened = frames[frames.length - 1];
        assertTrue(opened instanceof DemoFrame && opened.isVisible());
        EventQueue.invokeAndWait(opened::dispose);
    }
}
