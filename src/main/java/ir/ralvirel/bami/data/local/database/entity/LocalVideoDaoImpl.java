/*
 * Room data access object for local video rows. Three statement adapters turn a LocalVideo into
 * SQL arguments through the shared bindId and bindColumns helpers, and insert, update and delete
 * each run one adapter inside its own transaction. All reads go through readAll, which maps every
 * cursor row to a LocalVideo. observeAll wraps the same query in LiveData that Room reruns
 * whenever the localVideo table changes.
 */
package ir.ralvirel.bami.data.local.database.entity;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements LocalVideoDao over the `localVideo` table, keyed by id. The duration is stored in the
 * column `duartion`, as in `localMusic`.
 */
public final class LocalVideoDaoImpl implements LocalVideoDao {
    /**
     * Supplies the connection, transactions and invalidation tracker used by every method below.
     */
    private final RoomDatabase database;

    private final androidx.room.EntityInsertionAdapter<LocalVideo> insertionAdapter;

    private final androidx.room.EntityDeletionOrUpdateAdapter<LocalVideo> deletionAdapter;

    private final androidx.room.EntityDeletionOrUpdateAdapter<LocalVideo> updateAdapter;

    public LocalVideoDaoImpl(RoomDatabase database) {
        this.database = database;
        // OR REPLACE means a row whose id already exists is overwritten, not rejected.
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<LocalVideo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `localVideo` (`id`,`localId`,`title`,`path`,`duartion`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LocalVideo value) {
                bindColumns(stmt, value);
            }
        };
        // Deletion matches on id only, so only slot 1 is bound.
        this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<LocalVideo>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `localVideo` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LocalVideo value) {
                bindId(stmt, 1, value);
            }
        };
        // The SET list uses slots 1 to 5 and the WHERE clause uses slot 6, both filled from the
        // same id, so a video with id 7 rewrites the row whose id is 7. OR ABORT makes a
        // constraint conflict throw.
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<LocalVideo>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `localVideo` SET `id` = ?,`localId` = ?,`title` = ?,`path` = ?,`duartion` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LocalVideo value) {
                bindColumns(stmt, value);
                bindId(stmt, 6, value);
            }
        };
    }

    /**
     * The index is a parameter so the same id rule fills slot 1 for insert and delete and slot 6
     * for update; a null id binds NULL.
     */
    private static void bindId(androidx.sqlite.db.SupportSQLiteStatement stmt, int index, LocalVideo value) {
        if (value.getId() == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value.getId().intValue());
        }
    }

    // Binds the five columns in table order; each null field binds NULL.
    private static void bindColumns(androidx.sqlite.db.SupportSQLiteStatement stmt, LocalVideo value) {
        bindId(stmt, 1, value);
        if (value.getLocalId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, value.getLocalId().intValue());
        }
        if (value.getTitle() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getTitle());
        }
        if (value.getPath() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getPath());
        }
        if (value.getDuration() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getDuration());
        }
    }

    /**
     * The three writes share one pattern: the adapter runs between beginTransaction and
     * endTransaction, and setTransactionSuccessful is reached only if the adapter did not throw.
     * endTransaction in finally therefore commits on success and rolls back on an exception.
     */
    @Override
    public void insert(LocalVideo localVideo) {
        // Room throws here if the caller is inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(localVideo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(LocalVideo localVideo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A video whose id matches no row changes nothing and throws nothing.
            this.updateAdapter.handle(localVideo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(LocalVideo localVideo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(localVideo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<LocalVideo>> observeAll() {
        // The one statement is reused for every rerun and is released only when the callable is
        // finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from localVideo", 0);
        // The table list ties reruns to writes on localVideo; false means the query does not run
        // inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"localVideo"}, false, new Callable<List<LocalVideo>>() {
            @Override
            public List<LocalVideo> call() throws Exception {
                return readAll(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<LocalVideo> getAll() {
        // Unlike in observeAll, the statement is released as soon as this single read ends.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from localVideo", 0);
        this.database.assertNotSuspendingTransaction();
        try {
            return readAll(_statement);
        } finally {
            _statement.release();
        }
    }

    @Override
    public LocalVideo findByLocalId(int localId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from localVideo Where localId=?", 1);
        // localId fills the statement's single argument slot.
        _statement.bindLong(1, localId);
        this.database.assertNotSuspendingTransaction();
        try {
            // Only the first matching row is mapped. No match returns null.
            List<LocalVideo> _result = readAll(_statement);
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _statement.release();
        }
    }

    private List<LocalVideo> readAll(RoomSQLiteQuery statement) {
        // Runs the query on the calling thread. Column positions are looked up by name once before
        // the loop, and a missing column throws.
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, statement, false, null);
        try {
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            int _cursorIndexOfDuartion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duartion");
            List<LocalVideo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // isNull is checked first so a NULL localId becomes null instead of a number.
                final Integer _tmpLocalId = _cursor.isNull(_cursorIndexOfLocalId) ? null : _cursor.getInt(_cursorIndexOfLocalId);
                final LocalVideo _item = new LocalVideo(_tmpLocalId, _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getString(_cursorIndexOfPath), _cursor.getString(_cursorIndexOfDuartion));
                // id is not a constructor argument, so it is set after construction.
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally, so an exception while mapping still releases the cursor.
            _cursor.close();
        }
    }
}
