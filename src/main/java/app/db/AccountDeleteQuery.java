/*
 * Supplies the parameterless SQL that AccountDao.deleteAll runs to remove every Account row, as a
 * statement Room can hand out and reuse.
 */
package app.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AccountDeleteQuery extends SharedSQLiteStatement {
  public AccountDeleteQuery(@NonNull RoomDatabase database) {
    super(database);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM Account";
  }
}
