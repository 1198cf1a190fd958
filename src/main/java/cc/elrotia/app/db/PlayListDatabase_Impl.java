package cc.elrotia.app.db;

import android.content.Context;

import app.dao.PlaylistDao;
import app.dao.PlaylistDaoImpl;

import app.dispatch.c0_2;
import app.dispatch.l0_2;
import app.dispatch.u_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import k1.e_2;

public final class PlayListDatabase_Impl extends PlayListDatabase {
  public volatile PlaylistDao _playListDao;

  // tracks the tables of this database
  @Override
  public c0_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are tracked. Adding a table requires listing it here, in a(), in b() and in g().
    return new c0_2(this, _shadowTablesMap, _viewTables, "PlaylistEntity","SongEntity");
  }

  // builds the open helper that creates, drops and validates the schema
  @Override
  public l1.c_2 d(u_2 configuration) {
    final l0_2 _openCallback = new l0_2(configuration, new l0_2.a_2(1) {
      // creates all tables
      @Override
      public void a(l1.b_2 db) {
        db.r("CREATE TABLE IF NOT EXISTS `PlaylistEntity` (`playlist_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_name` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
        // playlist_creator_id has no foreign key. Rows are tied to a playlist only by value.
        db.r("CREATE TABLE IF NOT EXISTS `SongEntity` (`songKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_creator_id` INTEGER NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `albumName` TEXT NOT NULL, `coverPath` TEXT NOT NULL, `contentUri` TEXT NOT NULL, `dateModified` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `url` TEXT NOT NULL, `abr` INTEGER NOT NULL, `fileExtension` TEXT NOT NULL, `dataSource` INTEGER NOT NULL)");
        // The unique index allows a given id at most once per playlist_creator_id. Inserting a
        // duplicate pair fails unless the insert resolves conflicts.
        db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_SongEntity_playlist_creator_id_id` ON `SongEntity` (`playlist_creator_id`, `id`)");
        db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash string passed with this callback below. Change both
        // together.
        db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '40a9e8c8275694f562d90c5d0be0ea14')");
      }

      // drops all tables; registered callbacks must not be null
      @Override
      public void b(l1.b_2 db) {
        // Both tables are dropped. Dropping SongEntity also drops its index.
        db.r("DROP TABLE IF EXISTS `PlaylistEntity`");
        db.r("DROP TABLE IF EXISTS `SongEntity`");
        // A null h skips the loop. Entries are only null-checked, and a null entry throws
        // NullPointerException.
        if (PlayListDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = PlayListDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(PlayListDatabase_Impl.this.h.get(_i));
          }
        }
      }

      // registered callbacks must not be null
      @Override
      public void c(l1.b_2 db) {
        if (PlayListDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = PlayListDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(PlayListDatabase_Impl.this.h.get(_i));
          }
        }
      }

      // keeps the opened database and notifies the callbacks
      @Override
      public void d(l1.b_2 db) {
        // The field is set before i(db) runs and before each entry of h is called with db.
        PlayListDatabase_Impl.this.a = db;
        PlayListDatabase_Impl.this.i(db);
        if (PlayListDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = PlayListDatabase_Impl.this.h.size(); _i < _size; _i++) {
            PlayListDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void f(l1.b_2 db) {
        k1.c_2.a(db);
      }

      @Override
      public void e(l1.b_2 db) {
      }

      // compares the expected schema with the one found in the database
      @Override
      public l0_2.b_2 g(l1.b_2 db) {
        final HashMap<String, e_2.a_2> _columnsPlaylistEntity = new HashMap<String, e_2.a_2>(3);
        _columnsPlaylistEntity.put("playlist_id", new e_2.a_2("playlist_id", "INTEGER", true, 1, null, 1));
        _columnsPlaylistEntity.put("playlist_name", new e_2.a_2("playlist_name", "TEXT", true, 0, null, 1));
        _columnsPlaylistEntity.put("create_time", new e_2.a_2("create_time", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysPlaylistEntity = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesPlaylistEntity = new HashSet<e_2.d_2>(0);
        final e_2 _infoPlaylistEntity = new e_2("PlaylistEntity", _columnsPlaylistEntity, _foreignKeysPlaylistEntity, _indicesPlaylistEntity);
        final e_2 _existingPlaylistEntity = e_2.a(db, "PlaylistEntity");
        // The check returns on the first mismatch, so SongEntity is not compared when
        // PlaylistEntity already differs.
        if (! _infoPlaylistEntity.equals(_existingPlaylistEntity)) {
          return new l0_2.b_2(false, "PlaylistEntity(cc.elrotia.app.vo.PlaylistEntity).\n"
                  + " Expected:\n" + _infoPlaylistEntity + "\n"
                  + " Found:\n" + _existingPlaylistEntity);
        }
        // The capacity of 14 equals the SongEntity column count.
        final HashMap<String, e_2.a_2> _columnsSongEntity = new HashMap<String, e_2.a_2>(14);
        _columnsSongEntity.put("songKey", new e_2.a_2("songKey", "INTEGER", true, 1, null, 1));
        _columnsSongEntity.put("playlist_creator_id", new e_2.a_2("playlist_creator_id", "INTEGER", true, 0, null, 1));
        _columnsSongEntity.put("id", new e_2.a_2("id", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("albumName", new e_2.a_2("albumName", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("coverPath", new e_2.a_2("coverPath", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("contentUri", new e_2.a_2("contentUri", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("dateModified", new e_2.a_2("dateModified", "INTEGER", true, 0, null, 1));
        _columnsSongEntity.put("duration", new e_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsSongEntity.put("filePath", new e_2.a_2("filePath", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("url", new e_2.a_2("url", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("abr", new e_2.a_2("abr", "INTEGER", true, 0, null, 1));
        _columnsSongEntity.put("fileExtension", new e_2.a_2("fileExtension", "TEXT", true, 0, null, 1));
        _columnsSongEntity.put("dataSource", new e_2.a_2("dataSource", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysSongEntity = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesSongEntity = new HashSet<e_2.d_2>(1);
        // The index must be unique and its columns must be in this order, otherwise validation
        // fails even when the columns match.
        _indicesSongEntity.add(new e_2.d_2("index_SongEntity_playlist_creator_id_id", true, Arrays.asList("playlist_creator_id","id")));
        final e_2 _infoSongEntity = new e_2("SongEntity", _columnsSongEntity, _foreignKeysSongEntity, _indicesSongEntity);
        final e_2 _existingSongEntity = e_2.a(db, "SongEntity");
        // A mismatch yields a false result carrying both descriptions instead of throwing.
        if (! _infoSongEntity.equals(_existingSongEntity)) {
          return new l0_2.b_2(false, "SongEntity(cc.elrotia.app.vo.SongEntity).\n"
                  + " Expected:\n" + _infoSongEntity + "\n"
                  + " Found:\n" + _existingSongEntity);
        }
        return new l0_2.b_2(true, null);
      }
    }, "40a9e8c8275694f562d90c5d0be0ea14", "ad747b8c21aedd66f0225f6e47eb42c3");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // The context must be non-null. The name is not checked.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final l1.c_2.b_2 _sqliteConfig = new l1.c_2.b_2(_context, _name, _openCallback, false);
    final l1.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  // DAO types mapped to the type converters they need
  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlaylistDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public PlaylistDao playListDao() {
    // Double-checked creation on the volatile field, locked on this instance, gives one DAO per
    // database object.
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
