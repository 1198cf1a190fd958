// Stand-in for the framework-backed SQLite statement that CrossProcessLock binds arguments to.
package framework;

public interface FrameworkStatement {
    void bindNull(int index);

    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindString(int index, String value);
}
