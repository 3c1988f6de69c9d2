/*
 * Runs demo.UnitTest in a child JVM with this JVM's java binary and class path, merging stderr
 * into stdout. Lines reading No Error count finished passes, and the text before => names each
 * failing expression. The child must exit with 0 and report three passes, and its failures must
 * match the expected list in order.
 */
package demo;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Runs java demo.UnitTest as its users do and reads what it prints.
 */
public class UnitTestBatteryTest {

    @Test
    public void threePassesEndWithNoError() throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
                + File.separator + "java", "-cp", System.getProperty("java.class.path"), "demo.UnitTest")
                .redirectErrorStream(true).start();
        List<String> noError = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.equals("No Error"))
                    noError.add(line);
                if (line.contains("=>"))
                    failed.add(line.substring(0, line.indexOf("=>")));
            }
        }
        assertEquals(0, p.waitFor());
        assertEquals(3, noError.size());
        // Only the cases the battery expects to fail, with rr defined nowhere in pass 3.
        List<String> expected = new ArrayList<>(Arrays.asList("-'a'", "1%0", "1/0", "!1"));
        // The four cases fail in both of the first two passes, then pass 3 adds rr + hh. List
        // equality is positional, so order matters.
        expected.addAll(expected);
        expected.add("rr + hh");
        assertEquals(expected, failed);
    }
}
