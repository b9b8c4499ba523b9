package com.britetro.beoutvpro.data.local.db.dao;

import android.database.Cursor;

import androidx.room.d_2;
import androidx.room.k;
import androidx.room.n;
import androidx.room.o;
import androidx.room.r;

import b.p.a.f_2;

import com.britetro.beoutvpro.data.model.Series;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SeriesDaoImpl implements SeriesDao {
  private final k database;

  private final d_2<Series> __insertionAdapterOfSeries;

  private final r deleteAllSeriesStatement;

  public SeriesDaoImpl(k database) {
    this.database = database;
    this.__insertionAdapterOfSeries = new d_2<Series>(database) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `series_table` (`id`,`name`,`cover`,`catid`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, Series value) {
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
    this.deleteAllSeriesStatement = new r(database) {
      @Override
      public String d() {
        return "DELETE from series_table";
      }
    };
  }

  @Override
  public void insert(final List<Series> series) {
    this.database.b();
    this.database.c();
    try {
      __insertionAdapterOfSeries.h(series);
      this.database.r();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void clear() {
    this.database.b();
    final f_2 _stmt = deleteAllSeriesStatement.a();
    this.database.c();
    try {
      _stmt.executeUpdateDelete();
      this.database.r();
    } finally {
      this.database.g();
      deleteAllSeriesStatement.f(_stmt);
    }
  }

  @Override
  public e.a.f_2<List<Series>> getByCategory(final String catId) {
    final n _statement = n.v("SELECT * from series_table where catid=?", 1);
    if (catId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, catId);
    }
    return query(_statement);
  }

  @Override
  public e.a.f_2<List<Series>> searchByTitle(final String title) {
    final n _statement = n.v("SELECT * from series_table where name LIKE '%'|| ? || '%'", 1);
    if (title == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, title);
    }
    return query(_statement);
  }

  @Override
  public e.a.f_2<List<Series>> getAll() {
    return query(n.v("SELECT * from series_table", 0));
  }

  @Override
  public e.a.f_2<List<Series>> getFavorites() {
    return query(n.v("SELECT * from series_table Where (Select count(id) from item_settings_table where item_settings_table.entityId= series_table.id AND item_settings_table.isFavorite==1)>0", 0));
  }

  private e.a.f_2<List<Series>> query(final n _statement) {
    return o.a(new Callable<List<Series>>() {
      @Override
      public List<Series> call() throws Exception {
        final Cursor _cursor = androidx.room.u.c_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.u.b_2.b(_cursor, "id");
          final int _cursorIndexOfName = androidx.room.u.b_2.b(_cursor, "name");
          final int _cursorIndexOfCover = androidx.room.u.b_2.b(_cursor, "cover");
          final int _cursorIndexOfCatId = androidx.room.u.b_2.b(_cursor, "catid");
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
        _statement.H();
      }
    });
  }
}
