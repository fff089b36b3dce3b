/*
 * Stores and reads the single Account row through Room. Writes go through the insert adapter
 * inside a transaction. Reads either query once, or return LiveData that reruns an AccountFetcher
 * whenever the Account table changes. deleteAll clears the table with a shared statement. The
 * insert adapter and the delete query are built once per DAO, around the same database, and reused
 * by every call.
 */
package app.db;

import android.database.Cursor;

import app.model.Account;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AccountDao implements AccountDataSource {
  public final RoomDatabase database;
  public final AccountInsertAdapter insertAdapter;
  public final AccountDeleteQuery deleteAllQuery;

  public AccountDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new AccountInsertAdapter(database);
    this.deleteAllQuery = new AccountDeleteQuery(database);
  }

  @Override
  public void insert(Account account) {
    database.assertNotSuspendingTransaction();
    // begin, mark successful and end the transaction
    database.beginTransaction();
    try {
      insertAdapter.insert(account);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData observeAccount() {
    // LIMIT 1 keeps at most one row, so the fetcher yields the first account, or null on an empty
    // table; the acquired query is handed over to that fetcher.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Account LIMIT 1", 0);
    // re-runs the fetcher whenever the Account table changes
    return database.getInvalidationTracker().createLiveData(new String[]{"Account"}, false, new AccountFetcher(this, _statement));
  }

  @Override
  public boolean hasAccount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Account", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final boolean _result;
      // COUNT(*) without grouping yields a single row, so the else branch only covers a cursor
      // with no rows; any count above zero, e.g. 1 or 3, gives true.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0) != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      // The cursor is closed first, then release() hands the acquired query back so acquire() can
      // reuse it; both run even when reading the count throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement taken from acquire() goes back through release() on every path, including a delete that
      // throws.
      deleteAllQuery.release(_stmt);
    }
  }
}
