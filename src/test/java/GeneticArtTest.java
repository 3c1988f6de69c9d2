import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The genetic art window, built as Main builds it; needs a display (xvfb-run on a headless
 * machine). The pool of formulas is narrowed to ones that always draw a pattern, so no outcome
 * depends on Math.random.
 */
public class GeneticArtTest {

    private String[] funzioni;
    private String[] operazioni;

    @Before
    public void narrowThePool() {
        funzioni = GenerateImage.A.Funzioni;
        operazioni = GenerateImage.A.Operazioni;
        GenerateImage.A.Funzioni = new String[] {"sin(x)*cos(y)"};
        GenerateImage.A.Operazioni = new String[] {"+"};
    }

    @After
    public void restoreThePool() {
        GenerateImage.A.Funzioni = funzioni;
        GenerateImage.A.Operazioni = operazioni;
    }

    private static boolean flat(BufferedImage image) {
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if (image.getRGB(x, y) != image.getRGB(0, 0))
                    return false;
        return true;
    }

    @Test
    public void eachImageBreedsFromItsOwnFormula() {
        String[] parent = {"sin(x)", "-", "cos(y)", "", "", "", ""};
        GenerateImage child = new GenerateImage(parent, 100);
        new GenerateImage(100);
        assertFalse(flat(child.getBuffImage()));
        // The child changes one cell of its own copy (which one depends on the static funz_lung);
        // the parent keeps its formula.
        int changed = 0;
        for (int k = 0; k < parent.length; k++)
            if (!parent[k].equals(child.getFunction()[k]))
                changed++;
        assertEquals(1, changed);
        assertArrayEquals(new String[] {"sin(x)", "-", "cos(y)", "", "", "", ""}, parent);
    }

    private static List<JButton> imageButtons(JFrame frame) {
        List<JButton> buttons = new ArrayList<>();
        for (Component c : frame.getContentPane().getComponents())
            if (((JButton) c).getIcon() != null)
                buttons.add((JButton) c);
        return buttons;
    }

    @Test
    public void clickingAnImageReplacesTheFourImages() throws Exception {
        new GeneticEngine(100);
        JFrame frame = null;
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && "Genetic Art".equals(f.getTitle()))
                frame = (JFrame) f;
        List<JButton> before = imageButtons(frame);
        assertEquals(4, before.size());
        for (JButton b : before)
            assertFalse(flat((BufferedImage) ((javax.swing.ImageIcon) b.getIcon()).getImage()));

        JButton first = before.get(0);
        EventQueue.invokeAndWait(first::doClick);
        List<JButton> after = imageButtons(frame);
        assertEquals(4, after.size());
        for (JButton b : after)
            assertFalse(before.contains(b));
        assertEquals(6, frame.getContentPane().getComponentCount());
        assertTrue(frame.isVisible());
        frame.dispose();
    }
}
