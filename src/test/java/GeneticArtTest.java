import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
        // Each child changes one cell of its own copy, any of the three, the first and the last
        // formula too (60 children all but surely show all three); the parent keeps its formula.
        Set<Integer> changedCells = new HashSet<>();
        for (int n = 0; n < 60; n++) {
            int changed = 0;
            for (int k = 0; k < parent.length; k++)
                if (!parent[k].equals(child.getFunction()[k])) {
                    changed++;
                    changedCells.add(k);
                }
            assertEquals(1, changed);
            child = new GenerateImage(parent, 10);
        }
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2)), changedCells);
        assertArrayEquals(new String[] {"sin(x)", "-", "cos(y)", "", "", "", ""}, parent);
        // A one-formula parent changes its formula; an operator after it would fail to parse and
        // fall back to a random formula.
        String[] single = {"sin(x)", "", "", "", "", "", ""};
        for (int n = 0; n < 20; n++)
            assertArrayEquals(new String[] {"sin(x)*cos(y)", "", "", "", "", "", ""},
                    new GenerateImage(single, 10).getFunction());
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
