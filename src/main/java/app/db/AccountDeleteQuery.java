package app.db;

import androidx.annotation.NonNull;

import app.link.r_2;
import app.link.w_2;

/**
 * Removes every Account row. There is no placeholder, so nothing is bound before running.
 */
public final class AccountDeleteQuery extends w_2 {
  public AccountDeleteQuery(@NonNull r_2 database) {
    super(database);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String b() {
    return "DELETE FROM Account";
  }
}
