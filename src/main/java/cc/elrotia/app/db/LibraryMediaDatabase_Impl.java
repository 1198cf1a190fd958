/*
 * Backs the media-library database with Room: one table of library entries keyed by an
 * auto-incremented number, created and checked when the file opens, watched for changes, cleared
 * on request and served through a lazily built DAO. Setup calls createOpenHelper and
 * createInvalidationTracker; onOpen then stores the connection and starts tracking before user
 * callbacks run.
 */
package cc.elrotia.app.db;

import android.content.Context;

import app.dao.LibraryDao;
import app.dao.LibraryDaoImpl;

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

public final class LibraryMediaDatabase_Impl extends LibraryMediaDatabase {
  /**
   * Volatile cache filled once by libraryMediaDao, so readers outside the lock never see a
   * half-built DAO.
   */
  public volatile LibraryDao _libraryMediaDao;

  // tracks the tables of this database
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // library_table is the only table observed; no shadow tables or views are mapped.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "library_table");
  }

  // builds the open helper that creates, drops and validates the schema
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the hash strings after the delegate are what RoomOpenHelper checks against
    // room_master_table when the file opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // creates all tables
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // With AUTOINCREMENT, SQLite never hands out a libraryKey again once used, even after rows
        // are deleted: if the highest ever was 10 and all rows are gone, the next insert still
        // gets 11.
        db.execSQL("CREATE TABLE IF NOT EXISTS `library_table` (`libraryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `contentUri` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Re-running creation replaces the single hash row rather than adding one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd841b9f3b98034f300ed62eb70840442')");
      }

      // drops all tables; registered callbacks must not be null
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `library_table`");
        if (LibraryMediaDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LibraryMediaDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(LibraryMediaDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // registered callbacks must not be null
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (LibraryMediaDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LibraryMediaDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(LibraryMediaDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // keeps the opened database and notifies the callbacks
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored first so invalidation tracking and the callbacks after it both use this
        // connection.
        LibraryMediaDatabase_Impl.this.mDatabase = db;
        LibraryMediaDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (LibraryMediaDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LibraryMediaDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LibraryMediaDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Clears FTS content-sync triggers ahead of any migration; no FTS table exists in this
        // schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // compares the expected schema with the one found in the database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsLibraryTable = new HashMap<String, TableInfo.Column>(3);
        // Primary-key position 1 marks libraryKey as the whole key; title and contentUri take 0.
        _columnsLibraryTable.put("libraryKey", new TableInfo.Column("libraryKey", "INTEGER", true, 1, null, 1));
        _columnsLibraryTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsLibraryTable.put("contentUri", new TableInfo.Column("contentUri", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLibraryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLibraryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLibraryTable = new TableInfo("library_table", _columnsLibraryTable, _foreignKeysLibraryTable, _indicesLibraryTable);
        // The live table, read from the file, must equal the expected one in every column's type,
        // nullability and key position.
        final TableInfo _existingLibraryTable = TableInfo.read(db, "library_table");
        if (! _infoLibraryTable.equals(_existingLibraryTable)) {
          // A false result makes RoomOpenHelper throw with this text, listing expected and found
          // tables, instead of opening the database.
          return new RoomOpenHelper.ValidationResult(false, "library_table(cc.elrotia.app.vo.LibraryMedia).\n"
                  + " Expected:\n" + _infoLibraryTable + "\n"
                  + " Found:\n" + _existingLibraryTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d841b9f3b98034f300ed62eb70840442", "0d5d6c64abedae1d7c82b71d1eb25df2");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory taken from the configuration chooses the SQLite implementation behind the
    // helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Disk-bound work, so it throws on the main thread unless the database allows main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE keeps the AUTOINCREMENT counter, so keys continue from their previous highest value
      // after a clear.
      _db.execSQL("DELETE FROM `library_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing the WAL first lets the VACUUM below actually shrink the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Skipped while an outer transaction from the caller is still open, because VACUUM cannot
      // run inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // DAO types mapped to the type converters they need
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LibraryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public LibraryDao libraryMediaDao() {
    // Fast path without locking; the re-check under the lock keeps concurrent first calls to one
    // DAO.
    if (_libraryMediaDao != null) {
      return _libraryMediaDao;
    } else {
      synchronized(this) {
        if(_libraryMediaDao == null) {
          _libraryMediaDao = new LibraryDaoImpl(this);
        }
        return _libraryMediaDao;
      }
    }
  }
}
