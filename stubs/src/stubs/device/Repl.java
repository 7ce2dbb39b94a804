/*
 * Stand-in for the phone's screen session: under Robolectric, starts the app from its launcher and
 * reads commands from standard input (see Device), until "quit" or the end of input. Started by
 * Device.main (the ./run command), never by the tests of the build.
 */
package stubs.device;

import static org.junit.Assume.assumeTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Repl {
    @Test
    public void run() throws Exception {
        assumeTrue(Boolean.getBoolean("device.repl"));
        Device device = new Device();
        System.out.print(device.launch());
        System.out.println("READY");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            System.out.println("> " + line);
            System.out.print(device.exec(line));
            System.out.flush();
        }
    }
}
