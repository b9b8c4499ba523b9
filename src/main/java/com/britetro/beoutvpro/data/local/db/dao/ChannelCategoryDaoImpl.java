package com.britetro.beoutvpro.data.local.db.dao;

import android.database.Cursor;

import androidx.room.d_2;
import androidx.room.k;
import androidx.room.n;
import androidx.room.o;
import androidx.room.r;

import b.p.a.f_2;

import com.britetro.beoutvpro.data.model.ChannelCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelCategoryDaoImpl implements ChannelCategoryDao {
  private final k database;

  private final d_2<ChannelCategory> __insertionAdapterOfChannelCategory;

  private final r deleteAllCategoriesStatement;

  public ChannelCategoryDaoImpl(k database) {
    this.database = database;
    this.__insertionAdapterOfChannelCategory = new d_2<ChannelCategory>(database) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `channelCat_table` (`id`,`name`,`icon`,`groupId`,`link`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, ChannelCategory value) {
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
        if (value.icon == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.icon);
        }
        if (value.groupId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.groupId);
        }
        if (value.link == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.link);
        }
      }
    };
    this.deleteAllCategoriesStatement = new r(database) {
      @Override
      public String d() {
        return "DELETE from channelCat_table";
      }
    };
  }

  @Override
  public void insert(final List<ChannelCategory> categories) {
    this.database.b();
    this.database.c();
    try {
      __insertionAdapterOfChannelCategory.h(categories);
      this.database.r();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void clear() {
    this.database.b();
    final f_2 _stmt = deleteAllCategoriesStatement.a();
    this.database.c();
    try {
      _stmt.executeUpdateDelete();
      this.database.r();
    } finally {
      this.database.g();
      deleteAllCategoriesStatement.f(_stmt);
    }
  }

  @Override
  public e.a.f_2<List<ChannelCategory>> getAll() {
    return query(n.v("SELECT * from channelCat_table", 0));
  }

  @Override
  public e.a.f_2<List<ChannelCategory>> getByGroup(final String groupId) {
    final n _statement = n.v("SELECT * from channelCat_table where groupId=?", 1);
    if (groupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupId);
    }
    return query(_statement);
  }

  @Override
  public e.a.f_2<List<ChannelCategory>> searchByName(final String name) {
    final n _statement = n.v("SELECT * from channelCat_table where name LIKE '%'|| ? || '%'", 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    return query(_statement);
  }

  @Override
  public e.a.f_2<List<ChannelCategory>> getFavorites() {
    return query(n.v("SELECT * from channelCat_table Where (Select count(id) from item_settings_table where item_settings_table.entityId= channelCat_table.id AND item_settings_table.isFavorite==1)>0", 0));
  }

  private e.a.f_2<List<ChannelCategory>> query(final n _statement) {
    return o.a(new Callable<List<ChannelCategory>>() {
      @Override
      public List<ChannelCategory> call() throws Exception {
        final Cursor _cursor = androidx.room.u.c_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.u.b_2.b(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.u.b_2.b(_cursor, "name");
          final int _cursorIndexOfIcon = androidx.room.u.b_2.b(_cursor, "icon");
          final int _cursorIndexOfGroupId = androidx.room.u.b_2.b(_cursor, "groupId");
          final int _cursorIndexOfLink = androidx.room.u.b_2.b(_cursor, "link");
          final List<ChannelCategory> _result = new ArrayList<ChannelCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(new ChannelCategory(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfIcon), _cursor.getString(_cursorIndexOfGroupId), _cursor.getString(_cursorIndexOfLink)));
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
