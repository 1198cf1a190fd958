/*
 * Implements LibraryDao on library_table, whose rows hold a key, a title and a content URI as
 * LibraryMedia. getAllMedia reads every row synchronously on the caller's thread. clearAll and
 * insertAllMedia are suspend calls, and each runs its own transaction through CoroutinesRoom. A
 * caller that runs clearAll and then insertAllMedia gets two separate commits, so a read between
 * them sees an empty table.
 */
package app.dao;

import android.database.Cursor;

import cc.elrotia.app.vo.LibraryMedia;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LibraryDaoImpl implements LibraryDao {
   
   public LibraryDaoImpl(RoomDatabase appDatabase) {
      this.database = appDatabase;
      this.insertionAdapter = new EntityInsertionAdapter<LibraryMedia>(appDatabase) {
         
         @Override
         public void bind(SupportSQLiteStatement sqliteProgram, LibraryMedia libraryMedia) {
            // The key is bound as a plain long. A non-zero key such as 7 is written as given, and
            // OR REPLACE overwrites a conflicting row with key 7.
            sqliteProgram.bindLong(1, libraryMedia.getLibraryKey());
            String value = libraryMedia.getTitle();
            if (value == null) {
               sqliteProgram.bindNull(2);
            } else {
               sqliteProgram.bindString(2, value);
            }
            value = libraryMedia.getContentUri();
            if(value == null){
               sqliteProgram.bindNull(3);
            }else{
              sqliteProgram.bindString(3, value);
            }
         }
         
         // nullif turns a key of 0 into NULL so that SQLite assigns a new one
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `library_table` (`libraryKey`,`title`,`contentUri`) VALUES (nullif(?, 0),?,?)";
         }
      };
      
      this.clearStatement = new SharedSQLiteStatement(appDatabase){
         @Override
         public String createQuery() {
          // There is no WHERE clause, so every row is removed.
          return "DELETE FROM library_table";
         }
      };
   }

   
   @Override
   public List<LibraryMedia> getAllMedia() {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM library_table", 0);
      // The read runs synchronously on the caller's thread and is rejected inside a suspending
      // transaction.
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, query, false, null);

      int libraryKeyCol = 0;
      int titleCol = 0;
      int contentUriCol = 0;

      try {
          libraryKeyCol = CursorUtil.getColumnIndexOrThrow(cursor, "libraryKey");
          titleCol = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          contentUriCol = CursorUtil.getColumnIndexOrThrow(cursor, "contentUri");
          // The list is sized to the row count, so an empty table gives an empty list rather than
          // null.
          ArrayList mediaList = new ArrayList(cursor.getCount());

          while(cursor.moveToNext()) {
              long libraryKey = cursor.getLong(libraryKeyCol);

              String title;
              if (cursor.isNull(titleCol)) {
                  title = null;
              } else {
                  title = cursor.getString(titleCol);
              }

              String contentUri;
              if (cursor.isNull(contentUriCol)) {
                  contentUri = null;
              } else {
                  contentUri = cursor.getString(contentUriCol);
              }

              LibraryMedia media = new LibraryMedia(libraryKey, title, contentUri);
              mediaList.add(media);
          }

          return mediaList;
      } finally {
          // The query is used once, so it is released together with the cursor even when a column
          // lookup throws.
          cursor.close();
          query.release();
      }


   }
   
   @Override
   public Object clearAll(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            Unit startProgram;
            SupportSQLiteStatement statement = clearStatement.acquire();
            database.assertNotMainThread();
            database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
                startProgram = Unit.INSTANCE;
               return startProgram;
            } finally {
               database.endTransaction();
               clearStatement.release(statement);
            }

         }
      }, continuation);
   }
   
   @Override
   public Object insertAllMedia(final List<LibraryMedia> libraryMedia, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            Unit result;
            database.assertNotMainThread();
            database.beginTransaction();

            try {
               // insert writes each list element inside this one transaction, so either all the
               // rows commit or, if one throws, none do. An empty list commits nothing.
               insertionAdapter.insert(libraryMedia);
               database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
            return result;
         }
      }, continuation);
   }
   
   public final RoomDatabase database;
   public final EntityInsertionAdapter<LibraryMedia> insertionAdapter;
   public final SharedSQLiteStatement clearStatement;
}
