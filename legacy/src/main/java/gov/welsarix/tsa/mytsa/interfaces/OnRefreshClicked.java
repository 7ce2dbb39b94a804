package gov.welsarix.tsa.mytsa.interfaces;

/**
 * Functional endpoint interface that is called when the refresh button is clicked.
 */
public interface OnRefreshClicked {
    /**
     * Called when the refresh button is clicked.
     */
    void onRefreshClicked();
}
