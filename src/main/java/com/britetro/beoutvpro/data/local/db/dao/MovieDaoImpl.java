/*
 * Stores and reads Movie rows in movie_table through a RoomDatabase, running writes directly and
 * returning reads as RxJava Flowables. The constructor prepares an insert adapter and a shared
 * delete statement that insert and clear reuse. Each of those writes runs in its own transaction
 * and is rejected on the main thread. The four read methods each build their query and bind any
 * argument as soon as they are called, but run it only on subscription, mapping the cursor column
 * by column into new Movie objects. Three reads order rows by viewOrder read as an integer;
 * searchByTitle sets no order.
 */
package com.britetro.beoutvpro.data.local.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.britetro.beoutvpro.data.model.Movie;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no row data, only the database and the prepared write statements that every call shares.
 */
public final class MovieDaoImpl implements MovieDao {
  /**
   * Every statement and query runs against this database, and it owns the transactions opened by
   * insert and clear.
   */
  private final RoomDatabase database;

  /**
   * Writes one Movie per row with INSERT OR REPLACE, so a row that hits a primary-key or
   * uniqueness conflict replaces the stored row instead of failing the batch.
   */
  private final EntityInsertionAdapter<Movie> __insertionAdapterOfMovie;

  /**
   * One DELETE statement shared across clear calls: acquire hands it out and release returns it
   * for the next call.
   */
  private final SharedSQLiteStatement deleteAllMoviesStatement;

  /**
   * Only prepares statements; nothing touches the table until insert, clear or a subscription to a
   * read.
   */
  public MovieDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(database) {
      @Override
      public String createQuery() {
        // This column order fixes the placeholder numbers bind uses: 1 id, 2 title, 3 catid, 4
        // icon, 5 viewOrder, 6 genre, 7 year.
        return "INSERT OR REPLACE INTO `movie_table` (`id`,`title`,`catid`,`icon`,`viewOrder`,`genre`,`year`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        // Each field is bound as SQL NULL when it is null and as text otherwise, so a Movie with
        // no year stores NULL in column 7.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.catId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.catId);
        }
        if (value.icon == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.icon);
        }
        if (value.viewOrder == null) {
          stmt.bindNull(5);
        } else {
          // viewOrder is stored as text; the reads cast it to an integer only for sorting.
          stmt.bindString(5, value.viewOrder);
        }
        if (value.genre == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.genre);
        }
        if (value.year == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.year);
        }
      }
    };
    // The update adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<Movie>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `movie_table` SET `id` = ?,`title` = ?,`catid` = ?,`icon` = ?,`viewOrder` = ?,`genre` = ?,`year` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Movie value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.catId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.catId);
        }
        if (value.icon == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.icon);
        }
        if (value.viewOrder == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.viewOrder);
        }
        if (value.genre == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.genre);
        }
        if (value.year == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.year);
        }
        if (value.id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.id);
        }
      }
    };
    this.deleteAllMoviesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row in movie_table.
        final String _query = "DELETE from movie_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Movie> movieModels) {
    // These calls must stay in this order, and endTransaction runs in finally so it is reached even
    // when insert or setTransactionSuccessful throws.
    this.database.assertNotMainThread();
    // With the whole batch in one transaction, the list commits as a unit: if any row throws,
    // endTransaction rolls back the rows already written.
    this.database.beginTransaction();
    try {
      // An empty list runs no inserts, and the transaction still commits, leaving the table
      // unchanged.
      __insertionAdapterOfMovie.insert(movieModels);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The check comes before the statement is acquired, so a call on the main thread fails without
    // leaving a statement checked out.
    this.database.assertNotMainThread();
    // The statement taken here is handed back in finally, after endTransaction, on both the success and the
    // failure path.
    final SupportSQLiteStatement _stmt = deleteAllMoviesStatement.acquire();
    this.database.beginTransaction();
    try {
      // Because the delete runs in a transaction, a failure leaves every row in place; on an
      // already empty table it simply deletes zero rows.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      deleteAllMoviesStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Movie>> getAll() {
    // CAST sorts viewOrder as a number: stored values 10, 2 and 9 come back as 2, 9, 10, where a
    // text sort would give 10, 2, 9. Text that SQLite cannot read as a number casts to 0 and sorts
    // with that value.
    final String _sql = "SELECT * from movie_table ORDER BY CAST(viewOrder As integer) asc";
    // The query takes no arguments; every subscription reuses this one query object, which is
    // released only by finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable runs the query again for each subscription, on the subscribing thread unless
    // subscribeOn moves it, and emits one list and then completes; it does not emit again when the
    // table later changes.
    return Flowable.fromCallable(new Callable<List<Movie>>() {
      @Override
      public List<Movie> call() throws Exception {
        // The cursor is opened inside call, so a Flowable that is never subscribed never touches
        // the database.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfViewOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOrder");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          // Presized to the row count; an empty table yields an empty list, not an error.
          final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Movie _item;
            final String _tmpId;
            // getString returns null for a NULL column, so fields that insert stored as NULL come
            // back as null.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCatId;
            _tmpCatId = _cursor.getString(_cursorIndexOfCatId);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpViewOrder;
            _tmpViewOrder = _cursor.getString(_cursorIndexOfViewOrder);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpYear;
            _tmpYear = _cursor.getString(_cursorIndexOfYear);
            // Values go into the Movie constructor in the same column order that insert binds
            // them.
            _item = new Movie(_tmpId,_tmpTitle,_tmpCatId,_tmpIcon,_tmpViewOrder,_tmpGenre,_tmpYear);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even when a column lookup or the Movie
          // constructor throws.
          _cursor.close();
        }
      }

      // Releases the query when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Movie>> searchByTitle(final String title) {
    // The concatenation wraps the argument in wildcards, so star becomes %star% and matches any
    // title containing it. SQLite LIKE ignores ASCII case, so Star matches too. A null title makes
    // the whole pattern NULL, and then no row matches.
    final String _sql = "SELECT * from movie_table where title LIKE '%'|| ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound now, when searchByTitle is called, so every later subscription
    // searches the same text.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // Rows come back in no fixed order, because this query has no ORDER BY.
    return Flowable.fromCallable(new Callable<List<Movie>>() {
      @Override
      public List<Movie> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfViewOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOrder");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Movie _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCatId;
            _tmpCatId = _cursor.getString(_cursorIndexOfCatId);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpViewOrder;
            _tmpViewOrder = _cursor.getString(_cursorIndexOfViewOrder);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpYear;
            _tmpYear = _cursor.getString(_cursorIndexOfYear);
            _item = new Movie(_tmpId,_tmpTitle,_tmpCatId,_tmpIcon,_tmpViewOrder,_tmpGenre,_tmpYear);
            _result.add(_item);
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

  @Override
  public Flowable<List<Movie>> getByCategory(final String catId) {
    // catid=? is an exact match. A null catId compares as NULL against every row, so the list
    // comes back empty. Matches are sorted by numeric viewOrder, as in getAll.
    final String _sql = "SELECT * from movie_table where catid=? ORDER BY CAST(viewOrder As integer) asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (catId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, catId);
    }
    return Flowable.fromCallable(new Callable<List<Movie>>() {
      @Override
      public List<Movie> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfViewOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOrder");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Movie _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCatId;
            _tmpCatId = _cursor.getString(_cursorIndexOfCatId);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpViewOrder;
            _tmpViewOrder = _cursor.getString(_cursorIndexOfViewOrder);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpYear;
            _tmpYear = _cursor.getString(_cursorIndexOfYear);
            _item = new Movie(_tmpId,_tmpTitle,_tmpCatId,_tmpIcon,_tmpViewOrder,_tmpGenre,_tmpYear);
            _result.add(_item);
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

  @Override
  public Flowable<List<Movie>> getFavoritesByOrigin(final int origin) {
    // A movie is kept when at least one item_settings_table row has the given origin, an entityId
    // equal to the movie's id, and isFavorite 1. For origin 2, a movie with one such row is
    // returned, but a movie whose only settings row has isFavorite 0 or origin 3 is not. A movie
    // with several matching rows still appears once.
    final String _sql = "SELECT * from movie_table Where (Select count(id) from item_settings_table where item_settings_table.origin=? and item_settings_table.entityId= movie_table.id AND item_settings_table.isFavorite==1)>0  ORDER BY CAST(viewOrder As integer) asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int origin is bound as a 64-bit integer, so every int value passes through unchanged.
    _statement.bindLong(_argIndex, origin);
    return Flowable.fromCallable(new Callable<List<Movie>>() {
      @Override
      public List<Movie> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catid");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfViewOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOrder");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Movie _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCatId;
            _tmpCatId = _cursor.getString(_cursorIndexOfCatId);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpViewOrder;
            _tmpViewOrder = _cursor.getString(_cursorIndexOfViewOrder);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpYear;
            _tmpYear = _cursor.getString(_cursorIndexOfYear);
            _item = new Movie(_tmpId,_tmpTitle,_tmpCatId,_tmpIcon,_tmpViewOrder,_tmpGenre,_tmpYear);
            _result.add(_item);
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
