/*
 * Maps every row of a BetaCode query into a list, serving as the Callable behind
 * BetaCodeDao.observeAll. Each call() reruns the shared statement and closes its own cursor. The
 * statement is released only when the fetcher is finalized.
 */
package app.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.BetaCode;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class BetaCodeListFetcher implements Callable<List<BetaCode>> {
  public final RoomSQLiteQuery statement;
  public final BetaCodeDao dao;

  public BetaCodeListFetcher(BetaCodeDao dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public List<BetaCode> call() {
    Cursor _cursor = dao.database.query(statement);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      // Capacity comes from the cursor's row count; no rows gives an empty list rather than null.
      final List<BetaCode> _result = new ArrayList<BetaCode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BetaCode _item;
        final String _tmpCode;
        // A SQL NULL code becomes a BetaCode holding null.
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item = new BetaCode(_tmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // The statement is shared across calls, so release() runs only on finalize.
    statement.release();
  }
}
