package cc.elrotia.app.db;

import android.content.Context;

import app.dao.LibraryDao;
import app.dao.LibraryDaoImpl;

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

public final class LibraryMediaDatabase_Impl extends LibraryMediaDatabase {
  public volatile LibraryDao _libraryMediaDao;

  // tracks the tables of this database
  @Override
  public c0_2 c() {
    // No shadow tables or views are tracked, only library_table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new c0_2(this, _shadowTablesMap, _viewTables, "library_table");
  }

  // builds the open helper that creates, drops and validates the schema
  @Override
  public l1.c_2 d(u_2 configuration) {
    final l0_2 _openCallback = new l0_2(configuration, new l0_2.a_2(1) {
      // creates all tables
      @Override
      public void a(l1.b_2 db) {
        // AUTOINCREMENT on libraryKey keeps SQLite from reusing keys of deleted rows.
        db.r("CREATE TABLE IF NOT EXISTS `library_table` (`libraryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `contentUri` TEXT NOT NULL)");
        db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash string passed with this callback below. Change both
        // together.
        db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd841b9f3b98034f300ed62eb70840442')");
      }

      // drops all tables; registered callbacks must not be null
      @Override
      public void b(l1.b_2 db) {
        db.r("DROP TABLE IF EXISTS `library_table`");
        // A null h skips the loop. Entries are only null-checked, and a null entry throws
        // NullPointerException.
        if (LibraryMediaDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = LibraryMediaDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(LibraryMediaDatabase_Impl.this.h.get(_i));
          }
        }
      }

      // registered callbacks must not be null
      @Override
      public void c(l1.b_2 db) {
        if (LibraryMediaDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = LibraryMediaDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(LibraryMediaDatabase_Impl.this.h.get(_i));
          }
        }
      }

      // keeps the opened database and notifies the callbacks
      @Override
      public void d(l1.b_2 db) {
        // The field is set before i(db) runs and before each entry of h is called with db.
        LibraryMediaDatabase_Impl.this.a = db;
        LibraryMediaDatabase_Impl.this.i(db);
        if (LibraryMediaDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = LibraryMediaDatabase_Impl.this.h.size(); _i < _size; _i++) {
            LibraryMediaDatabase_Impl.this.h.get(_i).a(db);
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
        final HashMap<String, e_2.a_2> _columnsLibraryTable = new HashMap<String, e_2.a_2>(3);
        // Only libraryKey has a nonzero fourth argument, matching its single-column primary key.
        _columnsLibraryTable.put("libraryKey", new e_2.a_2("libraryKey", "INTEGER", true, 1, null, 1));
        _columnsLibraryTable.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsLibraryTable.put("contentUri", new e_2.a_2("contentUri", "TEXT", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysLibraryTable = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesLibraryTable = new HashSet<e_2.d_2>(0);
        final e_2 _infoLibraryTable = new e_2("library_table", _columnsLibraryTable, _foreignKeysLibraryTable, _indicesLibraryTable);
        final e_2 _existingLibraryTable = e_2.a(db, "library_table");
        // A mismatch yields a false result carrying both descriptions instead of throwing.
        if (! _infoLibraryTable.equals(_existingLibraryTable)) {
          return new l0_2.b_2(false, "library_table(cc.elrotia.app.vo.LibraryMedia).\n"
                  + " Expected:\n" + _infoLibraryTable + "\n"
                  + " Found:\n" + _existingLibraryTable);
        }
        return new l0_2.b_2(true, null);
      }
    }, "d841b9f3b98034f300ed62eb70840442", "0d5d6c64abedae1d7c82b71d1eb25df2");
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
    _typeConvertersMap.put(LibraryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public LibraryDao libraryMediaDao() {
    // Double-checked creation on the volatile field, locked on this instance, gives one DAO per
    // database object.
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
