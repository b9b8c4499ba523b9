/*
 * Stores favourite and lock flags per item and origin in item_settings_table. insert adds a row
 * and lets the database assign its id, and update rewrites the row whose id matches. Both bind the
 * four shared columns through bindColumns. find runs synchronously and returns the first matching
 * row or null; get defers the same lookup until subscription.
 */
package com.britetro.beoutvpro.data.local.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.britetro.beoutvpro.data.model.ChannelState;

import io.reactivex.Flowable;

public final class ChannelStateDaoImpl implements ChannelStateDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ChannelState> __insertionAdapterOfChannelState;

  private final EntityDeletionOrUpdateAdapter<ChannelState> __updateAdapterOfChannelState;

  public ChannelStateDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfChannelState = new EntityInsertionAdapter<ChannelState>(database) {
      @Override
      public String createQuery() {
        // The id is left out, so the row gets a new one.
        return "INSERT INTO `item_settings_table` (`entityId`,`isFavorite`,`isLocked`,`origin`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelState value) {
        bindColumns(stmt, value);
      }
    };
    this.__updateAdapterOfChannelState = new EntityDeletionOrUpdateAdapter<ChannelState>(database) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on id, which is bound fifth. A state must therefore carry the
        // id that find read back, and an id that matches no row updates nothing.
        return "UPDATE `item_settings_table` SET `entityId` = ?,`isFavorite` = ?,`isLocked` = ?,`origin` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelState value) {
        bindColumns(stmt, value);
        stmt.bindLong(5, value.id);
      }
    };
  }

  /** Binds the four columns that the insert and the update share, in their order. */
  private static void bindColumns(SupportSQLiteStatement stmt, ChannelState value) {
    if (value.entityId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.entityId);
    }
    // Flags are stored as 1 or 0, and find reads any nonzero value back as true.
    stmt.bindLong(2, value.isFavorite ? 1 : 0);
    stmt.bindLong(3, value.isLocked ? 1 : 0);
    stmt.bindLong(4, value.origin);
  }

  @Override
  public void insert(final ChannelState channelState) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      __insertionAdapterOfChannelState.insert(channelState);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(final ChannelState channelState) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // handle runs the update inside this transaction; the count of affected rows it returns is
      // not used.
      __updateAdapterOfChannelState.handle(channelState);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Flowable<ChannelState> get(final String entityId, final int origin) {
    // find runs again at each subscription. RxJava 2 does not allow null items, so when no row
    // matches, subscribers get an error instead of a value.
    return Flowable.fromCallable(() -> find(entityId, origin));
  }

  @Override
  public ChannelState find(final String entityId, final int origin) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from item_settings_table where entityId=? and origin=?", 2);
    // A null entityId binds NULL, and entityId=NULL is never true in SQL, so the lookup then finds
    // no row and find returns null.
    if (entityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, entityId);
    }
    _statement.bindLong(2, origin);
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      ChannelState _result = null;
      // Only the first row is read; if several rows share entityId and origin, the rest are
      // ignored.
      if (_cursor.moveToFirst()) {
        // The constructor takes entityId, id, isFavorite, isLocked, origin, an order that differs
        // from the column order used when writing.
        _result = new ChannelState(_cursor.getString(_cursorIndexOfEntityId), _cursor.getInt(_cursorIndexOfId),
            _cursor.getInt(_cursorIndexOfIsFavorite) != 0, _cursor.getInt(_cursorIndexOfIsLocked) != 0,
            _cursor.getInt(_cursorIndexOfOrigin));
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flowable queries, this statement is released at once, because the lookup has
      // finished by the time find returns.
      _statement.release();
    }
  }
}
