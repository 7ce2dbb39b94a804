/*
 * Stores and reads back checkpoint wait-time postings through the app's content provider, off the
 * main thread. create and read each start a CheckpointWaitTimePostingTask on the shared thread
 * pool, and the task's action picks the insert or the query in doInBackground. When the task
 * finishes, the weakly held listener receives the action, the view passed to read (null for
 * create) and the list of postings, which only a read fills.
 */
package gov.welsarix.tsa.mytsa.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.interfaces.OnCheckpointWaitTimePostingDBComplete;
import gov.welsarix.tsa.mytsa.models.CheckpointWaitTimePosting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CheckpointWaitTimePostingHandler {
    private static CheckpointWaitTimePostingHandler ourInstance;

    public static CheckpointWaitTimePostingHandler getInstance() {
        if (ourInstance == null) {
            ourInstance = new CheckpointWaitTimePostingHandler();
        }

        return ourInstance;
    }

    /**
     * Inserts one posting; the listener is called afterwards with a null list.
     */
    public void create(ContentResolver contentResolver, OnCheckpointWaitTimePostingDBComplete onCheckpointWaitTimePostingComplete, CheckpointWaitTimePosting checkpointWaitTimePosting) {
        new CheckpointWaitTimePostingTask(contentResolver, DatabaseAction.CREATE, onCheckpointWaitTimePostingComplete, checkpointWaitTimePosting)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Queries the postings for one airport code; the view is only handed back to the listener
     * along with the result.
     */
    public void read(ContentResolver contentResolver, OnCheckpointWaitTimePostingDBComplete onCheckpointWaitTimePostingComplete, View view, String shortcode) {
        new CheckpointWaitTimePostingTask(contentResolver, DatabaseAction.READ, onCheckpointWaitTimePostingComplete, view, shortcode)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static class CheckpointWaitTimePostingTask extends AsyncTask<Void, Void, Boolean> {
        private DatabaseAction databaseAction;
        private String shortcode;
        private CheckpointWaitTimePosting checkpointWaitTimePosting;
        private ContentResolver contentResolver;
        private WeakReference<OnCheckpointWaitTimePostingDBComplete> onCheckpointWaitTimePostingComplete;
        /**
         * The listener and the view are weak references, so a running task keeps neither of them
         * reachable; either may be null by the time onPostExecute runs.
         */
        private WeakReference<View> view;
        private ArrayList<CheckpointWaitTimePosting> checkpointWaitTimePostingsList;

        private CheckpointWaitTimePostingTask(ContentResolver contentResolver, DatabaseAction databaseAction, OnCheckpointWaitTimePostingDBComplete onCheckpointWaitTimePostingComplete, CheckpointWaitTimePosting checkpointWaitTimePosting) {
            this.contentResolver = contentResolver;
            this.databaseAction = databaseAction;
            this.onCheckpointWaitTimePostingComplete = new WeakReference<>(onCheckpointWaitTimePostingComplete);
            this.checkpointWaitTimePosting = checkpointWaitTimePosting;
            // An empty weak reference makes view.get() return null instead of the task
            // dereferencing a null field.
            this.view = new WeakReference<>(null);
        }

        private CheckpointWaitTimePostingTask(ContentResolver contentResolver, DatabaseAction databaseAction, OnCheckpointWaitTimePostingDBComplete onCheckpointWaitTimePostingComplete, View view, String shortcode) {
            this.contentResolver = contentResolver;
            this.databaseAction = databaseAction;
            this.onCheckpointWaitTimePostingComplete = new WeakReference<>(onCheckpointWaitTimePostingComplete);
            this.shortcode = shortcode;
            this.view = new WeakReference<>(view);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            switch (databaseAction) {
                case CREATE:
                    create();

                    break;
                case READ:
                    read();

                    break;
            }

            // Always true; onPostExecute does not look at this value.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean responseValid) {
            if (onCheckpointWaitTimePostingComplete.get() != null) {
                onCheckpointWaitTimePostingComplete.get().onCheckpointWaitTimePostingComplete(databaseAction, view.get(), checkpointWaitTimePostingsList);
            }
        }

        private void create() {
            // The capacity of 4 matches the four columns put below.
            ContentValues values = new ContentValues(4);

            values.put("shortcode", checkpointWaitTimePosting.getShortcode());
            values.put("date", checkpointWaitTimePosting.getUnixTimestamp());
            values.put("time_bucket", checkpointWaitTimePosting.getTimeBucket());
            values.put("option", checkpointWaitTimePosting.getOption());

            contentResolver.insert(getUri("CheckpointWaitTimePosting"), values);
        }

        private void read() {
            // The cursor indexes 0 to 4 below follow the order of this projection, so any column
            // added or reordered here must be matched there.
            String[] dbFields = {"_id", "shortcode", "date", "time_bucket", "option"};

            checkpointWaitTimePostingsList = new ArrayList<>();

            // Only rows for this airport code are returned, newest date first, and the list keeps
            // that order.
            Cursor cursor = contentResolver.query(getUri("CheckpointWaitTimePosting"), dbFields, "shortcode=?", new String[] {shortcode}, "date DESC");

            // A null cursor leaves the list empty but non-null.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CheckpointWaitTimePosting model = new CheckpointWaitTimePosting();

                    model.setId(cursor.getInt(0));
                    model.setShortcode(cursor.getString(1));
                    model.setUnixTimestamp(cursor.getLong(2));
                    model.setTimeBucket(cursor.getInt(3));
                    model.setOption(cursor.getString(4));

                    checkpointWaitTimePostingsList.add(model);
                }

                cursor.close();
            }
        }

        /**
         * Builds the content URI for a table under the provider's authority; create and read both
         * use the same table name.
         */
        private Uri getUri(String table) {
            return Uri.parse("content://gov.welsarix.tsa.mytsa.provider/" + table);
        }
    }
}
