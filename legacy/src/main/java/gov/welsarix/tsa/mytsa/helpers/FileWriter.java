/*
 * Writes a string to a named file in the app's private internal storage, replacing any earlier
 * contents.
 */
package gov.welsarix.tsa.mytsa.helpers;

import android.content.Context;

import java.io.FileOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileWriter {
    private Context context;

    public FileWriter(Context context) {
        this.context = context;
    }

    public void write(String filename, String content) {
        try (FileOutputStream fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE)) {
            fileOutputStream.write(content.getBytes());
            fileOutputStream.flush();
        } catch (Exception e) {
            Logger.getLogger("FileWriter").log(Level.SEVERE, e.getMessage());
        }
    }
}
