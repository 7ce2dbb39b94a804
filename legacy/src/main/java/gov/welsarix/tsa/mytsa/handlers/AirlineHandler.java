/*
 * Fetches the list of airline names from a remote endpoint on a background thread and hands it to
 * a callback on the main thread. getAirlines builds the request URL and starts an AirlineTask on
 * the shared thread pool. The task downloads the response, pulls the title out of each JSON node,
 * and delivers the list in onPostExecute. The callback is held only weakly, so if it has been
 * collected by the time the task finishes, the result is dropped.
 */
package gov.welsarix.tsa.mytsa.handlers;

import android.os.AsyncTask;
import android.util.Log;

import gov.welsarix.tsa.mytsa.helpers.ResponseHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnAirlineTaskComplete;
import gov.welsarix.tsa.mytsa.networking.Urls;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirlineHandler {

    public static final String TAG = "AirlineHandler";
    private static AirlineHandler ourInstance;

    /**
     * Creates one shared instance on the first call and returns that same instance afterwards.
     */
    public static AirlineHandler getInstance() {

        if (ourInstance == null) ourInstance = new AirlineHandler();
        return ourInstance;
    }

    public void getAirlines(final OnAirlineTaskComplete onAirlinesTaskComplete) {

        try {

            URL requestUrl = new URL(Urls.TSAGov.Precheck.AIRLINES);
            AirlineTask airlineTask = new AirlineTask(onAirlinesTaskComplete, requestUrl);
            // Runs on the thread pool rather than the default serial executor, so this download
            // can proceed alongside other tasks.
            airlineTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (MalformedURLException e) {

            // A malformed URL is only logged: no task starts and the callback is never called.
            Log.e(TAG, e.getMessage(), e);
        }
    }

    static class AirlineTask extends AsyncTask<Void, Void, List<String>> {

        /**
         * Held weakly so that a pending task does not keep the listener alive.
         */
        private WeakReference<OnAirlineTaskComplete> onAirlinesTaskComplete;
        private URL requestUrl;

        AirlineTask(OnAirlineTaskComplete onAirlinesTaskComplete, URL requestUrl) {

            this.onAirlinesTaskComplete = new WeakReference<>(onAirlinesTaskComplete);
            this.requestUrl = requestUrl;
        }

        @Override
        protected List<String> doInBackground(Void... unused) {

            String response = ResponseHelper.getResponse(TAG, this.requestUrl);
            // A null response gives an empty immutable list, so the callback receives a non-null
            // list.
            return response != null ? parseJSON(response) : Collections.<String>emptyList();
        }

        @Override
        protected void onPostExecute(List<String> airlines) {

            if (this.onAirlinesTaskComplete.get() != null)
                this.onAirlinesTaskComplete.get().onAirlineTaskComplete(airlines);
        }

        /**
         * Expects an object with a "nodes" array whose entries each wrap a "node" object holding
         * "title": {"nodes":[{"node":{"title":"A"}}]} gives ["A"]. On a JSON error, titles parsed
         * before the failure are kept and the rest are dropped.
         */
        private List<String> parseJSON(String response) {

            List<String> airlines = new ArrayList<>();

            try {

                JSONObject jsonObjectResponse = new JSONObject(response);
                JSONArray jsonNodes = jsonObjectResponse.getJSONArray("nodes");

                for (int i = 0; i < jsonNodes.length(); i ++) airlines.add(jsonNodes.getJSONObject(i).getJSONObject("node").getString("title"));
            } catch (JSONException e) {

                Log.e(TAG, e.getMessage(), e);
            }

            return airlines;
        }
    }
}
