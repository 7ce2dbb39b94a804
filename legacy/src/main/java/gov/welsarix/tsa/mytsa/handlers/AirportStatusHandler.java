/*
 * Fetches one airport's delay status from the airport status web service and turns the JSON into a
 * FaaStatus. getAirportStatus builds the request URL from the airport code and starts an
 * AirportStatusTask on the executor the caller supplies. The task downloads and parses off the
 * main thread, then hands the code, the status and the caller's counter back through a weakly held
 * callback. The callback always gets a non-null FaaStatus, an empty one when the download or parse
 * gave nothing, and the counter is passed through untouched.
 */
package gov.welsarix.tsa.mytsa.handlers;

import android.os.AsyncTask;
import android.util.Log;

import gov.welsarix.tsa.mytsa.helpers.ResponseHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnAirportStatusTaskComplete;
import gov.welsarix.tsa.mytsa.models.FaaStatus;
import gov.welsarix.tsa.mytsa.models.MutableInteger;
import gov.welsarix.tsa.mytsa.networking.Urls;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Create an AsyncTask to call the FAA Airport status web service.
 * Return data is downloaded and converted into a FaaStatus object.
 *
 * ASWS web service sample:
 * https://soa.smext.faa.gov/asws/api/airport/status/JFK
 */
public class AirportStatusHandler {
    public static final String TAG = "AirportStatusHandler";

    private static AirportStatusHandler ourInstance;

    /**
     * Lazily creates the single shared instance on the first call; every later call returns that
     * same object.
     */
    public static AirportStatusHandler getInstance() {
        if (ourInstance == null) {
            ourInstance = new AirportStatusHandler();
        }

        return ourInstance;
    }

    /**
     * The airport code is substituted into the status URL template with String.format, and the
     * task runs on whatever executor is passed in. A malformed URL only writes a log entry, no
     * task starts, and the callback is never called for this airport.
     */
    void getAirportStatus(OnAirportStatusTaskComplete onAirportStatusTaskComplete, String shortcode, MutableInteger statusCounter, Executor executor) {
        try {
            URL requestUrl = new URL(String.format(Urls.FAA.STATUS, shortcode));

            new AirportStatusTask(onAirportStatusTaskComplete, shortcode, requestUrl, statusCounter)
                    .executeOnExecutor(executor);
        }
        catch (MalformedURLException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Holds the inputs for one request; faaStatus is filled on the background thread and read in
     * onPostExecute, which AsyncTask runs on the main thread after doInBackground returns.
     */
    static class AirportStatusTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Held weakly so a pending request does not keep the listener reachable; if the listener
         * has been collected, the result is dropped.
         */
        private WeakReference<OnAirportStatusTaskComplete> onAirportStatusTaskComplete;
        private String shortcode;
        private URL requestUrl;
        private MutableInteger statusCounter;
        private FaaStatus faaStatus;

        AirportStatusTask(OnAirportStatusTaskComplete onAirportStatusTaskComplete, String shortcode, URL requestUrl, MutableInteger statusCounter) {
            this.onAirportStatusTaskComplete = new WeakReference<>(onAirportStatusTaskComplete);
            this.shortcode = shortcode;
            this.requestUrl = requestUrl;
            this.statusCounter = statusCounter;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            String response = ResponseHelper.getResponse(TAG, requestUrl);

            if (response == null) {
                return false;
            }

            jsonToAirportStatus(response);

            return faaStatus != null;
        }

        private void jsonToAirportStatus(String json) {
            try {
                JSONObject jsonAirport = new JSONObject(json);

                // unsupported airports get no status
                if (jsonAirport.has("SupportedAirport") && jsonAirport.getBoolean("SupportedAirport") == false) {
                    // Leaving faaStatus null here makes onPostExecute deliver an empty FaaStatus
                    // instead.
                    return;
                }

                // A missing Delay key counts as not delayed.
                boolean isDelayed = false;

                if (jsonAirport.has("Delay")) {
                    isDelayed = jsonAirport.getBoolean("Delay");
                }

                // getString throws when IATA is absent, so such a response ends in the catch below
                // before any FaaStatus exists.
                String iata = jsonAirport.getString("IATA");

                faaStatus = new FaaStatus();
                faaStatus.setDelayed(isDelayed);
                faaStatus.setIata(iata);

                // check if delayed airport
                if (isDelayed == true) {
                    // A delayed airport must carry a Status array; without it the JSONException
                    // leaves a FaaStatus that holds the code and the delay flag, but setValid is
                    // never called on it.
                    JSONArray jsonArray = jsonAirport.getJSONArray("Status");

                    if (jsonArray.length() > 0) {
                        //TODO: property values should not be limited to first jsonArray entry
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        // Each detail missing from the first entry becomes an empty string, so the
                        // FaaStatus detail fields are never null on this path.
                        String reason = (jsonObject.has("Reason")) ? jsonObject.getString("Reason") : "";
                        String closureBegin = (jsonObject.has("ClosureBegin")) ? jsonObject.getString("ClosureBegin") : "";
                        String closureEnd = (jsonObject.has("ClosureEnd")) ? jsonObject.getString("ClosureEnd") : "";
                        String endTime = (jsonObject.has("EndTime")) ? jsonObject.getString("EndTime") : "";
                        String minDelay = (jsonObject.has("MinDelay")) ? jsonObject.getString("MinDelay") : "";
                        String maxDelay = (jsonObject.has("MaxDelay")) ? jsonObject.getString("MaxDelay") : "";
                        String trend = (jsonObject.has("Trend")) ? jsonObject.getString("Trend") : "";
                        String type = (jsonObject.has("Type")) ? jsonObject.getString("Type") : "";
                        String avgDelay = (jsonObject.has("AvgDelay")) ? jsonObject.getString("AvgDelay") : "";

                        faaStatus.setReason(reason);
                        faaStatus.setClosureBegin(closureBegin);
                        faaStatus.setEndTime(endTime);
                        faaStatus.setClosureEnd(closureEnd);
                        faaStatus.setMinDelay(minDelay);
                        faaStatus.setMaxDelay(maxDelay);
                        faaStatus.setTrend(trend);
                        faaStatus.setType(type);
                        faaStatus.setAverageDelay(avgDelay);
                    }
                }

                Log.i(TAG, "Downloaded FAA status for " + shortcode);
                // Reached only when every step above succeeded, which separates a fully parsed
                // status from one left by an exception or built in onPostExecute.
                faaStatus.setValid(true);
            }
            catch (JSONException e) {
                Log.i(TAG, e.getMessage() + "\t" + json);
            }
        }

        @Override
        protected void onPostExecute(Boolean responseValid) {
            // Guarantees the callback a non-null status; this fresh object has never had
            // setValid(true) called on it.
            if (faaStatus == null) {
                faaStatus = new FaaStatus();
            }

            if (onAirportStatusTaskComplete.get() != null) {
                onAirportStatusTaskComplete.get().onAirportStatusTaskComplete(shortcode, faaStatus, statusCounter);
            }
        }
    }
}
