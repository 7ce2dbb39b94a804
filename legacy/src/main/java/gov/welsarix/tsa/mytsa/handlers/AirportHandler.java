/*
 * Loads the airport list, preferring a fresh download when the server reports newer data, then the
 * local database, then a bundled asset file. getAirports gathers the asset manager, content
 * resolver, two URLs, a preferences helper and a database read task, and starts an AirportTask on
 * the thread pool. In the background the task compares the server's "Updated" timestamp with the
 * stored last-update time, downloads if needed, and otherwise falls back through the other sources
 * in order. On the main thread, a list marked for update is written to the database through
 * AirportDbHandler.create, and then the weakly held callback receives a list that is never null.
 */
package gov.welsarix.tsa.mytsa.handlers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.helpers.ResponseHelper;
import gov.welsarix.tsa.mytsa.helpers.SharedPreferencesHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnAirportTaskComplete;
import gov.welsarix.tsa.mytsa.models.Airport;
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
import org.threeten.bp.Instant;

public class AirportHandler {

    public static final String TAG = "AirportHandler";
    private static AirportHandler ourInstance;

    public static AirportHandler getInstance() {

        // Creates one shared instance on the first call and returns that same instance afterwards.
        if (ourInstance == null) ourInstance = new AirportHandler();
        return ourInstance;
    }

    public void getAirports(final OnAirportTaskComplete onAirportTaskComplete, Context context) {

        try {

            AssetManager assetManager = context.getAssets();
            ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
            URL lastUpdatedUrl = new URL(Urls.TSAGov.Airports.UPDATED);
            URL airportsUrl = new URL(Urls.TSAGov.Airports.GET_ALL);
            // The "MyTsaPrefs" preferences hold AIRPORTS_LAST_UPDATED, which doInBackground writes
            // and requireUpdate reads.
            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context.getSharedPreferences("MyTsaPrefs", Context.MODE_PRIVATE));
            // Built without a callback; AirportTask calls its read() directly to get the stored
            // airports.
            AirportDbHandler.AirportDbTask airportDbTask = new AirportDbHandler.AirportDbTask(DatabaseAction.READ, contentResolver);
            AirportDbHandler airportDbHandler = AirportDbHandler.getInstance();

            AirportTask airportTask = new AirportTask(onAirportTaskComplete, assetManager, contentResolver, lastUpdatedUrl, airportsUrl, sharedPreferencesHelper, airportDbTask, airportDbHandler);
            airportTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (MalformedURLException e) {

            // A malformed URL is only logged: no task starts and the callback is never called.
            Log.e(TAG, e.getMessage(), e);
        }
    }

    static class AirportTask extends AsyncTask<Void, Void, List<Airport>> {

        private WeakReference<OnAirportTaskComplete> onAirportTaskComplete;
        private AssetManager assetManager;
        private ContentResolver contentResolver;
        private URL lastUpdatedUrl;
        private URL airportsUrl;
        private SharedPreferencesHelper sharedPreferencesHelper;
        private AirportDbHandler.AirportDbTask airportDbTask;
        private AirportDbHandler airportDbHandler;
        /**
         * Set in doInBackground and read in onPostExecute, where it decides whether the result is
         * saved to the database.
         */
        private boolean requireUpdate;

        AirportTask(OnAirportTaskComplete onAirportTaskComplete, AssetManager assetManager, ContentResolver contentResolver, URL lastUpdatedUrl, URL airportsUrl, SharedPreferencesHelper sharedPreferencesHelper, AirportDbHandler.AirportDbTask airportDbTask, AirportDbHandler airportDbHandler) {

            this.onAirportTaskComplete = new WeakReference<>(onAirportTaskComplete);
            this.assetManager = assetManager;
            this.contentResolver = contentResolver;
            this.lastUpdatedUrl = lastUpdatedUrl;
            this.airportsUrl = airportsUrl;
            this.sharedPreferencesHelper = sharedPreferencesHelper;
            this.airportDbTask = airportDbTask;
            this.airportDbHandler = airportDbHandler;
        }

        @Override
        protected List<Airport> doInBackground(Void... voids) {

            List<Airport> list = null;
            // Makes one network request for the server's update time before any download is
            // attempted.
            this.requireUpdate = this.requireUpdate();

            if (this.requireUpdate) list = this.getAirports();
            // Saves the current device time rather than the server time, and only once the download
            // returned airports, so later checks compare the server value against local time.
            if (this.requireUpdate && list != null && !list.isEmpty()) this.sharedPreferencesHelper.set("AIRPORTS_LAST_UPDATED", Instant.now().getEpochSecond());

            // Fall back to the database, then a fresh download, then the bundled asset file
            if (this.airportDbTask != null && (list == null || list.isEmpty())) {

                this.airportDbTask.execute();
                // Calling read() on this background thread makes the rows available at once; it
                // returns a list even when the query fails, so the size below is safe to log.
                list = this.airportDbTask.read();
                Log.i(TAG, "Loaded " + list.size() + " airports from database");
            }

            // When the database is empty, it downloads unless that was already tried, and marks
            // the result for saving.
            if (list == null || list.isEmpty()) {

                if (!this.requireUpdate) list = this.getAirports();
                this.requireUpdate = true;

                // requireUpdate is already true at this point, so an airport list parsed from the
                // asset file is also saved to the database in onPostExecute.
                if (list == null || list.isEmpty()) {

                    String json = FileHandler.getAssetFileAsString(this.assetManager, "airports.json");

                    // A missing or empty asset file leaves the list empty, and the callback then
                    // receives an empty list.
                    if (json != null && !json.equals("")) {

                        list = this.parseResponse(json, false);
                        Log.i(TAG, "Loaded " + list.size() + " airports from assets");
                    }
                }
            }

            return list;
        }

        @Override
        public void onPostExecute(List<Airport> list) {

            // Makes sure the callback never receives null.
            if (list == null) list = new ArrayList<>();

            // Only a non-empty list flagged for update replaces the stored table: create deletes
            // everything, then inserts the new list.
            if (!list.isEmpty() && this.requireUpdate && this.airportDbHandler != null && this.contentResolver != null) {

                // The database write runs as its own asynchronous task, so the callback below may
                // fire before the new rows are stored.
                this.airportDbHandler.create(this.contentResolver, null, list);
            }

            if (this.onAirportTaskComplete.get() != null) this.onAirportTaskComplete.get().onAirportTaskComplete(list);
        }

        /**
         * Example: server "Updated" 1000 and stored 900 gives true; stored 1000 gives false. With
         * nothing stored, the default is 999, so the first successful check returns true. A failed
         * request or unreadable JSON returns false, leaving the database and asset paths to supply
         * the list.
         */
        private boolean requireUpdate() {

            String response = ResponseHelper.getResponse(TAG, this.lastUpdatedUrl);
            if (response == null) return false;

            Instant lastUpdated = null;

            try {

                JSONArray jsonUpdated = new JSONArray(response);
                // Reads only the first array element; an empty array throws JSONException, which
                // is caught and leads to false.
                long lastModified = jsonUpdated.getJSONObject(0).getLong("Updated");
                lastUpdated = Instant.ofEpochSecond(lastModified);
            } catch (JSONException e) {

                Log.e(TAG, e.getMessage(), e);
            }

            if (lastUpdated != null && this.sharedPreferencesHelper != null) {

                Instant lastUpdate = Instant.ofEpochSecond(this.sharedPreferencesHelper.get("AIRPORTS_LAST_UPDATED", lastUpdated.getEpochSecond() - 1));
                boolean needsUpdate = lastUpdated.isAfter(lastUpdate);
                return needsUpdate;
            }

            return false;
        }

        private List<Airport> getAirports() {

            String response = ResponseHelper.getResponse(TAG, this.airportsUrl);
            // A null response gives an empty immutable list rather than null.
            return response != null ? this.parseResponse(response, true) : Collections.<Airport>emptyList();
        }

        /**
         * Expects {"airports":[{"airport":{...}}]}; a missing or mistyped field ends parsing,
         * keeping only the airports read before it. The log flag is true for downloads, while
         * asset loads log their own message instead.
         */
        private List<Airport> parseResponse(String response, boolean log) {

            List<Airport> list = new ArrayList<>();

            try {

                JSONObject jsonObjectAirports = new JSONObject(response);
                JSONArray jsonAirports = jsonObjectAirports.getJSONArray("airports");

                for (int i = 0; i < jsonAirports.length(); i ++) {

                    JSONObject jsonObjectAirport = jsonAirports.getJSONObject(i);
                    JSONObject jsonAirport = jsonObjectAirport.getJSONObject("airport");
                    String name = jsonAirport.getString("Name");
                    String city = jsonAirport.getString("City");
                    String state = jsonAirport.getString("State");
                    double latitude = jsonAirport.getDouble("Latitude");
                    double longitude = jsonAirport.getDouble("Longitude");
                    String shortCode = jsonAirport.getString("ShortCode");
                    boolean precheck = jsonAirport.getBoolean("Precheck");
                    String airline = jsonAirport.getString("Airline");
                    boolean hasDst = jsonAirport.getBoolean("DST");
                    int utc = jsonAirport.getInt("UTC");
                    // The JSON doubles are narrowed to float to match the Airport fields and the
                    // float columns read from the database.
                    float notificationRadius = (float) jsonAirport.getDouble("NotificationDistance");
                    float checkpointDistance = (float) jsonAirport.getDouble("CheckpointDistance");
                    list.add(new Airport(name, city, state, new LatLng(latitude, longitude), shortCode, precheck, airline, hasDst, utc, notificationRadius, checkpointDistance));
                }
            } catch (JSONException e) {

                Log.e(TAG, e.getMessage(), e);
            }

            if (log) Log.i(TAG, "Downloaded " + list.size() + " airports");

            return list;
        }
    }
}
