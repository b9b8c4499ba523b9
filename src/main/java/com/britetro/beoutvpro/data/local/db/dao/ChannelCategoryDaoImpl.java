/*
 * Reads and writes live items in channelCat_table. insert upserts the whole list in one
 * transaction, and clear deletes every row through one reused statement. Each read binds its
 * argument into a pooled query and passes it to query, whose Flowable reads the rows into
 * ChannelCategory objects when subscribed. Because Flowable.fromCallable emits once and completes,
 * a subscriber gets a snapshot and is not updated when the table changes later.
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

import com.britetro.beoutvpro.data.model.ChannelCategory;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelCategoryDaoImpl implements ChannelCategoryDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ChannelCategory> __insertionAdapterOfChannelCategory;

  private final SharedSQLiteStatement deleteAllCategoriesStatement;

  public ChannelCategoryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfChannelCategory = new EntityInsertionAdapter<ChannelCategory>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row with an existing id replaces the stored one, so saving a list
        // again updates items instead of failing on the primary key.
        return "INSERT OR REPLACE INTO `channelCat_table` (`id`,`name`,`icon`,`groupId`,`link`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelCategory value) {
        // Null fields are bound as NULL explicitly, because bindString does not accept a null
        // value.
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
    this.deleteAllCategoriesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE from channelCat_table";
      }
    };
  }

  @Override
  public void insert(final List<ChannelCategory> categories) {
    // Skipped when the database allows main-thread queries, as AppDatabaseImpl builds it.
    this.database.assertNotMainThread();
    // One transaction for the whole list, so either every item is stored or none is.
    this.database.beginTransaction();
    try {
      __insertionAdapterOfChannelCategory.insert(categories);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void clear() {
    this.database.assertNotMainThread();
    // The statement is compiled once and shared. Releasing it in finally hands it back even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = deleteAllCategoriesStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteAllCategoriesStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ChannelCategory>> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * from channelCat_table", 0));
  }

  @Override
  public Flowable<List<ChannelCategory>> getByGroup(final String groupId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from channelCat_table where groupId=?", 1);
    // groupId = NULL matches no row in SQLite, so a null group gives an empty list.
    if (groupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupId);
    }
    return query(_statement);
  }

  @Override
  public Flowable<List<ChannelCategory>> searchByName(final String name) {
    // Matches the name anywhere in the text. SQLite's LIKE ignores ASCII case, so "news" finds
    // "World News". A null name makes the pattern NULL, which matches nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from channelCat_table where name LIKE '%'|| ? || '%'", 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    return query(_statement);
  }

  @Override
  public Flowable<List<ChannelCategory>> getFavorites() {
    // Returns an item when at least one item_settings_table row has its id as entityId with
    // isFavorite 1. Origin is not filtered, so a favourite saved under any origin counts.
    return query(RoomSQLiteQuery.acquire("SELECT * from channelCat_table Where (Select count(id) from item_settings_table where item_settings_table.entityId= channelCat_table.id AND item_settings_table.isFavorite==1)>0", 0));
  }

  private Flowable<List<ChannelCategory>> query(final RoomSQLiteQuery _statement) {
    return Flowable.fromCallable(new Callable<List<ChannelCategory>>() {
      @Override
      public List<ChannelCategory> call() throws Exception {
        // Runs when subscribed, on the subscriber's thread, against whatever rows exist at that
        // moment.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per read, and the read throws if a column
          // is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          // The list is sized to the cursor's row count so it does not grow while filling.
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
        // Release happens in finalize rather than after the read, so the statement stays bound and
        // each new subscription to the same Flowable reruns it with the same arguments.
        _statement.release();
      }
    });
  }
}
