/*
 * Holds the SQL that deleteByCode runs; its single placeholder takes the code to remove, and every
 * row with that code is deleted.
 */
package app.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BetaCodeDeleteQuery extends SharedSQLiteStatement {
  public BetaCodeDeleteQuery(@NonNull RoomDatabase database) {
    super(database);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM BetaCode WHERE code=?";
  }
}
