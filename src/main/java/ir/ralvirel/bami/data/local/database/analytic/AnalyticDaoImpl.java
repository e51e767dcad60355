/*
 * Implements AnalyticDao on a Room database. insert binds all six fields of an AnalyticEntity into
 * an INSERT OR ABORT. Each update method rebinds a pooled statement that overwrites one column of
 * the row with the largest id. The readers run fixed SELECTs and map each cursor row to a Long or
 * an AnalyticEntity. Every write runs in its own begin, setTransactionSuccessful, end block, so an
 * exception skips the success mark and the change is rolled back. Pooled statements and
 * RoomSQLiteQuery objects are released in finally blocks so later calls can reuse them. An update
 * made before any insert matches no row and changes nothing.
 */
package ir.ralvirel.bami.data.local.database.analytic;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticDaoImpl implements AnalyticDao {
  /**
   * Database that every method here opens transactions and cursors on; this class never closes it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter built from the six-column statement below; its bind maps each AnalyticEntity
   * getter to one placeholder.
   */
  private final EntityInsertionAdapter<AnalyticEntity> __insertionAdapterOfAnalyticEntity;

  /**
   * Pooled statement behind updateTotalTime; acquire hands out a cached compiled statement and
   * release returns it for the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTotalTime;

  /**
   * Pooled statement behind updateVideoWatchTime, acquired and released the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoWatchTime;

  /**
   * Pooled statement behind updateMusicWatchTime, acquired and released the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMusicWatchTime;

  /**
   * Only creates the statement holders; no SQL runs until a DAO method is called.
   */
  public AnalyticDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalyticEntity = new EntityInsertionAdapter<AnalyticEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict such as a duplicate id aborts this statement and
        // makes insert throw, which skips setTransactionSuccessful.
        return "INSERT OR ABORT INTO `analytic` (`id`,`date`,`totalTime`,`videoWatchTime`,`musicWatchTime`,`talePlayTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final AnalyticEntity value) {
        // Placeholders are 1-based and follow the column list, from id=1 to talePlayTime=6. A null
        // field binds SQL NULL, because passing it to bindLong would unbox null and throw
        // NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDate());
        }
        if (value.getTotalTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTotalTime());
        }
        if (value.getVideoWatchTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getVideoWatchTime());
        }
        if (value.getMusicWatchTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getMusicWatchTime());
        }
        if (value.getTalePlayTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTalePlayTime());
        }
      }
    };
    // Built but never kept or used.
    new EntityDeletionOrUpdateAdapter<AnalyticEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `analytic` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final AnalyticEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<AnalyticEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `analytic` SET `id` = ?,`date` = ?,`totalTime` = ?,`videoWatchTime` = ?,`musicWatchTime` = ?,`talePlayTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final AnalyticEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDate());
        }
        if (value.getTotalTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTotalTime());
        }
        if (value.getVideoWatchTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getVideoWatchTime());
        }
        if (value.getMusicWatchTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getMusicWatchTime());
        }
        if (value.getTalePlayTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTalePlayTime());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateTotalTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery selects the largest id, so only that single row changes. On an empty table
        // MAX(id) is NULL, the WHERE never matches and nothing is updated. The video and music
        // statements below follow the same rule.
        final String _query = "UPDATE analytic SET totalTime = ? WHERE id = (SELECT MAX(id) FROM analytic)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVideoWatchTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE analytic SET videoWatchTime = ? WHERE id = (SELECT MAX(id) FROM analytic)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMusicWatchTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE analytic SET musicWatchTime = ? WHERE id = (SELECT MAX(id) FROM analytic)";
        return _query;
      }
    };
    // Built but never kept or used.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE analytic SET talePlayTime = ? WHERE id = (SELECT MAX(id) FROM analytic)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AnalyticEntity analyticEntity) {
    // Room throws here if the thread carries a suspending-transaction context without being inside
    // that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the INSERT with the fields bound as in the adapter's bind; a null id is sent as NULL.
      __insertionAdapterOfAnalyticEntity.insert(analyticEntity);
      // Marked successful only after insert returns; if insert throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTotalTime(final long totalTime) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts. The release in the
    // finally block returns it to the pool even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTotalTime.acquire();
    int _argIndex = 1;
    // The new value replaces the stored one; nothing is added to the old value.
    _stmt.bindLong(_argIndex, totalTime);
    __db.beginTransaction();
    try {
      // The returned count of changed rows is ignored; it is 1 normally and 0 when the table is
      // empty.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTotalTime.release(_stmt);
    }
  }

  @Override
  public void updateVideoWatchTime(final long videoWatchTime) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release sequence as updateTotalTime, applied to the
    // videoWatchTime column of the largest-id row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoWatchTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, videoWatchTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVideoWatchTime.release(_stmt);
    }
  }

  @Override
  public void updateMusicWatchTime(final long musicWatchTime) {
    __db.assertNotSuspendingTransaction();
    // Same sequence again, applied to the musicWatchTime column of the largest-id row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMusicWatchTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, musicWatchTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMusicWatchTime.release(_stmt);
    }
  }

  @Override
  public List<Long> getTotalTimes() {
    // Returns one value per distinct date, newest id first, at most 7; rows with a NULL date form
    // one group. When a group holds several rows, SQLite takes the bare totalTime and id from one
    // row of that group. Example: ids 1 and 2 on date A and id 3 on date B give two values, B's
    // first.
    final String _sql = "SELECT totalTime FROM analytic GROUP BY date ORDER BY id DESC LIMIT 7";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied into memory, so it stays open until the finally
    // block closes it.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count. A NULL column becomes a null element, so callers may receive
      // nulls, and an empty table yields an empty list, never null.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getMusicWatchTimes() {
    // Same grouping, ordering and seven-row limit as getTotalTimes, reading musicWatchTime
    // instead.
    final String _sql = "SELECT musicWatchTime FROM analytic GROUP BY date ORDER BY id DESC LIMIT 7";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getVideoWatchTimes() {
    // Same grouping, ordering and seven-row limit as getTotalTimes, reading videoWatchTime
    // instead.
    final String _sql = "SELECT videoWatchTime FROM analytic GROUP BY date ORDER BY id DESC LIMIT 7";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> getTalePlayTimes() {
    // Same grouping, ordering and seven-row limit as getTotalTimes, reading talePlayTime instead.
    final String _sql = "SELECT talePlayTime FROM analytic GROUP BY date ORDER BY id DESC LIMIT 7";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AnalyticEntity getLatest() {
    // Picks the newest row by id without grouping, so unlike the list readers it can see every
    // row.
    final String _sql = "SELECT * FROM analytic ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of SELECT * does not matter; a missing column
      // makes the lookup throw.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotalTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfVideoWatchTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatchTime");
      final int _cursorIndexOfMusicWatchTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "musicWatchTime");
      final int _cursorIndexOfTalePlayTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talePlayTime");
      final AnalyticEntity _result;
      // moveToFirst is false only for an empty result, in which case the method returns null.
      if (_cursor.moveToFirst()) {
        final Long _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        final Long _tmpTotalTime;
        if (_cursor.isNull(_cursorIndexOfTotalTime)) {
          _tmpTotalTime = null;
        } else {
          _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        }
        final Long _tmpVideoWatchTime;
        if (_cursor.isNull(_cursorIndexOfVideoWatchTime)) {
          _tmpVideoWatchTime = null;
        } else {
          _tmpVideoWatchTime = _cursor.getLong(_cursorIndexOfVideoWatchTime);
        }
        final Long _tmpMusicWatchTime;
        if (_cursor.isNull(_cursorIndexOfMusicWatchTime)) {
          _tmpMusicWatchTime = null;
        } else {
          _tmpMusicWatchTime = _cursor.getLong(_cursorIndexOfMusicWatchTime);
        }
        final Long _tmpTalePlayTime;
        if (_cursor.isNull(_cursorIndexOfTalePlayTime)) {
          _tmpTalePlayTime = null;
        } else {
          _tmpTalePlayTime = _cursor.getLong(_cursorIndexOfTalePlayTime);
        }
        // The constructor has no id parameter, so id is read separately and set afterwards.
        _result = new AnalyticEntity(_tmpDate,_tmpTotalTime,_tmpVideoWatchTime,_tmpMusicWatchTime,_tmpTalePlayTime);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          // id is read as an int to fit the entity's Integer field.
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
  public List<AnalyticEntity> getLastWeek() {
    // Uses the same GROUP BY date, ordering and limit of seven as the single-column readers, but
    // maps whole rows to entities.
    final String _sql = "SELECT * FROM analytic GROUP BY date ORDER BY id DESC LIMIT 7";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotalTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfVideoWatchTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatchTime");
      final int _cursorIndexOfMusicWatchTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "musicWatchTime");
      final int _cursorIndexOfTalePlayTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "talePlayTime");
      // Each cursor row becomes a new entity, built the same way as in getLatest; an empty table
      // gives an empty list.
      final List<AnalyticEntity> _result = new ArrayList<AnalyticEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnalyticEntity _item;
        final Long _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        final Long _tmpTotalTime;
        if (_cursor.isNull(_cursorIndexOfTotalTime)) {
          _tmpTotalTime = null;
        } else {
          _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        }
        final Long _tmpVideoWatchTime;
        if (_cursor.isNull(_cursorIndexOfVideoWatchTime)) {
          _tmpVideoWatchTime = null;
        } else {
          _tmpVideoWatchTime = _cursor.getLong(_cursorIndexOfVideoWatchTime);
        }
        final Long _tmpMusicWatchTime;
        if (_cursor.isNull(_cursorIndexOfMusicWatchTime)) {
          _tmpMusicWatchTime = null;
        } else {
          _tmpMusicWatchTime = _cursor.getLong(_cursorIndexOfMusicWatchTime);
        }
        final Long _tmpTalePlayTime;
        if (_cursor.isNull(_cursorIndexOfTalePlayTime)) {
          _tmpTalePlayTime = null;
        } else {
          _tmpTalePlayTime = _cursor.getLong(_cursorIndexOfTalePlayTime);
        }
        _item = new AnalyticEntity(_tmpDate,_tmpTotalTime,_tmpVideoWatchTime,_tmpMusicWatchTime,_tmpTalePlayTime);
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
      _cursor.close();
      _statement.release();
    }
  }
}
