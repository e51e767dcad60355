package net.galnetor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's SQLite file: queued events, the registered device, and the shown notifications kept
 * for a restore. Times are seconds since the epoch.
 */
class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "galnetor.db", null, 1);
    }

    static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) instance = new DatabaseHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, value TEXT, uuid TEXT, status INTEGER DEFAULT 0, create_at INTEGER DEFAULT (strftime('%s','now')))");
        db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, token TEXT, device_id TEXT, onesignal_userid TEXT, fcm_token TEXT)");
        db.execSQL("CREATE TABLE notifications (notification_id INTEGER PRIMARY KEY, payload TEXT, create_at INTEGER DEFAULT (strftime('%s','now')))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Some callers close the database they get. The extra reference keeps the shared connection
     * open for the others.
     */
    SQLiteDatabase getWritableDb() {
        SQLiteDatabase db = getWritableDatabase();
        db.acquireReference();
        return db;
    }

    SQLiteDatabase getReadableDb() {
        return getReadableDatabase();
    }
}
