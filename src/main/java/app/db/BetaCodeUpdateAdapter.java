package app.db;

import androidx.annotation.NonNull;

import app.model.BetaCode;
import app.link.h_2;
import app.link.r_2;
import u2.f_2;

public final class BetaCodeUpdateAdapter extends h_2 {
  public BetaCodeUpdateAdapter(@NonNull r_2 __db) {
    super(__db);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String b() {
    return "UPDATE OR ABORT `BetaCode` SET `code` = ? WHERE `code` = ?";
  }

  // binds the entity's fields to the statement's placeholders
  @Override
  public void d(@NonNull f_2 stmt, Object object) {
    // Slot 1 is the SET value and slot 2 the WHERE value, and both come from the same code.
    final BetaCode entity = (BetaCode) object;
    if (entity.code == null) {
      stmt.a0(1);
    } else {
      stmt.n(1, entity.code);
    }
    // The row is therefore rewritten to its own value, and the returned count is what upsert uses
    // to decide whether to insert.
    if (entity.code == null) {
      stmt.a0(2);
    } else {
      stmt.n(2, entity.code);
    }
  }
}
