/*
 * Waits on a background thread until the splash screen's loading progress reaches 87.5, then
 * notifies a callback on the UI thread. The task polls SplashLoadingFragment every 100 ms, gives
 * up after 20 seconds, and fires the callback either way.
 */
package gov.welsarix.tsa.mytsa.handlers;

import android.os.AsyncTask;
import android.util.Log;

import gov.welsarix.tsa.mytsa.fragments.SplashLoadingFragment;
import gov.welsarix.tsa.mytsa.interfaces.OnLoadingDataTaskComplete;

import java.lang.ref.WeakReference;

public class LoadingDataHandler
{
    public static final String TAG = "LoadingDataHandler";
    /**
     * Upper bound on polling: after 20000 ms, about 200 polls, the task stops with a false result.
     */
    private static final int MAX_LOAD_TIME_MS = 20000;
    private static LoadingDataHandler ourInstance;

    public static LoadingDataHandler getInstance()
    {
        LoadingDataHandler result = ourInstance;

        if(result == null)
            ourInstance = result = new LoadingDataHandler();

        return result;
    }

    public void waitForDataToLoad(OnLoadingDataTaskComplete onComplete)
    {
        LoadingDataTask task = new LoadingDataTask(onComplete);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static class LoadingDataTask extends AsyncTask<Void, Void, Boolean>
    {
        private WeakReference<OnLoadingDataTaskComplete> onLoadingDataTaskComplete;

        private LoadingDataTask(OnLoadingDataTaskComplete onComplete)
        {
            // Held weakly so a waiting task does not keep the callback's owner alive; if it is
            // collected before the end, no notification is sent.
            this.onLoadingDataTaskComplete = new WeakReference<>(onComplete);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = true;
            long start = System.currentTimeMillis();

            // Loops while progress is below 87.5; a value at or above it ends the wait with true.
            while(SplashLoadingFragment.getLoadingProgress() < 87.5) {
                try {
                    Thread.sleep(100);
                } catch(Exception e) {
                    // An interrupted sleep ends the wait early with false.
                    Log.e(TAG, e.getMessage(), e);
                    result = false;
                    break;
                }

                long now = System.currentTimeMillis();

                if((now - start) > MAX_LOAD_TIME_MS) {
                    result = false;
                    break;
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean aResult) {
            // The Boolean result is not passed on. Reaching the threshold, timing out and being
            // interrupted all end in the same onLoadingDataComplete call.
            if(onLoadingDataTaskComplete.get() != null)
                onLoadingDataTaskComplete.get().onLoadingDataComplete();
        }
    }
}
