/*
 * Runs create, read and delete of stored guide rows through a ContentResolver on the AsyncTask
 * thread pool. Each public method builds a GuideDbTask, which supplies the row work to its DbTask
 * base. After the task runs, it hands the action and the result list to the listener. GuideHandler
 * also builds a task with no listener and calls its read() directly on its own background thread.
 */
package gov.welsarix.tsa.mytsa.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;

import gov.welsarix.tsa.mytsa.abstracts.DbTask;
import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.interfaces.OnDbTaskComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnGuideDbTaskComplete;
import gov.welsarix.tsa.mytsa.models.GuideModel;

import java.util.ArrayList;
import java.util.List;

public class GuideDbHandler {
    private static GuideDbHandler ourInstance;

    /**
     * Lazily created single instance; it holds no state and only starts tasks.
     */
    public static GuideDbHandler getInstance() {
        if (ourInstance == null) {
            ourInstance = new GuideDbHandler();
        }

        return ourInstance;
    }

    /**
     * The list is handed to the task, whose create() replaces all stored guides with it.
     */
    public void create(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, List<GuideModel> guideModels) {
        new GuideDbTask(DatabaseAction.CREATE, contentResolver, onDbTaskComplete, guideModels).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void read(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete) {
        new GuideDbTask(DatabaseAction.READ, contentResolver, onDbTaskComplete).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void delete(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete) {
        new GuideDbTask(DatabaseAction.DELETE, contentResolver, onDbTaskComplete).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static class GuideDbTask extends DbTask<GuideModel> {

        /**
         * Package-private so GuideHandler can build a task with no listener and call read() on its
         * own thread.
         */
        GuideDbTask(DatabaseAction databaseAction, ContentResolver contentResolver) {
            super(databaseAction, contentResolver, null);
        }

        private GuideDbTask(DatabaseAction databaseAction, ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete) {
            super(databaseAction, contentResolver, onDbTaskComplete);
        }

        private GuideDbTask(DatabaseAction databaseAction, ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, List<GuideModel> guideModels) {
            super(databaseAction, contentResolver, onDbTaskComplete, guideModels);
        }

        @Override
        public void create() {
            ContentResolver contentResolver = getContentResolver();

            // Replaces the stored guides: deletes them, then inserts one row per model with no
            // transaction.
            contentResolver.delete(getUri("Guides"), null, null);
            for (GuideModel guideModel : getList()) {
                // Capacity 3 matches the three columns put below.
                ContentValues contentValues = new ContentValues(3);
                contentValues.put("title", guideModel.getTitle());
                contentValues.put("content", guideModel.getContent());
                // updated_at holds the model's time in Unix seconds, which read() gets back with
                // getInt.
                contentValues.put("updated_at", guideModel.getUnixEpochTime());

                contentResolver.insert(getUri("Guides"), contentValues);
            }
        }

        @Override
        public List<GuideModel> read() {
            // read() takes columns by index, so this order makes title 0, content 1 and updated_at
            // 2.
            String[] projection = { "title", "content", "updated_at" };

            Cursor cursor = getContentResolver().query(getUri("Guides"), projection, null, null, null);

            List<GuideModel> guideList = new ArrayList<>();

            // A null cursor yields an empty list rather than null; the cursor is closed once all
            // rows are read.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    GuideModel guideModel = new GuideModel();

                    guideModel.setTitle(cursor.getString(0));
                    guideModel.setContent(cursor.getString(1));
                    guideModel.setUnixEpochTime(cursor.getInt(2));

                    guideList.add(guideModel);
                }

                cursor.close();
            }

            return guideList;
        }

        @Override
        public void update() {

        }

        @Override
        public void delete() {
            getContentResolver().delete(getUri("Guides"),null, null);
        }

        @Override
        protected void onPostExecute(List<GuideModel> guideModels) {
            super.onPostExecute(guideModels);

            // A non-null listener must implement OnGuideDbTaskComplete or this cast throws
            // ClassCastException; a null listener casts to null and is skipped.
            OnGuideDbTaskComplete onGuideDbTaskComplete = (OnGuideDbTaskComplete) getOnDbTaskComplete();

            if (onGuideDbTaskComplete != null) {
                onGuideDbTaskComplete.onGuideDbTaskComplete(getDatabaseAction(), guideModels);
            }
        }
    }
}
