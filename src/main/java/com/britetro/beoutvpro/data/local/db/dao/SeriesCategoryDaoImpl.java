/*
 * Stores and reads SeriesCategory rows in seriesCat_table, running writes directly and returning
 * reads as an RxJava Flowable. The constructor prepares an INSERT OR REPLACE adapter and a shared
 * DELETE statement that insert and clear reuse, each run inside its own transaction and rejected
 * on the main thread. getSeriesCategories filters categories against series_table and runs its
 * query only on subscription, mapping each row into a new SeriesCategory.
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

import com.britetro.beoutvpro.data.model.SeriesCategory;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SeriesCategoryDaoImpl implements SeriesCategoryDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SeriesCategory> __insertionAdapterOfSeriesCategory;

  private final SharedSQLiteStatement deleteAllCategoriesStatement;

  public SeriesCategoryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfSeriesCategory = new EntityInsertionAdapter<SeriesCategory>(database) {
      @Override
      public String createQuery() {
        // Placeholder order is 1 catId, 2 catName, 3 catIcon, 4 catOrder, 5 parentId; a
        // conflicting row is replaced instead of failing the batch.
        return "INSERT OR REPLACE INTO `seriesCat_table` (`catId`,`catName`,`catIcon`,`catOrder`,`parentId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeriesCategory value) {
        // Null fields are bound as SQL NULL and all others as text, so a null parentId is stored
        // as NULL.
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
        // Deletes every category row; this statement leaves series_table untouched.
        final String _query = "DELETE from seriesCat_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<SeriesCategory> seriesCategories) {
    // These calls keep this order, and endTransaction runs in finally even when insert or
    // setTransactionSuccessful throws.
    this.database.assertNotMainThread();
    // With one transaction per batch, a failing row rolls back the whole list, and an empty list
    // commits with no change.
    this.database.beginTransaction();
    try {
      __insertionAdapterOfSeriesCategory.insert(seriesCategories);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void clear() {
    this.database.assertNotMainThread();
    // The statement is handed back in finally after endTransaction, whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = deleteAllCategoriesStatement.acquire();
    // A failed delete rolls back and leaves every category in place.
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
  public Flowable<List<SeriesCategory>> getSeriesCategories() {
    // A category is kept when series_table holds at least one row whose catid equals its catId; a
    // category whose catId is -1 is kept even with no series. Results are sorted by catOrder read
    // as an integer, so 10 follows 9 instead of coming before 2.
    final String _sql = "SELECT * from seriesCat_table Where (Select count(id) from series_table where series_table.catid= seriesCat_table.catId)>0 or catId = -1 ORDER BY CAST(catOrder As integer) asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until subscription; each subscription runs the query again and emits one list,
    // without emitting again on later table changes.
    return Flowable.fromCallable(new Callable<List<SeriesCategory>>() {
      @Override
      public List<SeriesCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up once; a missing column throws before any row is mapped.
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
          final int _cursorIndexOfCatName = CursorUtil.getColumnIndexOrThrow(_cursor, "catName");
          final int _cursorIndexOfCatIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "catIcon");
          final int _cursorIndexOfCatOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "catOrder");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          // Presized to the row count; an empty result gives an empty list.
          final List<SeriesCategory> _result = new ArrayList<SeriesCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SeriesCategory _item;
            final String _tmpCatId;
            _tmpCatId = _cursor.getString(_cursorIndexOfCatId);
            final String _tmpCatName;
            _tmpCatName = _cursor.getString(_cursorIndexOfCatName);
            final String _tmpCatIcon;
            _tmpCatIcon = _cursor.getString(_cursorIndexOfCatIcon);
            final String _tmpCatOrder;
            _tmpCatOrder = _cursor.getString(_cursorIndexOfCatOrder);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            // Arguments follow the same column order the insert adapter binds.
            _item = new SeriesCategory(_tmpCatId,_tmpCatName,_tmpCatIcon,_tmpCatOrder,_tmpParentId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even if mapping a row throws.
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
}
