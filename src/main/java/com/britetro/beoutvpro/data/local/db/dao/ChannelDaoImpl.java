/*
 * Stores live groups in channel_table through Room. Writes go through a prepared insertion adapter
 * and a shared delete statement. Each write runs in its own transaction and is rejected on the
 * main thread. getAll builds its query when it is called, but the read runs only when the returned
 * Flowable is subscribed; it then emits one list ordered by viewOrder and completes. The database
 * handle is the only state the three methods share.
 */
package com.britetro.beoutvpro.data.local.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.britetro.beoutvpro.data.model.Channel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelDaoImpl implements ChannelDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

  private final SharedSQLiteStatement deleteAllChannelsStatement;

  public ChannelDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row whose key clashes with a stored row replace that row, so
        // inserting the same groups again overwrites them instead of failing.
        return "INSERT OR REPLACE INTO `channel_table` (`id`,`name`,`viewOrder`,`icon`,`parentId`,`type`,`locked`,`count`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the column order of the query above. Nullable strings
      // bind NULL when null, and ints bind as longs.
      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindLong(3, value.viewOrder);
        if (value.icon == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.icon);
        }
        if (value.parentId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.parentId);
        }
        stmt.bindLong(6, value.type);
        // SQLite has no boolean type, so locked is stored as 1 or 0; getAll reads any nonzero
        // value back as true.
        stmt.bindLong(7, value.locked ? 1 : 0);
        stmt.bindLong(8, value.count);
      }
    };
    this.deleteAllChannelsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE from channel_table";
      }
    };
  }

  @Override
  public void insert(final List<Channel> channels) {
    // Room rejects this call on the main thread unless the database was built to allow it.
    this.database.assertNotMainThread();
    // All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back every row of the list. An empty list commits with no change.
    this.database.beginTransaction();
    try {
      __insertionAdapterOfChannel.insert(channels);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void clear() {
    this.database.assertNotMainThread();
    // The compiled delete is borrowed from the shared statement and handed back in the finally
    // block, after the transaction ends, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = deleteAllChannelsStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteAllChannelsStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Channel>> getAll() {
    // The statement is acquired once, when getAll is called, not once per subscription. It is
    // released only when the callable is finalized, so every subscription reruns the same
    // statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from channel_table ORDER BY viewOrder asc", 0);
    return Flowable.fromCallable(new Callable<List<Channel>>() {
      @Override
      public List<Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; a missing column throws before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfViewOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOrder");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          // The list is presized to the row count, and an empty table yields an empty list, not
          // null.
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(new Channel(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
                _cursor.getInt(_cursorIndexOfViewOrder), _cursor.getString(_cursorIndexOfIcon),
                _cursor.getString(_cursorIndexOfParentId), _cursor.getInt(_cursorIndexOfType),
                _cursor.getInt(_cursorIndexOfLocked) != 0, _cursor.getInt(_cursorIndexOfCount)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
