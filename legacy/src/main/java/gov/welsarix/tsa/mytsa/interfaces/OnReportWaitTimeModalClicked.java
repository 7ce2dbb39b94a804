package gov.welsarix.tsa.mytsa.interfaces;

import android.view.View;

/**
 * Both callbacks default to no-ops. The retry callback carries the view and shortcode, so the
 * caller can repeat the report without keeping its own state.
 */
public interface OnReportWaitTimeModalClicked {
    /**
     * Called if the user has cancelled wait time reporting.
     */
    default void onCancelReportingClicked() {}

    /**
     * Called if the user chose to retry reporting.
     * @param view the view the report was made from
     * @param shortcode the airport shortcode
     * @param message if not null contains an error message
     */
    default void onRetryReportingClicked(View view, String shortcode, String message) {}
}
