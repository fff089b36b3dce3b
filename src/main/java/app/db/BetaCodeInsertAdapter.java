package app.db;

import androidx.annotation.NonNull;

import app.model.BetaCode;
import app.link.h_2;
import app.link.r_2;
import u2.f_2;

/**
 * Insert statement for BetaCode. OR REPLACE means inserting a code that already exists replaces
 * that row instead of failing.
 */
public final class BetaCodeInsertAdapter extends h_2 {
  public BetaCodeInsertAdapter(@NonNull r_2 __db) {
    super(__db);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String b() {
    return "INSERT OR REPLACE INTO `BetaCode` (`code`) VALUES (?)";
  }

  // binds the entity's fields to the statement's placeholders
  @Override
  public void d(@NonNull f_2 stmt, Object object) {
    final BetaCode entity = (BetaCode) object;
    if (entity.code == null) {
      stmt.a0(1);
    } else {
      stmt.n(1, entity.code);
    }
  }
}
