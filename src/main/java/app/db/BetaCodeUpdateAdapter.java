/*
 * Runs an UPDATE on the BetaCode table for one entity, matched on its code column, and reports
 * through handle() how many rows matched.
 */
package app.db;

import androidx.annotation.NonNull;

import app.model.BetaCode;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BetaCodeUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public BetaCodeUpdateAdapter(@NonNull RoomDatabase __db) {
    super(__db);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String createQuery() {
    return "UPDATE OR ABORT `BetaCode` SET `code` = ? WHERE `code` = ?";
  }

  // binds the entity's fields to the statement's placeholders
  @Override
  public void bind(@NonNull SupportSQLiteStatement stmt, Object object) {
    final BetaCode entity = (BetaCode) object;
    // Both placeholders receive the same code, so the SET writes back the value the WHERE matched.
    // The resulting row count is what BetaCodeDao.upsert uses to choose between keeping the row
    // and inserting it.
    if (entity.code == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, entity.code);
    }
    if (entity.code == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, entity.code);
    }
  }
}
