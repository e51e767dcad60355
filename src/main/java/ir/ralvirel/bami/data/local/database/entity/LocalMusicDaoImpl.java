/*
 * Implements LocalMusicDao over a Room database with prepared SQL on the localMusic table, whose
 * nine columns include rowId as the key and duartion for the duration text. Each write binds a
 * LocalMusic's fields to numbered placeholders and runs in its own transaction; delete and update
 * find the row by rowId. Reads find columns by name, build a LocalMusic from the eight constructor
 * values, then set rowId. observeByParentId keeps a bound query under Room's invalidation tracker,
 * while findByLocalIdAndParentId runs once and returns the first match or null.
 */
package ir.ralvirel.bami.data.local.database.entity;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocalMusicDaoImpl implements LocalMusicDao {
    /**
     * Shared by all three adapters and both queries.
     */
    private final RoomDatabase database;

    /**
     * Builds the INSERT statement, which bind fills from one entity.
     */
    private final androidx.room.EntityInsertionAdapter<LocalMusic> insertionAdapter;

    /**
     * Deletes by rowId only.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<LocalMusic> deletionAdapter;

    /**
     * Rewrites every column of the row matched by rowId.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<LocalMusic> updateAdapter;

    public LocalMusicDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<LocalMusic>(database) {
            @Override
            public String createQuery() {
                // Placeholders follow the column list: 1 rowId, 2 localId, 3 title, 4 path, 5
                // artist, 6 clipArt, 7 duartion, 8 parentId, 9 hashKey. OR REPLACE means a clash
                // on a key or unique constraint replaces the old row instead of failing.
                return "INSERT OR REPLACE INTO `localMusic` (`rowId`,`localId`,`title`,`path`,`artist`,`clipArt`,`duartion`,`parentId`,`hashKey`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LocalMusic value) {
                // Each nullable field is bound as SQL NULL when absent and as its value otherwise;
                // integer fields go through bindLong.
                if (value.getRowId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getRowId().intValue());
                }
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
                if (value.getArtist() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getArtist());
                }
                if (value.getClipArt() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getClipArt());
                }
                // getDuration feeds the duartion column; field and column differ in spelling but
                // map one to one.
                if (value.getDuration() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDuration());
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getParentId().intValue());
                }
                if (value.getHashKey() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getHashKey());
                }
            }
        };
        this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<LocalMusic>(database) {
            @Override
            public String createQuery() {
                // Only rowId is bound; when it is null, rowId = NULL is never true in SQL, so
                // nothing is deleted. The object must carry the rowId it was read with for its row
                // to be removed.
                return "DELETE FROM `localMusic` WHERE `rowId` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LocalMusic value) {
                if (value.getRowId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getRowId().intValue());
                }
            }
        };
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<LocalMusic>(database) {
            @Override
            public String createQuery() {
                // Ten placeholders: 1 to 9 set every column, including rowId to its own value, and
                // 10 selects the row by rowId. OR ABORT makes a constraint clash abort this
                // statement rather than replace rows, and a null rowId matches no row.
                return "UPDATE OR ABORT `localMusic` SET `rowId` = ?,`localId` = ?,`title` = ?,`path` = ?,`artist` = ?,`clipArt` = ?,`duartion` = ?,`parentId` = ?,`hashKey` = ? WHERE `rowId` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LocalMusic value) {
                if (value.getRowId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getRowId().intValue());
                }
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
                if (value.getArtist() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getArtist());
                }
                if (value.getClipArt() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getClipArt());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDuration());
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getParentId().intValue());
                }
                if (value.getHashKey() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getHashKey());
                }
                // Placeholder 10 repeats the rowId from placeholder 1, so the row's key stays the
                // same while it is selected.
                if (value.getRowId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getRowId().intValue());
                }
            }
        };
    }

    @Override
    public void insert(LocalMusic localMusic) {
        // Room's guard against running this blocking write inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(localMusic);
            // Reached only when insert did not throw; without this mark, endTransaction in the
            // finally block rolls the write back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(LocalMusic localMusic) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the changed row count, which is dropped here, so a rowId that matches
            // no row changes nothing and raises no error.
            this.updateAdapter.handle(localMusic);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


    @Override
    public void delete(LocalMusic localMusic) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // As with update, a rowId that matches no row is not an error.
            this.deletionAdapter.handle(localMusic);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


    @Override
    public LiveData<List<LocalMusic>> observeByParentId(final int parentId) {
        // Acquired once for the life of the LiveData and not released in this method, since the
        // tracker reruns the same bound query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from LocalMusic where parentId = ?", 1);
        int _argIndex = 1;
        // parentId is fixed here for every refresh. Observing another parent needs a new call,
        // which acquires its own statement.
        _statement.bindLong(_argIndex, parentId);
        // Room calls the callable when the LiveData becomes active, and again after writes to this
        // table while it is observed. false means the read is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"LocalMusic"}, false, new Callable<List<LocalMusic>>() {
            @Override
            public List<LocalMusic> call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(LocalMusicDaoImpl.this.database, _statement, false, null);
                try {
                    // All nine column positions are resolved by name once per run;
                    // getColumnIndexOrThrow throws if the result lacks one.
                    int _cursorIndexOfRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
                    int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
                    int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfArtist = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
                    int _cursorIndexOfClipArt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "clipArt");
                    int _cursorIndexOfDuartion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duartion");
                    int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    int _cursorIndexOfHashKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hashKey");
                    // Presized to the row count; no matching rows gives an empty list.
                    List<LocalMusic> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Integer _tmpLocalId;
                        // Integer columns are checked with isNull first, so a stored NULL stays
                        // null instead of being read as a number.
                        if (_cursor.isNull(_cursorIndexOfLocalId)) {
                            _tmpLocalId = null;
                        } else {
                            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
                        }
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final String _tmpArtist;
                        _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
                        final String _tmpClipArt;
                        _tmpClipArt = _cursor.getString(_cursorIndexOfClipArt);
                        final String _tmpDuartion;
                        _tmpDuartion = _cursor.getString(_cursorIndexOfDuartion);
                        final Integer _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                        }
                        final String _tmpHashKey;
                        _tmpHashKey = _cursor.getString(_cursorIndexOfHashKey);
                        final LocalMusic _item;
                        // rowId is not a constructor argument, so it is set after the object is
                        // built.
                        _item = new LocalMusic(_tmpLocalId, _tmpTitle, _tmpPath, _tmpArtist, _tmpClipArt, _tmpDuartion, _tmpParentId, _tmpHashKey);
                        final Integer _tmpRowId;
                        if (_cursor.isNull(_cursorIndexOfRowId)) {
                            _tmpRowId = null;
                        } else {
                            _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        }
                        _item.setRowId(_tmpRowId);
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
    public LocalMusic findByLocalIdAndParentId(int localId, int parentId) {
        // Both arguments are primitive ints, always bound as numbers, so rows whose localId or
        // parentId is NULL can never match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from LocalMusic Where localId=? AND parentId = ?", 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, parentId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
            int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            int _cursorIndexOfArtist = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
            int _cursorIndexOfClipArt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "clipArt");
            int _cursorIndexOfDuartion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duartion");
            int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            int _cursorIndexOfHashKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hashKey");
            final LocalMusic _result;
            // Only the first row is mapped; further matches are ignored and no match yields null.
            if (_cursor.moveToFirst()) {
                final Integer _tmpLocalId;
                if (_cursor.isNull(_cursorIndexOfLocalId)) {
                    _tmpLocalId = null;
                } else {
                    _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
                }
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final String _tmpArtist;
                _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
                final String _tmpClipArt;
                _tmpClipArt = _cursor.getString(_cursorIndexOfClipArt);
                final String _tmpDuartion;
                _tmpDuartion = _cursor.getString(_cursorIndexOfDuartion);
                final Integer _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                }
                final String _tmpHashKey;
                _tmpHashKey = _cursor.getString(_cursorIndexOfHashKey);
                _result = new LocalMusic(_tmpLocalId, _tmpTitle, _tmpPath, _tmpArtist, _tmpClipArt, _tmpDuartion, _tmpParentId, _tmpHashKey);
                final Integer _tmpRowId;
                if (_cursor.isNull(_cursorIndexOfRowId)) {
                    _tmpRowId = null;
                } else {
                    _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                }
                _result.setRowId(_tmpRowId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The statement is released here because this query runs once, unlike the observed
            // one.
            _cursor.close();
            _statement.release();
        }
    }
}
