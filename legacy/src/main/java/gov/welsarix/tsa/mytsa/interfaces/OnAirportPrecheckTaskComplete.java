package gov.welsarix.tsa.mytsa.interfaces;

import android.view.View;

import gov.welsarix.tsa.mytsa.models.MutableInteger;

/**
 * Functional Endpoint interface that returns the airport shortcode and an error message.
 */
public interface OnAirportPrecheckTaskComplete {

    /**
     * Every overload defaults to a no-op, so implementers override only the form their caller
     * invokes.
     */
    default void onAirportPrecheckTaskComplete(String shortcode, View view, String message) {}

    default void onAirportPrecheckTaskComplete(String shortcode, String message){}

    /**
     * The MutableInteger counter travels with the result so the receiver can track how many
     * requests have finished.
     */
    default void onAirportPrecheckTaskComplete(String shortcode, String message, MutableInteger mutableInteger) {}
}
