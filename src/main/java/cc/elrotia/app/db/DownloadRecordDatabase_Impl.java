package cc.elrotia.app.db;

import android.content.Context;

import app.dao.DownloadRecordDao;
import app.dao.DownloadRecordDaoImpl;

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

public final class DownloadRecordDatabase_Impl extends DownloadRecordDatabase {
  public volatile DownloadRecordDao _downloadRecordDao;

  // tracks the tables of this database
  @Override
  public c0_2 c() {
    // Both maps are empty, so no shadow tables or views are tracked, only the one named table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new c0_2(this, _shadowTablesMap, _viewTables, "download_record_table");
  }

  // builds the open helper that creates, drops and validates the schema
  @Override
  public l1.c_2 d(u_2 configuration) {
    // The two strings after this anonymous class are hashes. The first must match the value
    // inserted into room_master_table in a().
    final l0_2 _openCallback = new l0_2(configuration, new l0_2.a_2(8) {
      // creates all tables
      @Override
      public void a(l1.b_2 db) {
        // The primary key spans url, formatId, videoHeightSize and abr, so one url may have
        // several rows that differ in format. Any column change here must be mirrored in the
        // expected columns in g().
        db.r("CREATE TABLE IF NOT EXISTS `download_record_table` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `addTimestamp` INTEGER NOT NULL, `progress` REAL NOT NULL, `status` INTEGER NOT NULL, `formatId` TEXT NOT NULL, `videoHeightSize` TEXT NOT NULL, `abr` INTEGER NOT NULL, `fileExtension` TEXT NOT NULL, `processId` TEXT NOT NULL, `isFromIntent` INTEGER NOT NULL, `pauseCount` INTEGER NOT NULL, `downloadFrom` TEXT NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`url`, `formatId`, `videoHeightSize`, `abr`))");
        db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash string passed with this callback below. Both change
        // together whenever the schema changes.
        db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2058f92f1bf47a572244b062670c7811')");
      }

      // drops all tables; registered callbacks must not be null
      @Override
      public void b(l1.b_2 db) {
        db.r("DROP TABLE IF EXISTS `download_record_table`");
        // h may be null, and then the loop is skipped. Each entry is only null-checked here, so a
        // null entry throws NullPointerException.
        if (DownloadRecordDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = DownloadRecordDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(DownloadRecordDatabase_Impl.this.h.get(_i));
          }
        }
      }

      // registered callbacks must not be null
      @Override
      public void c(l1.b_2 db) {
        if (DownloadRecordDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = DownloadRecordDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(DownloadRecordDatabase_Impl.this.h.get(_i));
          }
        }
      }

      // keeps the opened database and notifies the callbacks
      @Override
      public void d(l1.b_2 db) {
        // The field is assigned before i(db) runs and before the entries of h are called with the
        // same db.
        DownloadRecordDatabase_Impl.this.a = db;
        DownloadRecordDatabase_Impl.this.i(db);
        if (DownloadRecordDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = DownloadRecordDatabase_Impl.this.h.size(); _i < _size; _i++) {
            DownloadRecordDatabase_Impl.this.h.get(_i).a(db);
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
        // The capacity of 15 equals the number of columns in the CREATE statement.
        final HashMap<String, e_2.a_2> _columnsDownloadRecordTable = new HashMap<String, e_2.a_2>(15);
        // The fourth argument follows the PRIMARY KEY order: url 1, formatId 2, videoHeightSize 3,
        // abr 4, and 0 for columns outside the key.
        _columnsDownloadRecordTable.put("url", new e_2.a_2("url", "TEXT", true, 1, null, 1));
        _columnsDownloadRecordTable.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsDownloadRecordTable.put("thumbnail", new e_2.a_2("thumbnail", "TEXT", true, 0, null, 1));
        _columnsDownloadRecordTable.put("addTimestamp", new e_2.a_2("addTimestamp", "INTEGER", true, 0, null, 1));
        _columnsDownloadRecordTable.put("progress", new e_2.a_2("progress", "REAL", true, 0, null, 1));
        _columnsDownloadRecordTable.put("status", new e_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsDownloadRecordTable.put("formatId", new e_2.a_2("formatId", "TEXT", true, 2, null, 1));
        _columnsDownloadRecordTable.put("videoHeightSize", new e_2.a_2("videoHeightSize", "TEXT", true, 3, null, 1));
        _columnsDownloadRecordTable.put("abr", new e_2.a_2("abr", "INTEGER", true, 4, null, 1));
        _columnsDownloadRecordTable.put("fileExtension", new e_2.a_2("fileExtension", "TEXT", true, 0, null, 1));
        _columnsDownloadRecordTable.put("processId", new e_2.a_2("processId", "TEXT", true, 0, null, 1));
        _columnsDownloadRecordTable.put("isFromIntent", new e_2.a_2("isFromIntent", "INTEGER", true, 0, null, 1));
        _columnsDownloadRecordTable.put("pauseCount", new e_2.a_2("pauseCount", "INTEGER", true, 0, null, 1));
        _columnsDownloadRecordTable.put("downloadFrom", new e_2.a_2("downloadFrom", "TEXT", true, 0, null, 1));
        _columnsDownloadRecordTable.put("duration", new e_2.a_2("duration", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysDownloadRecordTable = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesDownloadRecordTable = new HashSet<e_2.d_2>(0);
        final e_2 _infoDownloadRecordTable = new e_2("download_record_table", _columnsDownloadRecordTable, _foreignKeysDownloadRecordTable, _indicesDownloadRecordTable);
        final e_2 _existingDownloadRecordTable = e_2.a(db, "download_record_table");
        // A mismatch is reported as a false result carrying the expected and found descriptions.
        // Nothing is thrown here.
        if (! _infoDownloadRecordTable.equals(_existingDownloadRecordTable)) {
          return new l0_2.b_2(false, "download_record_table(cc.elrotia.app.vo.DownloadRecord).\n"
                  + " Expected:\n" + _infoDownloadRecordTable + "\n"
                  + " Found:\n" + _existingDownloadRecordTable);
        }
        return new l0_2.b_2(true, null);
      }
    }, "2058f92f1bf47a572244b062670c7811", "6f4c7a0a7c2eb1f9edf16130a27fe167");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Only the context is required. The name is passed on without a null check.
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
    _typeConvertersMap.put(DownloadRecordDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public DownloadRecordDao downloadRecordDao() {
    // The volatile field and the double check under this instance's lock create at most one DAO
    // per database object.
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
