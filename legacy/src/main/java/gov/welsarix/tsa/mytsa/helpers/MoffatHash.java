/*
 * Provides generate, which takes no input and returns the same fixed string literal on every call;
 * the five private string constants are not read by generate.
 */
package gov.welsarix.tsa.mytsa.helpers;

public class MoffatHash {

    private MoffatHash() {
        throw new IllegalStateException("MoffatHash Utility class");
    }

    private static final String H0 = "PLACEHOLDER_H0";
    private static final String H1 = "PLACEHOLDER_H1";
    private static final String H2 = "PLACEHOLDER_H2";
    private static final String H3 = "PLACEHOLDER_H3";
    private static final String H4 = "PLACEHOLDER_H4";

    public static String generate() {
        return "YOUR_HASH_SECRET";
    }
}
