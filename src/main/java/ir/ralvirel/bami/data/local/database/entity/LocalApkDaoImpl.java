/*
 * Implements LocalApkDao over a Room database with prepared SQL on the localApk table. Each write
 * runs one adapter in its own transaction, binding the entity's fields to numbered placeholders in
 * column order. Reads find cursor columns by name and build each LocalApk from package name and
 * name, then set its id. observeAll gives a bound query to Room's invalidation tracker, so the
 * list is read again as the table changes. findByPackageName runs once and returns the first match
 * or null.
 */
package ir.ralvirel.bami.data.local.database.entity;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocalApkDaoImpl implements LocalApkDao {
    /**
     * Shared by all three adapters and both queries.
     */
    private final RoomDatabase database;

    private final androidx.room.EntityInsertionAdapter<LocalApk> insertionAdapter;

    private final androidx.room.EntityDeletionOrUpdateAdapter<LocalApk> deletionAdapter;

    private final androidx.room.EntityDeletionOrUpdateAdapter<LocalApk> updateAdapter;

    public LocalApkDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<LocalApk>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a new row that clashes with an existing key or unique
                // constraint replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `localApk` (`id`,`packageName`,`name`) VALUES (?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LocalApk value) {
                // Placeholder 1 is the id; each nullable field is bound as SQL NULL when absent
                // and as its value otherwise.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPackageName());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
            }
        };
        this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<LocalApk>(database) {
            @Override
            public String createQuery() {
                // Only the id is bound; when it is null, id = NULL is never true in SQL, so
                // nothing is deleted and the object must carry the id it was read with.
                return "DELETE FROM `localApk` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LocalApk value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
            }
        };
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<LocalApk>(database) {
            @Override
            public String createQuery() {
                // The id is bound twice: placeholder 1 writes the id column with its own value and
                // placeholder 4 selects the row, so a null id matches no row. OR ABORT makes a
                // constraint clash abort the statement rather than replace rows.
                return "UPDATE OR ABORT `localApk` SET `id` = ?,`packageName` = ?,`name` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LocalApk value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPackageName());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getId().intValue());
                }
            }
        };
    }

    @Override
    public void insert(LocalApk apk) {
        // Room's guard against running this blocking write inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(apk);
            // Reached only when insert did not throw; without this mark, endTransaction in the
            // finally block rolls the write back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(LocalApk apk) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the changed row count, which is dropped here, so an id that matches
            // no row changes nothing and raises no error.
            this.updateAdapter.handle(apk);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


    @Override
    public void delete(LocalApk apk) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // As with update, an id that matches no row is not an error.
            this.deletionAdapter.handle(apk);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


    @Override
    public LiveData<List<LocalApk>> observeAll() {
        // Acquired once and not released in this method, because the tracker reruns this same
        // query on each refresh.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from localApk", 0);
        // Watches the localApk table, and false means the read is not wrapped in a transaction.
        // Room runs call() when the LiveData becomes active, and again after writes to the table
        // while it is observed.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"localApk"}, false, new Callable<List<LocalApk>>() {
            @Override
            public List<LocalApk> call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(LocalApkDaoImpl.this.database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run; a missing column throws
                    // instead of reading the wrong data.
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfPackageName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    // Presized to the row count; an empty table yields an empty list, not null.
                    List<LocalApk> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpPackageName;
                        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final LocalApk _item;
                        // The constructor checks packageName, so a row whose packageName is NULL
                        // makes this run throw.
                        _item = new LocalApk(_tmpPackageName, _tmpName);
                        final Integer _tmpId;
                        // isNull is checked first so that a stored NULL id stays null instead of
                        // being read as a number.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query stays bound while the LiveData is alive and is released with it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LocalApk findByPackageName(String packageName) {
        // A null packageName binds NULL, and packageName = NULL matches no row, so the method then
        // returns null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from localApk Where packageName=?", 1);
        int _argIndex = 1;
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageName);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPackageName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final LocalApk _result;
            // Only the first matching row is mapped; further matches are ignored and no match
            // yields null.
            if (_cursor.moveToFirst()) {
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result = new LocalApk(_tmpPackageName, _tmpName);
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled statement are both released here, since this query runs
            // only once.
            _cursor.close();
            _statement.release();
        }
    }
}
