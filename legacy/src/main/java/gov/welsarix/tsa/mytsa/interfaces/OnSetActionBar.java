package gov.welsarix.tsa.mytsa.interfaces;

import androidx.appcompat.app.ActionBar;

/**
 * Functional Endpoint interface that passes the action bar to be set up
 */
public interface OnSetActionBar {
    /**
     * The receiver configures the action bar it is handed.
     */
    void onSetActionBar(ActionBar actionBar);
}
