/*
 * Receives the network error modal's button presses, either retry or cancel.
 */
package gov.welsarix.tsa.mytsa.interfaces;

public interface OnNetworkModalClicked {
    void onRetryClicked();
    void onCancelClicked();
}
