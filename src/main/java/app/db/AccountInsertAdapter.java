package app.db;

import androidx.annotation.NonNull;

import app.model.Account;
import app.link.h_2;
import app.link.r_2;
import u2.f_2;

/**
 * Insert statement for Account. On a conflict the existing row is replaced.
 */
public final class AccountInsertAdapter extends h_2 {
  public AccountInsertAdapter(@NonNull r_2 __db) {
    super(__db);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String b() {
    return "INSERT OR REPLACE INTO `Account` (`id`,`email`,`country`,`name`,`givenName`,`familyName`) VALUES (?,?,?,?,?,?)";
  }

  // binds the entity's fields to the statement's placeholders
  @Override
  public void d(@NonNull f_2 stmt, Object object) {
    // Placeholders are 1-based and follow the column list in b(). Slot 1 is the `id` column,
    // filled from getSubject.
    final Account entity = (Account) object;
    if (entity.getSubject() == null) {
      // A null field takes the a0 branch instead of n, so every column can receive an absent
      // value.
      stmt.a0(1);
    } else {
      stmt.n(1, entity.getSubject());
    }
    if (entity.getEmail() == null) {
      stmt.a0(2);
    } else {
      stmt.n(2, entity.getEmail());
    }
    if (entity.getCountry() == null) {
      stmt.a0(3);
    } else {
      stmt.n(3, entity.getCountry());
    }
    if (entity.getName() == null) {
      stmt.a0(4);
    } else {
      stmt.n(4, entity.getName());
    }
    if (entity.getGivenName() == null) {
      stmt.a0(5);
    } else {
      stmt.n(5, entity.getGivenName());
    }
    if (entity.getFamilyName() == null) {
      stmt.a0(6);
    } else {
      stmt.n(6, entity.getFamilyName());
    }
  }
}
