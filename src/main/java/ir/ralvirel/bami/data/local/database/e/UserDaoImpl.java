/*
 * Implements the user operations on a Room database using fixed SQL on the userEntity table. The
 * constructor builds an insert adapter, a delete adapter keyed by id and an update adapter keyed
 * by id. Each write method runs its adapter inside its own transaction. The three read methods
 * each run a pooled query with no arguments, take only the first row the cursor returns, and give
 * null when the table is empty. Bind positions in every adapter must follow the column order
 * written in its SQL.
 */
package ir.ralvirel.bami.data.local.database.e;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDaoImpl implements UserDao {
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter<UserEntity> deletionAdapter;
    /**
     * bind fills eleven placeholders in the order of createQuery's column list, so a new column
     * needs both to change together.
     */
    private final EntityInsertionAdapter<UserEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<UserEntity> updateAdapter;

    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<UserEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, UserEntity entity) {
                // Null getters are bound as NULL because unboxing a null Integer for bindLong
                // would throw.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getMobile() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMobile());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEmail());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getUserId());
                }
                if (entity.getNickname() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getNickname());
                }
                if (entity.getToken() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getToken());
                }
                if (entity.getDeviceId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDeviceId());
                }
                if (entity.getFinoToken() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getFinoToken());
                }
                if (entity.getGender() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getGender());
                }
                if (entity.getProfileImageUri() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getProfileImageUri());
                }
                if (entity.getNationalId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getNationalId());
                }
            }

            @Override
            public String createQuery() {
                // With OR ABORT, an insert that collides with an existing key fails with a
                // constraint error, and insertUser's transaction is then rolled back.
                return "INSERT OR ABORT INTO `userEntity` (`id`,`mobile`,`email`,`userId`,`nickname`,`token`,`deviceId`,`finoToken`,`gender`,`profileImageUri`,`nationalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UserEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, UserEntity entity) {
                // Only id is bound. A null id binds NULL, and because `id = NULL` is never true in
                // SQL, the delete removes nothing.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `userEntity` WHERE `id` = ?";
            }
        };
        // Twelve placeholders: eleven SET values, then id again for the WHERE clause. The row is
        // found by the id the entity holds, and its id column is rewritten with that same value.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, UserEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getMobile() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMobile());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEmail());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getUserId());
                }
                if (entity.getNickname() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getNickname());
                }
                if (entity.getToken() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getToken());
                }
                if (entity.getDeviceId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDeviceId());
                }
                if (entity.getFinoToken() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getFinoToken());
                }
                if (entity.getGender() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getGender());
                }
                if (entity.getProfileImageUri() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getProfileImageUri());
                }
                if (entity.getNationalId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getNationalId());
                }
                // Position 12 feeds the WHERE clause. Left unbound it would act as NULL and match
                // no row.
                if (entity.getId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                // With OR ABORT, new values that break a constraint make the statement fail, and
                // updateUser's transaction rolls back.
                return "UPDATE OR ABORT `userEntity` SET `id` = ?,`mobile` = ?,`email` = ?,`userId` = ?,`nickname` = ?,`token` = ?,`deviceId` = ?,`finoToken` = ?,`gender` = ?,`profileImageUri` = ?,`nationalId` = ? WHERE `id` = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE userEntity SET token = ?, mobile= ?";
            }
        };
    }

    @Override
    public String getToken() {
        String _result;
        // There is no WHERE or ORDER BY, so with several rows the token comes from whichever row
        // SQLite returns first.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT token FROM userEntity", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // moveToFirst is false on an empty table, which gives null. A NULL token column also
            // reads back as null through getString.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public void deleteUser(UserEntity userEntity) {
        // Each blocking call checks first that it is not inside a coroutine-based transaction,
        // because Room throws in that case.
        this.database.assertNotSuspendingTransaction();
        // The delete commits only if handle returns without throwing. Otherwise endTransaction in
        // finally rolls it back.
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(userEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public String getDeviceId() {
        String _result;
        // Uses the same first-row-or-null pattern as getToken, applied to the deviceId column.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT deviceId FROM userEntity", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserEntity getUser() {
        Integer num;
        UserEntity userEntity;
        // SELECT * returns every column, so the columns are matched by name below rather than by
        // position.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM userEntity", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each index is resolved by name before reading. getColumnIndexOrThrow throws if the
            // table lacks any of the eleven columns.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
            int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            int _cursorIndexOfFinoToken = CursorUtil.getColumnIndexOrThrow(_cursor, "finoToken");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            int _cursorIndexOfProfileImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImageUri");
            int _cursorIndexOfNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "nationalId");
            // Only the first row is mapped and any further rows are ignored. An empty table gives
            // null.
            if (_cursor.moveToFirst()) {
                // userId is checked with isNull because getInt would read NULL as 0. The string
                // columns come back as null on their own.
                userEntity = new UserEntity(_cursor.getString(_cursorIndexOfMobile), _cursor.getString(_cursorIndexOfEmail), _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getInt(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfNickname), _cursor.getString(_cursorIndexOfToken), _cursor.getString(_cursorIndexOfDeviceId), _cursor.getString(_cursorIndexOfFinoToken), _cursor.getString(_cursorIndexOfGender), _cursor.getString(_cursorIndexOfProfileImageUri), _cursor.getString(_cursorIndexOfNationalId));
                // The constructor sets id to 0, so here it is replaced with the stored id, or with
                // null for a NULL column.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    num = null;
                } else {
                    num = _cursor.getInt(_cursorIndexOfId);
                }

                userEntity.setId(num);
            } else {
                userEntity = null;
            }

            return userEntity;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public void updateUser(UserEntity userEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The update is keyed by the entity's id. An entity fresh from any constructor has id
            // 0, so it only updates a row stored with id 0 unless setId is called first.
            this.updateAdapter.handle(userEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertUser(UserEntity userEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The entity's id is bound as it is, so a freshly built entity inserts with id 0
            // unless setId has changed it.
            this.insertionAdapter.insert(userEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
