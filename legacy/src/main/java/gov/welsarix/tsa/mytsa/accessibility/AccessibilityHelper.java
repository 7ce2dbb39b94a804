/*
 * Sets a TextView's spoken description to its text with a space before each capital letter.
 */
package gov.welsarix.tsa.mytsa.accessibility;

import android.text.TextUtils;
import android.widget.TextView;

public class AccessibilityHelper {

    private AccessibilityHelper() {
        throw new IllegalStateException("Utility class");
    }

    public static void addContentDescriptionWithAbrvCorrection(TextView textView)
    {
        // Splitting before each capital turns "TSA" into "T S A", so capitals are read one by one.
        String combinedString = TextUtils.join(" ",textView.getText().toString().split("(?=\\p{Upper})"));
        textView.setContentDescription(combinedString);
    }
}
