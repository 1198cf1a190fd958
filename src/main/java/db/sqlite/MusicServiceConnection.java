package db.sqlite;

/**
 * A query that carries its own SQL and binds its own arguments (CrossProcessLock(String, Object[])
 * is one).
 */
public interface MusicServiceConnection {
    String getSql();

    void bindArgs(SqliteStatement statement);
}
