/*
 * Strips every span from '<' to the next '>', then removes literal backslash-n and backslash-t
 * sequences and trims, so "<b>42</b> " becomes "42".
 */
package gov.welsarix.tsa.mytsa.helpers;

public class ChecksumHelper {

    private ChecksumHelper() {
        throw new IllegalStateException("ChecksumHelper Utility class");
    }

    public static String parseChecksum(String data) {

        while (data.indexOf('<') >= 0) {
            int begIndex = data.indexOf('<');
            int endIndex = data.indexOf('>', begIndex);
            // An unmatched '<' ends the loop and stays in the result; replace removes every copy
            // of the found tag at once.
            if (endIndex < 0) {
                break;
            }

            String replacement = data.substring(begIndex, endIndex + 1);
            data = data.replace(replacement, "");
        }

        return data.replace("\\n", "").replace("\\t", "").trim();
    }
}
