package gov.welsarix.tsa.mytsa.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

@SuppressWarnings("squid:S1118")
public class MyTSAProvider extends ContentProvider {
    public static final String AUTHORITY = "gov.welsarix.tsa.mytsa.provider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + '/');
    /**
     * Built once in the static block. For any other path, match() returns NO_MATCH (-1), which no
     * case in the switches below handles.
     */
    private static final UriMatcher uriMatcher;

    /**
     * Set in onCreate and shared by all operations for the provider's lifetime.
     */
    private SQLiteDatabase db;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, MyTSADBContract.Airport.TABLE_NAME, MyTSADBHelper.AIRPORTS);
        uriMatcher.addURI(AUTHORITY, MyTSADBContract.Item.TABLE_NAME, MyTSADBHelper.CAN_I_BRING_ITEMS);
        uriMatcher.addURI(AUTHORITY, MyTSADBContract.CheckpointPosting.TABLE_NAME, MyTSADBHelper.CHECKPOINT_WAIT_TIME_POST);
        uriMatcher.addURI(AUTHORITY, MyTSADBContract.Guides.TABLE_NAME, MyTSADBHelper.GUIDES);
        uriMatcher.addURI(AUTHORITY, MyTSADBContract.Notes.TABLE_NAME, MyTSADBHelper.NOTES);
    }

    @Override
    public boolean onCreate() {
        MyTSADBHelper myTSADBHelper = MyTSADBHelper.getInstance(getContext());
        db = myTSADBHelper.getWritableDatabase();
        // Reports failure to the platform only when no database could be opened.
        return db != null;
    }

    @Override
    public String getType(Uri uri) {
        // Every call throws, so callers cannot get MIME types from this provider.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @SuppressWarnings("squid:S3776")
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // All rows go into one transaction, so a batch costs one commit instead of one per row.
        db.beginTransaction();
        int insertedRowCount = 0;
        switch (uriMatcher.match(uri)) {
            case MyTSADBHelper.AIRPORTS:
                for (ContentValues contentValue : values) {
                    long id = db.insert(MyTSADBContract.Airport.TABLE_NAME, MyTSADBContract.Airport.TABLE_NAME.toLowerCase(), contentValue);
                    // SQLiteDatabase.insert returns -1 when a row fails, so the count covers only
                    // stored rows. For example, three values with one rejected return 2.
                    if (id != -1) {
                        insertedRowCount++;
                    }
                }
                break;
            case MyTSADBHelper.CAN_I_BRING_ITEMS:
                for (ContentValues contentValue : values) {
                    long id = db.insert(MyTSADBContract.Item.TABLE_NAME, MyTSADBContract.Item.TABLE_NAME.toLowerCase(), contentValue);
                    if (id != -1) {
                        insertedRowCount++;
                    }
                }
                break;
            case MyTSADBHelper.GUIDES:
                for (ContentValues contentValue : values) {
                    long id = db.insert(MyTSADBContract.Guides.TABLE_NAME, MyTSADBContract.Guides.TABLE_NAME.toLowerCase(), contentValue);
                    if (id != -1) {
                        insertedRowCount++;
                    }
                }
                break;
            case MyTSADBHelper.NOTES:
                for (ContentValues contentValue : values) {
                    long id = db.insert(MyTSADBContract.Notes.TABLE_NAME, MyTSADBContract.Notes.TABLE_NAME.toLowerCase(), contentValue);
                    if (id != -1) {
                        insertedRowCount++;
                    }
                }
                break;
        }
        // Marked successful without condition, so the rows that did insert are committed even when
        // others failed. Checkpoint-posting and unmatched URIs add nothing and return 0, and no
        // change notification is sent.
        db.setTransactionSuccessful();
        db.endTransaction();
        return insertedRowCount;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowID = -1;
        switch (uriMatcher.match(uri)) {
            case MyTSADBHelper.AIRPORTS:
                rowID = db.insert(MyTSADBContract.Airport.TABLE_NAME, MyTSADBContract.Airport.TABLE_NAME.toLowerCase(), values);
                break;
            case MyTSADBHelper.CHECKPOINT_WAIT_TIME_POST:
                rowID = db.insert(MyTSADBContract.CheckpointPosting.TABLE_NAME, MyTSADBContract.CheckpointPosting.TABLE_NAME.toLowerCase(), values);
                break;
            case MyTSADBHelper.CAN_I_BRING_ITEMS:
                rowID = db.insert(MyTSADBContract.Item.TABLE_NAME, MyTSADBContract.Item.TABLE_NAME.toLowerCase(), values);
                break;
            case MyTSADBHelper.GUIDES:
                rowID = db.insert(MyTSADBContract.Guides.TABLE_NAME, MyTSADBContract.Guides.TABLE_NAME.toLowerCase(), values);
                break;
            case MyTSADBHelper.NOTES:
                rowID = db.insert(MyTSADBContract.Notes.TABLE_NAME, MyTSADBContract.Notes.TABLE_NAME.toLowerCase(), values);
        }
        // Only a positive id counts as success. A failed insert (-1) and an unmatched URI (-1 left
        // from initialisation) both fall through to returning id 0.
        if (rowID > 0) {
            if (getContext() != null) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            uri = ContentUris.withAppendedId(CONTENT_URI, rowID);
            return uri;
        }
        return ContentUris.withAppendedId(CONTENT_URI, 0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The matched code picks the single table the builder reads from. The caller's projection,
        // selection and arguments pass through unchanged.
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case MyTSADBHelper.AIRPORTS:
                qb.setTables(MyTSADBContract.Airport.TABLE_NAME);
                break;
            case MyTSADBHelper.CAN_I_BRING_ITEMS:
                qb.setTables(MyTSADBContract.Item.TABLE_NAME);
                break;
            case MyTSADBHelper.CHECKPOINT_WAIT_TIME_POST:
                qb.setTables(MyTSADBContract.CheckpointPosting.TABLE_NAME);
                break;
            case MyTSADBHelper.GUIDES:
                qb.setTables(MyTSADBContract.Guides.TABLE_NAME);
                break;
            case MyTSADBHelper.NOTES:
                qb.setTables(MyTSADBContract.Notes.TABLE_NAME);
                break;
        }
        // A null or empty sortOrder falls back to '_id', so rows come back in key order.
        String orderBy = TextUtils.isEmpty(sortOrder) ? MyTSADBContract.COL_ID : sortOrder;

        Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
        // Registering the request URI lets a notifyChange on that same URI, as a successful insert
        // sends, reach this cursor's observers.
        if (getContext() != null) {
            //Look at data changes
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The try/finally always ends the transaction. If an update throws,
        // setTransactionSuccessful is skipped and ending the transaction rolls the change back.
        db.beginTransaction();
        int rowsUpdated = 0;
        try {
        switch (uriMatcher.match(uri)) {
            case MyTSADBHelper.AIRPORTS:
                rowsUpdated = db.update(MyTSADBContract.Airport.TABLE_NAME, values, selection, selectionArgs);
                break;
            case MyTSADBHelper.CAN_I_BRING_ITEMS:
                rowsUpdated = db.update(MyTSADBContract.Item.TABLE_NAME, values, selection, selectionArgs);
                break;
            case MyTSADBHelper.CHECKPOINT_WAIT_TIME_POST:
                rowsUpdated = db.update(MyTSADBContract.CheckpointPosting.TABLE_NAME, values, selection, selectionArgs);
                break;
            case MyTSADBHelper.GUIDES:
                rowsUpdated = db.update(MyTSADBContract.Guides.TABLE_NAME, values, selection, selectionArgs);
                break;
            case MyTSADBHelper.NOTES:
                rowsUpdated = db.update(MyTSADBContract.Notes.TABLE_NAME, values, selection, selectionArgs);
                break;
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Returns the count reported by SQLiteDatabase.update, or 0 for an unmatched URI; no
        // change notification is sent.
        return rowsUpdated;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes run without a transaction or notification. A checkpoint-posting or unmatched URI
        // deletes nothing and returns 0, and a null selection deletes every row of the matched
        // table.
        int cnt = 0;
        switch (uriMatcher.match(uri)) {
            case MyTSADBHelper.AIRPORTS:
                cnt = db.delete(MyTSADBContract.Airport.TABLE_NAME, selection, selectionArgs);
                break;
            case MyTSADBHelper.CAN_I_BRING_ITEMS:
                cnt = db.delete(MyTSADBContract.Item.TABLE_NAME, selection, selectionArgs);
                break;
            case MyTSADBHelper.GUIDES:
                cnt = db.delete(MyTSADBContract.Guides.TABLE_NAME, selection, selectionArgs);
                break;
            case MyTSADBHelper.NOTES:
                cnt = db.delete(MyTSADBContract.Notes.TABLE_NAME, selection, selectionArgs);
                break;
        }
        return cnt;
    }
}
