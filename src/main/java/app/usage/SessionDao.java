package app.usage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtebex.analytics.usage.SessionDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Reads and prunes the sessions of SessionDatabase. Every value goes in as a bound parameter. */
public final class SessionDao {
    private final SQLiteOpenHelper helper;

    public SessionDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** Stores one ended input session, both times in milliseconds since the epoch. */
    public void insert(long startedAt, long endedAt) {
        ContentValues values = new ContentValues();
        values.put(SessionDatabase.COLUMN_STARTED_AT, startedAt);
        values.put(SessionDatabase.COLUMN_ENDED_AT, endedAt);
        helper.getWritableDatabase().insert(SessionDatabase.TABLE_SESSIONS, null, values);
    }

    /** Sessions that started after since, oldest first. */
    public List<SessionEntity> getSessionsSince(Date since) {
        List<SessionEntity> sessions = new ArrayList<>();
        String sql = "SELECT " + SessionDatabase.COLUMN_ID + ", " + SessionDatabase.COLUMN_STARTED_AT + ", "
                + SessionDatabase.COLUMN_ENDED_AT + " FROM " + SessionDatabase.TABLE_SESSIONS + " WHERE "
                + SessionDatabase.COLUMN_STARTED_AT + " > ? ORDER BY " + SessionDatabase.COLUMN_STARTED_AT;
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(since.getTime())})) {
            while (cursor.moveToNext()) {
                sessions.add(new SessionEntity(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2)));
            }
        }
        return sessions;
    }

    /**
     * Deletes the sessions that started outside the range between the two bounds (given in
     * either order); the bounds themselves are kept.
     */
    public int deleteOutsideRange(Date bound, Date otherBound) {
        long from = Math.min(bound.getTime(), otherBound.getTime());
        long to = Math.max(bound.getTime(), otherBound.getTime());
        return helper.getWritableDatabase().delete(SessionDatabase.TABLE_SESSIONS,
                SessionDatabase.COLUMN_STARTED_AT + " < ? OR " + SessionDatabase.COLUMN_STARTED_AT + " > ?",
                new String[]{String.valueOf(from), String.valueOf(to)});
    }
}
