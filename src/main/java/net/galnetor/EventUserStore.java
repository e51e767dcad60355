/*
 * Stores analytics event records and device identity rows in two SQLite tables, "events" and
 * "users", reached through the DatabaseHelper instance for the stored Context. Private synchronous
 * methods do the database work, and each public *Async method runs one of them in an AsyncTask and
 * hands the result to a Callback on the main thread. Errors are logged through GalnetorLog and
 * turned into false, null or an empty list instead of being thrown. Event writes that change
 * status or delete rows run inside a transaction that is ended in finally, while inserts and the
 * user update close the database after the call.
 */
package net.galnetor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class EventUserStore {

	/**
	 * May be null; every database method checks it first and returns false, null or nothing.
	 */
	private Context context;

    /**
     * The async methods in this class report through onSuccess; only getEventsAsync ever calls
     * onFailure.
     */
    public interface Callback<T> {
        void onFailure(ErrorCode errorCode);
        void onSuccess(T item);
    }

    /**
     * SQLITE_ERROR is the only value, sent both for a null result and for an empty one.
     */
    public enum ErrorCode {
        SQLITE_ERROR
    }

    public EventUserStore(Context context)
	{
		this.context = context;
	}

    /**
     * Collects the row ids of the given records, builds an "id IN (...)" clause with
     * SqlUtils.inClause, and sets their status column to status.getId(). Records whose row id is 0
     * are skipped; for example, row ids 5, 0 and 7 update only rows 5 and 7.
     */
    private boolean updateEventsStatus(final List<EventRecord> events, final EventRecord.EventStatus status) {
        if (context == null) return false;
        DatabaseHelper mDatabaseHelper = DatabaseHelper.getInstance(context);
        SQLiteDatabase db = null;

        List<Integer> eventsToMarkSuccess = new ArrayList<>();
        for (EventRecord e : events) {
            if (e.getRowId() != 0) {
                eventsToMarkSuccess.add(e.getRowId());
            }
        }


        try {
            db = mDatabaseHelper.getWritableDb();
            // Changes are committed only if setTransactionSuccessful runs; endTransaction in
            // finally rolls them back when an exception came first.
            db.beginTransaction();

            String where = "id" + SqlUtils.inClause(eventsToMarkSuccess);

            ContentValues cv = new ContentValues();
            cv.put("status", status.getId());

            db.update("events", cv, where, null);
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, "Error change events status  ", t);
            return false;
        } finally {
            // db stays null if getWritableDb threw, so there is no transaction to end.
            if(db != null) {
                try{
                    db.endTransaction();
                } catch (Throwable t) {
                    GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, "Error closing transaction! ", t);
                }
            }
        }
        return true;
    }

    /**
     * The callback must be non-null and is called on the main thread with false when the update
     * failed, because onSuccess carries the result either way.
     */
    public void updateEventsStatusAsync(final List<EventRecord> events,
                                        final EventRecord.EventStatus status,
                                        final Callback<Boolean> callback){
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return updateEventsStatus(events, status);
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                callback.onSuccess(aBoolean);
            }
        }.execute();
    }

    /**
     * Deletes every row whose status column equals the status id, which is concatenated straight
     * into the WHERE clause.
     */
    private boolean deleteEventsByStatus(final EventRecord.EventStatus status) {
        if (context == null) return false;
        DatabaseHelper mDatabaseHelper = DatabaseHelper.getInstance(context);

        SQLiteDatabase db = null;
        try  {

            db = mDatabaseHelper.getWritableDb();
            db.beginTransaction();
            db.delete("events", "status = " + status.getId(), null);
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, "Error delete events ", t);
            return false;
        } finally {
            if (db != null) {
                try{
                    db.endTransaction();
                } catch (Throwable t) {
                    GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, "Error closing transaction! ", t);
                }
            }
        }
        return true;
    }

    public void deleteEventsByStatusAsync(final EventRecord.EventStatus status,
                                        final Callback<Boolean> callback){
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return deleteEventsByStatus(status);
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                callback.onSuccess(aBoolean);
            }
        }.execute();
    }

    /**
     * Runs on the caller's thread, unlike the async wrappers. The comparison is inclusive: a
     * timestamp of 1000 deletes rows with create_at 1000 as well as 999.
     */
    public boolean deleteEventsCreatedBefore(long timestamp) {
        if (context == null) return false;
        DatabaseHelper mDatabaseHelper = DatabaseHelper.getInstance(context);

        SQLiteDatabase db = null;
        try {
            db = mDatabaseHelper.getWritableDb();
            db.beginTransaction();
            db.delete("events", "create_at <= " + timestamp, null);
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, "Error delete events ", t);
            return false;
        } finally {
            if (db != null) {
                try{
                    db.endTransaction();
                } catch (Throwable t) {
                    GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, "Error closing transaction! ", t);
                }
            }
        }
        return true;
    }

    /**
     * The limit string "0,"+maxAmount means offset 0 and at most maxAmount rows, so 50 gives
     * "0,50". No ORDER BY is given, so which rows come back is left to SQLite.
     */
    private List<EventRecord> getEvents(int maxAmount) {
        if (context == null) return null;
        List<EventRecord> values = new ArrayList<>();
        DatabaseHelper mDatabaseHelper = DatabaseHelper.getInstance(context);

        Cursor cursor = null;
        try  {
            SQLiteDatabase db = mDatabaseHelper.getReadableDb();
            cursor = db.query("events",
                    new String[]{"id", "value", "uuid", "create_at"},
                    null, null, null, null, null, "0,"+ maxAmount);

            // moveToFirst is false on an empty cursor, which leaves the list empty.
            if (cursor.moveToFirst()){
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    EventRecord er = new EventRecord();
                    er.setRowId(id);
                    er.setData(cursor.getString(cursor.getColumnIndex("value")));
                    er.setUuid((cursor.getString(cursor.getColumnIndex("uuid"))));
                    er.setTime(cursor.getLong(cursor.getColumnIndex("create_at")));
                    values.add(er);
                } while (cursor.moveToNext());
            }
        } catch (Throwable t) {
            // The list is still returned after an error, holding whatever rows were read before
            // it.
            GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, "Error getting all events! ", t);
        } finally {
            // The cursor is closed on both paths, but the database itself is left open.
            if (cursor != null)
                cursor.close();
        }


        return values;
    }

    /**
     * A null result, which comes from a missing context, is also reported through onFailure.
     */
    public void getEventsAsync(final int maxAmount,
                                       final Callback<List<EventRecord>> callback){
        new AsyncTask<Void, Void, List<EventRecord>>() {
            @Override
            protected List<EventRecord> doInBackground(Void... voids) {
                // A query failure yields an empty list and so reaches onFailure, while a failure
                // partway through returns the rows read so far through onSuccess.
                return getEvents(maxAmount);
            }

            @Override
            protected void onPostExecute(List<EventRecord> aBoolean) {
                super.onPostExecute(aBoolean);
                // An empty result is reported as a failure as well
                if (aBoolean != null && aBoolean.size() > 0) {
                    callback.onSuccess(aBoolean);
                } else {
                    callback.onFailure(ErrorCode.SQLITE_ERROR);
                }
            }
        }.execute();
    }

    /**
     * Writes only value and uuid; id, status and create_at are not set here. Runs on the caller's
     * thread, and failures are only logged because nothing is returned.
     */
    public void insertEvent(EventRecord event) {
        if (context == null) return;
        DatabaseHelper mDatabaseHelper = DatabaseHelper.getInstance(context);
        SQLiteDatabase db = null;

        try  {
            db = mDatabaseHelper.getWritableDb();

            ContentValues values = new ContentValues();
            values.put("value", event.getData());
            values.put("uuid", event.getUuid());

            db.insert("events", null, values);

        } catch (Throwable t) {
            GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, "Error insert event! ", t);
        } finally {
            if(db != null) {
                // Closes the database after the insert, not a transaction.
                db.close();
            }
        }
     }

    /**
     * token comes from the generated UUID and device_id from the device UID. The two push tokens
     * are written only when non-empty, so empty ones leave those columns unset.
     */
    private boolean insertUser(final DeviceIdentity user) {
        if (context == null) return false;
        DatabaseHelper mDatabaseHelper = DatabaseHelper.getInstance(context);

        SQLiteDatabase db = null;
        try {
            db = mDatabaseHelper.getWritableDb();

            ContentValues values = new ContentValues();
            values.put("token", user.getGeneratedUuid());
            values.put("device_id", user.getDeviceUid());
            if (!TextUtils.isEmpty(user.getOneSignalToken())) {
                values.put("onesignal_userid", user.getOneSignalToken());
            }
            if (!TextUtils.isEmpty(user.getFcmToken())) {
                values.put("fcm_token", user.getFcmToken());
            }
            db.insert("users", null, values);

        } catch (Throwable t) {
            GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, "Error insert user! ", t);
            return false;
        } finally {
            if(db != null) {
                db.close();
            }
        }
        return true;
    }

    public void insertUserAsync(final DeviceIdentity user, final Callback<Boolean> callback){
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return insertUser(user);
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                callback.onSuccess(aBoolean);
            }
        }.execute();
    }

    /**
     * Updates the rows whose token matches the last stored user's token. Only non-empty fields of
     * newUser are copied, so fields left empty keep their stored values.
     */
    private boolean updateUser(final DeviceIdentity newUser) {
        if (context == null) return false;
        DatabaseHelper mDatabaseHelper = DatabaseHelper.getInstance(context);

        SQLiteDatabase db = null;
        try {
            db = mDatabaseHelper.getWritableDb();
            // The current token is read before the new values are built, so a change of generated
            // UUID still finds the old row; for example, stored "abc" and new "def" rewrites the
            // "abc" row's token to "def".
            String where = "token = '" + getLastUserToken() + "'";

            ContentValues values = new ContentValues();

            if (!TextUtils.isEmpty(newUser.getGeneratedUuid())) {
                values.put("token", newUser.getGeneratedUuid());
            }
            if (!TextUtils.isEmpty(newUser.getDeviceUid())) {
                values.put("device_id", newUser.getDeviceUid());
            }
            if (!TextUtils.isEmpty(newUser.getOneSignalToken())) {
                values.put("onesignal_userid", newUser.getOneSignalToken());
            }
            if (!TextUtils.isEmpty(newUser.getFcmToken())) {
                values.put("fcm_token", newUser.getFcmToken());
            }

            // If every field of newUser is empty, values is empty and Android's update throws,
            // which the catch turns into false.
            db.update("users", values, where, null);

        } catch (Throwable t) {
            GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, "Error update user! ", t);
            return false;
        } finally {
            if(db != null) {
                db.close();
            }
        }
        return true;
    }

    public void updateUserAsync(final DeviceIdentity user, final Callback<Boolean> callback){
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return updateUser(user);
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                callback.onSuccess(aBoolean);
            }
        }.execute();
    }

    /**
     * Queries every users column without ordering and reads the last row of the cursor. The id
     * column is passed to setType. Returns null when there is no context or no row, or when
     * reading fails.
     */
    public DeviceIdentity getLastUser() {
        if (context == null) return null;
        DeviceIdentity deviceIdentity;

        DatabaseHelper mDatabaseHelper = DatabaseHelper.getInstance(context);
        Cursor cursor = null;
        try  {
            SQLiteDatabase db = mDatabaseHelper.getReadableDb();
            cursor = db.query("users", null, null, null, null, null, null);

            if (cursor.moveToLast()){
                deviceIdentity = new DeviceIdentity();
                deviceIdentity.setType(cursor.getInt(cursor.getColumnIndex("id")));
                deviceIdentity.setDeviceUid(cursor.getString(cursor.getColumnIndex("device_id")));
                deviceIdentity.setGeneratedUuid(cursor.getString(cursor.getColumnIndex("token")));
                deviceIdentity.setOneSignalToken(cursor.getString(cursor.getColumnIndex("onesignal_userid")));
                deviceIdentity.setFcmToken(cursor.getString(cursor.getColumnIndex("fcm_token")));
            } else {
                return null;
            }
        } catch (Throwable t) {
            GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, "Error get User! ", t);
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return deviceIdentity;
    }

    /**
     * Same last-row rule as getLastUser, but only the token column is selected, which is why index
     * 0 can be read directly.
     */
    public String getLastUserToken() {
	    if (context == null) return null;
        DatabaseHelper mDatabaseHelper = DatabaseHelper.getInstance(context);
        String token;
        Cursor cursor = null;

        try  {
            SQLiteDatabase db = mDatabaseHelper.getReadableDb();
            cursor = db.query("users", new String[]{ "token" }, null, null, null, null, null);

            if (cursor.moveToLast()) {
                token = cursor.getString(0);
            } else {
                return null;
            }
        } catch (Throwable t) {
            GalnetorLog.logWithCause(GalnetorLog.LogLevel.ERROR, "Error get User! ", t);
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return token;
    }
}
