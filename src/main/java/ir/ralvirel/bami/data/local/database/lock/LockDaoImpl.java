/*
 * Implements LockDao on a Room database, storing rows in the lockEntity table. The constructor
 * prepares an INSERT OR REPLACE adapter and a reusable delete statement, and all of them share the
 * one RoomDatabase passed in. The two write methods run inside a transaction that is rolled back
 * if the statement throws. The read methods bind their arguments, then map each cursor row back to
 * a LockEntity by column name, setting id after construction. observeByProductAndUser does not
 * query at once: it hands a callable to the invalidation tracker, which runs it again whenever
 * lockEntity changes while the LiveData is observed.
 */
package ir.ralvirel.bami.data.local.database.lock;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class LockDaoImpl implements LockDao {
  // Database handle used by every query, transaction and prepared statement in this class.
  private final RoomDatabase __db;

  // Writes one LockEntity; because the statement is INSERT OR REPLACE, a row that conflicts on a
  // key is replaced instead of failing the insert.
  private final EntityInsertionAdapter<LockEntity> __insertionAdapterOfLockEntity;

  // Compiled delete statement reused across calls; each acquire must be matched by a release so it
  // can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProductAndUser;

  public LockDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLockEntity = new EntityInsertionAdapter<LockEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the bind indices in bind below: 1 id, 2 productId, 3 productName, 4
        // productImage, 5 user.
        return "INSERT OR REPLACE INTO `lockEntity` (`id`,`productId`,`productName`,`productImage`,`user`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockEntity value) {
        // Every nullable field binds SQL NULL when absent; for example, an entity with id null and
        // productId 7 binds NULL at index 1 and 7 at index 2.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProductId());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductName());
        }
        if (value.getProductImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductImage());
        }
        if (value.getUser() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUser());
        }
      }
    };
    // Built but not stored; no method of this DAO uses it.
    new EntityDeletionOrUpdateAdapter<LockEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `lockEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LockEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByProductAndUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two placeholders, bound in order: productId at 1, user at 2.
        final String _query = "delete from lockEntity where productId = ? and user = ?";
        return _query;
      }
    };
    // Built but not stored; no method of this DAO uses it.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from lockEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(LockEntity lockEntity) {
    // This is a blocking call, so it refuses to run while a suspending transaction is open on this
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLockEntity.insert(lockEntity);
      // Reached only if the insert did not throw; otherwise endTransaction in finally rolls the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByProductAndUser(int productId, String user) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; the finally block below releases it even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProductAndUser.acquire();
    _stmt.bindLong(1, productId);
    // A null user binds NULL, and in SQL user = NULL matches no row, so nothing is deleted in that
    // case.
    if (user == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, user);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, so the statement is not handed out again
      // while it is still in use.
      __preparedStmtOfDeleteByProductAndUser.release(_stmt);
    }
  }

  @Override
  public List<LockEntity> getByUser(String user) {
    final String _sql = "select * from lockEntity where user = ?";
    // One argument slot for user; the query object is pooled and released in finally once the
    // cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    __db.assertNotSuspendingTransaction();
    // false and null mean the cursor is not copied and no cancellation signal is used.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productImage");
      final int _cursorIndexOfUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      // Pre-sized with the row count; a user with no rows gets an empty list, never null.
      final List<LockEntity> _result = new ArrayList<LockEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _tmpProductId;
        // isNull is checked first because getInt returns 0 for NULL, which would turn a missing
        // productId into 0.
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        }
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        final String _tmpProductImage;
        _tmpProductImage = _cursor.getString(_cursorIndexOfProductImage);
        final String _tmpUser;
        _tmpUser = _cursor.getString(_cursorIndexOfUser);
        // The constructor takes no id, so id is read separately and set afterwards.
        final LockEntity _item = new LockEntity(_tmpProductId,_tmpProductName,_tmpProductImage,_tmpUser);
        final Integer _tmpId;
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
      // Cursor is closed before the pooled query is released, on success and on failure alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LockEntity getByProductAndUser(int productId, String user) {
    final String _sql = "select * from lockEntity where productId = ?  and user = ?";
    // Two argument slots: productId at 1 and user at 2, filled below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    _argIndex = 2;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productImage");
      final int _cursorIndexOfUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final LockEntity _result;
      // Only the first row is read, and any further matches are ignored; if no row matches, the
      // method returns null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        }
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        final String _tmpProductImage;
        _tmpProductImage = _cursor.getString(_cursorIndexOfProductImage);
        final String _tmpUser;
        _tmpUser = _cursor.getString(_cursorIndexOfUser);
        _result = new LockEntity(_tmpProductId,_tmpProductName,_tmpProductImage,_tmpUser);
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<LockEntity> observeByProductAndUser(int productId, String user) {
    // Arguments are bound once here and kept for the life of the returned LiveData, so each rerun
    // uses the same productId and user.
    final String _sql = "select * from lockEntity where productId = ? and user = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    _argIndex = 2;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    // The tracker watches the lockEntity table, and false means the query does not run inside a
    // transaction. The callable runs again after each change to lockEntity while the LiveData is
    // active, and yields null when no row matches.
    return __db.getInvalidationTracker().createLiveData(new String[]{"lockEntity"}, false, new Callable<LockEntity>() {
      @Override
      public LockEntity call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productImage");
          final int _cursorIndexOfUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final LockEntity _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            }
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            final String _tmpProductImage;
            _tmpProductImage = _cursor.getString(_cursorIndexOfProductImage);
            final String _tmpUser;
            _tmpUser = _cursor.getString(_cursorIndexOfUser);
            _result = new LockEntity(_tmpProductId,_tmpProductName,_tmpProductImage,_tmpUser);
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
          // Only the cursor is closed here; the bound statement stays open for later reruns of
          // this callable.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage collected, not after
      // each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
