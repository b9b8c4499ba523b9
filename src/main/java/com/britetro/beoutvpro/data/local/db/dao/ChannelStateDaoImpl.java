package com.britetro.beoutvpro.data.local.db.dao;

import android.database.Cursor;

import androidx.room.c_2;
import androidx.room.d_2;
import androidx.room.k;
import androidx.room.n;
import androidx.room.o;

import b.p.a.f_2;

import com.britetro.beoutvpro.data.model.ChannelState;

import java.util.Collections;

public final class ChannelStateDaoImpl implements ChannelStateDao {
  private final k database;

  private final d_2<ChannelState> __insertionAdapterOfChannelState;

  private final c_2<ChannelState> __updateAdapterOfChannelState;

  public ChannelStateDaoImpl(k database) {
    this.database = database;
    this.__insertionAdapterOfChannelState = new d_2<ChannelState>(database) {
      @Override
      public String d() {
        // The id is left out, so the row gets a new one.
        return "INSERT INTO `item_settings_table` (`entityId`,`isFavorite`,`isLocked`,`origin`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, ChannelState value) {
        if (value.entityId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.entityId);
        }
        stmt.bindLong(2, value.isFavorite ? 1 : 0);
        stmt.bindLong(3, value.isLocked ? 1 : 0);
        stmt.bindLong(4, value.origin);
      }
    };
    this.__updateAdapterOfChannelState = new c_2<ChannelState>(database) {
      @Override
      public String d() {
        return "UPDATE `item_settings_table` SET `entityId` = ?,`isFavorite` = ?,`isLocked` = ?,`origin` = ? WHERE `id` = ?";
      }

      @Override
      public void g(f_2 stmt, ChannelState value) {
        __insertionAdapterOfChannelState.g(stmt, value);
        stmt.bindLong(5, value.id);
      }
    };
  }

  @Override
  public void insert(final ChannelState channelState) {
    this.database.b();
    this.database.c();
    try {
      __insertionAdapterOfChannelState.h(Collections.singletonList(channelState));
      this.database.r();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void update(final ChannelState channelState) {
    this.database.b();
    this.database.c();
    try {
      __updateAdapterOfChannelState.h(channelState);
      this.database.r();
    } finally {
      this.database.g();
    }
  }

  @Override
  public e.a.f_2<ChannelState> get(final String entityId, final int origin) {
    return o.a(() -> find(entityId, origin));
  }

  @Override
  public ChannelState find(final String entityId, final int origin) {
    final n _statement = n.v("SELECT * from item_settings_table where entityId=? and origin=?", 2);
    if (entityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, entityId);
    }
    _statement.bindLong(2, origin);
    final Cursor _cursor = androidx.room.u.c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.u.b_2.b(_cursor, "id");
      final int _cursorIndexOfEntityId = androidx.room.u.b_2.b(_cursor, "entityId");
      final int _cursorIndexOfIsFavorite = androidx.room.u.b_2.b(_cursor, "isFavorite");
      final int _cursorIndexOfIsLocked = androidx.room.u.b_2.b(_cursor, "isLocked");
      final int _cursorIndexOfOrigin = androidx.room.u.b_2.b(_cursor, "origin");
      ChannelState _result = null;
      if (_cursor.moveToFirst()) {
        _result = new ChannelState(_cursor.getString(_cursorIndexOfEntityId), _cursor.getInt(_cursorIndexOfId),
            _cursor.getInt(_cursorIndexOfIsFavorite) != 0, _cursor.getInt(_cursorIndexOfIsLocked) != 0,
            _cursor.getInt(_cursorIndexOfOrigin));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.H();
    }
  }
}
