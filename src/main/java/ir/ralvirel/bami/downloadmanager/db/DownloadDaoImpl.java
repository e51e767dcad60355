/*
 * Stores download records in the `download` table through Room and turns its rows back into
 * DownloadItem objects. Writes go through adapters and a shared statement built once in the
 * constructor. Each write is wrapped in a begin, mark-successful and end transaction, so an
 * exception rolls it back. One-shot reads acquire a pooled query, walk a cursor with the same
 * column-by-column mapping, and close and release both in a finally block. observeDownload and
 * observeByUser instead return LiveData whose query is run again whenever Room sees a write to the
 * tables they name.
 */
package ir.ralvirel.bami.downloadmanager.db;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements DownloadDao on top of a RoomDatabase handed in from outside. The database handle and
 * the prepared adapters are fixed at construction, and the class holds no other state that its
 * methods change. The blocking methods run on the calling thread, which Room's query path refuses
 * when it is the main thread, unless the database was built to allow that. The two LiveData
 * methods leave the running to Room's query executor instead.
 */
public final class DownloadDaoImpl implements DownloadDao {
    /**
     * The single database every statement and query here runs against. Transactions are opened and
     * ended on it, and its invalidation tracker drives the two LiveData methods.
     */
    private final RoomDatabase __db;
    /**
     * Writes all 19 columns with INSERT OR REPLACE. insert() uses it twice and update() once, so a
     * column added to the table has to be added both to its bind method and to its SQL, in the
     * same position.
     */
    private final EntityInsertionAdapter<DownloadItem> __insertionAdapterOfDownloadItem;
    /**
     * Deletes by the id column alone, so the other fields of the DownloadItem passed to delete()
     * have no effect on which row goes.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadItem> __deletionAdapterOfDownloadItem;
    /**
     * Holds an UPDATE OR ABORT statement that rewrites every column of the row whose id matches.
     * Its 20 parameters are the 19 column values followed by the id again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadItem> __updateAdapterOfDownloadItem;
    /**
     * Reusable compiled DELETE keyed by file id and user. acquire() hands out the statement and
     * release() has to give it back, which deleteByFileIdAndUser does in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByFileAndUserId;

    /**
     * Only wires the adapters to the database; no SQL runs here. Each adapter compiles its
     * statement from createQuery the first time it is acquired.
     */
    public DownloadDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadItem = new EntityInsertionAdapter<DownloadItem>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
                // Parameter indexes 1 to 19 follow the column list in createQuery below. A null
                // field is bound as SQL NULL rather than skipped, so every placeholder receives a
                // value.
                if (value.recordId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.recordId);
                }
                // downloadId is written into the downloadManagerId column. The readers map that
                // column back into the first argument of the DownloadItem constructor.
                if (value.downloadId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.downloadId);
                }
                if (value.url == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.url);
                }
                if (value.path == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.path);
                }
                // status and the byte counts are boxed values widened to long for binding. Only a
                // null reference takes the NULL branch, so a zero is stored as 0, not as NULL.
                if (value.status == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.status);
                }
                if (value.soFarBytes == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.soFarBytes);
                }
                if (value.totalBytes == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.totalBytes);
                }
                if (value.downloadError == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.downloadError);
                }
                // From here on the values come through getters instead of direct field access, but
                // the same null-to-NULL rule applies.
                if (value.getProductId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getProductId());
                }
                if (value.getProductName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getProductName());
                }
                if (value.getProductType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getProductType());
                }
                if (value.getFileId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getFileId());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFileName());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAvatar());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getTime());
                }
                // The readers fetch watchedLength with getLong and keep it as a Long, unlike the
                // other numeric columns, which they read with getInt.
                if (value.getWatchedLength() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getWatchedLength());
                }
                if (value.getUser() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getUser());
                }

                // packageName and hashKey take the last two slots. hashKey is never passed to the
                // DownloadItem constructor on read, so every reader restores it afterwards with
                // setHashKey.
                if (value.getPackageName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getPackageName());
                }
                if (value.getHashKey() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getHashKey());
                }

            }

            @Override
            public String createQuery() {
                // Under OR REPLACE, a row that clashes on a unique or primary key is deleted and
                // the new one is written with all 19 values, so nothing from the old row is merged
                // in. insert() takes the new row's id from the adapter's return value rather than
                // from the object.
                return "INSERT OR REPLACE INTO `download` (`id`,`downloadManagerId`,`url`,`path`,`status`,`soFarBytes`,`totalBytes`,`downloadError`,`productId`,`productName`,`productType`,`fileId`,`fileName`,`avatar`,`time`,`watchedLength`,`user`,`packageName`,`hashKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfDownloadItem = new EntityDeletionOrUpdateAdapter<DownloadItem>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
                // Binds only recordId, the DELETE's single placeholder. A null recordId binds
                // NULL, and because id = NULL is never true in SQL, no row is removed.
                if (value.recordId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.recordId);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `download` WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfDownloadItem = new EntityDeletionOrUpdateAdapter<DownloadItem>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadItem value) {
                // Parameters 1 to 19 repeat the insert binding in the same order. The SET list
                // below and the insert column list must therefore stay aligned with these indexes.
                if (value.recordId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.recordId);
                }
                if (value.downloadId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.downloadId);
                }
                if (value.url == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.url);
                }
                if (value.path == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.path);
                }
                if (value.status == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.status);
                }
                if (value.soFarBytes == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.soFarBytes);
                }
                if (value.totalBytes == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.totalBytes);
                }
                if (value.downloadError == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.downloadError);
                }
                if (value.getProductId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getProductId());
                }
                if (value.getProductName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getProductName());
                }
                if (value.getProductType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getProductType());
                }
                if (value.getFileId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getFileId());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFileName());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAvatar());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getTime());
                }
                if (value.getWatchedLength() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getWatchedLength());
                }
                if (value.getUser() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getUser());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getPackageName());
                }
                if (value.getHashKey() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getHashKey());
                }
                // Parameter 20 is recordId again, feeding the WHERE id = ? clause. Binding the
                // same value in slot 1 leaves the id column unchanged. A null recordId here
                // matches no row, so nothing is updated.
                if (value.recordId == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.recordId);
                }

            }

            @Override
            public String createQuery() {
                // On a constraint violation, OR ABORT stops this statement and undoes its changes.
                // The insert adapter's OR REPLACE instead deletes the clashing row.
                return "UPDATE OR ABORT `download` SET `id` = ?,`downloadManagerId` = ?,`url` = ?,`path` = ?,`status` = ?,`soFarBytes` = ?,`totalBytes` = ?,`downloadError` = ?,`productId` = ?,`productName` = ?,`productType` = ?,`fileId` = ?,`fileName` = ?,`avatar` = ?,`time` = ?,`watchedLength` = ?,`user` = ?,`packageName` = ?,`hashKey` = ? WHERE `id` = ?";
            }
        };
        // The delete-all statement is created but never kept.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE From download";
                return _query;
            }
        };
        // Compiled once and shared. SharedSQLiteStatement hands its cached statement to one caller
        // at a time and builds a fresh one when the cached one is already out.
        this.__preparedStmtOfDeleteByFileAndUserId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both conditions must hold. A NULL user parameter matches nothing, because user =
                // NULL is never true, so deleting with a null user removes no rows.
                final String _query = "DELETE From download where fileId = ? and user = ?";
                return _query;
            }
        };
    }
    /**
     * Watches the row for one file and user. The LiveData emits a DownloadItem, or null when no
     * row matches. It emits again after any write to the download table, including writes that
     * touch only other rows.
     */
    @Override
    public LiveData<DownloadItem> observeDownload(int fileId, String userId){
        final String _sql = "select * from download where fileId = ? and user = ?";
        // The query object is acquired once here and reused by every later run of the callable,
        // which is why it is not released after each run.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        statement.bindLong(_argIndex, fileId);
        _argIndex = 2;
        // With a null userId the user = ? condition can never be true, so this LiveData only ever
        // emits null.
        if (userId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, userId);
        }
        // The false argument makes Room run the callable without wrapping it in a transaction.
        // Room calls it on its query executor when the LiveData gains an active observer, and
        // again after the listed table is invalidated.
        return __db.getInvalidationTracker().createLiveData(new String[]{"download"}, false, new Callable<DownloadItem>() {
            @Override
            public DownloadItem call() throws Exception {
                // Runs the already-bound statement with no cancellation signal. Only the cursor is
                // closed in the finally below, since the query object must survive for later runs.
                final Cursor _cursor = query(__db, statement, false, null);
                try {
                    // Column positions are looked up by name once per run, before any row is read.
                    // getColumnIndexOrThrow turns a renamed or dropped column into an
                    // IllegalArgumentException instead of a silently wrong value.
                    final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDownloadId = getColumnIndexOrThrow(_cursor, "downloadManagerId");
                    final int _cursorIndexOfUrl = getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfPath = getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSoFarBytes = getColumnIndexOrThrow(_cursor, "soFarBytes");
                    final int _cursorIndexOfTotalBytes = getColumnIndexOrThrow(_cursor, "totalBytes");
                    final int _cursorIndexOfDownloadError = getColumnIndexOrThrow(_cursor, "downloadError");
                    final int _cursorIndexOfProductId = getColumnIndexOrThrow(_cursor, "productId");
                    final int _cursorIndexOfProductName = getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfProductType = getColumnIndexOrThrow(_cursor, "productType");
                    final int _cursorIndexOfFileId = getColumnIndexOrThrow(_cursor, "fileId");
                    final int _cursorIndexOfFileName = getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfAvatar = getColumnIndexOrThrow(_cursor, "avatar");
                    final int _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfWatchedLength = getColumnIndexOrThrow(_cursor, "watchedLength");
                    final int _cursorIndexOfUserId = getColumnIndexOrThrow(_cursor, "user");
                    final int _cursorIndexOfPackageName = getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfHashKey = getColumnIndexOrThrow(_cursor, "hashKey");
                    final DownloadItem _result;
                    // Only the first matching row is mapped. When several rows share the file and
                    // user, which one comes first is not fixed, since the query has no ORDER BY.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmpDownloadId;
                        // isNull is checked before getInt so that a stored NULL becomes a null
                        // Integer rather than a number. Every numeric column below follows the
                        // same pattern.
                        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
                            _tmpDownloadId = null;
                        } else {
                            _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
                        }
                        final String _tmpUrl;
                        // Text columns are read with getString and no isNull check, so a NULL text
                        // value reaches the object as null.
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final Integer _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        }
                        final Integer _tmpSoFarBytes;
                        if (_cursor.isNull(_cursorIndexOfSoFarBytes)) {
                            _tmpSoFarBytes = null;
                        } else {
                            // soFarBytes and totalBytes are held as Integer, read with getInt.
                            // watchedLength below is the one numeric column read as a long.
                            _tmpSoFarBytes = _cursor.getInt(_cursorIndexOfSoFarBytes);
                        }
                        final Integer _tmpTotalBytes;
                        if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
                            _tmpTotalBytes = null;
                        } else {
                            _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
                        }
                        final String _tmpDownloadError;
                        _tmpDownloadError = _cursor.getString(_cursorIndexOfDownloadError);
                        final Integer _tmpProductId;
                        if (_cursor.isNull(_cursorIndexOfProductId)) {
                            _tmpProductId = null;
                        } else {
                            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                        }
                        final String _tmpProductName;
                        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        final Integer _tmpProductType;
                        if (_cursor.isNull(_cursorIndexOfProductType)) {
                            _tmpProductType = null;
                        } else {
                            _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
                        }
                        final Integer _tmpFileId;
                        if (_cursor.isNull(_cursorIndexOfFileId)) {
                            _tmpFileId = null;
                        } else {
                            _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                        }
                        final String _tmpFileName;
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        final String _tmpAvatar;
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        final String _tmpTime;
                        _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        // Long rather than Integer, matching the getLong call below.
                        final Long _tmpWatchedLength;
                        if (_cursor.isNull(_cursorIndexOfWatchedLength)) {
                            _tmpWatchedLength = null;
                        } else {
                            _tmpWatchedLength = _cursor.getLong(_cursorIndexOfWatchedLength);
                        }
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final String _tmpPackageName;
                        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);

                        // The constructor takes neither the record id nor the hash key. It
                        // receives packageName before the user value, the reverse of their column
                        // order. Any change to DownloadItem's constructor has to be mirrored in
                        // every reader's call like this one.
                        _result = new DownloadItem(_tmpDownloadId,_tmpUrl,_tmpPath,_tmpStatus,_tmpSoFarBytes,_tmpTotalBytes,_tmpDownloadError,_tmpProductId,_tmpProductName,_tmpProductType,_tmpFileId,_tmpFileName,_tmpAvatar,_tmpTime,_tmpWatchedLength,_tmpPackageName,_tmpUserId);
                        // recordId is a public field set after construction; a NULL id column
                        // leaves it null.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _result.recordId =null;
                        } else {
                            _result.recordId = _cursor.getInt(_cursorIndexOfId);
                        }
                        // The hash key is read as text and applied through its setter; a NULL
                        // column gives a null key.
                        _result.setHashKey(_cursor.getString(_cursorIndexOfHashKey));

                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor after each run frees it, while the pooled query stays
                    // acquired for the next run.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query only when the callable itself is garbage collected,
                // after the LiveData holding it is no longer reachable. Until then the query stays
                // out of Room's pool.
                statement.release();
            }
        });
    }
    /**
     * Adds a new row and writes its id into both recordId and downloadId of the passed object, so
     * afterwards the caller's object matches what is stored. Example: if the first write returns
     * row id 42, recordId and downloadId both become 42. The second write then binds 42 to both
     * the id and the downloadManagerId columns.
     */
    @Override
    public void insert(DownloadItem downloadItem) {
        // Room check that fails at once when this blocking call is made while a suspending
        // transaction is active.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // Both writes share one transaction. If either throws, setTransactionSuccessful is skipped
        // and endTransaction rolls back, so no row is left behind with its earlier
        // downloadManagerId. The returned row id is a long narrowed by an int cast, so an id above
        // 2147483647 would wrap to a negative value.
        try {
            // A new row's download id is its own id, the id DownloadService downloads it under, so a
            // row still queued is found and cancelled by it like a running one.
            downloadItem.recordId = (int) __insertionAdapterOfDownloadItem.insertAndReturnId(downloadItem);
            // recordId is set by now, so downloadId takes the same value, which the next write
            // binds to the downloadManagerId column.
            downloadItem.downloadId = downloadItem.recordId;
            // This write binds the new id in the id slot, so OR REPLACE rewrites the row the first
            // write made rather than adding one, provided id is the table's key.
            __insertionAdapterOfDownloadItem.insert(downloadItem);
            // Marks the transaction to be committed; without this call, endTransaction discards
            // both writes.
            __db.setTransactionSuccessful();
        } finally {
            // Runs even after an exception, and commits only if the transaction was marked
            // successful above.
            __db.endTransaction();
        }
    }

    // Selects downloads by status.
    @Override
    public List<DownloadItem> getByStatus(int status) {
        // Matches by equality, so rows whose status is NULL are never returned. When nothing
        // matches, the result is an empty list, not null.
        final String _sql = "select * from download where status = ?";
        // Takes a pooled RoomSQLiteQuery sized for one argument; the finally block hands it back
        // with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, status);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDownloadId = getColumnIndexOrThrow(_cursor, "downloadManagerId");
            final int _cursorIndexOfUrl = getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPath = getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfSoFarBytes = getColumnIndexOrThrow(_cursor, "soFarBytes");
            final int _cursorIndexOfTotalBytes = getColumnIndexOrThrow(_cursor, "totalBytes");
            final int _cursorIndexOfDownloadError = getColumnIndexOrThrow(_cursor, "downloadError");
            final int _cursorIndexOfProductId = getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfProductName = getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfProductType = getColumnIndexOrThrow(_cursor, "productType");
            final int _cursorIndexOfFileId = getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfFileName = getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfAvatar = getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfWatchedLength = getColumnIndexOrThrow(_cursor, "watchedLength");
            final int _cursorIndexOfUserId = getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfPackageName = getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfHashKey = getColumnIndexOrThrow(_cursor, "hashKey");
            // The list is sized from the cursor's row count and filled in cursor order, which the
            // query leaves unspecified because it has no ORDER BY.
            final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
            // The cursor starts before the first row, so the loop visits each row once and ends at
            // once on an empty result.
            while(_cursor.moveToNext()) {
                final DownloadItem _item;
                final Integer _tmpDownloadId;
                if (_cursor.isNull(_cursorIndexOfDownloadId)) {
                    _tmpDownloadId = null;
                } else {
                    _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
                }
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                final Integer _tmpSoFarBytes;
                if (_cursor.isNull(_cursorIndexOfSoFarBytes)) {
                    _tmpSoFarBytes = null;
                } else {
                    _tmpSoFarBytes = _cursor.getInt(_cursorIndexOfSoFarBytes);
                }
                final Integer _tmpTotalBytes;
                if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
                    _tmpTotalBytes = null;
                } else {
                    _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
                }
                final String _tmpDownloadError;
                _tmpDownloadError = _cursor.getString(_cursorIndexOfDownloadError);
                final Integer _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                }
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                final Integer _tmpProductType;
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                    _tmpProductType = null;
                } else {
                    _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
                }
                final Integer _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                }
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                final Long _tmpWatchedLength;
                if (_cursor.isNull(_cursorIndexOfWatchedLength)) {
                    _tmpWatchedLength = null;
                } else {
                    _tmpWatchedLength = _cursor.getLong(_cursorIndexOfWatchedLength);
                }
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                // Same argument order as in the other readers, with packageName before the user
                // value. recordId and hashKey follow as separate assignments.
                _item = new DownloadItem(_tmpDownloadId,_tmpUrl,_tmpPath,_tmpStatus,_tmpSoFarBytes,_tmpTotalBytes,_tmpDownloadError,_tmpProductId,_tmpProductName,_tmpProductType,_tmpFileId,_tmpFileName,_tmpAvatar,_tmpTime,_tmpWatchedLength,_tmpPackageName,_tmpUserId);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.recordId =null;
                } else {
                    _item.recordId = _cursor.getInt(_cursorIndexOfId);
                }
                _item.setHashKey(_cursor.getString(_cursorIndexOfHashKey));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both run whether mapping finishes or a column lookup throws, so an exception does
            // not leave the cursor open or the query out of the pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds a row by the downloadManagerId column, which insert() sets equal to the new row's id.
     * Returns null when no row matches. If several rows share the value, the first one the cursor
     * yields is returned.
     */
    @Override
    public DownloadItem findByDownloadManagerId(int downloadManagerId) {
        final String _sql = "select * from download where downloadManagerId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, downloadManagerId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDownloadId = getColumnIndexOrThrow(_cursor, "downloadManagerId");
            final int _cursorIndexOfUrl = getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPath = getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfSoFarBytes = getColumnIndexOrThrow(_cursor, "soFarBytes");
            final int _cursorIndexOfTotalBytes = getColumnIndexOrThrow(_cursor, "totalBytes");
            final int _cursorIndexOfDownloadError = getColumnIndexOrThrow(_cursor, "downloadError");
            final int _cursorIndexOfProductId = getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfProductName = getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfProductType = getColumnIndexOrThrow(_cursor, "productType");
            final int _cursorIndexOfFileId = getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfFileName = getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfAvatar = getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfWatchedLength = getColumnIndexOrThrow(_cursor, "watchedLength");
            final int _cursorIndexOfPlayerPosition = getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfPackageName = getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfHashKey = getColumnIndexOrThrow(_cursor, "hashKey");
            final DownloadItem _result;
            // An empty result leaves moveToFirst false, which is the path to the null return
            // below.
            if (_cursor.moveToFirst()) {
                final Integer _tmpDownloadId;
                if (_cursor.isNull(_cursorIndexOfDownloadId)) {
                    _tmpDownloadId = null;
                } else {
                    _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
                }
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                final Integer _tmpSoFarBytes;
                if (_cursor.isNull(_cursorIndexOfSoFarBytes)) {
                    _tmpSoFarBytes = null;
                } else {
                    _tmpSoFarBytes = _cursor.getInt(_cursorIndexOfSoFarBytes);
                }
                final Integer _tmpTotalBytes;
                if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
                    _tmpTotalBytes = null;
                } else {
                    _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
                }
                final String _tmpDownloadError;
                _tmpDownloadError = _cursor.getString(_cursorIndexOfDownloadError);
                final Integer _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                }
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                final Integer _tmpProductType;
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                    _tmpProductType = null;
                } else {
                    _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
                }
                final Integer _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                }
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                final Long _tmpWatchedLength;
                if (_cursor.isNull(_cursorIndexOfWatchedLength)) {
                    _tmpWatchedLength = null;
                } else {
                    _tmpWatchedLength = _cursor.getLong(_cursorIndexOfWatchedLength);
                }
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfPlayerPosition);
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                // The user value passes through the variable read from the user column's index
                // above, placed last in the argument list as in the other readers.
                _result = new DownloadItem(_tmpDownloadId,_tmpUrl,_tmpPath,_tmpStatus,_tmpSoFarBytes,_tmpTotalBytes,_tmpDownloadError,_tmpProductId,_tmpProductName,_tmpProductType,_tmpFileId,_tmpFileName,_tmpAvatar,_tmpTime,_tmpWatchedLength,_tmpPackageName,_tmpUserId);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.recordId =null;
                } else {
                    _result.recordId = _cursor.getInt(_cursorIndexOfId);
                }
                _result.setHashKey(_cursor.getString(_cursorIndexOfHashKey));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Writes through the insert-or-replace adapter.
    @Override
    public void update(DownloadItem downloadItem) {
        // Because the write is INSERT OR REPLACE, an item whose recordId clashes with an existing
        // id replaces that whole row, null fields included. A null recordId never matches an
        // existing id, so no row is replaced on that account. downloadId is written as it stands
        // and is not reset to the id the way insert() does.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter's insert returns nothing, so callers cannot tell a replaced row from a
            // newly added one.
            __insertionAdapterOfDownloadItem.insert(downloadItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the row whose id equals the object's recordId. A missing row or a null recordId
     * deletes nothing and raises no error, because handle's affected-row count is discarded.
     */
    @Override
    public void delete(DownloadItem downloadItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfDownloadItem.handle(downloadItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }


    // Deletes the rows of the given file and user.
    @Override
    public void deleteByFileIdAndUser(int fileId, String user) {
        // Removes every row stored for the file and user pair, which can be more than one since
        // the statement has no limit. Nothing is returned, so a call that matched no rows looks
        // the same as one that did.
        __db.assertNotSuspendingTransaction();
        // Parameters are bound before the transaction opens. The statement goes back to the shared
        // holder in the finally below, once the transaction has ended.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFileAndUserId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, fileId);
        _argIndex = 2;
        if (user == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, user);
        }
        __db.beginTransaction();
        try {
            // The count of deleted rows that this call returns is dropped.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the shared statement is returned only once
            // its work is committed or rolled back. Acquiring it again before this release makes
            // SharedSQLiteStatement compile a second statement.
            __preparedStmtOfDeleteByFileAndUserId.release(_stmt);
        }
    }

    /**
     * Runs the same select as observeDownload once, on the calling thread, and returns the first
     * matching row or null. A null userId always yields null, because user = NULL matches nothing.
     */
    @Override
    public DownloadItem findByFileIdAndUser(int fileId, String userId) {
        final String _sql = "select * from download where fileId = ? and user = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fileId);
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDownloadId = getColumnIndexOrThrow(_cursor, "downloadManagerId");
            final int _cursorIndexOfUrl = getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPath = getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfSoFarBytes = getColumnIndexOrThrow(_cursor, "soFarBytes");
            final int _cursorIndexOfTotalBytes = getColumnIndexOrThrow(_cursor, "totalBytes");
            final int _cursorIndexOfDownloadError = getColumnIndexOrThrow(_cursor, "downloadError");
            final int _cursorIndexOfProductId = getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfProductName = getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfProductType = getColumnIndexOrThrow(_cursor, "productType");
            final int _cursorIndexOfFileId = getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfFileName = getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfAvatar = getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfWatchedLength = getColumnIndexOrThrow(_cursor, "watchedLength");
            final int _cursorIndexOfUserId = getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfPackageName = getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfHashKey = getColumnIndexOrThrow(_cursor, "hashKey");
            final DownloadItem _result;
            // Maps only the first row even when the pair appears more than once, the same choice
            // observeDownload makes.
            if (_cursor.moveToFirst()) {
                final Integer _tmpDownloadId;
                if (_cursor.isNull(_cursorIndexOfDownloadId)) {
                    _tmpDownloadId = null;
                } else {
                    _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
                }
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                final Integer _tmpSoFarBytes;
                if (_cursor.isNull(_cursorIndexOfSoFarBytes)) {
                    _tmpSoFarBytes = null;
                } else {
                    _tmpSoFarBytes = _cursor.getInt(_cursorIndexOfSoFarBytes);
                }
                final Integer _tmpTotalBytes;
                if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
                    _tmpTotalBytes = null;
                } else {
                    _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
                }
                final String _tmpDownloadError;
                _tmpDownloadError = _cursor.getString(_cursorIndexOfDownloadError);
                final Integer _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                }
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                final Integer _tmpProductType;
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                    _tmpProductType = null;
                } else {
                    _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
                }
                final Integer _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                }
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                final Long _tmpWatchedLength;
                if (_cursor.isNull(_cursorIndexOfWatchedLength)) {
                    _tmpWatchedLength = null;
                } else {
                    _tmpWatchedLength = _cursor.getLong(_cursorIndexOfWatchedLength);
                }
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                _result = new DownloadItem(_tmpDownloadId,_tmpUrl,_tmpPath,_tmpStatus,_tmpSoFarBytes,_tmpTotalBytes,_tmpDownloadError,_tmpProductId,_tmpProductName,_tmpProductType,_tmpFileId,_tmpFileName,_tmpAvatar,_tmpTime,_tmpWatchedLength,_tmpPackageName,_tmpUserId);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.recordId =null;
                } else {
                    _result.recordId = _cursor.getInt(_cursorIndexOfId);
                }
                _result.setHashKey(_cursor.getString(_cursorIndexOfHashKey));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row for the product and user in no fixed order. When none match, including
     * every call with a null userID, the result is an empty list, never null.
     */
    @Override
    public List<DownloadItem> findAllByProductIdAndUser(int productId, String userID) {
        final String _sql = "select * from download where productId = ? and user = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, productId);
        _argIndex = 2;
        if (userID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userID);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDownloadId = getColumnIndexOrThrow(_cursor, "downloadManagerId");
            final int _cursorIndexOfUrl = getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPath = getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfSoFarBytes = getColumnIndexOrThrow(_cursor, "soFarBytes");
            final int _cursorIndexOfTotalBytes = getColumnIndexOrThrow(_cursor, "totalBytes");
            final int _cursorIndexOfDownloadError = getColumnIndexOrThrow(_cursor, "downloadError");
            final int _cursorIndexOfProductId = getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfProductName = getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfProductType = getColumnIndexOrThrow(_cursor, "productType");
            final int _cursorIndexOfFileId = getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfFileName = getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfAvatar = getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfWatchedLength = getColumnIndexOrThrow(_cursor, "watchedLength");
            final int _cursorIndexOfUserId = getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfPackageName = getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfHashKey = getColumnIndexOrThrow(_cursor, "hashKey");
            // Sized from the row count, like the list in getByStatus.
            final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadItem _item;
                final Integer _tmpDownloadId;
                if (_cursor.isNull(_cursorIndexOfDownloadId)) {
                    _tmpDownloadId = null;
                } else {
                    _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
                }
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                final Integer _tmpSoFarBytes;
                if (_cursor.isNull(_cursorIndexOfSoFarBytes)) {
                    _tmpSoFarBytes = null;
                } else {
                    _tmpSoFarBytes = _cursor.getInt(_cursorIndexOfSoFarBytes);
                }
                final Integer _tmpTotalBytes;
                if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
                    _tmpTotalBytes = null;
                } else {
                    _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
                }
                final String _tmpDownloadError;
                _tmpDownloadError = _cursor.getString(_cursorIndexOfDownloadError);
                final Integer _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                }
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                final Integer _tmpProductType;
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                    _tmpProductType = null;
                } else {
                    _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
                }
                final Integer _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                }
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                final Long _tmpWatchedLength;
                if (_cursor.isNull(_cursorIndexOfWatchedLength)) {
                    _tmpWatchedLength = null;
                } else {
                    _tmpWatchedLength = _cursor.getLong(_cursorIndexOfWatchedLength);
                }
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                // Same constructor order as elsewhere, with packageName before the user value.
                _item = new DownloadItem(_tmpDownloadId, _tmpUrl, _tmpPath, _tmpStatus, _tmpSoFarBytes, _tmpTotalBytes, _tmpDownloadError, _tmpProductId, _tmpProductName, _tmpProductType, _tmpFileId, _tmpFileName, _tmpAvatar, _tmpTime, _tmpWatchedLength, _tmpPackageName, _tmpUserId);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.recordId = null;
                } else {
                    _item.recordId = _cursor.getInt(_cursorIndexOfId);
                }
                _item.setHashKey(_cursor.getString(_cursorIndexOfHashKey));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Reads the whole table with no filter, so the list grows with the number of stored downloads
     * and follows cursor order.
     */
    @Override
    public List<DownloadItem> getAll() {
        final String _sql = "select * from download";
        // Zero arguments: the pooled query only carries the SQL, and the finally below still
        // releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDownloadId = getColumnIndexOrThrow(_cursor, "downloadManagerId");
            final int _cursorIndexOfUrl = getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfPath = getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfSoFarBytes = getColumnIndexOrThrow(_cursor, "soFarBytes");
            final int _cursorIndexOfTotalBytes = getColumnIndexOrThrow(_cursor, "totalBytes");
            final int _cursorIndexOfDownloadError = getColumnIndexOrThrow(_cursor, "downloadError");
            final int _cursorIndexOfProductId = getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfProductName = getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfProductType = getColumnIndexOrThrow(_cursor, "productType");
            final int _cursorIndexOfFileId = getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfFileName = getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfAvatar = getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfWatchedLength = getColumnIndexOrThrow(_cursor, "watchedLength");
            final int _cursorIndexOfUserId = getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfPackageName = getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfHashKey = getColumnIndexOrThrow(_cursor, "hashKey");
            // One DownloadItem per stored row, so a table of 500 rows yields a list of 500 items.
            final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadItem _item;
                final Integer _tmpDownloadId;
                if (_cursor.isNull(_cursorIndexOfDownloadId)) {
                    _tmpDownloadId = null;
                } else {
                    _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
                }
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                final Integer _tmpSoFarBytes;
                if (_cursor.isNull(_cursorIndexOfSoFarBytes)) {
                    _tmpSoFarBytes = null;
                } else {
                    _tmpSoFarBytes = _cursor.getInt(_cursorIndexOfSoFarBytes);
                }
                final Integer _tmpTotalBytes;
                if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
                    _tmpTotalBytes = null;
                } else {
                    _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
                }
                final String _tmpDownloadError;
                _tmpDownloadError = _cursor.getString(_cursorIndexOfDownloadError);
                final Integer _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                }
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                final Integer _tmpProductType;
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                    _tmpProductType = null;
                } else {
                    _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
                }
                final Integer _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                }
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                final Long _tmpWatchedLength;
                if (_cursor.isNull(_cursorIndexOfWatchedLength)) {
                    _tmpWatchedLength = null;
                } else {
                    _tmpWatchedLength = _cursor.getLong(_cursorIndexOfWatchedLength);
                }
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                _item = new DownloadItem(_tmpDownloadId,_tmpUrl,_tmpPath,_tmpStatus,_tmpSoFarBytes,_tmpTotalBytes,_tmpDownloadError,_tmpProductId,_tmpProductName,_tmpProductType,_tmpFileId,_tmpFileName,_tmpAvatar,_tmpTime,_tmpWatchedLength,_tmpPackageName,_tmpUserId);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.recordId =null;
                } else {
                    _item.recordId = _cursor.getInt(_cursorIndexOfId);
                }
                _item.setHashKey(_cursor.getString(_cursorIndexOfHashKey));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the downloadManagerId of the first row for the file, or 0.
    @Override
    public int getDownloadManagerId(int fileId) {
        // Selects a single column, so the value is read at position 0 rather than by name. There
        // is no ORDER BY and no user condition, so when several rows share the file id, across any
        // users, which one is first is left to SQLite.
        final String _sql = "select downloadManagerId from download where fileId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fileId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Unlike the entity readers, there is no isNull check before getInt here.
                _result = _cursor.getInt(0);
            } else {
                // Zero also comes back when no row exists, so a caller cannot tell a missing row
                // from a stored 0. Example: getDownloadManagerId(9) with no row for file 9 returns
                // 0.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Emits the user's downloads as a list. It leaves out rows whose status is 0 or 6, and rows
     * whose user and productId pair has a matching lockEntity row. The list is queried again after
     * writes to either table.
     */
    @Override
    public LiveData<List<DownloadItem>> observeByUser(String userId) {
        // The left join keeps every download row and fills the lockEntity columns with NULL when
        // no lock matches, so testing them for NULL keeps only unlocked rows. Example: user a has
        // downloads for products 3 and 4, and lockEntity holds (a, 4); only product 3 is returned,
        // if its status is neither 0 nor 6. A NULL status drops the row, since status != 0 is then
        // not true. A NULL productId matches no lock.
        final String _sql = "select download.* from download left join lockEntity on (download.user = lockEntity.user and download.productId = lockEntity.productId) where lockEntity.user is null and lockEntity.productId is null and download.status != 0 and download.status != 6 and download.user = ?";
        // The single argument is bound now and kept for every later run, so the LiveData stays
        // tied to the userId it was created with.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Both tables are listed, so adding or removing a lockEntity row runs the query again. In
        // the example above, deleting the (a, 4) lock makes the next emission include product 4 as
        // well.
        return __db.getInvalidationTracker().createLiveData(new String[]{"download","lockEntity"}, false, new Callable<List<DownloadItem>>() {
            @Override
            public List<DownloadItem> call() throws Exception {
                // Each run maps a fresh cursor, so observers get a new list object every time,
                // even when the rows have not changed.
                final Cursor _cursor = query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDownloadId = getColumnIndexOrThrow(_cursor, "downloadManagerId");
                    final int _cursorIndexOfUrl = getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfPath = getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSoFarBytes = getColumnIndexOrThrow(_cursor, "soFarBytes");
                    final int _cursorIndexOfTotalBytes = getColumnIndexOrThrow(_cursor, "totalBytes");
                    final int _cursorIndexOfDownloadError = getColumnIndexOrThrow(_cursor, "downloadError");
                    final int _cursorIndexOfProductId = getColumnIndexOrThrow(_cursor, "productId");
                    final int _cursorIndexOfProductName = getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfProductType = getColumnIndexOrThrow(_cursor, "productType");
                    final int _cursorIndexOfFileId = getColumnIndexOrThrow(_cursor, "fileId");
                    final int _cursorIndexOfFileName = getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfAvatar = getColumnIndexOrThrow(_cursor, "avatar");
                    final int _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfWatchedLength = getColumnIndexOrThrow(_cursor, "watchedLength");
                    final int _cursorIndexOfUserId = getColumnIndexOrThrow(_cursor, "user");
                    final int _cursorIndexOfPackageName = getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfHashKey = getColumnIndexOrThrow(_cursor, "hashKey");
                    final List<DownloadItem> _result = new ArrayList<DownloadItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DownloadItem _item;
                        final Integer _tmpDownloadId;
                        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
                            _tmpDownloadId = null;
                        } else {
                            _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
                        }
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final Integer _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        }
                        final Integer _tmpSoFarBytes;
                        if (_cursor.isNull(_cursorIndexOfSoFarBytes)) {
                            _tmpSoFarBytes = null;
                        } else {
                            _tmpSoFarBytes = _cursor.getInt(_cursorIndexOfSoFarBytes);
                        }
                        final Integer _tmpTotalBytes;
                        if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
                            _tmpTotalBytes = null;
                        } else {
                            _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
                        }
                        final String _tmpDownloadError;
                        _tmpDownloadError = _cursor.getString(_cursorIndexOfDownloadError);
                        final Integer _tmpProductId;
                        if (_cursor.isNull(_cursorIndexOfProductId)) {
                            _tmpProductId = null;
                        } else {
                            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                        }
                        final String _tmpProductName;
                        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        final Integer _tmpProductType;
                        if (_cursor.isNull(_cursorIndexOfProductType)) {
                            _tmpProductType = null;
                        } else {
                            _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
                        }
                        final Integer _tmpFileId;
                        if (_cursor.isNull(_cursorIndexOfFileId)) {
                            _tmpFileId = null;
                        } else {
                            _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                        }
                        final String _tmpFileName;
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        final String _tmpAvatar;
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        final String _tmpTime;
                        _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        final Long _tmpWatchedLength;
                        if (_cursor.isNull(_cursorIndexOfWatchedLength)) {
                            _tmpWatchedLength = null;
                        } else {
                            _tmpWatchedLength = _cursor.getLong(_cursorIndexOfWatchedLength);
                        }
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final String _tmpPackageName;
                        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        _item = new DownloadItem(_tmpDownloadId,_tmpUrl,_tmpPath,_tmpStatus,_tmpSoFarBytes,_tmpTotalBytes,_tmpDownloadError,_tmpProductId,_tmpProductName,_tmpProductType,_tmpFileId,_tmpFileName,_tmpAvatar,_tmpTime,_tmpWatchedLength,_tmpPackageName,_tmpUserId);
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _item.recordId =null;
                        } else {
                            _item.recordId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _item.setHashKey(_cursor.getString(_cursorIndexOfHashKey));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Same lifetime as in observeDownload: this query goes back to the pool only when
                // the callable is collected.
                _statement.release();
            }
        });
    }

    // Selects a download by its row id.
    @Override
    public DownloadItem findByRecordId(int recordId) {

            // Matches the id column, the same column that delete() and the update adapter key on.
            // Returns null when no row has that id.
            final String _sql = "select * from download where id =?";
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
            int _argIndex = 1;
            _statement.bindLong(_argIndex, recordId);
            __db.assertNotSuspendingTransaction();
            final Cursor _cursor = query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfDownloadId = getColumnIndexOrThrow(_cursor, "downloadManagerId");
                final int _cursorIndexOfUrl = getColumnIndexOrThrow(_cursor, "url");
                final int _cursorIndexOfPath = getColumnIndexOrThrow(_cursor, "path");
                final int _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfSoFarBytes = getColumnIndexOrThrow(_cursor, "soFarBytes");
                final int _cursorIndexOfTotalBytes = getColumnIndexOrThrow(_cursor, "totalBytes");
                final int _cursorIndexOfDownloadError = getColumnIndexOrThrow(_cursor, "downloadError");
                final int _cursorIndexOfProductId = getColumnIndexOrThrow(_cursor, "productId");
                final int _cursorIndexOfProductName = getColumnIndexOrThrow(_cursor, "productName");
                final int _cursorIndexOfProductType = getColumnIndexOrThrow(_cursor, "productType");
                final int _cursorIndexOfFileId = getColumnIndexOrThrow(_cursor, "fileId");
                final int _cursorIndexOfFileName = getColumnIndexOrThrow(_cursor, "fileName");
                final int _cursorIndexOfAvatar = getColumnIndexOrThrow(_cursor, "avatar");
                final int _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, "time");
                final int _cursorIndexOfWatchedLength = getColumnIndexOrThrow(_cursor, "watchedLength");
                final int _cursorIndexOfUserId = getColumnIndexOrThrow(_cursor, "user");
                final int _cursorIndexOfPackageName = getColumnIndexOrThrow(_cursor, "packageName");
                final int _cursorIndexOfHashKey = getColumnIndexOrThrow(_cursor, "hashKey");
                final DownloadItem _result;
                // An empty result makes moveToFirst false, the only way this method returns null.
                if (_cursor.moveToFirst()) {
                    final Integer _tmpDownloadId;
                    if (_cursor.isNull(_cursorIndexOfDownloadId)) {
                        _tmpDownloadId = null;
                    } else {
                        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
                    }
                    final String _tmpUrl;
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    final String _tmpPath;
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                    final Integer _tmpStatus;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    }
                    final Integer _tmpSoFarBytes;
                    if (_cursor.isNull(_cursorIndexOfSoFarBytes)) {
                        _tmpSoFarBytes = null;
                    } else {
                        _tmpSoFarBytes = _cursor.getInt(_cursorIndexOfSoFarBytes);
                    }
                    final Integer _tmpTotalBytes;
                    if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
                        _tmpTotalBytes = null;
                    } else {
                        _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
                    }
                    final String _tmpDownloadError;
                    _tmpDownloadError = _cursor.getString(_cursorIndexOfDownloadError);
                    final Integer _tmpProductId;
                    if (_cursor.isNull(_cursorIndexOfProductId)) {
                        _tmpProductId = null;
                    } else {
                        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                    }
                    final String _tmpProductName;
                    _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                    final Integer _tmpProductType;
                    if (_cursor.isNull(_cursorIndexOfProductType)) {
                        _tmpProductType = null;
                    } else {
                        _tmpProductType = _cursor.getInt(_cursorIndexOfProductType);
                    }
                    final Integer _tmpFileId;
                    if (_cursor.isNull(_cursorIndexOfFileId)) {
                        _tmpFileId = null;
                    } else {
                        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                    }
                    final String _tmpFileName;
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                    final String _tmpAvatar;
                    _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                    final String _tmpTime;
                    _tmpTime = _cursor.getString(_cursorIndexOfTime);
                    final Long _tmpWatchedLength;
                    if (_cursor.isNull(_cursorIndexOfWatchedLength)) {
                        _tmpWatchedLength = null;
                    } else {
                        _tmpWatchedLength = _cursor.getLong(_cursorIndexOfWatchedLength);
                    }
                    final String _tmpUserId;
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                    final String _tmpPackageName;
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                    // The argument order matches every other reader, so a change to DownloadItem's
                    // constructor means editing each of these calls.
                    _result = new DownloadItem(_tmpDownloadId, _tmpUrl, _tmpPath, _tmpStatus, _tmpSoFarBytes, _tmpTotalBytes, _tmpDownloadError, _tmpProductId, _tmpProductName, _tmpProductType, _tmpFileId, _tmpFileName, _tmpAvatar, _tmpTime, _tmpWatchedLength, _tmpPackageName, _tmpUserId);
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _result.recordId = null;
                    } else {
                        _result.recordId = _cursor.getInt(_cursorIndexOfId);
                    }
                    _result.setHashKey(_cursor.getString(_cursorIndexOfHashKey));
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }

    }


}
