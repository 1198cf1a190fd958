/*
 * Backs the playlist database with Room: a table of playlists and a table of songs, created
 * together, validated one after another when the file opens, watched for changes, cleared together
 * and reached through one lazily built DAO. Songs carry a playlist_creator_id column, and a unique
 * index on it together with the song id lets each id appear once per creator id. Room calls
 * createOpenHelper and createInvalidationTracker during setup; onOpen stores the connection and
 * starts tracking before user callbacks run.
 */
package cc.elrotia.app.db;

import android.content.Context;

import app.dao.PlaylistDao;
import app.dao.PlaylistDaoImpl;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.util.TableInfo;

public final class PlayListDatabase_Impl extends PlayListDatabase {
  /**
   * Volatile so playListDao's lock-free read sees a complete DAO once another thread has built it.
   */
  public volatile PlaylistDao _playListDao;

  // tracks the tables of this database
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are tracked, so a change to either notifies observers of that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PlaylistEntity","SongEntity");
  }

  // builds the open helper that creates, drops and validates the schema
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 of the schema; RoomOpenHelper matches the two hash strings after the delegate
    // against the one stored in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // creates all tables
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistEntity` (`playlist_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_name` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
        // songKey is the row key and grows with AUTOINCREMENT; id is a separate text value that is
        // not unique on its own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SongEntity` (`songKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_creator_id` INTEGER NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `albumName` TEXT NOT NULL, `coverPath` TEXT NOT NULL, `contentUri` TEXT NOT NULL, `dateModified` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `url` TEXT NOT NULL, `abr` INTEGER NOT NULL, `fileExtension` TEXT NOT NULL, `dataSource` INTEGER NOT NULL)");
        // The unique index covers the pair, so (3, "a") can exist once, a second (3, "a") insert
        // conflicts, and (4, "a") is still allowed.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SongEntity_playlist_creator_id_id` ON `SongEntity` (`playlist_creator_id`, `id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Replaces the single hash row on re-creation rather than failing on the existing key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '40a9e8c8275694f562d90c5d0be0ea14')");
      }

      // drops all tables; registered callbacks must not be null
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Both tables are dropped before callbacks are checked; the index on SongEntity goes with
        // its table.
        db.execSQL("DROP TABLE IF EXISTS `PlaylistEntity`");
        db.execSQL("DROP TABLE IF EXISTS `SongEntity`");
        if (PlayListDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PlayListDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(PlayListDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // registered callbacks must not be null
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (PlayListDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PlayListDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(PlayListDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // keeps the opened database and notifies the callbacks
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored before tracking starts and before callbacks run, so each sees the opened
        // connection.
        PlayListDatabase_Impl.this.mDatabase = db;
        PlayListDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (PlayListDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PlayListDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            PlayListDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any FTS content-sync triggers before migrations; neither table here is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // compares the expected schema with the one found in the database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsPlaylistEntity = new HashMap<String, TableInfo.Column>(3);
        // Only playlist_id has primary-key position 1; every other column uses 0.
        _columnsPlaylistEntity.put("playlist_id", new TableInfo.Column("playlist_id", "INTEGER", true, 1, null, 1));
        _columnsPlaylistEntity.put("playlist_name", new TableInfo.Column("playlist_name", "TEXT", true, 0, null, 1));
        _columnsPlaylistEntity.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylistEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylistEntity = new TableInfo("PlaylistEntity", _columnsPlaylistEntity, _foreignKeysPlaylistEntity, _indicesPlaylistEntity);
        final TableInfo _existingPlaylistEntity = TableInfo.read(db, "PlaylistEntity");
        // A mismatch in PlaylistEntity returns at once, so SongEntity is not read and the message
        // names only the first bad table.
        if (! _infoPlaylistEntity.equals(_existingPlaylistEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PlaylistEntity(cc.elrotia.app.vo.PlaylistEntity).\n"
                  + " Expected:\n" + _infoPlaylistEntity + "\n"
                  + " Found:\n" + _existingPlaylistEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSongEntity = new HashMap<String, TableInfo.Column>(14);
        // The fourth argument places songKey alone in the primary key; the uniqueness of
        // (playlist_creator_id, id) comes from the index below, not the key.
        _columnsSongEntity.put("songKey", new TableInfo.Column("songKey", "INTEGER", true, 1, null, 1));
        _columnsSongEntity.put("playlist_creator_id", new TableInfo.Column("playlist_creator_id", "INTEGER", true, 0, null, 1));
        _columnsSongEntity.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("albumName", new TableInfo.Column("albumName", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("coverPath", new TableInfo.Column("coverPath", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("contentUri", new TableInfo.Column("contentUri", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, 1));
        _columnsSongEntity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsSongEntity.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("abr", new TableInfo.Column("abr", "INTEGER", true, 0, null, 1));
        _columnsSongEntity.put("fileExtension", new TableInfo.Column("fileExtension", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("dataSource", new TableInfo.Column("dataSource", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongEntity = new HashSet<TableInfo.Index>(1);
        // The expected index is unique with its columns in this order, so a missing index, a
        // non-unique one or one on (id, playlist_creator_id) fails validation.
        _indicesSongEntity.add(new TableInfo.Index("index_SongEntity_playlist_creator_id_id", true, Arrays.asList("playlist_creator_id","id")));
        final TableInfo _infoSongEntity = new TableInfo("SongEntity", _columnsSongEntity, _foreignKeysSongEntity, _indicesSongEntity);
        // Read from the live file and compared on columns, foreign keys and indices;
        // RoomOpenHelper throws on a false result instead of opening.
        final TableInfo _existingSongEntity = TableInfo.read(db, "SongEntity");
        if (! _infoSongEntity.equals(_existingSongEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SongEntity(cc.elrotia.app.vo.SongEntity).\n"
                  + " Expected:\n" + _infoSongEntity + "\n"
                  + " Found:\n" + _existingSongEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "40a9e8c8275694f562d90c5d0be0ea14", "ad747b8c21aedd66f0225f6e47eb42c3");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The builder receives the open callback, so the creation, migration and validation above run
    // through the helper that the configured factory makes.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries are allowed, because both deletes and
    // the VACUUM touch disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction: if either throws, endTransaction rolls back and
      // neither table loses rows.
      _db.execSQL("DELETE FROM `PlaylistEntity`");
      _db.execSQL("DELETE FROM `SongEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint flushes the WAL into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // An outer transaction held by the caller keeps inTransaction true after the nested end, and
      // VACUUM, which cannot run in a transaction, is then skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // DAO types mapped to the type converters they need
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // An empty list says PlaylistDao needs no type converters.
    _typeConvertersMap.put(PlaylistDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public PlaylistDao playListDao() {
    // Returns the cached DAO without locking; otherwise the re-check under this object's lock
    // makes concurrent first calls share one instance.
    if (_playListDao != null) {
      return _playListDao;
    } else {
      synchronized(this) {
        if(_playListDao == null) {
          _playListDao = new PlaylistDaoImpl(this);
        }
        return _playListDao;
      }
    }
  }
}
