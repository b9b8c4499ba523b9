package com.britetro.beoutvpro.data.local.db.dao;

import android.database.Cursor;

import androidx.room.d_2;
import androidx.room.k;
import androidx.room.n;
import androidx.room.o;
import androidx.room.r;

import b.p.a.f_2;

import com.britetro.beoutvpro.data.model.SeriesCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SeriesCategoryDaoImpl implements SeriesCategoryDao {
  private final k database;

  private final d_2<SeriesCategory> __insertionAdapterOfSeriesCategory;

  private final r deleteAllCategoriesStatement;

  public SeriesCategoryDaoImpl(k database) {
    this.database = database;
    this.__insertionAdapterOfSeriesCategory = new d_2<SeriesCategory>(database) {
      @Override
      public String d() {
        // OR REPLACE replaces an existing row with the same key instead of failing, so a repeated
        // insert does not raise an error.
        return "INSERT OR REPLACE INTO `seriesCat_table` (`catId`,`catName`,`catIcon`,`catOrder`,`parentId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, SeriesCategory value) {
        // Bind positions 1 to 5 must follow the column list order in the INSERT above.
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
    this.deleteAllCategoriesStatement = new r(database) {
      @Override
      public String d() {
        final String _query = "DELETE from seriesCat_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<SeriesCategory> seriesCategories) {
    // These calls keep this order, and g runs in finally even when h or r throws.
    this.database.b();
    this.database.c();
    try {
      __insertionAdapterOfSeriesCategory.h(seriesCategories);
      this.database.r();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void clear() {
    this.database.b();
    // The statement is handed back in finally after g, whether or not the delete succeeds.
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
  public e.a.f_2<List<SeriesCategory>> getSeriesCategories() {
    // Categories without any series are dropped, except catId -1, which is always kept. catOrder
    // is cast to integer so "10" sorts after "9".
    final String _sql = "SELECT * from seriesCat_table Where (Select count(id) from series_table where series_table.catid= seriesCat_table.catId)>0 or catId = -1 ORDER BY CAST(catOrder As integer) asc";
    final n _statement = n.v(_sql, 0);
    return o.a(new Callable<List<SeriesCategory>>() {
      @Override
      public List<SeriesCategory> call() throws Exception {
        // The cursor is closed in finally even if reading a row fails.
        final Cursor _cursor = androidx.room.u.c_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfCatId = androidx.room.u.b_2.b(_cursor, "catId");
          final int _cursorIndexOfCatName = androidx.room.u.b_2.b(_cursor, "catName");
          final int _cursorIndexOfCatIcon = androidx.room.u.b_2.b(_cursor, "catIcon");
          final int _cursorIndexOfCatOrder = androidx.room.u.b_2.b(_cursor, "catOrder");
          final int _cursorIndexOfParentId = androidx.room.u.b_2.b(_cursor, "parentId");
          // No matching rows give an empty list, not null.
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
            _item = new SeriesCategory(_tmpCatId,_tmpCatName,_tmpCatIcon,_tmpCatOrder,_tmpParentId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query when the callable is collected.
      @Override
      protected void finalize() {
        _statement.H();
      }
    });
  }
}
