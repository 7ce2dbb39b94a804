/*
 * Hides the soft keyboard for the window that holds the given view.
 */
package gov.welsarix.tsa.mytsa.helpers;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

    private KeyboardHelper() {
        throw new IllegalStateException("KeyboardHelper Utility class");
    }

    public static void kill(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view supplies the window token, so it must not be null; a flags value of 0
            // passes no hide flags.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
