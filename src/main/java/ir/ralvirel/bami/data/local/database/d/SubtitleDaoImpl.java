/*
 * Implements the subtitle operations on a Room database, using fixed SQL bound to SupportSQLite
 * statements. The constructor builds a reusable insert adapter and a shared delete statement.
 * insertAll and deleteByFileIdAndUser each run their statement inside a transaction.
 * getByFileIdAndUser runs a pooled query and turns each cursor row back into a SubtitleEntity.
 * Bind positions must follow the column order in the matching SQL text, and every pooled statement
 * or query is handed back in a finally block.
 */
package ir.ralvirel.bami.data.local.database.d;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleDaoImpl implements SubtitleDao {
    private final RoomDatabase database;
    /**
     * Compiled once and reused. bind fills the six placeholders of createQuery in column order, so
     * adding a column means changing the SQL and bind together.
     */
    private final EntityInsertionAdapter<SubtitleEntity> insertionAdapter;
    private final SharedSQLiteStatement deleteAdapter;

    public SubtitleDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SubtitleEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SubtitleEntity entity) {
                // Each nullable getter goes to bindNull instead of bindLong or bindString, because
                // unboxing a null Integer would throw. Positions 1 to 6 match id, title, type,
                // source, fileId and user.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getType());
                }
                if (entity.getSource() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSource());
                }
                if (entity.getFileId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getFileId());
                }
                if (entity.getUser() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getUser());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that hits an existing key overwrite that row instead
                // of failing the batch.
                return "INSERT OR REPLACE INTO `subtitle` (`id`,`title`,`type`,`source`,`fileId`,`user`) VALUES (?,?,?,?,?,?)";
            }
        };
        // acquire hands out one compiled statement, which must be released after each use so that
        // later calls can reuse it.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM subtitle WHERE fileId LIKE ? AND user = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM subtitle WHERE user = ?";
            }
        };
    }

    public void insertAll(List<SubtitleEntity> list) {
        // Room refuses this blocking call if it is made inside a coroutine-based transaction.
        this.database.assertNotSuspendingTransaction();
        // One transaction covers the whole list, so the batch is all-or-nothing. If any row
        // throws, endTransaction runs without setTransactionSuccessful, and every row from this
        // call is rolled back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public void deleteByFileIdAndUser(int fileId, String user) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAdapter.acquire();
        // The values are bound before the transaction opens. A null user binds NULL, and because
        // `user = NULL` is never true in SQL, no rows are deleted.
        statement.bindLong(1, (long) fileId);
        if (user == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, user);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The release stays in finally so the shared statement is returned even when the
            // delete throws.
            this.deleteAdapter.release(statement);
        }
    }

    public List<SubtitleEntity> getByFileIdAndUser(int fileId, String user) {
        Integer num;
        String str = "SELECT * FROM subtitle WHERE fileId = ? AND user = ?";
        // A pooled query with two argument slots. It must be released once the cursor is finished,
        // which the finally block does.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(str, 2);
        sql.bindLong(1, (long) fileId);
        if (user == null) {
            // As with the delete, a null user matches no rows, so the result is an empty list
            // rather than the rows whose user is NULL.
            sql.bindNull(2);
        } else {
            sql.bindString(2, user);
        }
        this.database.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor into memory, and null means there is no
        // cancellation signal.
        Cursor _cursor = DBUtil.query(this.database, sql, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // instead of reading the wrong field.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            // Sized to the row count. With no matching rows the loop never runs and an empty list
            // is returned, never null.
            List<SubtitleEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                Integer _tmpFileId;
                // isNull is checked first because getInt returns 0 for NULL, which would turn a
                // missing fileId into a real value.
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                }
                String _tmpUser;
                _tmpUser = _cursor.getString(_cursorIndexOfUser);
                // The constructor takes no id, so the row's id is applied afterwards through
                // setId, and a NULL id stays null.
                SubtitleEntity _item = new SubtitleEntity(_tmpTitle, _tmpType, _tmpSource, _tmpFileId, _tmpUser);
                if (_cursor.isNull(_cursorIndexOfId)) {
                    num = null;
                } else {
                    num = _cursor.getInt(_cursorIndexOfId);
                }
                _item.setId(num);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            sql.release();
        }
    }
}
