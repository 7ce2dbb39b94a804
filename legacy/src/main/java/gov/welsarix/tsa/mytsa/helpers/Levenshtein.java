/*
 * Computes the edit distance between two strings, the fewest single-character insertions,
 * deletions and substitutions turning one into the other, returned as a double.
 */
package gov.welsarix.tsa.mytsa.helpers;

public class Levenshtein {

    private Levenshtein() {
        throw new IllegalStateException("Levenshtein Utility class");
    }

    // Compute Levenshtein distance
    public static double distance (String lhs, String rhs) {
        if (lhs == null) {
            throw new NullPointerException("s1 must not be null");
        }

        if (rhs == null) {
            throw new NullPointerException("s2 must not be null");
        }

        if (lhs.equals(rhs)) {
            return 0;
        }

        if (lhs.length() == 0) {
            return rhs.length();
        }

        if (rhs.length() == 0) {
            return lhs.length();
        }

        // Only two rows of the table are kept, v0 as the previous row and v1 as the current one,
        // so memory grows with the length of rhs alone.
        int[] v0 = new int[rhs.length() + 1];
        int[] v1 = new int[rhs.length() + 1];

        for(int i = 0; i < v0.length; i++) {
            v0[i] = i;
        }

        for(int i = 0; i < lhs.length(); i++) {
            v1[0] = i + 1;

            for(int j = 0; j < rhs.length(); j++) {
                int cost = lhs.charAt(i) == rhs.charAt(j) ? 0 : 1;
                // The three terms are insertion, deletion and substitution, which is free on equal
                // characters; "kitten" against "sitting" comes to 3.
                v1[j + 1] = Math.min(v1[j] + 1, Math.min(v0[j + 1] + 1, v0[j] + cost));
            }

            for(int j = 0; j < v0.length; j++) {
                v0[j] = v1[j];
            }
        }

        return v1[rhs.length()];
    }
}
