/*
 * A closeable statement whose parameters are set by index as double, long, null, string or blob
 * values.
 */
package db.sqlite;

import java.io.Closeable;

public interface SqliteStatement extends Closeable {
    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
