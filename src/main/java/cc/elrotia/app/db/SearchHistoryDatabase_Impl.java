/*
 * Room database implementation for a single history table of id, favicon, title and url.
 * createOpenHelper builds the SQLite open helper, whose delegate creates, validates and opens the
 * schema at version 1. When the database opens, it is recorded and the invalidation tracker built
 * by createInvalidationTracker is started for history_table. clearAllTables empties the table off
 * the main thread, and searchHistoryDao lazily builds one DAO shared through this instance.
 */
package cc.elrotia.app.db;

import android.content.Context;

import app.dao.HistoryDao;
import app.dao.HistoryDaoImpl;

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

public final class SearchHistoryDatabase_Impl extends SearchHistoryDatabase {
  /**
   * Created lazily by searchHistoryDao; volatile, so a thread reading it outside the lock sees a
   * fully constructed DAO.
   */
  public volatile HistoryDao historyDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 is the schema version compared with the file on disk; the identity hash passed
    // after the delegate matches the value createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Because id uses AUTOINCREMENT, inserted rows get fresh ids and ids of deleted rows are
        // not reused; the other three columns reject NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favicon` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1605cf8b9c02ea6e75a48b330733de4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `history_table`");
        if (SearchHistoryDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SearchHistoryDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(SearchHistoryDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (SearchHistoryDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SearchHistoryDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(SearchHistoryDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and invalidation tracking is initialized before any registered
        // onOpen callback runs, in that order.
        SearchHistoryDatabase_Impl.this.mDatabase = _db;
        SearchHistoryDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (SearchHistoryDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SearchHistoryDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SearchHistoryDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content sync triggers before a migration; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsHistoryTable = new HashMap<String, TableInfo.Column>(4);
        // Each column gives name, type, NOT NULL flag and primary key position; id is position 1
        // and the others are 0.
        _columnsHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHistoryTable.put("favicon", new TableInfo.Column("favicon", "TEXT", true, 0, null, 1));
        _columnsHistoryTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsHistoryTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryTable = new TableInfo("history_table", _columnsHistoryTable, _foreignKeysHistoryTable, _indicesHistoryTable);
        // Reads the table as it exists on disk, and any difference from the expected columns,
        // foreign keys or indices fails validation; a url column that allows NULL, for example,
        // would not match.
        final TableInfo _existingHistoryTable = TableInfo.read(_db, "history_table");
        if (!_infoHistoryTable.equals(_existingHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "history_table(cc.elrotia.app.vo.SearchHistory).\n"
                  + " Expected:\n" + _infoHistoryTable + "\n"
                  + " Found:\n" + _existingHistoryTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a1605cf8b9c02ea6e75a48b330733de4", "b69b8a033b6165f23b5cb12d9b732a7e");
    final Context _context = config.context;
    final String _name = config.name;
    // A null context fails here, after the delegate is built but before any SQLite helper exists.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only history_table is observed, and there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_table");
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread, because the delete, checkpoint and VACUUM below all do
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `history_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete failed. The FULL checkpoint copies the write-ahead log into the
      // main file and its cursor is closed at once. VACUUM is skipped while an outer transaction
      // is still open, because SQLite rejects it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The empty list records that HistoryDao needs no type converters.
    _typeConvertersMap.put(HistoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public HistoryDao searchHistoryDao() {
    // Double-checked locking: the unsynchronized read serves every call after the first, and the
    // second null check inside the lock stops two threads from each creating a DAO.
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new HistoryDaoImpl(this);
        }
        return historyDao;
      }
    }
  }
}
