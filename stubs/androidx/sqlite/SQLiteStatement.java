// Stand-in for androidx.sqlite 2.5 (the served androidx.sqlite 2.4 lacks it): a prepared statement,
// as WorkManager's merged work-state query uses it. Only the members that query calls.
package androidx.sqlite;

public interface SQLiteStatement extends AutoCloseable {
    /** Binds text to the 1-based parameter index. */
    void bindText(int index, String value);

    /** Binds bytes to the 1-based parameter index. */
    void bindBlob(int index, byte[] value);

    /** Moves to the next row; false when there is none. */
    boolean step();

    /** Whether the 0-based column of the current row is NULL. */
    boolean isNull(int columnIndex);

    long getLong(int columnIndex);

    @Override
    void close();
}
