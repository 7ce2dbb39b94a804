/*
 * Loads typefaces from the app's assets by name and keeps each loaded one for reuse.
 */
package gov.welsarix.tsa.mytsa.cache;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {

    private static final HashMap<String, Typeface> fontMap = new HashMap<>();

    private FontCache() {
        throw new IllegalStateException("Utility class");
    }

    public static Typeface getTypeface(String fontName, Context context) {
        Typeface tf = fontMap.get(fontName);
        if (tf == null) {
            try {
                // Example: "Bold" loads fonts/Bold.otf. A failed load returns null and caches
                // nothing, so the next call tries again.
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".otf");
            }
            catch (Exception e) {
                return null;
            }
            fontMap.put(fontName, tf);
        }

        return tf;
    }
}
