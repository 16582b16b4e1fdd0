// Stand-in for androidx.sqlite 2.5 (the served androidx.sqlite 2.4 lacks it): a connection to one
// database, as WorkManager's merged work-state query uses it. Only the members that query calls.
package androidx.sqlite;

public interface SQLiteConnection extends AutoCloseable {
    /** Compiles sql into a statement the caller steps through and closes. */
    SQLiteStatement prepare(String sql);

    @Override
    void close();
}
