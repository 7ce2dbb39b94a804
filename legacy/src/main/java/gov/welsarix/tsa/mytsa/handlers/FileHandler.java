/*
 * Reads a whole asset file into a String one character at a time, decoding with the platform
 * default charset. It returns null when the file can't be opened or read, and both streams are
 * closed either way.
 */
package gov.welsarix.tsa.mytsa.handlers;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileHandler {
    private FileHandler() {
        throw new IllegalStateException("FileHandler Utility class");
    }

    public static String getAssetFileAsString(AssetManager assetManager, String filename) {
        try (InputStream inputStream = assetManager.open(filename);
             InputStreamReader isr = new InputStreamReader(inputStream)) {
            StringBuilder sb = new StringBuilder();

            int data = isr.read();
            char character;

            while (data != -1) {
                character = (char) data;

                sb = sb.append(character);

                data = isr.read();
            }

            return sb.toString();
        } catch (IOException e) {
            return null;
        }
    }
}
