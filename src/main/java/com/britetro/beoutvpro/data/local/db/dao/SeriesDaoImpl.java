/*
 * Stores series in series_table through Room. insert and clear each run in a transaction and are
 * rejected on the main thread. Each of the four reads only prepares and binds a statement, then
 * hands it to query. query wraps the statement in a Flowable that runs it on every subscription
 * and maps each row to a Series.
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

import com.britetro.beoutvpro.data.model.Series;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SeriesDaoImpl implements SeriesDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Series> __insertionAdapterOfSeries;

  private final SharedSQLiteStatement deleteAllSeriesStatement;

  public SeriesDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfSeries = new EntityInsertionAdapter<Series>(database) {
      @Override
      public String createQuery() {
        // A row whose key clashes with a stored one replaces it instead of being rejected.
        return "INSERT OR REPLACE INTO `series_table` (`id`,`name`,`cover`,`catid`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Series value) {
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
        if (value.cover == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cover);
        }
        if (value.catId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.catId);
        }
      }
    };
    this.deleteAllSeriesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE from series_table";
      }
    };
  }

  @Override
  public void insert(final List<Series> series) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      __insertionAdapterOfSeries.insert(series);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void clear() {
    this.database.assertNotMainThread();
    // The shared delete is acquired before the transaction and released in finally, after the
    // transaction ends.
    final SupportSQLiteStatement _stmt = deleteAllSeriesStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteAllSeriesStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Series>> getByCategory(final String catId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from series_table where catid=?", 1);
    // A null catId binds NULL, which never equals anything in SQL, so no rows come back.
    if (catId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, catId);
    }
    return query(_statement);
  }

  @Override
  public Flowable<List<Series>> searchByTitle(final String title) {
    // The title gets a % on each side, so it matches anywhere in the name: 'war' matches 'Star
    // Wars', because SQLite LIKE ignores ASCII case by default. A % or _ inside the title acts as
    // a wildcard, and a null title makes the whole pattern NULL, which matches nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from series_table where name LIKE '%'|| ? || '%'", 1);
    if (title == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, title);
    }
    return query(_statement);
  }

  @Override
  public Flowable<List<Series>> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * from series_table", 0));
  }

  @Override
  public Flowable<List<Series>> getFavorites() {
    // A series counts as a favourite when at least one item_settings_table row has its id as
    // entityId and isFavorite 1. Origin is not checked, so a favourite from any origin counts. For
    // example, one such row gives a count of 1, and 1>0 keeps the series.
    return query(RoomSQLiteQuery.acquire("SELECT * from series_table Where (Select count(id) from item_settings_table where item_settings_table.entityId= series_table.id AND item_settings_table.isFavorite==1)>0", 0));
  }

  /**
   * query owns the statement it is given: it is released only when the callable is finalized, not
   * after each run, so repeated subscriptions reuse it.
   */
  private Flowable<List<Series>> query(final RoomSQLiteQuery _statement) {
    return Flowable.fromCallable(new Callable<List<Series>>() {
      @Override
      public List<Series> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name, and catid must match the spelling used in the queries
          // above; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(new Series(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfCover), _cursor.getString(_cursorIndexOfCatId)));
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
