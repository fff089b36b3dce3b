package app.db;

import android.database.Cursor;

import app.model.Account;
import app.link.r_2;
import app.link.t_2;
import app.link.u_2;
import u2.f_2;

/**
 * Account reads and writes. observeAccount emits at most one row, while hasAccount counts every
 * row in the table.
 */
public final class AccountDao implements AccountDataSource {
  public final r_2 database;
  public final AccountInsertAdapter insertAdapter;
  public final AccountDeleteQuery deleteAllQuery;

  public AccountDao(r_2 database) {
    this.database = database;
    this.insertAdapter = new AccountInsertAdapter(database);
    this.deleteAllQuery = new AccountDeleteQuery(database);
  }

  @Override
  public void insert(Account account) {
    database.b();
    // c/k/i open, mark successful and close the transaction
    database.c();
    try {
      // The insert statement is INSERT OR REPLACE, so a row that conflicts on a key is overwritten
      // instead of making this call fail.
      insertAdapter.g(account);
      database.k();
    } finally {
      database.i();
    }
  }

  @Override
  public u_2 observeAccount() {
    // With several rows, LIMIT 1 without ORDER BY leaves it to SQLite which row is returned.
    final t_2 _statement = t_2.d(0, "SELECT * FROM Account LIMIT 1");
    // re-runs the fetcher whenever the Account table changes
    return database.e.b(new String[]{"Account"}, false, new AccountFetcher(this, _statement));
  }

  @Override
  public boolean hasAccount() {
    final t_2 _statement = t_2.d(0, "SELECT COUNT(*) FROM Account");
    database.b();
    final Cursor _cursor = database.j(_statement);
    try {
      final boolean _result;
      // COUNT(*) returns one row even on an empty table. The false branch only covers a cursor
      // that has no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0) != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // This runs on every exit, so the cursor is closed even when reading it throws.
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public void deleteAll() {
    database.b();
    final f_2 _stmt = deleteAllQuery.a();
    database.c();
    try {
      _stmt.r();
      database.k();
    } finally {
      database.i();
      // The statement taken from a() goes back through c() on every path, including a delete that
      // throws.
      deleteAllQuery.c(_stmt);
    }
  }
}
