/*
 * Sends and fetches airport wait-time reports over HTTP on background AsyncTasks and reports each
 * outcome to a callback on the UI thread. submit and the get overloads build a query string for an
 * airport with buildUrl, turn it into a URL and start a WaitTimesTask. A malformed URL is only
 * logged, and no task or callback follows. The task issues a GET and keeps the body on HTTP 200,
 * then onPostExecute picks one of four callback methods from the operation and the success flag.
 * For a fetch, the first entry of the returned WaitTime JSON array becomes a ConfirmedWaitTimes.
 */
package gov.welsarix.tsa.mytsa.handlers;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import gov.welsarix.tsa.mytsa.helpers.ResponseHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnWaitTimesTaskComplete;
import gov.welsarix.tsa.mytsa.models.ConfirmedWaitTimes;
import gov.welsarix.tsa.mytsa.models.MutableInteger;
import gov.welsarix.tsa.mytsa.networking.HttpURLConnector;
import gov.welsarix.tsa.mytsa.networking.Urls;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitTimesHandler
{
    public static final String TAG = "WaitTimesHandler";

    public static final int REPORT_NEW = 0, CONFIRM = 1;
    /**
     * Operation codes that select the URL in buildUrl and the callback in
     * WaitTimesTask.onPostExecute.
     */
    private static final int SUBMIT_CONFIRMED_WAIT_TIME = 0;
    private static final int GET_CONFIRMED_WAIT_TIMES = 1;

    /**
     * Created at class load, so getInstance never returns null.
     */
    private static WaitTimesHandler ourInstance = new WaitTimesHandler();

    public static WaitTimesHandler getInstance()
    {
        return ourInstance;
    }

    /**
     * Overwritten by each submit or get call, so it refers only to the most recently started task.
     */
    private WaitTimesTask waitTimesTask;

    public void submit(OnWaitTimesTaskComplete onComplete, int numTravelers, String airportCode,
                       int waitTimeIndex)
    {
        try
        {
            final String postUrl = buildUrl(SUBMIT_CONFIRMED_WAIT_TIME, airportCode, waitTimeIndex);
            final URL url = new URL(postUrl);
            // numTravelers is stored as the task's reportType and returned unchanged in
            // onPostWaitTimesTaskComplete; this constructor gives the task no View.
            waitTimesTask = new WaitTimesTask(onComplete, SUBMIT_CONFIRMED_WAIT_TIME, url,
                    numTravelers, airportCode, waitTimeIndex);
            waitTimesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch(MalformedURLException e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public void get(OnWaitTimesTaskComplete onComplete, View view, String airportCode)
    {
        try
        {
            // buildUrl does not read the index for GET_CONFIRMED_WAIT_TIMES, so -1 has no effect.
            final String getUrl = buildUrl(GET_CONFIRMED_WAIT_TIMES, airportCode, -1);
            final URL url = new URL(getUrl);
            waitTimesTask = new WaitTimesTask(onComplete, view, GET_CONFIRMED_WAIT_TIMES, url,
                    airportCode, null);
            waitTimesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch (MalformedURLException e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public void get(OnWaitTimesTaskComplete onComplete, View view, String airportCode,
                    MutableInteger counter)
    {
        try
        {
            final String getUrl = buildUrl(GET_CONFIRMED_WAIT_TIMES, airportCode, -1);
            final URL url = new URL(getUrl);
            waitTimesTask = new WaitTimesTask(onComplete, view, GET_CONFIRMED_WAIT_TIMES, url,
                    airportCode, counter);
            waitTimesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch (MalformedURLException e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public void get(OnWaitTimesTaskComplete onComplete, View view, String airportCode,
                    MutableInteger counter, Executor executor)
    {
        try
        {
            final String getUrl = buildUrl(GET_CONFIRMED_WAIT_TIMES, airportCode, -1);
            final URL url = new URL(getUrl);
            waitTimesTask = new WaitTimesTask(onComplete, view, GET_CONFIRMED_WAIT_TIMES, url, airportCode, counter);
            // Runs on the caller's executor instead of the shared thread pool, so the caller
            // decides how fetches are ordered or run in parallel.
            waitTimesTask.executeOnExecutor(executor);
        }
        catch (MalformedURLException e)
        {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Both operations start the query with the airport code, then add operation-specific
     * parameters and pick a URL template from Urls.
     */
    private String buildUrl(int method, String airportCode, int waitTimeIndex)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("?ap=").append(airportCode);
        String url = null;

        switch(method)
        {
            case(SUBMIT_CONFIRMED_WAIT_TIME):
                sb.append("&wt=");
                // The index is sent one higher: waitTimeIndex 2 for airport ABC gives params
                // ?ap=ABC&wt=3.
                sb.append((waitTimeIndex + 1));
                url = Urls.MyTSAWebService.WaitTimes.SEND;
                break;
            case(GET_CONFIRMED_WAIT_TIMES):
                // A fetch for ABC gives params ?ap=ABC&v=2.
                sb.append("&v=2");
                url = Urls.MyTSAWebService.WaitTimes.GET_ALL;
                break;
        }

        final String params = sb.toString();

        if(url != null) {
            // The template goes through String.format with the params as its argument, and the
            // params are also appended after the formatted result.
            url = String.format(url, params) + params;
        }

        // Null only for a method code other than the two handled above.
        return url;
    }

    static class WaitTimesTask extends AsyncTask<Void, Void, Boolean>
    {
        private URL baseUrl;
        private WeakReference<OnWaitTimesTaskComplete> onWaitTimesTaskComplete;
        private WeakReference<View> view;
        /**
         * These fields are written in doInBackground and read in onPostExecute; AsyncTask runs the
         * two in that order and makes the background writes visible on the UI thread.
         */
        private int responseCode, method, waitTimeIndex, reportType;
        private String response, airportCode;
        private MutableInteger waitTimesCounter;
        private ConfirmedWaitTimes confirmedWaitTimes;

        private WaitTimesTask(OnWaitTimesTaskComplete onComplete, int method, URL url, int reportType,
                              String airportCode, int waitTimeIndex)
        {
            this.onWaitTimesTaskComplete = new WeakReference<>(onComplete);
            // An empty reference, so view.get() is null in every submit callback.
            this.view = new WeakReference<>(null);
            this.method = method;
            baseUrl = url;
            this.reportType = reportType;
            this.airportCode = airportCode;
            this.waitTimeIndex = waitTimeIndex;
        }

        private WaitTimesTask(OnWaitTimesTaskComplete onComplete, View view, int method, URL url,
                              String airportCode, MutableInteger counter)
        {
            this.onWaitTimesTaskComplete = new WeakReference<>(onComplete);
            this.view = new WeakReference<>(view);
            this.method = method;
            baseUrl = url;
            this.airportCode = airportCode;
            this.waitTimesCounter = counter;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = true;

            try {
                HttpURLConnection conn = HttpURLConnector.getConnection(baseUrl);

                conn.setDoInput(true);
                // Submits also use GET, and their data travels only in the query string from
                // buildUrl.
                conn.setRequestMethod("GET");
                // 5-second limits on connecting and on each read; a timeout surfaces as an
                // IOException and becomes a false result.
                conn.setReadTimeout(5000);
                conn.setConnectTimeout(5000);
                conn.setDoInput(true);

                // Connect the URLConnection
                conn.connect();

                responseCode = conn.getResponseCode();

                // Any status other than 200, including other 2xx codes, counts as failure and
                // leaves response null.
                if (responseCode == HttpURLConnection.HTTP_OK)
                    response = ResponseHelper.inputStreamToString(conn.getInputStream());
                else
                    result = false;

            } catch (IOException e) {
                Log.e(TAG, "IOException - " + e.getMessage());
                result = false;
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean aResult) {
            // If the callback has been collected, nothing is reported and the response is not
            // parsed.
            if(onWaitTimesTaskComplete.get() == null) return;

            if(aResult) {
                switch(method) {
                    case(SUBMIT_CONFIRMED_WAIT_TIME):
                        // Reached only when doInBackground saw 200, so this assignment keeps the
                        // same value.
                        responseCode = HttpURLConnection.HTTP_OK;
                        onWaitTimesTaskComplete.get().onPostWaitTimesTaskComplete(view.get(),
                                responseCode, reportType, airportCode, waitTimeIndex);
                        break;
                    case(GET_CONFIRMED_WAIT_TIMES):
                        // A fresh, empty result is made so the callback always gets an object,
                        // even when parsing throws.
                        confirmedWaitTimes = new ConfirmedWaitTimes();
                        try {
                            if(responseCode == HttpURLConnection.HTTP_OK) {
                                processConfirmedWaitTimes();
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged. The callback still runs with an
                            // empty ConfirmedWaitTimes, since processConfirmedWaitTimes sets
                            // fields only after all three values are read.
                            Log.e(TAG, "JSONException: " + e.getMessage());
                        }
                        onWaitTimesTaskComplete.get().onGetWaitTimesTaskComplete(view.get(),
                                airportCode, confirmedWaitTimes, waitTimesCounter);
                        break;
                }
            } else {
                // A non-200 status and an IOException both lead to these error callbacks.
                switch(method) {
                    case(SUBMIT_CONFIRMED_WAIT_TIME):
                        onWaitTimesTaskComplete.get().onErrorPostingWaitTime(view.get(),
                                waitTimeIndex, airportCode);
                        break;
                    case(GET_CONFIRMED_WAIT_TIMES):
                        onWaitTimesTaskComplete.get().onErrorGettingWaitTimes(view.get(), airportCode,
                                waitTimesCounter);
                        break;
                }
            }
        }

        private void processConfirmedWaitTimes() throws JSONException
        {

            confirmedWaitTimes = new ConfirmedWaitTimes();

            // No body means an empty result rather than an exception.
            if(response == null) return;

            JSONObject responseObject = new JSONObject(response);
            // Only the first element of the WaitTime array is read; an empty or missing array
            // throws JSONException.
            JSONObject wroObject = responseObject.getJSONArray("WaitTime").getJSONObject(0);

            int travelerCount = wroObject.getInt("travelerCount");
            int waitIndex = wroObject.getInt("WaitTimeIndex");
            // The index is lowered by one only when travelerCount is positive: WaitTimeIndex 3
            // with travelerCount 5 gives 2, while travelerCount 0 keeps 3.
            if(travelerCount > 0) waitIndex--;
            String createdDateTime = wroObject.getString("CreatedDateTime");

            confirmedWaitTimes.setTravelerCount(travelerCount);

            confirmedWaitTimes.setWaitTimeIndex(waitIndex);

            confirmedWaitTimes.setCreatedDateTime(createdDateTime);
        }
    }
}
