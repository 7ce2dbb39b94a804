/*
 * Opens the app's SQLite database through one shared helper and builds its five tables from the
 * contract's names. Each SQL statement is put together from small string fragments. The Item,
 * Airport, Guides and Notes statements are built inside onCreate, while the checkpoint-posting
 * statement is a constant so that createTable can run it again. When DB_VERSION rises, onUpgrade
 * drops four tables and calls onCreate, whose If Not Exists clauses leave any surviving table
 * untouched.
 */
package gov.welsarix.tsa.mytsa.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

@SuppressWarnings("squid:S2699")
public class MyTSADBHelper extends SQLiteOpenHelper {
    /**
     * Codes 0 to 4 name the tables. The provider registers them with its UriMatcher and
     * createTable switches on them, so each must stay distinct.
     */
    public static final int AIRPORTS = 0;
    public static final int CAN_I_BRING_ITEMS = 1;
    public static final int CHECKPOINT_WAIT_TIME_POST = 2;
    public static final int GUIDES = 3;
    public static final int NOTES = 4;
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on devices that hold an older version,
     * which clears every table except Notes.
     */
    private static final int DB_VERSION = 6;
    private static final String DB_NAME = "my_tsa.db";

    private static final String CREATE_TABLE = "Create Table If Not Exists ";
    private static final String AUTOINCREMENT = " Autoincrement, ";
    /**
     * Opens the column list. Followed by AUTOINCREMENT it gives '(_id Integer Primary Key
     * Autoincrement, ', so the next fragment must be a column definition with no leading comma.
     */
    private static final String PRIMARY_KEY = " (_id Integer Primary Key ";
    private static final String TYPE_TEXT = " Text ";
    private static final String TYPE_REAL = " Real ";
    private static final String TYPE_INTEGER = " Integer ";
    /**
     * Expands to 'Create Table If Not Exists CheckpointWaitTimePosting (_id Integer Primary Key
     * Autoincrement, shortcode Text , date Integer , time_bucket Integer , option Text );'.
     */
    private static final String CREATE_CHECKPOINT_POSTING_TABLE = CREATE_TABLE + MyTSADBContract.CheckpointPosting.TABLE_NAME +
            PRIMARY_KEY + AUTOINCREMENT +
            MyTSADBContract.CheckpointPosting.COLUMN_NAME_SHORTCODE + TYPE_TEXT + ", " +
            MyTSADBContract.CheckpointPosting.COLUMN_NAME_DATE + TYPE_INTEGER + ", " +
            MyTSADBContract.CheckpointPosting.COLUMN_NAME_TIME_BUCKET + TYPE_INTEGER + ", " +
            MyTSADBContract.CheckpointPosting.COLUMN_NAME_OPTION + TYPE_TEXT + ");";
    private static final String UNIQUE = "Unique";
    private static MyTSADBHelper myTSADBHelper;

    private MyTSADBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized so that concurrent first calls create only one helper. Later calls return that
     * helper and ignore their context argument.
     */
    public static synchronized MyTSADBHelper getInstance(Context context) {
        if (null == myTSADBHelper) {
            myTSADBHelper = new MyTSADBHelper(context);
        }
        return myTSADBHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_ITEM_TABLE = CREATE_TABLE + MyTSADBContract.Item.TABLE_NAME +
                PRIMARY_KEY + AUTOINCREMENT + MyTSADBContract.COL_NAME + TYPE_TEXT + ", " +
                MyTSADBContract.Item.COLUMN_NAME_DESCRIPTION + TYPE_TEXT + ", " +
                MyTSADBContract.Item.COLUMN_NAME_CARRY_ON_BAGS + TYPE_TEXT + ", " +
                MyTSADBContract.Item.COLUMN_NAME_CHECKED_BAGS + TYPE_TEXT + ", " +
                MyTSADBContract.Item.COLUMN_NAME_CATEGORY + TYPE_TEXT + ", " +
                MyTSADBContract.Item.COLUMN_NAME_KEYWORDS + TYPE_TEXT + ");";
        db.execSQL(CREATE_ITEM_TABLE);

        // The Airport key has no Autoincrement, so PRIMARY_KEY is followed directly by ', ',
        // giving '(_id Integer Primary Key , name Text , city Text , ...'.
        String CREATE_AIRPORT_TABLE = CREATE_TABLE + MyTSADBContract.Airport.TABLE_NAME + PRIMARY_KEY +
                ", " + MyTSADBContract.COL_NAME + TYPE_TEXT + ", " +
                MyTSADBContract.Airport.COLUMN_NAME_CITY + TYPE_TEXT + ", " +
                MyTSADBContract.Airport.COLUMN_NAME_STATE + TYPE_TEXT + ", " +
                MyTSADBContract.Airport.COLUMN_NAME_LATITUDE + TYPE_REAL + ", " +
                MyTSADBContract.Airport.COLUMN_NAME_LONGITUDE + TYPE_REAL + ", " +
                MyTSADBContract.Airport.COLUMN_NAME_SHORTCODE + TYPE_TEXT + ", " +
                MyTSADBContract.Airport.COLUMN_NAME_PRECHECK + TYPE_INTEGER + ", " +
                MyTSADBContract.Airport.COLUMN_NAME_AIRLINE + TYPE_TEXT + ", " +
                MyTSADBContract.Airport.COLUMN_NAME_UTC + TYPE_INTEGER + ", " +
                MyTSADBContract.Airport.COLUMN_NAME_DST + TYPE_INTEGER + ", " +
                MyTSADBContract.Airport.COLUMN_NAME_NOTIFICATION_RADIUS + TYPE_REAL + ", " +
                MyTSADBContract.Airport.COLUMN_NAME_CHECKPOINT_DISTANCE + TYPE_REAL + ");";
        db.execSQL(CREATE_AIRPORT_TABLE);

        db.execSQL(CREATE_CHECKPOINT_POSTING_TABLE);

        // Here the key reads '_id Integer Primary Key Unique,' and is followed by title. Notes
        // below uses the same form.
        String CREATE_GUIDES_TABLE = CREATE_TABLE + MyTSADBContract.Guides.TABLE_NAME +
                PRIMARY_KEY + UNIQUE + "," +
                MyTSADBContract.Guides.COLUMN_NAME_TITLE + TYPE_TEXT + ", " +
                MyTSADBContract.Guides.COLUMN_NAME_CONTENT + TYPE_TEXT + ", " +
                MyTSADBContract.Guides.COLUMN_NAME_UPDATED_AT + TYPE_INTEGER + ");";
        db.execSQL(CREATE_GUIDES_TABLE);


        String CREATE_NOTES_TABLE = CREATE_TABLE + MyTSADBContract.Notes.TABLE_NAME +
                PRIMARY_KEY + UNIQUE + "," +
                MyTSADBContract.Notes.COLUMN_NAME_TITLE + TYPE_TEXT + ", " +
                MyTSADBContract.Notes.COLUMN_NAME_DESCRIPTION + TYPE_TEXT + ");";
        db.execSQL(CREATE_NOTES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("DatabaseHelper", "Upgrading database from v" + oldVersion + " to v" + newVersion);
        // Drops and recreates all tables except Notes, which keeps its data
        db.execSQL("Drop Table If Exists " + MyTSADBContract.Item.TABLE_NAME);
        db.execSQL("Drop Table If Exists " + MyTSADBContract.Airport.TABLE_NAME);
        db.execSQL("Drop Table If Exists " + MyTSADBContract.CheckpointPosting.TABLE_NAME);
        db.execSQL("Drop Table If Exists " + MyTSADBContract.Guides.TABLE_NAME);
        onCreate(db);
    }

    /**
     * Runs the chosen table's create statement in a transaction on the writable database. Only
     * CHECKPOINT_WAIT_TIME_POST has a statement, so any other code commits an empty transaction.
     */
    public void createTable(int tableNumber) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        switch (tableNumber) {
            case CHECKPOINT_WAIT_TIME_POST:
                db.execSQL(CREATE_CHECKPOINT_POSTING_TABLE);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
