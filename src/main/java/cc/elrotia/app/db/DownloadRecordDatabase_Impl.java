/*
 * Backs the download-record database with Room: it creates, validates and drops one table of
 * download entries, tracks that table for change notifications, wipes it on request and hands out
 * one shared DAO. Room calls createOpenHelper and createInvalidationTracker during setup, and the
 * delegate callbacks run when the file is first opened. There, onOpen stores the connection and
 * starts tracking before any user callback sees it.
 */
package cc.elrotia.app.db;

import android.content.Context;

import app.dao.DownloadRecordDao;
import app.dao.DownloadRecordDaoImpl;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.util.TableInfo;

public final class DownloadRecordDatabase_Impl extends DownloadRecordDatabase {
  /**
   * Built at most once by downloadRecordDao; volatile so the unlocked read there sees a fully
   * constructed object.
   */
  public volatile DownloadRecordDao _downloadRecordDao;

  // tracks the tables of this database
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views, only download_record_table is watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_record_table");
  }

  // builds the open helper that creates, drops and validates the schema
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 8 is the schema version the delegate reports; on open, RoomOpenHelper compares the hash
    // stored in room_master_table with the two strings passed after the delegate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // creates all tables
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The primary key spans url, formatId, videoHeightSize and abr, so one url may hold
        // several rows if any of the other three differs, while a row repeating all four
        // conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_record_table` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `addTimestamp` INTEGER NOT NULL, `progress` REAL NOT NULL, `status` INTEGER NOT NULL, `formatId` TEXT NOT NULL, `videoHeightSize` TEXT NOT NULL, `abr` INTEGER NOT NULL, `fileExtension` TEXT NOT NULL, `processId` TEXT NOT NULL, `isFromIntent` INTEGER NOT NULL, `pauseCount` INTEGER NOT NULL, `downloadFrom` TEXT NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`url`, `formatId`, `videoHeightSize`, `abr`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE keeps a single row under the fixed id, so re-creating the tables overwrites
        // the stored hash instead of failing on the key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2058f92f1bf47a572244b062670c7811')");
      }

      // drops all tables; registered callbacks must not be null
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `download_record_table`");
        if (DownloadRecordDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DownloadRecordDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(DownloadRecordDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // registered callbacks must not be null
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (DownloadRecordDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DownloadRecordDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(DownloadRecordDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // keeps the opened database and notifies the callbacks
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored before the tracker is initialised and before callbacks run, so
        // both already work against the opened database.
        DownloadRecordDatabase_Impl.this.mDatabase = db;
        DownloadRecordDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (DownloadRecordDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DownloadRecordDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DownloadRecordDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops any FTS content-sync triggers before migrations run; this schema declares no FTS
        // table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // compares the expected schema with the one found in the database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsDownloadRecordTable = new HashMap<String, TableInfo.Column>(15);
        // The fourth argument is the column's 1-based place in the primary key, 0 if outside it:
        // url 1, formatId 2, videoHeightSize 3, abr 4, matching createAllTables.
        _columnsDownloadRecordTable.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        _columnsDownloadRecordTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsDownloadRecordTable.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
        _columnsDownloadRecordTable.put("addTimestamp", new TableInfo.Column("addTimestamp", "INTEGER", true, 0, null, 1));
        _columnsDownloadRecordTable.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
        _columnsDownloadRecordTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsDownloadRecordTable.put("formatId", new TableInfo.Column("formatId", "TEXT", true, 2, null, 1));
        _columnsDownloadRecordTable.put("videoHeightSize", new TableInfo.Column("videoHeightSize", "TEXT", true, 3, null, 1));
        _columnsDownloadRecordTable.put("abr", new TableInfo.Column("abr", "INTEGER", true, 4, null, 1));
        _columnsDownloadRecordTable.put("fileExtension", new TableInfo.Column("fileExtension", "TEXT", true, 0, null, 1));
        _columnsDownloadRecordTable.put("processId", new TableInfo.Column("processId", "TEXT", true, 0, null, 1));
        _columnsDownloadRecordTable.put("isFromIntent", new TableInfo.Column("isFromIntent", "INTEGER", true, 0, null, 1));
        _columnsDownloadRecordTable.put("pauseCount", new TableInfo.Column("pauseCount", "INTEGER", true, 0, null, 1));
        _columnsDownloadRecordTable.put("downloadFrom", new TableInfo.Column("downloadFrom", "TEXT", true, 0, null, 1));
        _columnsDownloadRecordTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadRecordTable = new TableInfo("download_record_table", _columnsDownloadRecordTable, _foreignKeysDownloadRecordTable, _indicesDownloadRecordTable);
        // TableInfo.read inspects the live table; equals compares name, columns, foreign keys and
        // indices, so a changed type, nullability or key position on any column fails.
        final TableInfo _existingDownloadRecordTable = TableInfo.read(db, "download_record_table");
        if (! _infoDownloadRecordTable.equals(_existingDownloadRecordTable)) {
          // RoomOpenHelper turns a false result into an exception carrying this expected and found
          // text, so the database does not open against a mismatched table.
          return new RoomOpenHelper.ValidationResult(false, "download_record_table(cc.elrotia.app.vo.DownloadRecord).\n"
                  + " Expected:\n" + _infoDownloadRecordTable + "\n"
                  + " Found:\n" + _existingDownloadRecordTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2058f92f1bf47a572244b062670c7811", "6f4c7a0a7c2eb1f9edf16130a27fe167");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The configured factory supplies the SQLite implementation; the file itself is opened later,
    // on first database access.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, because the delete,
    // checkpoint and VACUUM block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls back, leaving every row.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `download_record_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file so VACUUM can shrink it; the
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction: when the caller holds an outer one, endTransaction
      // closes only the nested level, inTransaction stays true and VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // DAO types mapped to the type converters they need
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // An empty list records that this DAO needs no type converters.
    _typeConvertersMap.put(DownloadRecordDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public DownloadRecordDao downloadRecordDao() {
    // The second null check inside synchronized stops two threads that both saw null from each
    // building a DAO.
    if (_downloadRecordDao != null) {
      return _downloadRecordDao;
    } else {
      synchronized(this) {
        if(_downloadRecordDao == null) {
          _downloadRecordDao = new DownloadRecordDaoImpl(this);
        }
        return _downloadRecordDao;
      }
    }
  }
}
