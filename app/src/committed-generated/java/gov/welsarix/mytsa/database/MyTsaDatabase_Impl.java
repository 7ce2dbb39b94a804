/*
 * Implements the app's Room database over nine SQLite tables: it creates them, checks an existing
 * file against the expected schema, reports table changes to observers and hands out one DAO per
 * DAO type. Room calls createOpenHelper while building the database. The RoomOpenHelper delegate
 * made there runs createAllTables for a new file and onValidateSchema after migrations. In onOpen
 * it stores the connection, turns on foreign keys and starts the invalidation tracker before user
 * callbacks run. The DAO accessors and clearAllTables all work through that open helper and the
 * transaction methods this class inherits.
 */
package gov.welsarix.mytsa.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import gov.welsarix.mytsa.database.daos.AirportDao;
import gov.welsarix.mytsa.database.daos.AirportDao_Impl;
import gov.welsarix.mytsa.database.daos.AirportFAADelayDao;
import gov.welsarix.mytsa.database.daos.AirportFAADelayDao_Impl;
import gov.welsarix.mytsa.database.daos.AirportTerminalDao;
import gov.welsarix.mytsa.database.daos.AirportTerminalDao_Impl;
import gov.welsarix.mytsa.database.daos.AirportWaitTimesDao;
import gov.welsarix.mytsa.database.daos.AirportWaitTimesDao_Impl;
import gov.welsarix.mytsa.database.daos.AskTSAHoursDao;
import gov.welsarix.mytsa.database.daos.AskTSAHoursDao_Impl;
import gov.welsarix.mytsa.database.daos.CanIBringItemDao;
import gov.welsarix.mytsa.database.daos.CanIBringItemDao_Impl;
import gov.welsarix.mytsa.database.daos.TerminalCheckPointDao;
import gov.welsarix.mytsa.database.daos.TerminalCheckPointDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. The abstract MyTsaDatabase declares the DAO accessors, and this
 * subclass supplies the open helper, schema checks, invalidation tracker, type-converter map and
 * DAO instances that Room's base class calls on.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyTsaDatabase_Impl extends MyTsaDatabase {
  // Cached DAO, null until first requested. It is volatile so a thread reading it outside the lock
  // in airportDao sees either null or a fully constructed instance. The six fields below follow
  // the same pattern, each with its own accessor.
  private volatile AirportDao _airportDao;

  private volatile AirportTerminalDao _airportTerminalDao;

  private volatile CanIBringItemDao _canIBringItemDao;

  private volatile AirportWaitTimesDao _airportWaitTimesDao;

  private volatile AirportFAADelayDao _airportFAADelayDao;

  private volatile TerminalCheckPointDao _terminalCheckPointDao;

  private volatile AskTSAHoursDao _askTSAHoursDao;

  // Called by Room once while building the database. It wraps the schema delegate in a
  // RoomOpenHelper callback and asks the configured factory for the SQLite helper, so no table is
  // touched until a connection is first opened.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) sets schema version 1. The two hash strings passed after the delegate are what
    // RoomOpenHelper compares with the hash stored in room_master_table when an existing file
    // opens. createAllTables writes the first of them, so that string and the one in the INSERT
    // below must stay equal.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs for a brand-new file, and again after dropAllTables on a destructive migration. IF
      // NOT EXISTS makes each statement harmless for a table that is already present. Each table
      // with a foreign key is created after the table it references.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The AUTOINCREMENT integer key means an insert with id 0 or null gets a fresh,
        // never-reused id from SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `airline_table` (`airlineId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        // Every name is backquoted, which lets `order`, an SQL keyword, serve as a column name.
        // shortCode and the integer flags and counters are NOT NULL; every other column accepts
        // null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `airport_table` (`airportId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `city` TEXT, `state` TEXT, `latitude` REAL, `longitude` REAL, `shortCode` TEXT NOT NULL, `isPrecheck` INTEGER NOT NULL, `isDST` INTEGER NOT NULL, `utc` TEXT, `timeZone` TEXT, `weatherStationId` TEXT, `notificationDistance` TEXT, `checkpointDistance` TEXT, `created` INTEGER, `updated` INTEGER, `deleted` INTEGER, `order` INTEGER NOT NULL, `views` INTEGER NOT NULL, `lastViewed` INTEGER, `isFavorite` INTEGER NOT NULL)");
        // Unique on shortCode, so inserting a second airport with the same code violates this
        // index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_airport_table_shortCode` ON `airport_table` (`shortCode`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_airport_table_airportId` ON `airport_table` (`airportId`)");
        // The composite primary key (airlineId, airportId) lets each pairing appear at most once.
        // This table declares no foreign keys, so its ids are not checked against airline_table or
        // airport_table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AirlineAirportCrossRef` (`airlineId` INTEGER NOT NULL, `airportId` INTEGER NOT NULL, PRIMARY KEY(`airlineId`, `airportId`))");
        // Deleting an airport keeps its terminals but sets their parentAirportId to null, rather
        // than deleting them or blocking the delete. A change to airportId is not carried over to
        // the child rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `airport_terminal_table` (`airportTerminalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `terminalName` TEXT NOT NULL, `parentAirportId` INTEGER, `dayOfWeek` TEXT, `lastUpdate` INTEGER, FOREIGN KEY(`parentAirportId`) REFERENCES `airport_table`(`airportId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // SQLite treats nulls as distinct in a unique index. Two terminals with the same name and
        // a null parentAirportId can therefore coexist, for example after their airport is
        // deleted.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_airport_terminal_table_terminalName_parentAirportId` ON `airport_terminal_table` (`terminalName`, `parentAirportId`)");
        // Wait-time rows hang off airport_table through pAirportId with the same SET NULL rule as
        // terminals.
        db.execSQL("CREATE TABLE IF NOT EXISTS `airport_wait_times_table` (`airportWaitTimesId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day` TEXT, `hour` INTEGER, `maxPrecheckWait` INTEGER, `maxStandardWait` INTEGER, `lastUpdate` INTEGER, `pAirportId` INTEGER, FOREIGN KEY(`pAirportId`) REFERENCES `airport_table`(`airportId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // Allows at most one row per day, hour and airport when all three are non-null. For
        // example, hour 9 for airport 5 on a given day can be stored once. A row with a null in
        // any of the three escapes the check.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_airport_wait_times_table_day_hour_pAirportId` ON `airport_wait_times_table` (`day`, `hour`, `pAirportId`)");
        // Delay rows also point at airport_table, and deleting the airport nulls pAirportId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `airport_faa_delay_table` (`airportFAADelayId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `delay` INTEGER, `pAirportId` INTEGER, `lastUpdate` INTEGER, FOREIGN KEY(`pAirportId`) REFERENCES `airport_table`(`airportId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // Unique pAirportId limits each airport to one delay row. A second insert for the same
        // airport violates the index, while rows whose pAirportId has become null do not collide.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_airport_faa_delay_table_pAirportId` ON `airport_faa_delay_table` (`pAirportId`)");
        // Holds views and lastViewed alongside the item text. views is NOT NULL and lastViewed may
        // be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `can_I_bring_item_table` (`canIBringItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `carryOnBag` TEXT, `category` TEXT, `checkedBag` TEXT, `description` TEXT, `keyword` TEXT, `name` TEXT NOT NULL, `views` INTEGER NOT NULL, `lastViewed` INTEGER)");
        // Item names are unique and NOT NULL, so a lookup by exact name matches at most one row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_can_I_bring_item_table_name` ON `can_I_bring_item_table` (`name`)");
        // Checkpoints reference terminals rather than airports, giving the chain airport,
        // terminal, checkpoint. Deleting a terminal sets parentTerminalId to null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `terminal_checkpoint_table` (`terminalCheckpointId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checkPointName` TEXT, `precheckHours` TEXT, `parentTerminalId` INTEGER, FOREIGN KEY(`parentTerminalId`) REFERENCES `airport_terminal_table`(`airportTerminalId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_terminal_checkpoint_table_checkPointName_parentTerminalId` ON `terminal_checkpoint_table` (`checkPointName`, `parentTerminalId`)");
        // dayType is a NOT NULL TEXT primary key, so each day type has one row. The separate
        // unique index on the same column must also exist, because onValidateSchema expects it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ask_tsa_hours_table` (`dayType` TEXT NOT NULL, `label` TEXT, `openHour` INTEGER, `closeHour` INTEGER, PRIMARY KEY(`dayType`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ask_tsa_hours_table_dayType` ON `ask_tsa_hours_table` (`dayType`)");
        // room_master_table is Room's own bookkeeping table. The identity hash stored here is read
        // back on later opens and compared with the hashes given to RoomOpenHelper.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4935b0dc91e2a327fed4d79e23268231')");
      }

      // Called by RoomOpenHelper on a destructive migration, which is followed by createAllTables.
      // room_master_table is not dropped here. The registered callbacks are notified after the
      // nine drops.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `airline_table`");
        db.execSQL("DROP TABLE IF EXISTS `airport_table`");
        db.execSQL("DROP TABLE IF EXISTS `AirlineAirportCrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `airport_terminal_table`");
        db.execSQL("DROP TABLE IF EXISTS `airport_wait_times_table`");
        db.execSQL("DROP TABLE IF EXISTS `airport_faa_delay_table`");
        db.execSQL("DROP TABLE IF EXISTS `can_I_bring_item_table`");
        db.execSQL("DROP TABLE IF EXISTS `terminal_checkpoint_table`");
        db.execSQL("DROP TABLE IF EXISTS `ask_tsa_hours_table`");
        // mCallbacks may be null, in which case no callback is notified. The loop reads the size
        // once and calls each callback in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables for a new file, so callbacks see the empty tables and can seed
      // them.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs each time the database is opened, after any creation or migration has finished.
      // mDatabase is stored first so that the base-class methods and the tracker set-up below can
      // use this connection.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        // SQLite leaves foreign-key enforcement off on each new connection by default. The SET
        // NULL actions and reference checks declared above take effect only because this runs on
        // every open.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection so later writes to the nine tables
        // can be reported to observers. It runs before the callbacks' onOpen.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Called before migration steps run. It removes full-text-search sync triggers so migrations
      // can change tables freely; none of the tables declared here is an FTS table.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Does nothing after migrations run.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // RoomOpenHelper calls this after a migration, and on opening a file without an identity
      // hash, to confirm the file matches the entities. It builds the expected TableInfo for each
      // table and reads the live one with TableInfo.read. It returns on the first mismatch with an
      // Expected/Found message, which RoomOpenHelper raises as an error. Tables are checked in
      // creation order.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, type affinity, not-null flag, primary-key position, default
        // value and origin. The position is 1-based within the key and 0 for non-key columns, so
        // airlineId at 1 is the whole key.
        final HashMap<String, TableInfo.Column> _columnsAirlineTable = new HashMap<String, TableInfo.Column>(2);
        _columnsAirlineTable.put("airlineId", new TableInfo.Column("airlineId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirlineTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAirlineTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAirlineTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAirlineTable = new TableInfo("airline_table", _columnsAirlineTable, _foreignKeysAirlineTable, _indicesAirlineTable);
        // Reads the actual columns, foreign keys and indexes from the open database. The equals
        // comparison covers all of them, so an extra or missing index fails just as a changed
        // column type does.
        final TableInfo _existingAirlineTable = TableInfo.read(db, "airline_table");
        if (!_infoAirlineTable.equals(_existingAirlineTable)) {
          // The message names the table and the entity class it maps to, then prints both
          // descriptions for comparison.
          return new RoomOpenHelper.ValidationResult(false, "airline_table(gov.welsarix.mytsa.database.entities.Airline).\n"
                  + " Expected:\n" + _infoAirlineTable + "\n"
                  + " Found:\n" + _existingAirlineTable);
        }
        // Twenty-one columns, matching the CREATE statement. Each not-null flag here must agree
        // with NOT NULL there: shortCode is true and name is false.
        final HashMap<String, TableInfo.Column> _columnsAirportTable = new HashMap<String, TableInfo.Column>(21);
        _columnsAirportTable.put("airportId", new TableInfo.Column("airportId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("shortCode", new TableInfo.Column("shortCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("isPrecheck", new TableInfo.Column("isPrecheck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("isDST", new TableInfo.Column("isDST", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("utc", new TableInfo.Column("utc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("weatherStationId", new TableInfo.Column("weatherStationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("notificationDistance", new TableInfo.Column("notificationDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("checkpointDistance", new TableInfo.Column("checkpointDistance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("views", new TableInfo.Column("views", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("lastViewed", new TableInfo.Column("lastViewed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTable.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAirportTable = new HashSet<TableInfo.ForeignKey>(0);
        // Index arguments are name, unique flag, column list and per-column sort order. Both
        // airport indexes must exist in the file for the check to pass.
        final HashSet<TableInfo.Index> _indicesAirportTable = new HashSet<TableInfo.Index>(2);
        _indicesAirportTable.add(new TableInfo.Index("index_airport_table_shortCode", true, Arrays.asList("shortCode"), Arrays.asList("ASC")));
        _indicesAirportTable.add(new TableInfo.Index("index_airport_table_airportId", false, Arrays.asList("airportId"), Arrays.asList("ASC")));
        final TableInfo _infoAirportTable = new TableInfo("airport_table", _columnsAirportTable, _foreignKeysAirportTable, _indicesAirportTable);
        final TableInfo _existingAirportTable = TableInfo.read(db, "airport_table");
        if (!_infoAirportTable.equals(_existingAirportTable)) {
          return new RoomOpenHelper.ValidationResult(false, "airport_table(gov.welsarix.mytsa.database.entities.Airport).\n"
                  + " Expected:\n" + _infoAirportTable + "\n"
                  + " Found:\n" + _existingAirportTable);
        }
        // Positions 1 and 2 describe the composite key in the order PRIMARY KEY(`airlineId`,
        // `airportId`). A file with the key columns swapped would not match.
        final HashMap<String, TableInfo.Column> _columnsAirlineAirportCrossRef = new HashMap<String, TableInfo.Column>(2);
        _columnsAirlineAirportCrossRef.put("airlineId", new TableInfo.Column("airlineId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirlineAirportCrossRef.put("airportId", new TableInfo.Column("airportId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAirlineAirportCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAirlineAirportCrossRef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAirlineAirportCrossRef = new TableInfo("AirlineAirportCrossRef", _columnsAirlineAirportCrossRef, _foreignKeysAirlineAirportCrossRef, _indicesAirlineAirportCrossRef);
        final TableInfo _existingAirlineAirportCrossRef = TableInfo.read(db, "AirlineAirportCrossRef");
        if (!_infoAirlineAirportCrossRef.equals(_existingAirlineAirportCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "AirlineAirportCrossRef(gov.welsarix.mytsa.database.entities.AirlineAirportCrossRef).\n"
                  + " Expected:\n" + _infoAirlineAirportCrossRef + "\n"
                  + " Found:\n" + _existingAirlineAirportCrossRef);
        }
        // Five columns. Only airportTerminalId and terminalName are not-null, matching the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsAirportTerminalTable = new HashMap<String, TableInfo.Column>(5);
        _columnsAirportTerminalTable.put("airportTerminalId", new TableInfo.Column("airportTerminalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTerminalTable.put("terminalName", new TableInfo.Column("terminalName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTerminalTable.put("parentAirportId", new TableInfo.Column("parentAirportId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTerminalTable.put("dayOfWeek", new TableInfo.Column("dayOfWeek", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportTerminalTable.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAirportTerminalTable = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns. This one records parentAirportId to
        // airport_table.airportId, with SET NULL on delete and NO ACTION on update.
        _foreignKeysAirportTerminalTable.add(new TableInfo.ForeignKey("airport_table", "SET NULL", "NO ACTION", Arrays.asList("parentAirportId"), Arrays.asList("airportId")));
        final HashSet<TableInfo.Index> _indicesAirportTerminalTable = new HashSet<TableInfo.Index>(1);
        _indicesAirportTerminalTable.add(new TableInfo.Index("index_airport_terminal_table_terminalName_parentAirportId", true, Arrays.asList("terminalName", "parentAirportId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAirportTerminalTable = new TableInfo("airport_terminal_table", _columnsAirportTerminalTable, _foreignKeysAirportTerminalTable, _indicesAirportTerminalTable);
        final TableInfo _existingAirportTerminalTable = TableInfo.read(db, "airport_terminal_table");
        if (!_infoAirportTerminalTable.equals(_existingAirportTerminalTable)) {
          return new RoomOpenHelper.ValidationResult(false, "airport_terminal_table(gov.welsarix.mytsa.database.entities.AirportTerminal).\n"
                  + " Expected:\n" + _infoAirportTerminalTable + "\n"
                  + " Found:\n" + _existingAirportTerminalTable);
        }
        // Seven columns. Every column except the key is nullable, including the three columns of
        // the unique index.
        final HashMap<String, TableInfo.Column> _columnsAirportWaitTimesTable = new HashMap<String, TableInfo.Column>(7);
        _columnsAirportWaitTimesTable.put("airportWaitTimesId", new TableInfo.Column("airportWaitTimesId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportWaitTimesTable.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportWaitTimesTable.put("hour", new TableInfo.Column("hour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportWaitTimesTable.put("maxPrecheckWait", new TableInfo.Column("maxPrecheckWait", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportWaitTimesTable.put("maxStandardWait", new TableInfo.Column("maxStandardWait", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportWaitTimesTable.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportWaitTimesTable.put("pAirportId", new TableInfo.Column("pAirportId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAirportWaitTimesTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAirportWaitTimesTable.add(new TableInfo.ForeignKey("airport_table", "SET NULL", "NO ACTION", Arrays.asList("pAirportId"), Arrays.asList("airportId")));
        final HashSet<TableInfo.Index> _indicesAirportWaitTimesTable = new HashSet<TableInfo.Index>(1);
        // The column list ("day", "hour", "pAirportId") follows the CREATE INDEX statement. A
        // different order describes a different index to this comparison.
        _indicesAirportWaitTimesTable.add(new TableInfo.Index("index_airport_wait_times_table_day_hour_pAirportId", true, Arrays.asList("day", "hour", "pAirportId"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoAirportWaitTimesTable = new TableInfo("airport_wait_times_table", _columnsAirportWaitTimesTable, _foreignKeysAirportWaitTimesTable, _indicesAirportWaitTimesTable);
        final TableInfo _existingAirportWaitTimesTable = TableInfo.read(db, "airport_wait_times_table");
        if (!_infoAirportWaitTimesTable.equals(_existingAirportWaitTimesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "airport_wait_times_table(gov.welsarix.mytsa.database.entities.AirportWaitTimes).\n"
                  + " Expected:\n" + _infoAirportWaitTimesTable + "\n"
                  + " Found:\n" + _existingAirportWaitTimesTable);
        }
        // Four columns, with the same foreign-key shape as the wait-times table.
        final HashMap<String, TableInfo.Column> _columnsAirportFaaDelayTable = new HashMap<String, TableInfo.Column>(4);
        _columnsAirportFaaDelayTable.put("airportFAADelayId", new TableInfo.Column("airportFAADelayId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportFaaDelayTable.put("delay", new TableInfo.Column("delay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportFaaDelayTable.put("pAirportId", new TableInfo.Column("pAirportId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportFaaDelayTable.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAirportFaaDelayTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAirportFaaDelayTable.add(new TableInfo.ForeignKey("airport_table", "SET NULL", "NO ACTION", Arrays.asList("pAirportId"), Arrays.asList("airportId")));
        final HashSet<TableInfo.Index> _indicesAirportFaaDelayTable = new HashSet<TableInfo.Index>(1);
        _indicesAirportFaaDelayTable.add(new TableInfo.Index("index_airport_faa_delay_table_pAirportId", true, Arrays.asList("pAirportId"), Arrays.asList("ASC")));
        final TableInfo _infoAirportFaaDelayTable = new TableInfo("airport_faa_delay_table", _columnsAirportFaaDelayTable, _foreignKeysAirportFaaDelayTable, _indicesAirportFaaDelayTable);
        final TableInfo _existingAirportFaaDelayTable = TableInfo.read(db, "airport_faa_delay_table");
        if (!_infoAirportFaaDelayTable.equals(_existingAirportFaaDelayTable)) {
          return new RoomOpenHelper.ValidationResult(false, "airport_faa_delay_table(gov.welsarix.mytsa.database.entities.AirportFAADelay).\n"
                  + " Expected:\n" + _infoAirportFaaDelayTable + "\n"
                  + " Found:\n" + _existingAirportFaaDelayTable);
        }
        // Nine columns. name and views are the only not-null ones besides the key.
        final HashMap<String, TableInfo.Column> _columnsCanIBringItemTable = new HashMap<String, TableInfo.Column>(9);
        _columnsCanIBringItemTable.put("canIBringItemId", new TableInfo.Column("canIBringItemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCanIBringItemTable.put("carryOnBag", new TableInfo.Column("carryOnBag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCanIBringItemTable.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCanIBringItemTable.put("checkedBag", new TableInfo.Column("checkedBag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCanIBringItemTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCanIBringItemTable.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCanIBringItemTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCanIBringItemTable.put("views", new TableInfo.Column("views", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCanIBringItemTable.put("lastViewed", new TableInfo.Column("lastViewed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCanIBringItemTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCanIBringItemTable = new HashSet<TableInfo.Index>(1);
        _indicesCanIBringItemTable.add(new TableInfo.Index("index_can_I_bring_item_table_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoCanIBringItemTable = new TableInfo("can_I_bring_item_table", _columnsCanIBringItemTable, _foreignKeysCanIBringItemTable, _indicesCanIBringItemTable);
        final TableInfo _existingCanIBringItemTable = TableInfo.read(db, "can_I_bring_item_table");
        if (!_infoCanIBringItemTable.equals(_existingCanIBringItemTable)) {
          return new RoomOpenHelper.ValidationResult(false, "can_I_bring_item_table(gov.welsarix.mytsa.database.entities.CanIBringItem).\n"
                  + " Expected:\n" + _infoCanIBringItemTable + "\n"
                  + " Found:\n" + _existingCanIBringItemTable);
        }
        // Four columns. The foreign key below targets airport_terminal_table, not airport_table.
        final HashMap<String, TableInfo.Column> _columnsTerminalCheckpointTable = new HashMap<String, TableInfo.Column>(4);
        _columnsTerminalCheckpointTable.put("terminalCheckpointId", new TableInfo.Column("terminalCheckpointId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalCheckpointTable.put("checkPointName", new TableInfo.Column("checkPointName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalCheckpointTable.put("precheckHours", new TableInfo.Column("precheckHours", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTerminalCheckpointTable.put("parentTerminalId", new TableInfo.Column("parentTerminalId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTerminalCheckpointTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTerminalCheckpointTable.add(new TableInfo.ForeignKey("airport_terminal_table", "SET NULL", "NO ACTION", Arrays.asList("parentTerminalId"), Arrays.asList("airportTerminalId")));
        final HashSet<TableInfo.Index> _indicesTerminalCheckpointTable = new HashSet<TableInfo.Index>(1);
        _indicesTerminalCheckpointTable.add(new TableInfo.Index("index_terminal_checkpoint_table_checkPointName_parentTerminalId", true, Arrays.asList("checkPointName", "parentTerminalId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTerminalCheckpointTable = new TableInfo("terminal_checkpoint_table", _columnsTerminalCheckpointTable, _foreignKeysTerminalCheckpointTable, _indicesTerminalCheckpointTable);
        final TableInfo _existingTerminalCheckpointTable = TableInfo.read(db, "terminal_checkpoint_table");
        if (!_infoTerminalCheckpointTable.equals(_existingTerminalCheckpointTable)) {
          return new RoomOpenHelper.ValidationResult(false, "terminal_checkpoint_table(gov.welsarix.mytsa.database.entities.TerminalCheckPoint).\n"
                  + " Expected:\n" + _infoTerminalCheckpointTable + "\n"
                  + " Found:\n" + _existingTerminalCheckpointTable);
        }
        // dayType, at position 1, is the only TEXT primary key in the schema; the other three
        // columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsAskTsaHoursTable = new HashMap<String, TableInfo.Column>(4);
        _columnsAskTsaHoursTable.put("dayType", new TableInfo.Column("dayType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAskTsaHoursTable.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAskTsaHoursTable.put("openHour", new TableInfo.Column("openHour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAskTsaHoursTable.put("closeHour", new TableInfo.Column("closeHour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAskTsaHoursTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAskTsaHoursTable = new HashSet<TableInfo.Index>(1);
        _indicesAskTsaHoursTable.add(new TableInfo.Index("index_ask_tsa_hours_table_dayType", true, Arrays.asList("dayType"), Arrays.asList("ASC")));
        final TableInfo _infoAskTsaHoursTable = new TableInfo("ask_tsa_hours_table", _columnsAskTsaHoursTable, _foreignKeysAskTsaHoursTable, _indicesAskTsaHoursTable);
        final TableInfo _existingAskTsaHoursTable = TableInfo.read(db, "ask_tsa_hours_table");
        if (!_infoAskTsaHoursTable.equals(_existingAskTsaHoursTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ask_tsa_hours_table(gov.welsarix.mytsa.database.entities.AskTSAHour).\n"
                  + " Expected:\n" + _infoAskTsaHoursTable + "\n"
                  + " Found:\n" + _existingAskTsaHoursTable);
        }
        // Reached only when all nine tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4935b0dc91e2a327fed4d79e23268231", "5dd69f5ae937f2e6bbbd483641b5433d");
    // The context, database name and the RoomOpenHelper callback go into the helper configuration.
    // A null config.name, as from an in-memory builder, gives a database with no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder's configuration and decides how connections are opened.
    // The callback above is what ties Room's create, open and migrate steps to it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the nine tables whose writes observers can watch. A table left out here could not be
  // observed.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "airline_table","airport_table","AirlineAirportCrossRef","airport_terminal_table","airport_wait_times_table","airport_faa_delay_table","can_I_bring_item_table","terminal_checkpoint_table","ask_tsa_hours_table");
  }

  // Deletes every row from all nine tables in one transaction while keeping the tables and
  // indexes. It must not run on the main thread, where assertNotMainThread throws.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks to commit time, so deleting parents before children, such as
      // airport_table before airport_terminal_table, does not fail partway. With every table
      // emptied, no reference is left dangling at commit.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `airline_table`");
      _db.execSQL("DELETE FROM `airport_table`");
      _db.execSQL("DELETE FROM `AirlineAirportCrossRef`");
      _db.execSQL("DELETE FROM `airport_terminal_table`");
      _db.execSQL("DELETE FROM `airport_wait_times_table`");
      _db.execSQL("DELETE FROM `airport_faa_delay_table`");
      _db.execSQL("DELETE FROM `can_I_bring_item_table`");
      _db.execSQL("DELETE FROM `terminal_checkpoint_table`");
      _db.execSQL("DELETE FROM `ask_tsa_hours_table`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE threw. Without setTransactionSuccessful having been reached, all the
      // deletes roll back together.
      super.endTransaction();
      // Forces a full WAL checkpoint so the deletions reach the main database file before VACUUM.
      // The returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when this call is nested in an outer
      // transaction that is still open, and then file space is not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type-converter classes its implementation asks for, so Room can
  // check them against the converters given to the builder. airline_table and
  // AirlineAirportCrossRef have no DAO listed here.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AirportDao.class, AirportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AirportTerminalDao.class, AirportTerminalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CanIBringItemDao.class, CanIBringItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AirportWaitTimesDao.class, AirportWaitTimesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AirportFAADelayDao.class, AirportFAADelayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TerminalCheckPointDao.class, TerminalCheckPointDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AskTSAHoursDao.class, AskTSAHoursDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so a new empty set is returned on each call.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns a new empty list. Schema changes beyond version 1 would need migrations added to the
  // builder or declared as auto-migrations.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Builds the DAO once per database instance using double-checked locking. The unlocked read
  // returns quickly once the field is set. The recheck inside synchronized(this) stops two threads
  // that both saw null from building two instances. Each DAO receives this database and uses its
  // connection and transactions.
  @Override
  public AirportDao airportDao() {
    if (_airportDao != null) {
      return _airportDao;
    } else {
      synchronized(this) {
        if(_airportDao == null) {
          _airportDao = new AirportDao_Impl(this);
        }
        return _airportDao;
      }
    }
  }

  // Same lazy pattern, filling _airportTerminalDao.
  @Override
  public AirportTerminalDao airportTerminalDao() {
    if (_airportTerminalDao != null) {
      return _airportTerminalDao;
    } else {
      synchronized(this) {
        if(_airportTerminalDao == null) {
          _airportTerminalDao = new AirportTerminalDao_Impl(this);
        }
        return _airportTerminalDao;
      }
    }
  }

  // Same lazy pattern, filling _canIBringItemDao.
  @Override
  public CanIBringItemDao canIBringItemDao() {
    if (_canIBringItemDao != null) {
      return _canIBringItemDao;
    } else {
      synchronized(this) {
        if(_canIBringItemDao == null) {
          _canIBringItemDao = new CanIBringItemDao_Impl(this);
        }
        return _canIBringItemDao;
      }
    }
  }

  // The accessor name differs from the field it fills, _airportWaitTimesDao. Callers use the
  // method name declared on MyTsaDatabase.
  @Override
  public AirportWaitTimesDao waitTimesDao() {
    if (_airportWaitTimesDao != null) {
      return _airportWaitTimesDao;
    } else {
      synchronized(this) {
        if(_airportWaitTimesDao == null) {
          _airportWaitTimesDao = new AirportWaitTimesDao_Impl(this);
        }
        return _airportWaitTimesDao;
      }
    }
  }

  // Same lazy pattern. The method name differs from the field it fills, _airportFAADelayDao.
  @Override
  public AirportFAADelayDao faaDelayDao() {
    if (_airportFAADelayDao != null) {
      return _airportFAADelayDao;
    } else {
      synchronized(this) {
        if(_airportFAADelayDao == null) {
          _airportFAADelayDao = new AirportFAADelayDao_Impl(this);
        }
        return _airportFAADelayDao;
      }
    }
  }

  // Same lazy pattern, filling _terminalCheckPointDao.
  @Override
  public TerminalCheckPointDao terminalCheckPointDao() {
    if (_terminalCheckPointDao != null) {
      return _terminalCheckPointDao;
    } else {
      synchronized(this) {
        if(_terminalCheckPointDao == null) {
          _terminalCheckPointDao = new TerminalCheckPointDao_Impl(this);
        }
        return _terminalCheckPointDao;
      }
    }
  }

  // Same lazy pattern, filling _askTSAHoursDao. Like the others, it shares the monitor on this
  // database, so first calls to different accessors briefly wait on one another.
  @Override
  public AskTSAHoursDao askTSAHoursDao() {
    if (_askTSAHoursDao != null) {
      return _askTSAHoursDao;
    } else {
      synchronized(this) {
        if(_askTSAHoursDao == null) {
          _askTSAHoursDao = new AskTSAHoursDao_Impl(this);
        }
        return _askTSAHoursDao;
      }
    }
  }
}
