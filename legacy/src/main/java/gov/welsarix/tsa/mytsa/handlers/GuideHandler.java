/*
 * Loads the safety guides, choosing among a download, the database and the bundled assets.
 * getGuides builds a title-to-URL map from the Guide values and starts a GuideTask; if a URL is
 * malformed, the error is logged and the listener is never called. In the background, the task
 * decides whether a download is due and tries it if so. It then falls back to the database, then
 * to a download if none was tried, then to the assets. On the main thread it writes a fresh list
 * to the database and passes the result, never null, to the listener.
 */
package gov.welsarix.tsa.mytsa.handlers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.enums.Guide;
import gov.welsarix.tsa.mytsa.helpers.ResponseHelper;
import gov.welsarix.tsa.mytsa.helpers.SharedPreferencesHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnGuideTaskComplete;
import gov.welsarix.tsa.mytsa.models.GuideModel;
import gov.welsarix.tsa.mytsa.networking.Urls;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.temporal.ChronoUnit;

public class GuideHandler {
    public static final String TAG = "GuideHandler";
    private static GuideHandler ourInstance;

    public static GuideHandler getInstance() {
        if (ourInstance == null) {
            ourInstance = new GuideHandler();
        }

        return ourInstance;
    }

    public void getGuides(OnGuideTaskComplete onGuideTaskComplete, Context context) {
        try {
            AssetManager assetManager = context.getAssets();
            ContentResolver contentResolver = context.getApplicationContext().getContentResolver();

            // Keyed by title, so Guide values that share a title keep only the last URL.
            Map<String, URL> guideTitleURLMap = new HashMap<>();

            for (Guide guide : Guide.values()) {
                URL url = new URL(String.format(Urls.TSAGov.CanIBring.GUIDES, guide.getDestination()));
                guideTitleURLMap.put(guide.getTitle(), url);
            }

            // Preferences file that holds GUIDES_LAST_UPDATED, which the task reads and writes.
            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context.getSharedPreferences("MyTsaPrefs", Context.MODE_PRIVATE));

            // A READ task with no listener; the background thread calls its read() directly for
            // the database fallback.
            GuideDbHandler.GuideDbTask guideDbTask = new GuideDbHandler.GuideDbTask(DatabaseAction.READ, contentResolver);

            GuideDbHandler guideDbHandler = GuideDbHandler.getInstance();

            new GuideTask(onGuideTaskComplete, assetManager, contentResolver, guideTitleURLMap, sharedPreferencesHelper, guideDbTask, guideDbHandler).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (MalformedURLException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    static class GuideTask extends AsyncTask<Void, Void, List<GuideModel>> {
        private WeakReference<OnGuideTaskComplete> onGuideTaskComplete;
        private AssetManager assetManager;
        private ContentResolver contentResolver;
        private Map<String, URL> guideTitleURLMap;
        private SharedPreferencesHelper sharedPreferencesHelper;
        private GuideDbHandler.GuideDbTask guideDbTask;
        private GuideDbHandler guideDbHandler;
        /**
         * True when a download was due or forced; onPostExecute writes the list to the database
         * only when this is set.
         */
        private boolean requireUpdate;

        GuideTask(OnGuideTaskComplete onGuideTaskComplete, AssetManager assetManager, ContentResolver contentResolver, Map<String, URL> guideTitleUrlMap, SharedPreferencesHelper sharedPreferencesHelper, GuideDbHandler.GuideDbTask guideDbTask, GuideDbHandler guideDbHandler) {
            this.onGuideTaskComplete = new WeakReference<>(onGuideTaskComplete);
            this.assetManager = assetManager;
            this.contentResolver = contentResolver;
            this.guideTitleURLMap = guideTitleUrlMap;
            this.sharedPreferencesHelper = sharedPreferencesHelper;
            this.guideDbTask = guideDbTask;
            this.guideDbHandler = guideDbHandler;
        }

        @Override
        protected List<GuideModel> doInBackground(Void... voids) {
            // Sets requireUpdate; the current time is stored only once a due download returned
            // guides, so a failed one is tried again at the next launch.
            requireUpdate();

            List<GuideModel> guideList = null;

            if (requireUpdate) {
                guideList = getGuides();

                if (!guideList.isEmpty()) {
                    sharedPreferencesHelper.set("GUIDES_LAST_UPDATED", (int) Instant.now().getEpochSecond());
                }
            }

            if (guideDbTask != null && (guideList == null || guideList.isEmpty())) {
                guideDbTask.execute();

                // read() queries the provider on this thread, so its rows are ready when it
                // returns.
                guideList = guideDbTask.read();

                Log.i(TAG, "Loaded " + guideList.size() + " guide(s) from database");
            }

            if (guideList == null || guideList.isEmpty()) {
                // When no download was due and the database is empty, a download is forced;
                // GUIDES_LAST_UPDATED is not set on this path.
                if (!requireUpdate) {
                    requireUpdate = true;

                    guideList = getGuides();
                }

                // Because requireUpdate is true by this point, onPostExecute also writes an
                // asset-loaded list to the database.
                if (guideList == null || guideList.isEmpty()) {
                    guideList = loadGuidesFromAssets();
                }
            }

            return guideList;
        }

        @Override
        protected void onPostExecute(List<GuideModel> guideList) {
            if (guideList == null) {
                guideList = new ArrayList<>();
            }

            // Replaces the stored guides only when the list is fresh and not empty; create deletes
            // the old ones first.
            if (!guideList.isEmpty() && requireUpdate) {
                if (guideDbHandler != null && contentResolver != null) {
                    guideDbHandler.create(contentResolver, null, guideList);
                }
            }

            if (onGuideTaskComplete.get() != null) {
                onGuideTaskComplete.get().onGuideTaskComplete(guideList);
            }
        }

        /**
         * Without preferences, requireUpdate stays false and no download is tried before the
         * database.
         */
        private void requireUpdate() {
            if (sharedPreferencesHelper != null) {
                // With no stored time, the default is 14 days back, so a first run is due.
                // Example: a time stored 10 days ago gives toDays 10, so no update is due; the
                // default gives 14, so one is due.
                Instant oneWeekAgo = Instant.now().minus(14L, ChronoUnit.DAYS);

                Instant lastUpdated = Instant.ofEpochSecond(sharedPreferencesHelper.get("GUIDES_LAST_UPDATED", (int) oneWeekAgo.getEpochSecond()));

                Duration duration = Duration.between(lastUpdated, Instant.now());

                requireUpdate = duration.toDays() >= 14;
            }
        }

        private List<GuideModel> getGuides() {
            List<GuideModel> guideList = new ArrayList<>();

            // All or nothing: one failed response discards the guides already fetched and returns
            // an empty list. The map is a HashMap, so guides are fetched in no fixed order.
            for (Map.Entry<String, URL> entry : guideTitleURLMap.entrySet()) {
                String title = entry.getKey();
                String response = ResponseHelper.getResponse(TAG, entry.getValue());

                if (response == null) {
                    return new ArrayList<>();
                }

                // Stamped with the download time in Unix seconds.
                GuideModel guideModel = new GuideModel(title, response, (int) (System.currentTimeMillis() / 1000L));

                guideList.add(guideModel);
            }

            Log.i(TAG, "Downloaded " + guideList.size() + " guide(s)");

            return guideList;
        }

        private List<GuideModel> loadGuidesFromAssets() {
            List<GuideModel> guideList = new ArrayList<>();

            for (Guide guide : Guide.values()) {
                String title = guide.getTitle();
                String destination = guide.getDestination();

                // Each asset path is the same destination the URLs are built from; an asset that
                // can't be read gives a guide with null content.
                String assetFileString = FileHandler.getAssetFileAsString(assetManager, destination);

                GuideModel guideModel = new GuideModel(title, assetFileString, (int) (System.currentTimeMillis() / 1000L));

                guideList.add(guideModel);
            }

            Log.i(TAG, "Loaded " + guideList.size() + " guide(s) from assets");

            return guideList;
        }
    }
}
