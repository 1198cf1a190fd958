/*
 * Declares a closeable database handle that covers transactions, statement compilation, running
 * SQL with or without bind arguments, plain queries, and queries described by a
 * MusicServiceConnection, which supplies its SQL and binds its own arguments.
 */
package db.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SqliteDatabase extends Closeable {
    void beginTransaction();

    SqliteProgram compileStatement(String sql);

    void endTransaction();

    void execSQL(String sql, Object[] bindArgs);

    List<Pair<String, String>> getAttachedDbs();

    String getPath();

    boolean inTransaction();

    boolean isOpen();

    boolean isWriteAheadLoggingEnabled();

    Cursor query(String sql);

    void release();

    void setTransactionSuccessful();

    Cursor queryWithSignal(MusicServiceConnection query, CancellationSignal cancellationSignal);

    void executeSql(String sql);

    Cursor queryWithFactory(MusicServiceConnection query);
}
