/*
 * Holds two public string constants; the private constructor throws, so the class only serves as a
 * namespace for them.
 */
package gov.welsarix.tsa.mytsa.helpers;

public class CheckPointWaitTimePostingHelper {

    private CheckPointWaitTimePostingHelper() {
        throw new IllegalStateException("CheckPointWaitTimePostingHelper Utility class");
    }

    public static final String REPORT_NEW = "REPORT NEW";
    public static final String CONFIRM = "CONFIRM";

}
