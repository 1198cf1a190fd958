/*
 * Stores and reads history records, each with an id, favicon, title and url, in history_table
 * through Room. insert, delete and clearAll are suspend calls that CoroutinesRoom runs inside a
 * write transaction. observeAll returns a Flow that re-runs its query whenever history_table
 * changes, and searchTitles does a one-shot lookup of matching titles. The three write helpers are
 * built once in the constructor and shared by every later call on the same RoomDatabase.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import cc.elrotia.app.vo.SearchHistory;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

// 历史记录 DAO
@SuppressWarnings("unchecked")
public final class HistoryDaoImpl implements HistoryDao {
    // 数据库
    public final RoomDatabase db;
    // 实体类型	历史记录: 数据库插入适配器
    public final EntityInsertionAdapter<SearchHistory> insertionAdapter;
    // 实体类型	历史记录: 数据库删除适配器
    public final EntityDeletionOrUpdateAdapter<SearchHistory> deletionAdapter;
    // 清除语句
    public final SharedSQLiteStatement clearStatement;

    /**
     * Builds the insert adapter, the delete adapter and the clear statement against the given
     * database. Each one takes its SQL from createQuery and reuses the compiled statement across
     * calls.
     */
    public HistoryDaoImpl(RoomDatabase database) {
        db = database;
        insertionAdapter = new EntityInsertionAdapter<>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SearchHistory entity) {
                // Parameter order must match the column list in createQuery: 1 id, 2 favicon, 3
                // title, 4 url. Null strings are bound as SQL NULL instead of being passed to
                // bindString.
                statement.bindLong(1, entity.getId());
                if (entity.getFavicon() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFavicon());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUrl());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `history_table` (`id`,`favicon`,`title`,`url`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SearchHistory entity) {
                // Only the id is bound, so deletion matches by key alone. Other fields of the
                // passed object are ignored, and an id with no row deletes nothing.
                statement.bindLong(1, entity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `history_table` WHERE `id` = ?";
            }
        };
        clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Unconditional delete of every history row. The compiled statement is shared and
                // handed out through acquire and release.
                return "DELETE FROM history_table";
            }
        };
    }

    // 插入
    @Override
    public Object insert(final SearchHistory history, Continuation<? super Unit> $completion) {
        // true tells CoroutinesRoom to run the callable in Room's transaction context off the
        // caller's thread, suspending the caller until it finishes.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        db.assertNotMainThread();
                        // setTransactionSuccessful must run after the insert and before
                        // endTransaction. If insert throws, that call is skipped, endTransaction
                        // rolls the insert back, and the exception reaches the caller.
                        db.beginTransaction();
                        try {
                            insertionAdapter.insert(history);
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                        }
                    }
                }, $completion);
    }

    // 删除
    @Override
    public Object delete(final SearchHistory history, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        db.assertNotMainThread();
                        db.beginTransaction();
                        try {
                            // handle binds the id through deletionAdapter and runs the DELETE; it
                            // does not fail when no row matches.
                            deletionAdapter.handle(history);
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                        }
                    }
                }, $completion);
    }

    // 清空
    @Override
    public Object clearAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
                             @Override
                             public Unit call() throws Exception {
                                 // The statement is acquired before the transaction and released
                                 // in finally after endTransaction. This returns the shared
                                 // compiled statement even when the delete throws.
                                 final SupportSQLiteStatement statement = clearStatement.acquire();
                                 db.assertNotMainThread();
                                 db.beginTransaction();
                                 try {
                                     statement.executeUpdateDelete();
                                     db.setTransactionSuccessful();
                                     return Unit.INSTANCE;
                                 } finally {
                                     db.endTransaction();
                                     clearStatement.release(statement);
                                 }
                             }
                         },
                        $completion);
    }

    // 查询所有
    @Override
    public Flow<List<SearchHistory>> observeAll() {
        // The query object is created once per Flow and reused on each re-run, so it is released
        // in finalize of the callable rather than after each query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM history_table ORDER BY id DESC", 0);
        // false means no transaction wraps the read. The table list tells Room to re-run call and
        // emit a new list whenever history_table is written, including by insert, delete and
        // clearAll here.
        return CoroutinesRoom.createFlow(db, false, new String[]{"history_table"}, new Callable<List<SearchHistory>>() {
            @Override
            public List<SearchHistory> call() throws Exception {
                final Cursor cursor = DBUtil.query(db, statement, false, null);
                try {
                    // Column indexes are looked up by name once per run; a missing column throws
                    // instead of reading the wrong data.
                    final int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int columnFavicon = CursorUtil.getColumnIndexOrThrow(cursor, "favicon");
                    final int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    final int columnUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    // Rows arrive highest id first, e.g. ids 3, 2, 1. An empty table yields an
                    // empty list, not null.
                    final List<SearchHistory> result = new ArrayList<SearchHistory>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final int id;
                        id = cursor.getInt(columnId);
                        final String favicon;
                        if (cursor.isNull(columnFavicon)) {
                            favicon = null;
                        } else {
                            favicon = cursor.getString(columnFavicon);
                        }
                        final String title;
                        if (cursor.isNull(columnTitle)) {
                            title = null;
                        } else {
                            title = cursor.getString(columnTitle);
                        }
                        final String url;
                        if (cursor.isNull(columnUrl)) {
                            url = null;
                        } else {
                            url = cursor.getString(columnUrl);
                        }
                        final SearchHistory _item = new SearchHistory(id, favicon, title, url);
                        result.add(_item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    // 查询标题
    @Override
    public Object searchTitles(final String query, Continuation<? super List<String>> $completion) {
        // The text is wrapped in % on both sides, so a query of ab matches titles such as cab or
        // abc. DISTINCT drops repeated titles and LIMIT 10 caps the list at ten. % and _ inside
        // the query act as LIKE wildcards. A null query is bound as NULL, which makes LIKE never
        // true and gives an empty list.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT title FROM history_table WHERE title LIKE '%' || ? || '%' LIMIT 10", 1);
        if (query == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, query);
        }
        // The signal lets coroutine cancellation stop the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom
                .execute(db, false, _cancellationSignal, new Callable<List<String>>() {
                                       @Override
                                       public List<String> call() throws Exception {
                                           final Cursor _cursor = DBUtil.query(db, statement, false, null);
                                           try {
                                               final List<String> _result = new ArrayList<String>(_cursor.getCount());
                                               while (_cursor.moveToNext()) {
                                                   final String _item;
                                                   if (_cursor.isNull(0)) {
                                                       _item = null;
                                                   } else {
                                                       _item = _cursor.getString(0);
                                                   }
                                                   _result.add(_item);
                                               }
                                               return _result;
                                           } finally {
                                               _cursor.close();
                                               // This query object serves only this one call, so it
                                               // is released right after the cursor is closed.
                                               statement.release();
                                           }
                                       }
                                   },
                        $completion);
    }
}
