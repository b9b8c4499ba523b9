package com.britetro.beoutvpro.data.local.db.dao;

import android.database.Cursor;

import androidx.room.d_2;
import androidx.room.k;
import androidx.room.n;
import androidx.room.o;
import androidx.room.r;

import b.p.a.f_2;

import com.britetro.beoutvpro.data.model.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelDaoImpl implements ChannelDao {
  private final k database;

  private final d_2<Channel> __insertionAdapterOfChannel;

  private final r deleteAllChannelsStatement;

  public ChannelDaoImpl(k database) {
    this.database = database;
    this.__insertionAdapterOfChannel = new d_2<Channel>(database) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `channel_table` (`id`,`name`,`viewOrder`,`icon`,`parentId`,`type`,`locked`,`count`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, Channel value) {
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
        stmt.bindLong(7, value.locked ? 1 : 0);
        stmt.bindLong(8, value.count);
      }
    };
    this.deleteAllChannelsStatement = new r(database) {
      @Override
      public String d() {
        return "DELETE from channel_table";
      }
    };
  }

  @Override
  public void insert(final List<Channel> channels) {
    this.database.b();
    this.database.c();
    try {
      __insertionAdapterOfChannel.h(channels);
      this.database.r();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void clear() {
    this.database.b();
    final f_2 _stmt = deleteAllChannelsStatement.a();
    this.database.c();
    try {
      _stmt.executeUpdateDelete();
      this.database.r();
    } finally {
      this.database.g();
      deleteAllChannelsStatement.f(_stmt);
    }
  }

  @Override
  public e.a.f_2<List<Channel>> getAll() {
    final n _statement = n.v("SELECT * from channel_table ORDER BY viewOrder asc", 0);
    return o.a(new Callable<List<Channel>>() {
      @Override
      public List<Channel> call() throws Exception {
        final Cursor _cursor = androidx.room.u.c_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.u.b_2.b(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.u.b_2.b(_cursor, "name");
          final int _cursorIndexOfViewOrder = androidx.room.u.b_2.b(_cursor, "viewOrder");
          final int _cursorIndexOfIcon = androidx.room.u.b_2.b(_cursor, "icon");
          final int _cursorIndexOfParentId = androidx.room.u.b_2.b(_cursor, "parentId");
          final int _cursorIndexOfType = androidx.room.u.b_2.b(_cursor, "type");
          final int _cursorIndexOfLocked = androidx.room.u.b_2.b(_cursor, "locked");
          final int _cursorIndexOfCount = androidx.room.u.b_2.b(_cursor, "count");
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
        _statement.H();
      }
    });
  }
}
