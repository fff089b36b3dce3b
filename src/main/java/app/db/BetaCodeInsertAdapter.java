/*
 * Writes one BetaCode row with INSERT OR REPLACE, so a row that conflicts with an existing one
 * replaces it instead of failing the statement.
 */
package app.db;

import androidx.annotation.NonNull;

import app.model.BetaCode;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BetaCodeInsertAdapter extends EntityInsertionAdapter {
  public BetaCodeInsertAdapter(@NonNull RoomDatabase __db) {
    super(__db);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String createQuery() {
    return "INSERT OR REPLACE INTO `BetaCode` (`code`) VALUES (?)";
  }

  // binds the entity's fields to the statement's placeholders
  @Override
  public void bind(@NonNull SupportSQLiteStatement stmt, Object object) {
    final BetaCode entity = (BetaCode) object;
    // The code field fills the only placeholder, and is bound as SQL NULL when it is null.
    if (entity.code == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, entity.code);
    }
  }
}
