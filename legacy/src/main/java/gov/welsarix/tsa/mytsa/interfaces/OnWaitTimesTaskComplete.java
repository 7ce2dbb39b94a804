package gov.welsarix.tsa.mytsa.interfaces;

import android.view.View;

import gov.welsarix.tsa.mytsa.models.ConfirmedWaitTimes;
import gov.welsarix.tsa.mytsa.models.MutableInteger;

/**
 * Functional Endpoint interface that returns either ConfirmedWaitTimes or an error message.
 */
public interface OnWaitTimesTaskComplete {

    /**
     * Called if the wait times posted successfully.
     * @param view
     * @param startIndex The starting index in the entries passed in
     * @param endIndex The ending index in the entries passed into the task
     * @param airportShortcode
     * @param numberOfEntriesPostedSuccessfully The number of entries posted to the server successfully
     */
    default void onPostWaitTimesTaskComplete(View view, int startIndex, int endIndex, String airportShortcode, int numberOfEntriesPostedSuccessfully) {}

    /**
     * Called when successful in getting wait time entries.
     * @param view The view context required to display snackbar.
     * @param shortcode Needed to update the data source belonging to the indicated shortcode.
     * @param confirmedWaitTimes An object full of confirmed wait times
     * @param mutableInteger A mutable integer that is incremented per processed page.
     */
    default void onGetWaitTimesTaskComplete(View view, String shortcode, ConfirmedWaitTimes confirmedWaitTimes, MutableInteger mutableInteger) {}

    /**
     * Called if the wait time posting fails.
     * @param view
     * @param why the reason code for the failure
     * @param rawError Null if nothing provided in return, otherwise
     *                   contains a technical error description from the server directly.
     */
    default void onErrorPostingWaitTime(View view, int why, String rawError) {}

    /**
     * Called whenever an error arises while getting wait times.
     * @param view
     * @param rawError Contains a technical error description from the server directly.
     * @param mutableInteger A mutable integer that is incremented per processed page.
     */
    default void onErrorGettingWaitTimes(View view, String rawError, MutableInteger mutableInteger) {}
}
