package cc.elrotia.app.db;

import android.content.Context;

import app.dao.HistoryDao;
import app.dao.HistoryDaoImpl;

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

public final class SearchHistoryDatabase_Impl extends SearchHistoryDatabase {
  public volatile HistoryDao historyDao;

  @Override
  public l1.c_2 d(u_2 config) {
    final l0_2 _openCallback = new l0_2(config, new l0_2.a_2(1) {
      @Override
      public void a(l1.b_2 _db) {
        // This schema must stay in step with the expected columns built in g(); any drift makes
        // g() report a mismatch for history_table.
        _db.r("CREATE TABLE IF NOT EXISTS `history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favicon` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL)");
        _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash string passed to l0_2 below, since both
        // describe the same schema.
        _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1605cf8b9c02ea6e75a48b330733de4')");
      }

      @Override
      public void b(l1.b_2 _db) {
        // Dropping the table discards every stored history row. The loop that follows only
        // requires each entry of h to be non-null and throws NullPointerException on a null one.
        _db.r("DROP TABLE IF EXISTS `history_table`");
        if (SearchHistoryDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SearchHistoryDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(SearchHistoryDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(l1.b_2 _db) {
        if (SearchHistoryDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SearchHistoryDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(SearchHistoryDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(l1.b_2 _db) {
        // Field a is set before i() and the listeners run, so anything they reach through this
        // object already sees the open database.
        SearchHistoryDatabase_Impl.this.a = _db;
        SearchHistoryDatabase_Impl.this.i(_db);
        // Listeners run in list order. The size is read once, so entries added during the loop are
        // not called.
        if (SearchHistoryDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SearchHistoryDatabase_Impl.this.h.size(); _i < _size; _i++) {
            SearchHistoryDatabase_Impl.this.h.get(_i).a(_db);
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
        // Expected layout, matching the CREATE statement in a(). It has four NOT NULL columns, and
        // id is the only primary-key column (position 1).
        final HashMap<String, e_2.a_2> _columnsHistoryTable = new HashMap<String, e_2.a_2>(4);
        _columnsHistoryTable.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsHistoryTable.put("favicon", new e_2.a_2("favicon", "TEXT", true, 0, null, 1));
        _columnsHistoryTable.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsHistoryTable.put("url", new e_2.a_2("url", "TEXT", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysHistoryTable = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesHistoryTable = new HashSet<e_2.d_2>(0);
        final e_2 _infoHistoryTable = new e_2("history_table", _columnsHistoryTable, _foreignKeysHistoryTable, _indicesHistoryTable);
        final e_2 _existingHistoryTable = e_2.a(_db, "history_table");
        // A mismatch is returned as a false result with both table descriptions; nothing is thrown
        // here.
        if (!_infoHistoryTable.equals(_existingHistoryTable)) {
          return new l0_2.b_2(false, "history_table(cc.elrotia.app.vo.SearchHistory).\n"
                  + " Expected:\n" + _infoHistoryTable + "\n"
                  + " Found:\n" + _existingHistoryTable);
        }
        return new l0_2.b_2(true, null);
      }
    }, "a1605cf8b9c02ea6e75a48b330733de4", "b69b8a033b6165f23b5cb12d9b732a7e");
    final Context _context = config.b;
    final String _name = config.c;
    // Only the context is checked; a null name is passed on unchanged.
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
    // history_table is the only table listed, with no shadow or view tables.
    return new c0_2(this, _shadowTablesMap, _viewTables, "history_table");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // An empty list means no extra converter classes are registered for HistoryDao.
    _typeConvertersMap.put(HistoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public HistoryDao searchHistoryDao() {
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
