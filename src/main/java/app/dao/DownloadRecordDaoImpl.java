/*
 * Implements DownloadRecordDao on top of download_record_table in a Room database, turning
 * DownloadRecord objects into the table's fifteen columns and back. A row is found by four key
 * parts: url, formatId, videoHeightSize and abr. The update, delete and single-row lookup all bind
 * these four, in that order, after any new values. Writes go through one insertion adapter and
 * five shared prepared statements, all built once in the constructor; each write acquires its
 * statement, binds it, runs it inside a transaction and releases it. Reads either acquire a
 * RoomSQLiteQuery for one suspend call, or return a Flow that runs its query again whenever the
 * table changes.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import cc.elrotia.app.vo.DownloadRecord;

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
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DownloadRecordDaoImpl implements DownloadRecordDao {
   
   /**
    * Builds every writer up front against appDatabase. The SQL strings are fixed, so renaming or
    * adding a column in the entity has to be matched here, in bind's slot numbers and in all three
    * cursor readers below.
    */
   public DownloadRecordDaoImpl(RoomDatabase appDatabase) {
      this.database = appDatabase;
      this.insertionAdapter = new EntityInsertionAdapter<DownloadRecord>(appDatabase) {
         @Override
         public void bind(SupportSQLiteStatement sqliteProgram, DownloadRecord record) {
            String value = record.getUrl();
            if (value == null) {
               sqliteProgram.bindNull(1);
            } else {
               sqliteProgram.bindString(1, value);
            }

            value = record.getTitle();
            if (value == null) {
               sqliteProgram.bindNull(2);
            } else {
               sqliteProgram.bindString(2, value);
            }

            value = record.getThumbnail();
            if (value == null) {
               sqliteProgram.bindNull(3);
            } else {
               sqliteProgram.bindString(3, value);
            }

            sqliteProgram.bindLong(4, record.getAddTimestamp());
            // progress is widened to double for a REAL column. A float such as 0.1f widens to
            // about 0.10000000149, and the readers narrow it back with getFloat, so the round trip
            // gives the same float.
            sqliteProgram.bindDouble(5, (double)record.getProgress());
            sqliteProgram.bindLong(6, (long)record.getStatus());
            value = record.getFormatId();
            if(value == null){
                sqliteProgram.bindNull(7);
            }else{
                sqliteProgram.bindString(7, value);
            }

            value = record.getVideoHeightSize();
            if(value == null){
                sqliteProgram.bindNull(8);
            }else {
                sqliteProgram.bindString(8, value);
            }
            sqliteProgram.bindLong(9,(long)record.getAbr());

            value = record.getFileExtension();
            if(value == null){
                sqliteProgram.bindNull(10);
            }else{
                sqliteProgram.bindString(10, value);
            }

            value = record.getProcessId();
            if(value == null){
                sqliteProgram.bindNull(11);
            }else{
                sqliteProgram.bindString(11, value);
            }

            // The boolean is stored as the integer 1 or 0. The readers treat any non-zero value as
            // true.
            sqliteProgram.bindLong(12, (long)(record.isFromIntent()?1:0));
            sqliteProgram.bindLong(13, (long)record.getPauseCount());

            value = record.getDownloadFrom();
            if(value == null){
                sqliteProgram.bindNull(14);
            }else{
                sqliteProgram.bindString(14, value);
            }

            sqliteProgram.bindLong(15, (long)record.getDuration());
         }

         @Override
         public String createQuery() {
            // OR REPLACE means a row that conflicts with an existing one on a unique or primary
            // key replaces it. The stored progress, status, pauseCount and processId then become
            // whatever the passed record holds.
            return "INSERT OR REPLACE INTO `download_record_table` (`url`,`title`,`thumbnail`,`addTimestamp`,`progress`,`status`,`formatId`,`videoHeightSize`,`abr`,`fileExtension`,`processId`,`isFromIntent`,`pauseCount`,`downloadFrom`,`duration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      
      // Parameter order is progress, then status, then the four key parts. updateProgressAndStatus
      // binds slots 1 to 6 in exactly this order.
      this.updateProgressStatusStatement = new SharedSQLiteStatement(appDatabase) {
         @Override
         public String createQuery() {
            return "UPDATE download_record_table SET progress = ?, status = ? WHERE url = ? AND formatId = ? AND videoHeightSize = ? AND abr = ?";
         }
      };

      this.updateStatusStatement = new SharedSQLiteStatement(appDatabase){
         @Override
         public String createQuery() {
            // The new status goes in slot 1, and the key fills slots 2 to 5.
            return "UPDATE download_record_table SET status = ? WHERE url = ? AND formatId = ? AND videoHeightSize = ? AND abr = ?";
         }
      };

      this.pauseCountStatement = new SharedSQLiteStatement(appDatabase){
         @Override
         public String createQuery() {
            // The increment happens inside SQL, so each call adds exactly one without reading the
            // row first. For example, a row with pauseCount 2 becomes 3 after one call. If no row
            // matches, nothing changes.
            return "UPDATE download_record_table SET pauseCount = pauseCount + 1 WHERE url = ? AND formatId = ? AND videoHeightSize = ? AND abr = ?";
         }
      };

      this.updateProcessIdStatement = new SharedSQLiteStatement(appDatabase){
         @Override
         public String createQuery() {
            // The new processId goes in slot 1, and the key fills slots 2 to 5.
            return "UPDATE download_record_table SET processId = ? WHERE url = ? AND formatId = ? AND videoHeightSize = ? AND abr = ?";
         }
      };

      this.deleteStatement = new SharedSQLiteStatement(appDatabase){
         @Override
         public String createQuery() {
            // Removes only rows matching all four key parts. Binding null for any string part
            // makes that comparison NULL in SQL, so no row is deleted.
            return "DELETE FROM download_record_table WHERE url = ? AND formatId = ? AND videoHeightSize = ? AND abr = ?";
         }
      };
      new AtomicBoolean(false);
   }
   
   @Override
   public Flow<List<DownloadRecord>> getAllRecords() {
      // The query has no parameters, so the same acquired object serves every emission of the
      // Flow. It is released only in finalize below, not after each run.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_record_table ORDER BY addTimestamp DESC", 0);
      // false means the read runs without a transaction. The table-name array tells Room's
      // invalidation tracker which writes should run call() again and emit a new list.
      return CoroutinesRoom.createFlow(database, false, new String[]{"download_record_table"}, new Callable() {
         @Override
         public List<DownloadRecord> call() {
            // The cursor is used as is, without copying, and no cancellation signal is passed.
            Cursor cursor = DBUtil.query(database, query, false, null);
            // These indices start at 0 and are then replaced by name lookups. The row reads
            // therefore do not depend on the column order of SELECT *, and a missing column throws
            // before any row is read.
            int urlIndex = 0;
            int titleIndex = 0;
            int thumbnailIndex = 0;
            int addTimestampIndex = 0;
            int progressIndex = 0;
            int statusIndex = 0;
            int formatIdIndex = 0;
            int videoHeightSizeIndex = 0;
            int abrIndex = 0;
            int fileExtensionIndex = 0;
            int processIdIndex = 0;
            int isFromIntentIndex = 0;
            int pauseCountIndex = 0;
            int downloadFromIndex = 0;
            int durationIndex = 0;
            try {
                urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                addTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addTimestamp");
                progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                formatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formatId");
                videoHeightSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoHeightSize");
                abrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abr");
                fileExtensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileExtension");
                processIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "processId");
                isFromIntentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFromIntent");
                pauseCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pauseCount");
                downloadFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadFrom");
                durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                // The list is sized to the row count. An empty table gives an empty list, not
                // null.
                ArrayList records = new ArrayList(cursor.getCount());

                // Rows arrive newest first, because the query orders by addTimestamp DESC.
                while(cursor.moveToNext()) {
                    String url;
                    if (cursor.isNull(urlIndex)) {
                        url = null;
                    } else {
                        url = cursor.getString(urlIndex);
                    }

                    String title;
                    if (cursor.isNull(titleIndex)) {
                        title = null;
                    } else {
                        title = cursor.getString(titleIndex);
                    }

                    String thumbnail;
                    if (cursor.isNull(thumbnailIndex)) {
                        thumbnail = null;
                    } else {
                        thumbnail = cursor.getString(thumbnailIndex);
                    }

                    // Numeric columns are read without a null check, so a NULL stored there comes
                    // back as 0 rather than null.
                    long addTimestamp = cursor.getLong(addTimestampIndex);
                    float progress = cursor.getFloat(progressIndex);
                    int status = cursor.getInt(statusIndex);

                    String formatId;
                    if (cursor.isNull(formatIdIndex)) {
                        formatId = null;
                    } else {
                        formatId = cursor.getString(formatIdIndex);
                    }

                    String videoHeightSize;
                    if (cursor.isNull(videoHeightSizeIndex)) {
                        videoHeightSize = null;
                    } else {
                        videoHeightSize = cursor.getString(videoHeightSizeIndex);
                    }

                    int abr = cursor.getInt(abrIndex);

                    String fileExtension;
                    if (cursor.isNull(fileExtensionIndex)) {
                        fileExtension = null;
                    } else {
                        fileExtension = cursor.getString(fileExtensionIndex);
                    }

                    String processId;
                    if (cursor.isNull(processIdIndex)) {
                        processId = null;
                    } else {
                        processId = cursor.getString(processIdIndex);
                    }

                    // Any non-zero integer reads as true, which matches the 1 or 0 written by
                    // bind.
                    boolean isFromIntent = cursor.getInt(isFromIntentIndex) != 0;
                    int pauseCount = cursor.getInt(pauseCountIndex);

                    String downloadFrom;
                    if (cursor.isNull(downloadFromIndex)) {
                        downloadFrom = null;
                    } else {
                        downloadFrom = cursor.getString(downloadFromIndex);
                    }

                    int duration = cursor.getInt(durationIndex);
                    records.add(new DownloadRecord(url, title, thumbnail, addTimestamp, progress, status, formatId, videoHeightSize, abr, fileExtension, processId, isFromIntent, pauseCount, downloadFrom, duration));

                }

                return records;
            }finally {
                // The cursor is closed even when a column lookup throws. The query stays acquired,
                // because the next emission needs it.
                cursor.close();
            }
         }

         @Override
         public void finalize() {
            query.release();
         }
      });
   }
   
   @Override
   public Object countActiveByUrl(final String url, Continuation<? super Integer> continuation) {
      // Counts rows for one url whose status is 0, 4 or 5, across every formatId, videoHeightSize
      // and abr. A null url binds NULL, which matches no row and gives 0.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM download_record_table WHERE url = ? AND status IN (0,4,5)", 1);
      if (url == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, url);
      }

      // The signal is passed to Room, so cancelling the calling coroutine can also cancel the
      // running query.
      final CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(database, false, signal, new Callable<Integer>() {
         @Override
         public Integer call() {
            Integer count;
            Cursor cursor = DBUtil.query(database, query, false, null);
            Integer noResult = null;
            // The labelled block lets the success path skip the null return. When a count is read,
            // break jumps past return noResult to return count. COUNT(*) yields one row, so null
            // comes back only if that row is missing or NULL.
            found: {
               try {
                  if (cursor.moveToFirst() && !cursor.isNull(0)) {
                     count = cursor.getInt(0);
                     break found;
                  }
               } finally {
                  // This query is used once, so it is released here together with the cursor. The
                  // Flow queries work differently and release in finalize.
                  cursor.close();
                  query.release();
               }

               return noResult;
            }

            return count;
         }
      }, continuation);
   }

   
   @Override
   public Object incrementPauseCount(final String url,final String formatId,final String videoHeightSize, final int abr, Continuation<? super Unit> continuation) {
      // true asks CoroutinesRoom to run call() within a transaction context. The explicit begin
      // and end below nest inside it.
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // acquire returns the shared compiled statement, or a new one if that is in use. The
            // matching release in finally lets later calls reuse it.
            SupportSQLiteStatement statement = pauseCountStatement.acquire();
            String value = url;
            if (value == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value);
            }

            value = formatId;
            if(value == null){
                statement.bindNull(2);
            }else{
                statement.bindString(2, value);
            }

            value = videoHeightSize;
            if(value == null){
               statement.bindNull(3);
            }else{
               statement.bindString(3, value);
            }

            // abr is the only key part that is a number, so it is bound as a long and never as
            // NULL.
            statement.bindLong(4, (long)abr);
            // The write must run off the main thread, and the begin, success and end calls must
            // stay in this order. Without setTransactionSuccessful, endTransaction rolls the
            // update back.
            database.assertNotMainThread();
            database.beginTransaction();

            Unit startProgram;
            try {
               // A key that matches nothing, including one with a null part, updates zero rows and
               // raises no error.
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
               startProgram = Unit.INSTANCE;
               return startProgram;
            } finally {
               database.endTransaction();
               pauseCountStatement.release(statement);
            }

         }
      }, continuation);
   }
   
   @Override
   public void updateProgressAndStatus(String url, String formatId, String videoHeightSize, int abr, float progress, int status) {
      // This version is synchronous and runs on the caller's thread. It rejects being called
      // inside a suspending transaction, and assertNotMainThread below rejects the main thread
      // unless the database allows main-thread queries.
      database.assertNotSuspendingTransaction();
      SupportSQLiteStatement acquire = updateProgressStatusStatement.acquire();
      // Slots 1 and 2 hold the new values, and slots 3 to 6 hold the key, matching the statement's
      // SQL.
      acquire.bindDouble(1, (double)progress);
      acquire.bindLong(2, (long)status);
      if (url == null) {
         acquire.bindNull(3);
      } else {
         acquire.bindString(3, url);
      }
      if (formatId == null) {
         acquire.bindNull(4);
      } else {
         acquire.bindString(4, formatId);
      }
      if (videoHeightSize == null) {
         acquire.bindNull(5);
      } else {
         acquire.bindString(5, videoHeightSize);
      }
      acquire.bindLong(6, (long)abr);
      this.database.assertNotMainThread();
      this.database.beginTransaction();
      try {
         acquire.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         // The transaction ends before the statement is released, so a failed executeUpdateDelete
         // is rolled back and the statement is still returned to its holder.
         this.database.endTransaction();
         this.updateProgressStatusStatement.release(acquire);
      }
   }

   @Override
   public Object updateStatus(final String url, final String formatId, final String videoHeightSize,final int abr, final int status, Continuation<? super Unit> continuation) {
      // A suspend version of the status update. It binds the same key as the other writers, with
      // the status moved into slot 1.
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            SupportSQLiteStatement statement = updateStatusStatement.acquire();
            statement.bindLong(1, (long)status);
            String value = url;
            if(value == null){
                statement.bindNull(2);
            }else{
                statement.bindString(2,value);
            }

            value = formatId;
            if(value == null){
                statement.bindNull(3);
            }else{
               statement.bindString(3, value);
            }

            value = videoHeightSize;
            if(value == null){
               statement.bindNull(4);
            }else{
               statement.bindString(4, value);
            }

            // abr goes in slot 5, the last ?, after the three string key parts.
            statement.bindLong(5, (long)abr);
            database.assertNotMainThread();
            database.beginTransaction();

            Unit startProgram;
            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
               startProgram = Unit.INSTANCE;
               return startProgram;
            } finally {
               database.endTransaction();
               updateStatusStatement.release(statement);
            }
         }
      }, continuation);
   }
   
   @Override
   public Flow<Integer> countActive() {
      // Counts rows in statuses 0, 4 or 5 across the whole table. Unlike countActiveByUrl, it is
      // not narrowed by url.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM download_record_table WHERE status IN (0,4,5)", 0);
      // Emits a fresh count each time download_record_table changes. For example, inserting a
      // record with status 0 makes collectors receive the old count plus one.
      return CoroutinesRoom.createFlow(database, false, new String[]{"download_record_table"}, new Callable() {
         @Override
         public Object call() {
            Cursor cursor = DBUtil.query(database, query, false, null);
            Integer count;
            try {
               Integer value;
               // Null is emitted rather than an exception if no count can be read. COUNT(*)
               // normally gives a value, possibly 0.
               if (cursor.moveToFirst() && !cursor.isNull(0)) {
                  value = cursor.getInt(0);
               } else {
                  value = null;
               }

               count = value;
            } finally {
               cursor.close();
            }

            return count;
         }

         @Override
         public void finalize() {
            query.release();
         }
      });
   }

   @Override
   public Object insertRecord(final DownloadRecord record, Continuation<? super Long> continuation) {
      return CoroutinesRoom.execute(database, true, new Callable<Long>() {
         @Override
         public Long call() {
            Long id;
            database.assertNotMainThread();
            database.beginTransaction();
            try {
               id = insertionAdapter.insertAndReturnId(record);
               database.setTransactionSuccessful();
            }finally{
               database.endTransaction();
            }
            return id;
         }
      }, continuation);
   }
   
   @Override
   public void updateProcessId(String url, String formatId, String videoHeightSize, int abr, String processId) {
      // A synchronous update that clears the column when processId is null. It has the same
      // threading rules as updateProgressAndStatus.
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement acquire = updateProcessIdStatement.acquire();
      if (processId == null) {
         acquire.bindNull(1);
      } else {
         acquire.bindString(1, processId);
      }
      if (url == null) {
         acquire.bindNull(2);
      } else {
         acquire.bindString(2, url);
      }
      if (formatId == null) {
         acquire.bindNull(3);
      } else {
         acquire.bindString(3, formatId);
      }
      if (videoHeightSize == null) {
         acquire.bindNull(4);
      } else {
         acquire.bindString(4, videoHeightSize);
      }
      // abr is the last key slot; the string parts before it take slots 2 to 4.
      acquire.bindLong(5, (long)abr);
      this.database.assertNotMainThread();
      this.database.beginTransaction();
      try {
         acquire.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.updateProcessIdStatement.release(acquire);
      }
   }

   @Override
   public Object deleteRecord(final String url, final String formatId, final String videoHeightSize, final int abr,Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            Unit startProgram;
            SupportSQLiteStatement statement = deleteStatement.acquire();
            String value = url;
            if (value == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value);
            }

            value = formatId;
            if(value == null){
               statement.bindNull(2);
            }else {
               statement.bindString(2, value);
            }
            value = videoHeightSize;
            if(value == null){
               statement.bindNull(3);
            }else {
               statement.bindString(3, value);
            }
            // abr completes the key in slot 4.
            statement.bindLong(4, (long)abr);
            database.assertNotMainThread();
            database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
               startProgram = Unit.INSTANCE;
               return startProgram;
            } finally {
               database.endTransaction();
               deleteStatement.release(statement);
            }

         }
      }, continuation);
   }

   @Override
   public Object getDownloadingRecords(Continuation<? super List<DownloadRecord>> continuation) {
      // A single read, not a Flow: it lists rows with status 1, newest first. The row mapping
      // copies getAllRecords line for line, so a column change must be made in all three readers.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_record_table WHERE status = 1 ORDER BY addTimestamp DESC", 0);
      final CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(database, false, signal, new Callable<List<DownloadRecord>>() {

         @Override
         public List<DownloadRecord> call() {
            Cursor cursor = DBUtil.query(database, query, false, null);
            int urlIndex = 0;
            int titleIndex = 0;
            int thumbnailIndex = 0;
            int addTimestampIndex = 0;
            int progressIndex = 0;
            int statusIndex = 0;
            int formatIdIndex = 0;
            int videoHeightSizeIndex = 0;
            int abrIndex = 0;
            int fileExtensionIndex = 0;
            int processIdIndex = 0;
            int isFromIntentIndex = 0;
            int pauseCountIndex = 0;
            int downloadFromIndex = 0;
            int durationIndex = 0;
            try {
                urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                addTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addTimestamp");
                progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                formatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formatId");
                videoHeightSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoHeightSize");
                abrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abr");
                fileExtensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileExtension");
                processIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "processId");
                isFromIntentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFromIntent");
                pauseCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pauseCount");
                downloadFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadFrom");
                durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                ArrayList records = new ArrayList(cursor.getCount());

                while(cursor.moveToNext()) {
                    String url;
                    if (cursor.isNull(urlIndex)) {
                        url = null;
                    } else {
                        url = cursor.getString(urlIndex);
                    }

                    String title;
                    if (cursor.isNull(titleIndex)) {
                        title = null;
                    } else {
                        title = cursor.getString(titleIndex);
                    }

                    String thumbnail;
                    if (cursor.isNull(thumbnailIndex)) {
                        thumbnail = null;
                    } else {
                        thumbnail = cursor.getString(thumbnailIndex);
                    }

                    long addTimestamp = cursor.getLong(addTimestampIndex);
                    float progress = cursor.getFloat(progressIndex);
                    int status = cursor.getInt(statusIndex);

                    String formatId;
                    if (cursor.isNull(formatIdIndex)) {
                        formatId = null;
                    } else {
                        formatId = cursor.getString(formatIdIndex);
                    }

                    String videoHeightSize;
                    if (cursor.isNull(videoHeightSizeIndex)) {
                        videoHeightSize = null;
                    } else {
                        videoHeightSize = cursor.getString(videoHeightSizeIndex);
                    }

                    int abr = cursor.getInt(abrIndex);

                    String fileExtension;
                    if (cursor.isNull(fileExtensionIndex)) {
                        fileExtension = null;
                    } else {
                        fileExtension = cursor.getString(fileExtensionIndex);
                    }

                    String processId;
                    if (cursor.isNull(processIdIndex)) {
                        processId = null;
                    } else {
                        processId = cursor.getString(processIdIndex);
                    }

                    boolean isFromIntent = cursor.getInt(isFromIntentIndex) != 0;
                    int pauseCount = cursor.getInt(pauseCountIndex);

                    String downloadFrom;
                    if (cursor.isNull(downloadFromIndex)) {
                        downloadFrom = null;
                    } else {
                        downloadFrom = cursor.getString(downloadFromIndex);
                    }

                    int duration = cursor.getInt(durationIndex);
                    records.add(new DownloadRecord(url, title, thumbnail, addTimestamp, progress, status, formatId, videoHeightSize, abr, fileExtension, processId, isFromIntent, pauseCount, downloadFrom, duration));


                }

                return records;
            }finally {
                cursor.close();
                // This query is used once, so it is released here together with the cursor.
                query.release();
            }

         }
      }, continuation);
   }

   @Override
   public Object getRecord(String url, String formatId, String videoHeightSize, int abr, Continuation<? super DownloadRecord> continuation) {
      // Binds the four key parts in statement order. A null string part never matches, because SQL
      // = with NULL is not true, so the lookup then returns null.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_record_table WHERE url = ? AND formatId = ? AND videoHeightSize = ? AND abr = ?", 4);
      if (url == null) {
         query.bindNull(1);
      } else {
         query.bindString(1,url);
      }

      if(formatId == null){
         query.bindNull(2);
      }else{
         query.bindString(2, formatId);
      }

      if(videoHeightSize == null){
         query.bindNull(3);
      }else{
         query.bindString(3, videoHeightSize);
      }
      query.bindLong(4, (long)abr);

      final CancellationSignal signal = new CancellationSignal();
      return CoroutinesRoom.execute(database, false, signal, new Callable<DownloadRecord>() {
          @Override
          public DownloadRecord call() {
              Cursor cursor = DBUtil.query(database, query, false, null);
              int urlIndex = 0;
              int titleIndex = 0;
              int thumbnailIndex = 0;
              int addTimestampIndex = 0;
              int progressIndex = 0;
              int statusIndex = 0;
              int formatIdIndex = 0;
              int videoHeightSizeIndex = 0;
              int abrIndex = 0;
              int fileExtensionIndex = 0;
              int processIdIndex = 0;
              int isFromIntentIndex = 0;
              int pauseCountIndex = 0;
              int downloadFromIndex = 0;
              int durationIndex = 0;

              DownloadRecord record;
              try {
                  urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                  titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                  thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                  addTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addTimestamp");
                  progressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                  statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                  formatIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formatId");
                  videoHeightSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoHeightSize");
                  abrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "abr");
                  fileExtensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileExtension");
                  processIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "processId");
                  isFromIntentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFromIntent");
                  pauseCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pauseCount");
                  downloadFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadFrom");
                  durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                  // Only the first row is mapped. If the key matches several rows the rest are
                  // ignored, and a key with no match returns null.
                  if (cursor.moveToFirst()) {

                      String url;
                      if (cursor.isNull(urlIndex)) {
                          url = null;
                      } else {
                          url = cursor.getString(urlIndex);
                      }

                      String title;
                      if (cursor.isNull(titleIndex)) {
                          title = null;
                      } else {
                          title = cursor.getString(titleIndex);
                      }

                      String thumbnail;
                      if (cursor.isNull(thumbnailIndex)) {
                          thumbnail = null;
                      } else {
                          thumbnail = cursor.getString(thumbnailIndex);
                      }

                      long addTimestamp = cursor.getLong(addTimestampIndex);
                      float progress = cursor.getFloat(progressIndex);
                      int status = cursor.getInt(statusIndex);

                      String formatId;
                      if (cursor.isNull(formatIdIndex)) {
                          formatId = null;
                      } else {
                          formatId = cursor.getString(formatIdIndex);
                      }

                      String videoHeightSize;
                      if (cursor.isNull(videoHeightSizeIndex)) {
                          videoHeightSize = null;
                      } else {
                          videoHeightSize = cursor.getString(videoHeightSizeIndex);
                      }

                      int abr = cursor.getInt(abrIndex);

                      String fileExtension;
                      if (cursor.isNull(fileExtensionIndex)) {
                          fileExtension = null;
                      } else {
                          fileExtension = cursor.getString(fileExtensionIndex);
                      }

                      String processId;
                      if (cursor.isNull(processIdIndex)) {
                          processId = null;
                      } else {
                          processId = cursor.getString(processIdIndex);
                      }

                      boolean isFromIntent = cursor.getInt(isFromIntentIndex) != 0;
                      int pauseCount = cursor.getInt(pauseCountIndex);

                      String downloadFrom;
                      if (cursor.isNull(downloadFromIndex)) {
                          downloadFrom = null;
                      } else {
                          downloadFrom = cursor.getString(downloadFromIndex);
                      }

                      int duration = cursor.getInt(durationIndex);
                      record = new DownloadRecord(url, title, thumbnail, addTimestamp, progress, status, formatId, videoHeightSize, abr, fileExtension, processId, isFromIntent, pauseCount, downloadFrom, duration);
                  } else {
                      record = null;
                  }
              } finally {
                  cursor.close();
                  query.release();
              }

              return record;
          }
      }, continuation);
   }

   
   /**
    * This is the database that every reader and writer in this class runs against, and it is used
    * for thread checks and transactions.
    */
   public final RoomDatabase database;
   public final EntityInsertionAdapter<DownloadRecord> insertionAdapter;
   /**
    * Each SharedSQLiteStatement holds one compiled statement for reuse. Every user pairs acquire
    * with release in a finally block.
    */
   public final SharedSQLiteStatement deleteStatement;
   public final SharedSQLiteStatement pauseCountStatement;
   public final SharedSQLiteStatement updateProgressStatusStatement;
   public final SharedSQLiteStatement updateProcessIdStatement;
   public final SharedSQLiteStatement updateStatusStatement;
}
