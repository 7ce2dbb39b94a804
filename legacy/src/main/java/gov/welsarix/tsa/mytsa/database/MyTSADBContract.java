/*
 * Defines the table and column names that the helper uses to build the SQLite schema and that the
 * provider uses to match URIs and pick tables. Each nested class groups one table's names, and its
 * TABLE_NAME is also the path segment of that table's content URI. Every class here throws from
 * its private constructor, so none is ever instantiated.
 */
package gov.welsarix.tsa.mytsa.database;

import android.provider.BaseColumns;

@SuppressWarnings("squid:S1118")
public final class MyTSADBContract {
    /**
     * Same text as BaseColumns._ID and as the _id primary key every table is created with; the
     * provider sorts by it when a query gives no sort order.
     */
    public static final String COL_ID = "_id";
    /**
     * Shared by the Item and Airport tables, which both create their name column from it.
     */
    public static final String COL_NAME = "name";

    /**
     * Throwing, not just being private, also stops construction through reflection.
     */
    private MyTSADBContract() {
        throw new IllegalStateException("MyTSADBContract Utility class");
    }

    /**
     * Implementing BaseColumns adds the _ID and _COUNT constants. The fields here are plain names;
     * column types are set only in the helper's create statements.
     */
    public static class Airport implements BaseColumns {
        public static final String TABLE_NAME = "Airport";
        public static final String COLUMN_NAME_SHORTCODE = "shortcode";
        public static final String COLUMN_NAME_AIRLINE = "airline";
        public static final String COLUMN_NAME_LATITUDE = "latitude";
        public static final String COLUMN_NAME_LONGITUDE = "longitude";
        public static final String COLUMN_NAME_NOTIFICATION_RADIUS = "notification_radius";
        public static final String COLUMN_NAME_CHECKPOINT_DISTANCE = "checkpoint_distance";
        public static final String COLUMN_NAME_PRECHECK = "precheck";
        public static final String COLUMN_NAME_UTC = "utc";
        public static final String COLUMN_NAME_DST = "dst";
        public static final String COLUMN_NAME_CITY = "city";
        public static final String COLUMN_NAME_STATE = "state";

        private Airport() {
            throw new IllegalStateException("Airport Utility class");
        }
    }

    public static class Item implements BaseColumns {
        public static final String TABLE_NAME = "Item";
        public static final String COLUMN_NAME_DESCRIPTION = "description";
        public static final String COLUMN_NAME_CARRY_ON_BAGS = "carryOnBags";
        public static final String COLUMN_NAME_CHECKED_BAGS = "checkedBags";
        public static final String COLUMN_NAME_CATEGORY = "category";
        public static final String COLUMN_NAME_KEYWORDS = "keywords";

        private Item() {
            throw new IllegalStateException("Item Utility class");
        }
    }

    public static class CheckpointPosting implements BaseColumns {
        /**
         * Differs from the class name, so content URIs for this table must end in
         * CheckpointWaitTimePosting.
         */
        public static final String TABLE_NAME = "CheckpointWaitTimePosting";
        public static final String COLUMN_NAME_ID = "_id";
        public static final String COLUMN_NAME_SHORTCODE = "shortcode";
        public static final String COLUMN_NAME_DATE = "date";
        public static final String COLUMN_NAME_TIME_BUCKET = "time_bucket";
        public static final String COLUMN_NAME_OPTION = "option";

        private CheckpointPosting() {
            throw new IllegalStateException("CheckpointPosting Utility class");
        }
    }

    public static class Guides implements BaseColumns {
        public static final String TABLE_NAME = "Guides";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_CONTENT = "content";
        public static final String COLUMN_NAME_UPDATED_AT = "updated_at";
        private Guides() {
            throw new IllegalStateException("Guides Utility class");
        }
    }

    public static class Notes implements BaseColumns {
        public static final String TABLE_NAME = "Notes";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_DESCRIPTION = "description";
        private Notes() {
            throw new IllegalStateException("Notes Utility class");
        }
    }
}
