package app.db;

import androidx.annotation.NonNull;

import app.link.r_2;
import app.link.w_2;

public final class BetaCodeDeleteQuery extends w_2 {
  public BetaCodeDeleteQuery(@NonNull r_2 database) {
    super(database);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String b() {
    // The single placeholder is the code, bound by deleteByCode.
    return "DELETE FROM BetaCode WHERE code=?";
  }
}
