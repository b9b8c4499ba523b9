package com.britetro.beoutvpro.data.local.db.dao;

import android.database.Cursor;

import androidx.room.d_2;
import androidx.room.k;
import androidx.room.n;
import androidx.room.o;
import androidx.room.r;

import b.p.a.f_2;

import com.britetro.beoutvpro.data.model.MovieCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MovieCategoryDaoImpl implements MovieCategoryDao {
  private final k database;

  private final d_2<MovieCategory> __insertionAdapterOfMovieCategory;

  private final r deleteAllCategoriesStatement;

  public MovieCategoryDaoImpl(k database) {
    this.database = database;
    this.__insertionAdapterOfMovieCategory = new d_2<MovieCategory>(database) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `movieCat_table` (`catId`,`catName`,`catIcon`,`catOrder`,`parentId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, MovieCategory value) {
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
        return "DELETE from movieCat_table";
      }
    };
  }

  @Override
  public void insert(final List<MovieCategory> movieCategories) {
    this.database.b();
    this.database.c();
    try {
      __insertionAdapterOfMovieCategory.h(movieCategories);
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
  public e.a.f_2<List<MovieCategory>> getByParent(final String parentId) {
    final String _sql = "SELECT * from movieCat_table where parentId=? ORDER BY CAST(catOrder As integer) asc";
    final n _statement = n.v(_sql, 1);
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    return o.a(new Callable<List<MovieCategory>>() {
      @Override
      public List<MovieCategory> call() throws Exception {
        final Cursor _cursor = androidx.room.u.c_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfCatId = androidx.room.u.b_2.b(_cursor, "catId");
          final int _cursorIndexOfCatName = androidx.room.u.b_2.b(_cursor, "catName");
          final int _cursorIndexOfCatIcon = androidx.room.u.b_2.b(_cursor, "catIcon");
          final int _cursorIndexOfCatOrder = androidx.room.u.b_2.b(_cursor, "catOrder");
          final int _cursorIndexOfParentId = androidx.room.u.b_2.b(_cursor, "parentId");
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
        _statement.H();
      }
    });
  }
}
