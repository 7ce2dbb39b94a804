/*
 * Runs create, read and delete operations on the Item table through a ContentResolver, each on
 * AsyncTask's thread pool. Each public method of the singleton handler wraps its arguments in a
 * new ItemDbTask and starts it at once. Calls therefore return before the work is done, and
 * several tasks can run at the same time. The task's constructors hand the action, resolver,
 * callback, model list and query arguments to DbTask. Its create, read and delete overrides do the
 * provider work, and its onPostExecute passes the action and item list to the callback on the UI
 * thread.
 */
package gov.welsarix.tsa.mytsa.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;

import gov.welsarix.tsa.mytsa.abstracts.DbHandler;
import gov.welsarix.tsa.mytsa.abstracts.DbTask;
import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.interfaces.OnDbTaskComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnItemDbTaskComplete;
import gov.welsarix.tsa.mytsa.models.Item;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

public class ItemDbHandler implements DbHandler<Item>
{
    /**
     * Filled on the first getInstance call; no other code in this class writes it.
     */
    private static ItemDbHandler ourInstance;

    /**
     * Creates the handler on the first call and returns that same instance on every later call.
     */
    public static ItemDbHandler getInstance()
    {
        ItemDbHandler result = ourInstance;

        if(result == null)
            ourInstance = result = new ItemDbHandler();

        return result;
    }

    @Override
    public void create(ContentResolver cr, OnDbTaskComplete onComplete, Item model) {
        // Wraps the single model in a one-element list so the single and list overloads go through
        // the same task constructor and the same bulk insert.
        List<Item> list = new ArrayList<>(1);
        list.add(model);
        // A CREATE task replaces the table contents rather than adding to them; see
        // ItemDbTask.create.
        ItemDbTask task = new ItemDbTask(DatabaseAction.CREATE, cr, onComplete, list);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void create(ContentResolver cr, OnDbTaskComplete onComplete, List<Item> models) {
        ItemDbTask task = new ItemDbTask(DatabaseAction.CREATE, cr, onComplete, models);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void read(ContentResolver cr, OnDbTaskComplete onComplete) {
        // No where clause is given; ItemDbTask.read queries every row.
        ItemDbTask task = new ItemDbTask(DatabaseAction.READ, cr, onComplete);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void read(ContentResolver cr, OnDbTaskComplete onComplete, String where,
                     String[] parameters) {
        ItemDbTask task = new ItemDbTask(DatabaseAction.READ, cr, onComplete, where, parameters);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void read(ContentResolver cr, OnDbTaskComplete onComplete, String where,
                     String[] parameters, String orderBy)
    {
        ItemDbTask task = new ItemDbTask(DatabaseAction.READ, cr, onComplete, where, parameters,
                orderBy);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void update(ContentResolver cr, OnDbTaskComplete onComplete, Item model) {
        List<Item> list = new ArrayList<>(1);
        list.add(model);
        ItemDbTask task = new ItemDbTask(DatabaseAction.UPDATE, cr, onComplete, list);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void update(ContentResolver cr, OnDbTaskComplete onComplete, List<Item> models) {
        ItemDbTask task = new ItemDbTask(DatabaseAction.UPDATE, cr, onComplete, models);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void delete(ContentResolver cr, OnDbTaskComplete onComplete) {
        ItemDbTask task = new ItemDbTask(DatabaseAction.DELETE, cr, onComplete);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void delete(ContentResolver cr, OnDbTaskComplete onComplete, String where,
                       String[] parameters) {
        ItemDbTask task = new ItemDbTask(DatabaseAction.DELETE, cr, onComplete, where, parameters);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * AsyncTask that carries one Item-table operation. The constructors only forward to DbTask,
     * and the two-argument one passes a null callback, so onPostExecute skips notification.
     */
    static class ItemDbTask extends DbTask<Item>
    {
        ItemDbTask(DatabaseAction action, ContentResolver cr)
        {
            super(action, cr, null);
        }

        private ItemDbTask(DatabaseAction action, ContentResolver cr, OnDbTaskComplete onComplete)
        {
            super(action, cr, onComplete);
        }

        private ItemDbTask(DatabaseAction action, ContentResolver cr, OnDbTaskComplete onComplete,
                           List<Item> models)
        {
            super(action, cr, onComplete, models);
        }

        private ItemDbTask(DatabaseAction action, ContentResolver cr, OnDbTaskComplete onComplete,
                           String where, String[] parameters)
        {
            super(action, cr, onComplete, where, parameters);
        }

        private ItemDbTask(DatabaseAction action, ContentResolver cr, OnDbTaskComplete onComplete,
                           String where, String[] parameters, String orderBy)
        {
            super(action, cr, onComplete, where, parameters, orderBy);
        }

        @Override
        public void create() {
            final String table = "Item";
            // Clears the Item table with no selection before inserting, so a CREATE replaces the
            // stored items instead of appending: passing 3 items ends with those 3 inserted after
            // the old rows are removed.
            getContentResolver().delete(getUri(table), null, null);
            // Rows are built from the task's list in list order, and bulkInsert writes them all in
            // one call.
            final ContentValues[] contentValues = toContentValues();
            getContentResolver().bulkInsert(getUri(table), contentValues);
        }

        @Override
        public List<Item> read() {
            // This order fixes the column indexes read below: name 0, category 1, keywords 2,
            // checkedBags 3, carryOnBags 4, description 5.
            final String[] projection = {"name", "category", "keywords", "checkedBags", "carryOnBags", "description"};
            // Selection, arguments and sort order are all null here, so every row comes back in
            // the provider's default order.
            final Cursor cursor = getContentResolver().query(getUri("Item"), projection, null, null, null);

            List<Item> items = new ArrayList<>();

            // A null cursor yields an empty list and leaves the task's stored list unchanged.
            if(cursor != null)
            {
                Item item;

                while(cursor.moveToNext())
                {
                    item = new Item();
                    // columns are 0-based in order of the corresponding strings in projection above
                    item.setName(cursor.getString(0));
                    item.setCategory(cursor.getString(1));
                    item.setKeywords(cursor.getString(2));
                    // Indexes 4 then 3 look swapped, but they match carryOnBags and checkedBags in
                    // the projection.
                    item.setCarryOnBagsStatus(cursor.getString(4));
                    item.setCheckedBagsStatus(cursor.getString(3));
                    item.setDescription(cursor.getString(5));
                    items.add(item);
                }

                cursor.close();
                // Stores the result on the task as well as returning it.
                setList(items);
            }

            return items;
        }

        @Override
        public void update() {

        }

        @Override
        public void delete() {
            final String table = "Item";
            // With a null where clause and parameters, as from the two-argument delete overload,
            // no filter is applied and the whole Item table is targeted.
            getContentResolver().delete(getUri(table), getWhere(), getParameters());
        }

        @Override
        protected void onPostExecute(List<Item> items) {
            super.onPostExecute(items);
            // The callback given to the handler must implement OnItemDbTaskComplete, or this cast
            // throws ClassCastException; a null callback passes the cast and is skipped.
            OnItemDbTaskComplete onComplete = (OnItemDbTaskComplete) getOnDbTaskComplete();
            if(onComplete != null)
                onComplete.onItemDbTaskComplete(getDatabaseAction(), items);
        }

        /**
         * Turns each Item in the task's list into a six-column row keyed by the same column names
         * the read projection uses.
         */
        private ContentValues[] toContentValues()
        {
            // Sized from the list up front. If the list changes during the loop, the
            // ConcurrentModificationException ends it and the later slots stay null.
            ContentValues[] contentValues = new ContentValues[getList().size()];
            Iterator<Item> iterator = getList().iterator();
            Item item;
            ContentValues values;
            int i = 0;

            try
            {
                while(iterator.hasNext())
                {
                    item = iterator.next();
                    values = new ContentValues(6);
                    values.put("name", item.getName());
                    values.put("carryOnBags", item.getCarryOnBagsStatus());
                    values.put("category", item.getCategory());
                    values.put("checkedBags", item.getCheckedBagsStatus());
                    values.put("description", item.getDescription());
                    values.put("keywords", item.getKeywords());
                    // i advances only after a row is stored, so it always equals the number of
                    // filled slots.
                    contentValues[i++] = values;
                }
            }
            catch(ConcurrentModificationException e)
            {
                Logger.getLogger("ItemDBHandler", e.getMessage());
            }

            return contentValues;
        }
    }
}
