/*
 * Stores movie categories in movieCat_table through Room. insert and clear each run in a
 * transaction and are rejected on the main thread. getByParent binds its parent id when it is
 * called and returns a Flowable. Each subscription runs the query and emits one list of that
 * parent's children, sorted numerically by catOrder.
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

import com.britetro.beoutvpro.data.model.MovieCategory;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MovieCategoryDaoImpl implements MovieCategoryDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<MovieCategory> __insertionAdapterOfMovieCategory;

  private final SharedSQLiteStatement deleteAllCategoriesStatement;

  public MovieCategoryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfMovieCategory = new EntityInsertionAdapter<MovieCategory>(database) {
      @Override
      public String createQuery() {
        // A row whose key clashes with a stored row replaces it instead of being rejected.
        return "INSERT OR REPLACE INTO `movieCat_table` (`catId`,`catName`,`catIcon`,`catOrder`,`parentId`) VALUES (?,?,?,?,?)";
      }

      // Every column is text, so each field binds NULL when null and its string otherwise, in the
      // order of the insert columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, MovieCategory value) {
        if (value.catId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.catId);
        }
        if (value.catName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.catName);
        }
        if (value.catIcon == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.catIcon);
        }
        if (value.catOrder == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.catOrder);
        }
        if (value.parentId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.parentId);
        }
      }
    };
    this.deleteAllCategoriesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE from movieCat_table";
      }
    };
  }

  @Override
  public void insert(final List<MovieCategory> movieCategories) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure on any row rolls back all of
      // them; an empty list commits nothing.
      __insertionAdapterOfMovieCategory.insert(movieCategories);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void clear() {
    this.database.assertNotMainThread();
    // The shared delete is acquired before the transaction and released in finally, after the
    // transaction ends, so later calls can reuse it.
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
  public Flowable<List<MovieCategory>> getByParent(final String parentId) {
    // catOrder is text, so it is cast to an integer for sorting. As text, '10' would sort before
    // '9'; as integers, 9 comes first. SQLite casts text that has no leading digits to 0.
    final String _sql = "SELECT * from movieCat_table where parentId=? ORDER BY CAST(catOrder As integer) asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null parentId binds NULL, and parentId=NULL never matches in SQL, so the list comes back
    // empty.
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    // The parameter is bound now, when getByParent is called. Each subscription reruns the bound
    // query, and the statement is released only when the callable is finalized.
    return Flowable.fromCallable(new Callable<List<MovieCategory>>() {
      @Override
      public List<MovieCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
          final int _cursorIndexOfCatName = CursorUtil.getColumnIndexOrThrow(_cursor, "catName");
          final int _cursorIndexOfCatIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "catIcon");
          final int _cursorIndexOfCatOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "catOrder");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          // When no rows match, the result is an empty list, not null.
          final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(new MovieCategory(_cursor.getString(_cursorIndexOfCatId), _cursor.getString(_cursorIndexOfCatName),
                _cursor.getString(_cursorIndexOfCatIcon), _cursor.getString(_cursorIndexOfCatOrder), _cursor.getString(_cursorIndexOfParentId)));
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
