package app.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.model.BetaCode;
import app.link.r_2;
import app.link.t_2;
import app.link.u_2;
import s2.b_2;
import u2.f_2;

/**
 * BetaCode rows hold a single `code` column. Writes go through the adapters, and deletes by code
 * go through BetaCodeDeleteQuery.
 */
public final class BetaCodeDao implements BetaCodeDataSource {
  public final r_2 database;
  public final BetaCodeInsertAdapter insertAdapter;
  public final BetaCodeUpdateAdapter updateAdapter;
  public final BetaCodeDeleteQuery deleteByCodeQuery;

  public BetaCodeDao(r_2 database) {
    this.database = database;
    this.insertAdapter = new BetaCodeInsertAdapter(database);
    this.updateAdapter = new BetaCodeUpdateAdapter(database);
    new AtomicBoolean(false);
    this.deleteByCodeQuery = new BetaCodeDeleteQuery(database);
  }

  @Override
  public u_2 observeAll() {
    final t_2 _statement = t_2.d(0, "SELECT * FROM BetaCode");
    // re-runs the fetcher whenever the BetaCode table changes
    return database.e.b(new String[]{"BetaCode"}, false, new BetaCodeListFetcher(this, _statement));
  }

  @Override
  public ArrayList<BetaCode> getAll() {
    final t_2 _statement = t_2.d(0, "SELECT * FROM BetaCode");
    database.b();
    final Cursor _cursor = database.j(_statement);
    try {
      final int _cursorIndexOfCode = b_2.a(_cursor, "code");
      // getCount sets the starting capacity. An empty table yields an empty list, never null.
      final ArrayList<BetaCode> _result = new ArrayList<BetaCode>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result.add(new BetaCode(_tmpCode));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public void deleteByCode(String code) {
    database.b();
    // The statement from a() is bound before the transaction opens and is handed back through c()
    // in the finally block.
    final f_2 _stmt = deleteByCodeQuery.a();
    if (code == null) {
      _stmt.a0(1);
    } else {
      _stmt.n(1, code);
    }
    database.c();
    try {
      _stmt.r();
      database.k();
    } finally {
      database.i();
      deleteByCodeQuery.c(_stmt);
    }
  }

  // updates the row, or inserts it when no row was updated
  @Override
  public void upsert(BetaCode item) {
    // The outer c/k/i block covers both the update and the insert. Each of those opens its own
    // block inside this one.
    database.c();
    try {
      // update matches WHERE code equals the item's code, so it returns 0 when no row has that
      // code, and only then is the row inserted.
      if (update(item) == 0) {
        insert(item);
      }
      database.k();
    } finally {
      database.i();
    }
  }

  public void insert(BetaCode code) {
    database.b();
    database.c();
    try {
      insertAdapter.g(code);
      database.k();
    } finally {
      database.i();
    }
  }

  public int update(BetaCode code) {
    database.b();
    int _total = 0;
    database.c();
    try {
      // Only one entity is passed, so _total is the number of rows the single update touched.
      _total += updateAdapter.e(code);
      database.k();
      return _total;
    } finally {
      database.i();
    }
  }
}
