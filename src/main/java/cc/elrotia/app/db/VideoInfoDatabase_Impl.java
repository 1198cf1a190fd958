/*
 * Room database implementation for one table of video details keyed by originUrl. createOpenHelper
 * wires a version 3 delegate that creates, validates and opens the schema. When the database
 * opens, it is recorded and the invalidation tracker over video_info_table is started.
 * clearAllTables empties that table off the main thread, and videoInfoDao hands out one lazily
 * built DAO shared by all callers of this instance.
 */
package cc.elrotia.app.db;

import android.content.Context;

import app.dao.VideoInfoDao;
import app.dao.VideoInfoDaoImpl;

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

public final class VideoInfoDatabase_Impl extends VideoInfoDatabase {
  /**
   * Set once under the lock in videoInfoDao and read without it; volatile lets that unlocked read
   * see the finished object.
   */
  public volatile VideoInfoDao videoInfoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 3. When Room upgrades an older file through migrations, it calls
    // onPreMigrate, runs them, validates the result with onValidateSchema and then calls
    // onPostMigrate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // originUrl is the primary key, so the table holds one row per URL. videoFormats is the
        // only column allowed to be NULL, and duration and addTimestamp are stored as integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_info_table` (`originUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` INTEGER NOT NULL, `resolution` TEXT NOT NULL, `fileExtension` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `videoFormats` TEXT, `addTimestamp` INTEGER NOT NULL, `expireTime` TEXT NOT NULL, PRIMARY KEY(`originUrl`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2add74324ad6564c695c907a81b4c4b7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped; createAllTables replaces its single row with id 42
        // anyway.
        _db.execSQL("DROP TABLE IF EXISTS `video_info_table`");
        if (VideoInfoDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VideoInfoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(VideoInfoDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (VideoInfoDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VideoInfoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(VideoInfoDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and starts invalidation tracking before the registered
        // callbacks see it.
        VideoInfoDatabase_Impl.this.mDatabase = _db;
        VideoInfoDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (VideoInfoDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VideoInfoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            VideoInfoDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsVideoInfoTable = new HashMap<String, TableInfo.Column>(10);
        // originUrl carries primary key position 1, and every other column carries 0.
        _columnsVideoInfoTable.put("originUrl", new TableInfo.Column("originUrl", "TEXT", true, 1, null, 1));
        _columnsVideoInfoTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsVideoInfoTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsVideoInfoTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsVideoInfoTable.put("resolution", new TableInfo.Column("resolution", "TEXT", true, 0, null, 1));
        _columnsVideoInfoTable.put("fileExtension", new TableInfo.Column("fileExtension", "TEXT", true, 0, null, 1));
        _columnsVideoInfoTable.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
        // false is the NOT NULL flag, matching the nullable videoFormats column; a table where
        // that column is NOT NULL would fail validation.
        _columnsVideoInfoTable.put("videoFormats", new TableInfo.Column("videoFormats", "TEXT", false, 0, null, 1));
        _columnsVideoInfoTable.put("addTimestamp", new TableInfo.Column("addTimestamp", "INTEGER", true, 0, null, 1));
        _columnsVideoInfoTable.put("expireTime", new TableInfo.Column("expireTime", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoInfoTable = new TableInfo("video_info_table", _columnsVideoInfoTable, _foreignKeysVideoInfoTable, _indicesVideoInfoTable);
        // Compares the whole expected definition with what SQLite reports for the table. A file
        // lacking expireTime, for example, differs, and the returned message lists both the
        // expected and the found form.
        final TableInfo _existingVideoInfoTable = TableInfo.read(_db, "video_info_table");
        if (!_infoVideoInfoTable.equals(_existingVideoInfoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "video_info_table(cc.elrotia.app.vo.VideoInfo).\n"
                  + " Expected:\n" + _infoVideoInfoTable + "\n"
                  + " Found:\n" + _existingVideoInfoTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2add74324ad6564c695c907a81b4c4b7", "e0b375e7145f556d1b3ffbd87096732b");
    final Context _context = config.context;
    final String _name = config.name;
    // No SQLite helper can be built without a context, so the call fails with
    // IllegalArgumentException.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The helper factory from the configuration builds the actual SupportSQLiteOpenHelper, with
    // the RoomOpenHelper as its callback for create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // video_info_table is the only observed table, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_info_table");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the work below blocks on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `video_info_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if the DELETE throws. A FULL checkpoint then flushes the
      // write-ahead log and its cursor is closed. VACUUM runs only outside any enclosing
      // transaction, since SQLite refuses it inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The empty list shows that VideoInfoDao requires no type converters.
    _typeConvertersMap.put(VideoInfoDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public VideoInfoDao videoInfoDao() {
    // Returns the cached DAO without locking once it exists. Otherwise the synchronized block
    // checks again, so concurrent first calls build only one VideoInfoDaoImpl.
    if (videoInfoDao != null) {
      return videoInfoDao;
    } else {
      synchronized(this) {
        if(videoInfoDao == null) {
          videoInfoDao = new VideoInfoDaoImpl(this);
        }
        return videoInfoDao;
      }
    }
  }
}
