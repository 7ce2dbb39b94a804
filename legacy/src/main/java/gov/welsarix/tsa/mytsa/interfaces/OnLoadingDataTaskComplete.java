package gov.welsarix.tsa.mytsa.interfaces;

/**
 * Functional Endpoint interface that is called when loading data has completed
 */
public interface OnLoadingDataTaskComplete {
    /**
     * Called once loading data has completed, with no payload.
     */
    void onLoadingDataComplete();
}
