/*
 * Fetches PreCheck checkpoint data for one airport and passes the raw response string to a
 * callback along with the airport shortcode. The request URL comes from formatting the checkpoints
 * template with the shortcode and a day value. Two entry points choose how the result is routed.
 * The package-private one uses today's day from Helper, runs on an executor supplied by the caller
 * and returns a MutableInteger counter with the response. The public one takes an explicit date
 * and a View and returns the view instead. The response is passed on unparsed.
 */
package gov.welsarix.tsa.mytsa.handlers;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import gov.welsarix.tsa.mytsa.helpers.Helper;
import gov.welsarix.tsa.mytsa.helpers.ResponseHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnAirportPrecheckTaskComplete;
import gov.welsarix.tsa.mytsa.models.MutableInteger;
import gov.welsarix.tsa.mytsa.networking.Urls;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executor;

public class AirportPrecheckHandler {

    public static final String TAG = "AirportPrecheckHandler";
    private static AirportPrecheckHandler ourInstance;

    public static AirportPrecheckHandler getInstance() {

        if (ourInstance == null) ourInstance = new AirportPrecheckHandler();
        return ourInstance;
    }

    /**
     * The counter object is only carried through the task and handed back with the response; this
     * class never changes its value.
     */
    void getPrecheck(OnAirportPrecheckTaskComplete onAirportPrecheckTaskComplete, String shortcode, MutableInteger precheckCounter, Executor executor) {

        try {

            String day = Helper.getDayOfWeek();
            URL requestUrl = new URL(String.format(Urls.TSAGov.Precheck.CHECKPOINTS, shortcode, day));
            AirportPrecheckTask airportPrecheckTask = new AirportPrecheckTask(onAirportPrecheckTaskComplete, shortcode, requestUrl, precheckCounter);
            // Runs on the executor passed in, so the caller decides whether several airport
            // requests run one after another or in parallel.
            airportPrecheckTask.executeOnExecutor(executor);
        } catch (MalformedURLException e) {

            Log.e(TAG, e.getMessage(), e);
        }
    }

    public void getPrecheck(OnAirportPrecheckTaskComplete onAirportPrecheckTaskComplete, String shortcode, String date, View view) {

        try {

            URL requestUrl = new URL(String.format(Urls.TSAGov.Precheck.CHECKPOINTS, shortcode, date));
            AirportPrecheckTask airportPrecheckTask = new AirportPrecheckTask(onAirportPrecheckTaskComplete, shortcode, requestUrl, view);
            // The view-based request always uses the shared thread pool.
            airportPrecheckTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (MalformedURLException e) {

            Log.e(TAG, e.getMessage(), e);
        }
    }

    static class AirportPrecheckTask extends AsyncTask<Void, Void, String> {

        private WeakReference<OnAirportPrecheckTaskComplete> onAirportPrecheckTaskComplete;
        private String shortcode;
        private URL requestUrl;
        private MutableInteger precheckCounter;
        /**
         * Stays null on the counter path, and onPostExecute uses that null to choose which
         * callback overload to call.
         */
        private WeakReference<View> view;

        AirportPrecheckTask(OnAirportPrecheckTaskComplete onAirportPrecheckTaskComplete, String shortcode, URL requestUrl, MutableInteger precheckCounter) {

            this.onAirportPrecheckTaskComplete = new WeakReference<>(onAirportPrecheckTaskComplete);
            this.shortcode = shortcode;
            this.requestUrl = requestUrl;
            this.precheckCounter = precheckCounter;
        }

        AirportPrecheckTask(OnAirportPrecheckTaskComplete onAirportPrecheckTaskComplete, String shortcode, URL requestUrl, View view) {

            this.onAirportPrecheckTaskComplete = new WeakReference<>(onAirportPrecheckTaskComplete);
            this.shortcode = shortcode;
            this.requestUrl = requestUrl;
            this.view = new WeakReference<>(view);
        }

        @Override
        protected String doInBackground(Void... voids) {

            return ResponseHelper.getResponse(TAG, this.requestUrl);
        }

        @Override
        protected void onPostExecute(String response) {

            if (this.view != null) {

                // If either the listener or the view has been collected, the response is dropped
                // silently.
                if (this.onAirportPrecheckTaskComplete.get() != null && this.view.get() != null) this.onAirportPrecheckTaskComplete.get().onAirportPrecheckTaskComplete(this.shortcode, this.view.get(), response);
            } else {

                // The counter is held strongly, so it is passed back even if its other users have
                // let it go.
                if (this.onAirportPrecheckTaskComplete.get() != null) this.onAirportPrecheckTaskComplete.get().onAirportPrecheckTaskComplete(this.shortcode, response, this.precheckCounter);
            }
        }
    }
}
