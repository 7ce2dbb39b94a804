/*
 * Supplies the list of what-can-I-bring items, preferring a fresh download, then the local
 * database, then a bundled asset file. getItems gathers everything the background task needs from
 * the Context and runs a CanIBringTask on the shared thread pool. The task asks the service for
 * its last-updated time and compares it with the time kept in shared preferences. It downloads the
 * full list only when the server time is newer, and saves the new time only after a non-empty
 * download. Whenever an update was called for, onPostExecute rewrites the database with the final
 * list, then passes the list to a weakly held callback.
 */
package gov.welsarix.tsa.mytsa.handlers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.helpers.ResponseHelper;
import gov.welsarix.tsa.mytsa.helpers.SharedPreferencesHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnCanIBringTaskComplete;
import gov.welsarix.tsa.mytsa.models.Item;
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

/**
 * Create an AsyncTask to call the TSA What Can I Bring? web service.
 * Return data is downloaded and converted into a List of Item objects.
 * The last updated service is checked first to decide whether the
 * items must be downloaded again or can be read from the database.
 *
 * Last updated sample:
 * https://www.tsa.gov/api/whatcanibring/lastUpdated
 * Get items service:
 * https://www.tsa.gov/api/whatcanibring
 */
public class CanIBringHandler {
    public static final String TAG = "CanIBringHandler";

    private static CanIBringHandler instance;

    public static CanIBringHandler getInstance() {
        if (instance == null) {
            instance = new CanIBringHandler();
        }

        return instance;
    }

    /**
     * The Context is used only here, on the calling thread; the task receives the asset manager,
     * content resolver and preferences helper rather than the Context itself. A malformed URL
     * constant is logged, no task starts, and the callback is not called.
     */
    public void getItems(OnCanIBringTaskComplete onCanIBringTaskComplete, Context context) {
        try {
            AssetManager assetManager = context.getAssets();
            ContentResolver contentResolver = context.getContentResolver();
            URL lastUpdatedUrl = new URL(Urls.TSAGov.CanIBring.UPDATED);
            URL itemsUrl = new URL(Urls.TSAGov.CanIBring.GET_ALL);
            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context.getSharedPreferences("MyTsaPrefs", Context.MODE_PRIVATE));
            ItemDbHandler.ItemDbTask itemDbTask = new ItemDbHandler.ItemDbTask(DatabaseAction.READ, contentResolver);
            ItemDbHandler itemDbHandler = ItemDbHandler.getInstance();

            new CanIBringTask(onCanIBringTaskComplete, assetManager, contentResolver, lastUpdatedUrl, itemsUrl, sharedPreferencesHelper, itemDbTask, itemDbHandler)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch (MalformedURLException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    static class CanIBringTask extends AsyncTask<Object, Object, List<Item>> {
        private WeakReference<OnCanIBringTaskComplete> onCanIBringTaskComplete;
        private AssetManager assetManager;
        private ContentResolver contentResolver;
        private URL lastUpdatedUrl;
        private URL itemsUrl;
        private SharedPreferencesHelper sharedPreferencesHelper;
        /**
         * Set in the background and read in onPostExecute to decide whether the database is
         * rewritten; AsyncTask makes the writes from doInBackground visible there.
         */
        private boolean requireUpdate;
        /**
         * Server time in epoch seconds, recorded by requireUpdate() only when it is newer than the
         * stored time.
         */
        private long webUpdatedSeconds;
        private ItemDbHandler.ItemDbTask itemDbTask;
        private ItemDbHandler itemDbHandler;

        CanIBringTask(OnCanIBringTaskComplete onCanIBringTaskComplete, AssetManager assetManager, ContentResolver contentResolver, URL lastUpdatedUrl, URL itemsUrl, SharedPreferencesHelper sharedPreferencesHelper, ItemDbHandler.ItemDbTask itemDbTask, ItemDbHandler itemDbHandler) {
            this.onCanIBringTaskComplete = new WeakReference<>(onCanIBringTaskComplete);
            this.assetManager = assetManager;
            this.contentResolver = contentResolver;
            this.lastUpdatedUrl = lastUpdatedUrl;
            this.itemsUrl = itemsUrl;
            this.sharedPreferencesHelper = sharedPreferencesHelper;
            this.itemDbTask = itemDbTask;
            this.itemDbHandler = itemDbHandler;
        }

        @Override
        protected List<Item> doInBackground(Object... params) {
            List<Item> items;

            // Being offline, getting an unparsable reply or seeing an unchanged timestamp all give
            // false, which skips the download and goes straight to the database.
            requireUpdate = requireUpdate();

            if (requireUpdate) {
                items = getItems();

                // An empty download leaves the stored time as it was, so the next run asks for the
                // update again.
                if (!items.isEmpty()) {
                    sharedPreferencesHelper.set("CAN_I_BRING_LAST_UPDATED", webUpdatedSeconds);
                }
            }
            else {
                items = null;
            }

            // Reached when no update was needed or the download gave nothing; the READ task
            // prepared in getItems then supplies the cached list.
            if (itemDbTask != null && (items == null || items.isEmpty())) {
                itemDbTask.execute();
                items = itemDbTask.read();

                Log.i(TAG, "Loaded " + items.size() + " CIB items from database");
            }

            if (items == null || items.isEmpty()) {
                // Set before the retry so that whatever this branch returns, whether downloaded or
                // from assets, is written to the database afterwards.
                requireUpdate = true;

                items = getItems();

                if (items == null || items.isEmpty()) {
                    // Last resort: the bundled cib.json, parsed in the same format as the download
                    // but without the download log line.
                    String contents = FileHandler.getAssetFileAsString(assetManager, "cib.json");

                    if (contents != null && !contents.equals("")) {
                        items = parseResponse(contents, false);

                        Log.i(TAG, "Loaded " + items.size() + " CIB items from assets");
                    }
                }
            }

            return items;
        }

        @Override
        public void onPostExecute(List<Item> items) {
            // No source produced a list; the callback then receives an empty list rather than
            // null.
            if (items == null) {
                items = new ArrayList<>();
            }

            // reset database; from a copy, since the cache sorts this list on this thread while the
            // write runs in the background
            if (!items.isEmpty() && requireUpdate && itemDbHandler != null && contentResolver != null) {
                itemDbHandler.create(contentResolver, null, new ArrayList<>(items));
            }

            if (onCanIBringTaskComplete.get() != null) {
                onCanIBringTaskComplete.get().onCanIBringTaskComplete(items);
            }
        }

        /**
         * Returns true only when the server timestamp is newer than the stored one, and keeps the
         * new timestamp so it is stored once the items are downloaded.
         */
        private boolean requireUpdate() {
            Instant webInstant = null;

            String response = ResponseHelper.getResponse(TAG, lastUpdatedUrl);

            // check that website is alive
            if (response == null) {
                return false;
            }

            // otherwise, check if cib data is newer
            try {
                JSONArray siteJsonArray = new JSONArray(response);
                // The reply is a JSON array whose first object carries Updated in epoch seconds;
                // an empty array or a missing key throws, and the method then returns false.
                JSONObject jsonObject = siteJsonArray.getJSONObject(0);
                long webDateInSeconds = jsonObject.getLong("Updated");

                webInstant = Instant.ofEpochSecond(webDateInSeconds);
            }
            catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }

            if (webInstant != null && sharedPreferencesHelper != null) {
                // A missing stored value defaults to one second before the server time, so the
                // first run always counts as newer. Example: with server time 1000 and nothing
                // stored, 1000 is compared against 999 and the result is true; with 1000 stored,
                // 1000 is compared against 1000 and the result is false.
                long lastUpdated = sharedPreferencesHelper.get("CAN_I_BRING_LAST_UPDATED", webInstant.getEpochSecond() - 1);
                Instant lastUpdatedInstant = Instant.ofEpochSecond(lastUpdated);
                boolean requireUpdate = webInstant.isAfter(lastUpdatedInstant);

                if (requireUpdate) {
                    webUpdatedSeconds = webInstant.getEpochSecond();
                }

                return requireUpdate;
            }

            return false;
        }

        private List<Item> getItems() {
            String response = ResponseHelper.getResponse(TAG, itemsUrl);

            // An unreachable service gives an immutable empty list, which doInBackground treats as
            // nothing downloaded.
            if (response == null) {
                return Collections.emptyList();
            }

            return parseResponse(response, true);
        }

        /**
         * Parses the items array, where each entry wraps its fields in an item object. A
         * JSONException partway through is logged, and the entries parsed before it are still
         * returned, so the result can be partial or empty.
         */
        private List<Item> parseResponse(String response, boolean downloaded) {
            List<Item> items = new ArrayList<>();

            try {
                JSONObject responseObject = new JSONObject(response);
                JSONArray jsonItems = responseObject.getJSONArray("items");

                for (int i = 0; i < jsonItems.length(); i++) {
                    JSONObject itemObject = jsonItems.getJSONObject(i);
                    JSONObject itemDetails = itemObject.getJSONObject("item");
                    String name = itemDetails.getString("Item name");
                    String category = itemDetails.getString("Item category");
                    String description = itemDetails.getString("Description");
                    String carryOnNotes = itemDetails.getString("Carry on Bags");
                    String checkedNotes = itemDetails.getString("Checked Bags");
                    String findWords = itemDetails.getString("Keywords");

                    name = removeHtmlTags(name);
                    category = removeHtmlTags(category);
                    // The description keeps its HTML and only has its site-relative links made
                    // absolute; the other fields are stripped of every tag except links.
                    description = fixLocalUrls(description);
                    carryOnNotes = removeHtmlTags(carryOnNotes);
                    checkedNotes = removeHtmlTags(checkedNotes);
                    findWords = removeHtmlTags(findWords);

                    // Runs after tag removal, so a value that is only the word null once its tags
                    // are gone also becomes empty.
                    name = emptyNull(name);
                    category = emptyNull(category);
                    description = emptyNull(description);
                    carryOnNotes = emptyNull(carryOnNotes);
                    checkedNotes = emptyNull(checkedNotes);
                    findWords = emptyNull(findWords);

                    Item item = new Item(name, category, description, carryOnNotes, checkedNotes, findWords);

                    items.add(item);
                }
            }
            catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }

            if (downloaded) {
                Log.i(TAG, "Downloaded " + items.size() + " CIB items");
            }

            return items;
        }

        private String emptyNull(String value) {
            // Matches only when the whole value is the text null, in any letter case.
            if (value.equalsIgnoreCase("null")) {
                value = "";
            }

            return value;
        }

        private String fixLocalUrls(String value) {
            // replaceAll treats its first argument as a regular expression, but that argument
            // holds no special characters, so it matches literally. Every anchor whose target
            // starts with a slash gets the site's absolute root put in front.
            return value.replaceAll("<a href=\"/", "<a href=\"https://www.tsa.gov/");
        }

        private String removeHtmlTags(String html) {
            int tagStart;
            int tagEnd;
            String tag;

            // Links are made absolute first because anchor tags survive the stripping below.
            html = fixLocalUrls(html);

            // remove any found html tags, except for opening and closing <a> tags
            int index = 0;

            while (true) {
                // index moves forward past a kept anchor tag or stays at the position of a removed
                // tag, so the scan ends once no '<' remains at or after index.
                tagStart = html.indexOf('<', index);

                if (tagStart < 0) {
                    break;
                }

                tagStart = html.indexOf('<', index);
                tagEnd = html.indexOf('>', tagStart);

                if (tagEnd > tagStart) {
                    tag = html.substring(tagStart, tagEnd + 1);

                    if (!tag.startsWith("<a href") && !tag.equals("</a>")) {
                        // replace removes every occurrence of this exact tag text in one pass.
                        // Example: a<b>c</b> first loses <b> and becomes ac</b> with index 1, then
                        // loses </b>, giving ac.
                        html = html.replace(tag, "");
                        // text after the removed tag now starts at tagStart
                        index = tagStart;
                    }
                    else {
                        // A kept anchor tag is skipped by moving index to its '>', so the next
                        // search starts there.
                        index = tagEnd;
                    }
                }
                else {
                    // a '<' without a closing '>' is plain text
                    break;
                }
            }

            return html;
        }
    }
}
