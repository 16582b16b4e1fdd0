package com.ixtebex.analytics.usage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.module.AppModule;
import app.usage.SessionDao;

/**
 * The on-device store of keyboard input sessions that AnalyticsManager uploads as session
 * aggregates (see BillingResultRunnable kind 1). One table, one row per session.
 */
public final class SessionDatabase extends SQLiteOpenHelper {
    public static final String NAME = "usage_sessions.db";
    public static final int VERSION = 1;
    public static final String TABLE_SESSIONS = "sessions";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_STARTED_AT = "started_at";
    public static final String COLUMN_ENDED_AT = "ended_at";

    private static volatile SessionDatabase instance;

    private final SessionDao sessionDao = new SessionDao(this);

    private SessionDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    /** The process-wide store, opened on the application context. */
    public static SessionDatabase getInstance() {
        SessionDatabase database = instance;
        if (database == null) {
            synchronized (SessionDatabase.class) {
                database = instance;
                if (database == null) {
                    database = new SessionDatabase(AppModule.getAppContext());
                    instance = database;
                }
            }
        }
        return database;
    }

    public SessionDao sessionDao() {
        return sessionDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_SESSIONS + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_STARTED_AT + " INTEGER NOT NULL, " + COLUMN_ENDED_AT + " INTEGER NOT NULL)");
    }

    /** Sessions are only kept until they are uploaded, so an upgrade starts from an empty table. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SESSIONS);
        onCreate(db);
    }
}
