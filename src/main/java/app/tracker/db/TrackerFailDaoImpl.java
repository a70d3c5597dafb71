/*
 * Room data access for the tracker_fail table, whose rows hold an id, userId, url, json payload
 * and eventTime. insert writes a row and replaces any conflicting one, selectByUserId reads one
 * user's rows into beans, and delete removes a row by id. Every write runs inside its own
 * transaction. The prepared statements are shared and must be released after each use.
 */
package app.tracker.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evsazo.lwblibrary.db.table.TrackerFailBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrackerFailDaoImpl implements TrackerFailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackerFailBean> __insertionAdapterOfTrackerFailBean;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TrackerFailDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the bean's fields to the five placeholders in column-list order. Nullable fields bind
    // NULL instead of a value.
    this.__insertionAdapterOfTrackerFailBean = new EntityInsertionAdapter<TrackerFailBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflicting insert overwrite the existing row instead of failing.
        return "INSERT OR REPLACE INTO `tracker_fail` (`id`,`userId`,`url`,`json`,`eventTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackerFailBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJson());
        }
        stmt.bindLong(5, value.getEventTime());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracker_fail where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracker_fail";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TrackerFailBean item) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful commits in endTransaction; if insert throws first, endTransaction
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackerFailBean.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TrackerFailBean> selectByUserId(final int userId) {
    final String _sql = "SELECT * from tracker_fail where userId = ?";
    // Taken from Room's query pool with one argument slot; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the table lacks any expected column, so schema drift fails loudly instead of
      // reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
      // The list is sized to the row count; no matching rows gives an empty list, never null.
      final List<TrackerFailBean> _result = new ArrayList<TrackerFailBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackerFailBean _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          // userId stays a boxed Integer so a NULL column survives as null rather than 0.
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final long _tmpEventTime;
        // Read without a null check, matching the unboxed bind in insert.
        _tmpEventTime = _cursor.getLong(_cursorIndexOfEventTime);
        _item = new TrackerFailBean(_tmpId,_tmpUserId,_tmpUrl,_tmpJson,_tmpEventTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is shared between calls, so it is released in the finally block for the next
    // acquire to reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // SQL's "id = NULL" matches nothing, so delete(null) runs but removes no rows.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }


  /**
   * The table uses only built-in column types, so no type converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
