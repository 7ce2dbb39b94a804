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
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line = in.readLine();
        // "net" and "location" lines before any other command set the phone up before its launch.
        for (; line != null && line.trim().matches("(net|location)\\s.*"); line = in.readLine()) run(device, line);
        System.out.print(device.launch());
        System.out.println("READY");
        for (; line != null && !line.trim().equals("quit"); line = in.readLine()) run(device, line);
    }

    private static void run(Device device, String line) {
        System.out.println("> " + line);
        System.out.print(device.exec(line));
        System.out.flush();
    }
}
