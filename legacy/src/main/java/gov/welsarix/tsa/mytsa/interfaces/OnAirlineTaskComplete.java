/*
 * Callback that receives the list of airline strings when the airline task finishes.
 */
package gov.welsarix.tsa.mytsa.interfaces;

import java.util.List;

public interface OnAirlineTaskComplete {
    void onAirlineTaskComplete(List<String> airlines);
}
