/*
 * Adds running an update or delete and reading a single long result to a bindable statement.
 */
package db.sqlite;

public interface SqliteProgram extends SqliteStatement {
    int executeUpdateDelete();

    long simpleQueryForLong();
}
