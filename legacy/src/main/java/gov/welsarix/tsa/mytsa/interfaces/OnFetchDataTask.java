/*
 * Optional callbacks for a data fetch's progress value and its completion, both defaulting to
 * doing nothing.
 */
package gov.welsarix.tsa.mytsa.interfaces;

public interface OnFetchDataTask {
    default void onFetchDataTaskComplete() {}
    default void onFetchDataTaskInProgress(int progress) {}
}
