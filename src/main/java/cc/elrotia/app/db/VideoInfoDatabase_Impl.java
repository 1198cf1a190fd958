package cc.elrotia.app.db;

import android.content.Context;

import app.dao.VideoInfoDao;
import app.dao.VideoInfoDaoImpl;

import app.dispatch.c0_2;
import app.dispatch.l0_2;
import app.dispatch.u_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import k1.e_2;

public final class VideoInfoDatabase_Impl extends VideoInfoDatabase {
  public volatile VideoInfoDao videoInfoDao;

  @Override
  public l1.c_2 d(u_2 config) {
    final l0_2 _openCallback = new l0_2(config, new l0_2.a_2(3) {
      @Override
      public void a(l1.b_2 _db) {
        // originUrl is the primary key, so rows are unique per URL. videoFormats is the only
        // column allowed to be NULL.
        _db.r("CREATE TABLE IF NOT EXISTS `video_info_table` (`originUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` INTEGER NOT NULL, `resolution` TEXT NOT NULL, `fileExtension` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `videoFormats` TEXT, `addTimestamp` INTEGER NOT NULL, `expireTime` TEXT NOT NULL, PRIMARY KEY(`originUrl`))");
        _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash string passed to l0_2 below; both
        // identify this schema.
        _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2add74324ad6564c695c907a81b4c4b7')");
      }

      @Override
      public void b(l1.b_2 _db) {
        // Dropping the table discards all stored video info. The loop that follows only requires
        // each entry of h to be non-null.
        _db.r("DROP TABLE IF EXISTS `video_info_table`");
        if (VideoInfoDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = VideoInfoDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(VideoInfoDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(l1.b_2 _db) {
        if (VideoInfoDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = VideoInfoDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(VideoInfoDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(l1.b_2 _db) {
        // Field a is assigned before i() and the listeners run, so they all see the open database
        // through this object.
        VideoInfoDatabase_Impl.this.a = _db;
        VideoInfoDatabase_Impl.this.i(_db);
        // Listeners run in list order. The size is read once, so entries added during the loop are
        // skipped.
        if (VideoInfoDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = VideoInfoDatabase_Impl.this.h.size(); _i < _size; _i++) {
            VideoInfoDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(l1.b_2 _db) {
        k1.c_2.a(_db);
      }

      @Override
      public void e(l1.b_2 _db) {
      }

      @Override
      public l0_2.b_2 g(l1.b_2 _db) {
        // Ten expected columns, mirroring the CREATE statement in a(). Only originUrl has
        // primary-key position 1, and only videoFormats is nullable (false at its entry).
        final HashMap<String, e_2.a_2> _columnsVideoInfoTable = new HashMap<String, e_2.a_2>(10);
        _columnsVideoInfoTable.put("originUrl", new e_2.a_2("originUrl", "TEXT", true, 1, null, 1));
        _columnsVideoInfoTable.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsVideoInfoTable.put("description", new e_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsVideoInfoTable.put("duration", new e_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsVideoInfoTable.put("resolution", new e_2.a_2("resolution", "TEXT", true, 0, null, 1));
        _columnsVideoInfoTable.put("fileExtension", new e_2.a_2("fileExtension", "TEXT", true, 0, null, 1));
        _columnsVideoInfoTable.put("thumbnail", new e_2.a_2("thumbnail", "TEXT", true, 0, null, 1));
        _columnsVideoInfoTable.put("videoFormats", new e_2.a_2("videoFormats", "TEXT", false, 0, null, 1));
        _columnsVideoInfoTable.put("addTimestamp", new e_2.a_2("addTimestamp", "INTEGER", true, 0, null, 1));
        _columnsVideoInfoTable.put("expireTime", new e_2.a_2("expireTime", "TEXT", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysVideoInfoTable = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesVideoInfoTable = new HashSet<e_2.d_2>(0);
        final e_2 _infoVideoInfoTable = new e_2("video_info_table", _columnsVideoInfoTable, _foreignKeysVideoInfoTable, _indicesVideoInfoTable);
        final e_2 _existingVideoInfoTable = e_2.a(_db, "video_info_table");
        // A mismatch yields a false result carrying expected and found descriptions rather than an
        // exception.
        if (!_infoVideoInfoTable.equals(_existingVideoInfoTable)) {
          return new l0_2.b_2(false, "video_info_table(cc.elrotia.app.vo.VideoInfo).\n"
                  + " Expected:\n" + _infoVideoInfoTable + "\n"
                  + " Found:\n" + _existingVideoInfoTable);
        }
        return new l0_2.b_2(true, null);
      }
    }, "2add74324ad6564c695c907a81b4c4b7", "e0b375e7145f556d1b3ffbd87096732b");
    final Context _context = config.b;
    final String _name = config.c;
    // Only the context is checked; the name may be null here.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final l1.c_2.b_2 _sqliteConfig = new l1.c_2.b_2(_context, _name, _openCallback, false);
    final l1.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public c0_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // video_info_table is the only table listed, with no shadow or view tables.
    return new c0_2(this, _shadowTablesMap, _viewTables, "video_info_table");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // An empty list registers no extra converter classes for VideoInfoDao.
    _typeConvertersMap.put(VideoInfoDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public VideoInfoDao videoInfoDao() {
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
