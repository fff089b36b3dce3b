/*
 * Reads the first row of an Account query into an Account object, as the Callable behind the
 * LiveData built in AccountDao.observeAccount. Each call() runs the same bound statement against
 * the DAO's database, maps six text columns by name and closes its cursor. The statement itself
 * stays alive until the fetcher is finalized.
 */
package app.db;

import android.database.Cursor;

import java.util.concurrent.Callable;

import app.model.Account;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class AccountFetcher implements Callable<Account> {
  public final RoomSQLiteQuery statement;
  public final AccountDao dao;

  public AccountFetcher(AccountDao dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public Account call() {
    Cursor _cursor = dao.database.query(statement);
    try {
      // Indices are looked up by column name, so the mapping does not depend on column order in
      // SELECT *; a missing column throws before any row is read, and the finally still closes the
      // cursor.
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGivenName = CursorUtil.getColumnIndexOrThrow(_cursor, "givenName");
      final int _cursorIndexOfFamilyName = CursorUtil.getColumnIndexOrThrow(_cursor, "familyName");
      Account _result = null;
      // Only the first row is read; an empty table leaves the result null, and that null is what
      // the LiveData emits.
      if (_cursor.moveToFirst()) {
        final String _tmpSubject;
        // Each column is checked for SQL NULL so that it maps to a Java null field; the same check
        // repeats for all six columns.
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpGivenName;
        if (_cursor.isNull(_cursorIndexOfGivenName)) {
          _tmpGivenName = null;
        } else {
          _tmpGivenName = _cursor.getString(_cursorIndexOfGivenName);
        }
        final String _tmpFamilyName;
        if (_cursor.isNull(_cursorIndexOfFamilyName)) {
          _tmpFamilyName = null;
        } else {
          _tmpFamilyName = _cursor.getString(_cursorIndexOfFamilyName);
        }
        // Argument order must match the Account constructor: id, email, country, name, given name,
        // family name.
        _result = new Account(_tmpSubject,_tmpEmail,_tmpCountry,_tmpName,_tmpGivenName,_tmpFamilyName);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // The statement is shared by every call(), so release() runs only when this fetcher is finalized.
    statement.release();
  }
}
