/*
 * Stores and loads Airport records through a ContentResolver, running each create, read, update or
 * delete as a background AirportDbTask. Each public handler method wraps its arguments, turning a
 * single model into a one-element list, into a task tagged with a DatabaseAction and starts it on
 * the thread pool. The task's own create, read, update and delete methods do the table work
 * against the "Airport" URI. Results come back through onPostExecute, which runs the base class's
 * handling and then calls an OnAirportDbTaskComplete callback with the action and the list. Create
 * replaces the whole table rather than adding rows to it.
 */
package gov.welsarix.tsa.mytsa.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import gov.welsarix.tsa.mytsa.abstracts.DbHandler;
import gov.welsarix.tsa.mytsa.abstracts.DbTask;
import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.interfaces.OnAirportDbTaskComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnDbTaskComplete;
import gov.welsarix.tsa.mytsa.models.Airport;

import java.util.ArrayList;
import java.util.List;

public class AirportDbHandler implements DbHandler<Airport> {

    private static AirportDbHandler ourInstance;

    /**
     * Creates one shared instance on the first call and returns that same instance afterwards.
     */
    public static AirportDbHandler getInstance() {

        if (ourInstance == null) ourInstance = new AirportDbHandler();
        return ourInstance;
    }

    @Override
    public void create(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, Airport model) {

        // Wraps the single airport in a one-element list so both create overloads take the same
        // list-based task path.
        List<Airport> modelList = new ArrayList<>(1);
        modelList.add(model);
        AirportDbTask airportDbTask = new AirportDbTask(DatabaseAction.CREATE, contentResolver, onDbTaskComplete, modelList);
        // Each handler call starts its own task on the thread pool, so two calls made back to back
        // may run in either order.
        airportDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void create(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, List<Airport> modelList) {

        AirportDbTask airportDbTask = new AirportDbTask(DatabaseAction.CREATE, contentResolver, onDbTaskComplete, modelList);
        airportDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void read(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete) {

        AirportDbTask airportDbTask = new AirportDbTask(DatabaseAction.READ, contentResolver, onDbTaskComplete);
        airportDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void read(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, String where, String[] parameters) {

        AirportDbTask airportDbTask = new AirportDbTask(DatabaseAction.READ, contentResolver, onDbTaskComplete, where, parameters);
        airportDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void read(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, String where, String[] parameters, String sortBy) {

        AirportDbTask airportDbTask = new AirportDbTask(DatabaseAction.READ, contentResolver, onDbTaskComplete, where, parameters, sortBy);
        airportDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void update(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, Airport model) {

        // Same one-element wrapping as the single-model create.
        List<Airport> modelList = new ArrayList<>(1);
        modelList.add(model);
        AirportDbTask airportDbTask = new AirportDbTask(DatabaseAction.UPDATE, contentResolver, onDbTaskComplete, modelList);
        airportDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void update(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, List<Airport> modelList) {

        AirportDbTask airportDbTask = new AirportDbTask(DatabaseAction.UPDATE, contentResolver, onDbTaskComplete, modelList);
        airportDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void delete(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete) {

        AirportDbTask airportDbTask = new AirportDbTask(DatabaseAction.DELETE, contentResolver, onDbTaskComplete);
        airportDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void delete(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, String where, String[] parameters) {

        AirportDbTask airportDbTask = new AirportDbTask(DatabaseAction.DELETE, contentResolver, onDbTaskComplete, where, parameters);
        airportDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static class AirportDbTask extends DbTask<Airport> {

        /**
         * Has no callback; AirportHandler builds a task this way and calls its read() directly
         * inside its own background work.
         */
        AirportDbTask(DatabaseAction databaseAction, ContentResolver contentResolver) {

            super(databaseAction, contentResolver, null);
        }

        private AirportDbTask(DatabaseAction databaseAction, ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete) {

            super(databaseAction, contentResolver, onDbTaskComplete);
        }

        private AirportDbTask(DatabaseAction databaseAction, ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, List<Airport> modelList) {

            super(databaseAction, contentResolver, onDbTaskComplete, modelList);
        }

        private AirportDbTask(DatabaseAction databaseAction, ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, String where, String[] parameters) {

            super(databaseAction, contentResolver, onDbTaskComplete, where, parameters);
        }

        private AirportDbTask(DatabaseAction databaseAction, ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, String where, String[] parameters, String sortBy) {

            super(databaseAction, contentResolver, onDbTaskComplete, where, parameters, sortBy);
        }

        @Override
        public void create() {

            // Deletes every row first, since a null selection matches all rows, so create replaces
            // the table with exactly the given list. Calling the single-airport create therefore
            // leaves a table holding only that one airport.
            this.getContentResolver().delete(this.getUri("Airport"), null, null);
            for (Airport airport : this.getList()) {

                // Booleans are stored as 1 or 0 integers, and read() turns them back by comparing
                // with 1.
                ContentValues values = new ContentValues(11);
                values.put("name", airport.getName());
                values.put("city", airport.getCity());
                values.put("state", airport.getState());
                // getLatLng must not return null, or a NullPointerException ends the loop with
                // only the earlier airports inserted.
                values.put("latitude", airport.getLatLng().latitude);
                values.put("longitude", airport.getLatLng().longitude);
                values.put("shortcode", airport.getShortcode());
                values.put("precheck", airport.getPrecheck() ? 1 : 0);
                values.put("airline", airport.getAirline());
                values.put("dst", airport.getDst() ? 1 : 0);
                values.put("utc", airport.getUtc());
                values.put("notification_radius", airport.getNotificationRadius());
                values.put("checkpoint_distance", airport.getCheckpointDistance());
                this.getContentResolver().insert(this.getUri("Airport"), values);
            }
        }

        @Override
        public List<Airport> read() {

            List<Airport> list = new ArrayList<>();
            // Passes the task's where clause, parameters and sort order straight to the query; a
            // null projection returns every column.
            Cursor cursor = this.getContentResolver().query(this.getUri("Airport"), null, this.getWhere(), this.getParameters(), this.getSortBy());

            if (cursor != null) {

                while (cursor.moveToNext()) {

                    // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any
                    // of these columns.
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    String city = cursor.getString(cursor.getColumnIndexOrThrow("city"));
                    String state = cursor.getString(cursor.getColumnIndexOrThrow("state"));
                    double latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
                    double longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
                    String shortCode = cursor.getString(cursor.getColumnIndexOrThrow("shortcode"));
                    // Any stored value other than 1, including 2 or -1, reads as false.
                    boolean precheck = cursor.getInt(cursor.getColumnIndexOrThrow("precheck")) == 1;
                    String airline = cursor.getString(cursor.getColumnIndexOrThrow("airline"));
                    boolean hasDst = cursor.getInt(cursor.getColumnIndexOrThrow("dst")) == 1;
                    int utc = cursor.getInt(cursor.getColumnIndexOrThrow("utc"));
                    float notificationRadius = cursor.getFloat(cursor.getColumnIndexOrThrow("notification_radius"));
                    float checkpointDistance = cursor.getFloat(cursor.getColumnIndexOrThrow("checkpoint_distance"));

                    list.add(new Airport(name, city, state, new LatLng(latitude, longitude), shortCode, precheck, airline, hasDst, utc, notificationRadius, checkpointDistance));
                }

                // The list is stored on the task only when the query returned a cursor; a null
                // cursor yields an empty list and leaves the task's list untouched.
                cursor.close();
                this.setList(list);
            }

            return list;
        }

        @Override
        public void update() {

        }

        @Override
        public void delete() {

            // Removes only the rows matching the task's where clause and parameters.
            this.getContentResolver().delete(this.getUri("Airport"), this.getWhere(), this.getParameters());
        }

        @Override
        protected void onPostExecute(List<Airport> list) {

            super.onPostExecute(list);
            // The stored callback must implement OnAirportDbTaskComplete or the cast throws
            // ClassCastException. A null callback, as AirportHandler passes to create, casts
            // without error and the null check then skips the call.
            OnAirportDbTaskComplete onAirportDbTaskComplete = (OnAirportDbTaskComplete) this.getOnDbTaskComplete();
            if (onAirportDbTaskComplete != null) onAirportDbTaskComplete.onAirportDbTaskComplete(this.getDatabaseAction(), list);
        }
    }
}
