package gov.welsarix.tsa.mytsa.interfaces;

/**
 * Functional Endpoint interface that is notified of network connectivity changes
 */
public interface OnNetworkChange {
    /**
     * Each transition defaults to a no-op, so listeners override only the events they care about.
     */
    default void connectedForTheFirstTime() {}
    default void lostConnection() {}
    default void regainedConnection() {}
}
