/*
 * Stores BetaCode rows, each holding just a code string, through Room. Reads come either as a
 * one-off list from getAll, or as LiveData that reruns a BetaCodeListFetcher on each change to the
 * table. Writes go through an update-then-insert upsert, and deleteByCode removes the rows
 * matching one code. Every write is wrapped in a transaction that is opened and closed in a
 * try/finally, with setTransactionSuccessful called only after the statement returns.
 */
package app.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.model.BetaCode;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BetaCodeDao implements BetaCodeDataSource {
  public final RoomDatabase database;
  public final BetaCodeInsertAdapter insertAdapter;
  public final BetaCodeUpdateAdapter updateAdapter;
  public final BetaCodeDeleteQuery deleteByCodeQuery;

  public BetaCodeDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new BetaCodeInsertAdapter(database);
    this.updateAdapter = new BetaCodeUpdateAdapter(database);
    new AtomicBoolean(false);
    this.deleteByCodeQuery = new BetaCodeDeleteQuery(database);
  }

  @Override
  public LiveData observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BetaCode", 0);
    // re-runs the fetcher whenever the BetaCode table changes
    return database.getInvalidationTracker().createLiveData(new String[]{"BetaCode"}, false, new BetaCodeListFetcher(this, _statement));
  }

  @Override
  public ArrayList<BetaCode> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BetaCode", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      // The list is presized to the row count; an empty table returns an empty list, never null.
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
      _statement.release();
    }
  }

  @Override
  public void deleteByCode(String code) {
    database.assertNotSuspendingTransaction();
    // The statement from acquire() is bound before the transaction opens and is handed back through release()
    // in the finally block.
    final SupportSQLiteStatement _stmt = deleteByCodeQuery.acquire();
    // A null code binds SQL NULL, and since code=NULL matches no row in SQL, such a call deletes
    // nothing.
    if (code == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, code);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByCodeQuery.release(_stmt);
    }
  }

  // updates the row, or inserts it when no row was updated
  @Override
  public void upsert(BetaCode item) {
    // The outer transaction block covers both the update and the insert. Each of those opens its own
    // block inside this one.
    database.beginTransaction();
    try {
      // update returns how many rows it changed, and zero means no row with this code exists, so
      // the item is inserted. Example: code "X" already present gives 1 and no insert; if absent,
      // it gives 0 and one insert.
      if (update(item) == 0) {
        insert(item);
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public void insert(BetaCode code) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(code);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public int update(BetaCode code) {
    database.assertNotSuspendingTransaction();
    // handle() returns the count of affected rows, which is added to _total and returned from
    // inside the try, so the finally still ends the transaction after the value is computed.
    int _total = 0;
    database.beginTransaction();
    try {
      _total += updateAdapter.handle(code);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }
}
