/*
 * Runs one database action on a background thread, chosen by the DatabaseAction given at
 * construction; doInBackground dispatches to the subclass's create, read, update or delete.
 * Subclasses take their inputs from the fields set by the constructors or setters: list for
 * writes, and where, parameters and sortBy for queries. They build content URIs with getUri. Only
 * READ produces rows; other actions, and any SQLiteException, give an empty list.
 */
package gov.welsarix.tsa.mytsa.abstracts;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.interfaces.OnDbTaskComplete;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract DbAsyncTask that defines the design of the methods used by extending classes
 */
public abstract class DbTask<T> extends AsyncTask<Void, Void, List<T>> {

    private DatabaseAction databaseAction;
    private ContentResolver contentResolver;
    /**
     * Held weakly so a pending task does not keep the listener alive; getOnDbTaskComplete returns
     * null once it is collected, so its result must be checked for null.
     */
    private WeakReference<OnDbTaskComplete> onDbTaskComplete;
    /**
     * Null unless passed to the list constructor or set through setList.
     */
    private List<T> list;

    // Properties used for query on database
    private String where;
    private String[] parameters;
    private String sortBy;

    public DbTask(DatabaseAction databaseAction, ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete) {
        this.databaseAction = databaseAction;
        this.contentResolver = contentResolver;
        this.onDbTaskComplete = new WeakReference<>(onDbTaskComplete);
    }

    public DbTask(DatabaseAction databaseAction, ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, List<T> list) {
        this(databaseAction, contentResolver, onDbTaskComplete);
        this.list = list;
    }

    public DbTask(DatabaseAction databaseAction, ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, String where, String[] parameters) {
        this(databaseAction, contentResolver, onDbTaskComplete);
        this.where = where;
        this.parameters = parameters;
    }

    /**
     * Each constructor chains to the shorter one, so every form sets action, resolver and
     * listener.
     */
    public DbTask(DatabaseAction databaseAction, ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, String where, String[] parameters, String sortBy) {
        this(databaseAction, contentResolver, onDbTaskComplete, where, parameters);
        this.sortBy = sortBy;
    }

    @Override
    protected List<T> doInBackground(Void... voids) {

        // Non-read actions return this empty list rather than null.
        List<T> result = new ArrayList<>();

        try {

            // The action must be non-null; switching on a null enum throws NullPointerException.
            switch (databaseAction) {
                case CREATE:
                    create();
                    break;

                case READ:
                    result = read();
                    break;

                case UPDATE:
                    update();
                    break;

                case DELETE:
                    delete();
                    break;

                default:
                    break;
            }

        } catch (SQLiteException ex) {
            // Only SQLiteException is caught; other runtime exceptions from the subclass propagate
            // out of doInBackground.
            Log.i("SqlLite", ex.getMessage());
            result = new ArrayList<>();
        }

        return result;
    }


    public abstract void create();

    public abstract List<T> read();

    public abstract void update();

    public abstract void delete();

    protected Uri getUri(String segment) {
        return Uri.parse("content://gov.welsarix.tsa.mytsa.provider/" + segment);
    }

    public DatabaseAction getDatabaseAction() {
        return databaseAction;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    protected OnDbTaskComplete getOnDbTaskComplete() {
        return onDbTaskComplete.get();
    }

    public ContentResolver getContentResolver() {
        return contentResolver;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public String[] getParameters() {
        return parameters;
    }

    public void setParameters(String[] parameters) {
        this.parameters = parameters;
    }

    protected String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }
}
