package app.db;

import androidx.annotation.NonNull;

import app.model.Account;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Insert statement for Account. On a conflict the existing row is replaced.
 */
public final class AccountInsertAdapter extends EntityInsertionAdapter {
  public AccountInsertAdapter(@NonNull RoomDatabase __db) {
    super(__db);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String createQuery() {
    return "INSERT OR REPLACE INTO `Account` (`id`,`email`,`country`,`name`,`givenName`,`familyName`) VALUES (?,?,?,?,?,?)";
  }

  // binds the entity's fields to the statement's placeholders
  @Override
  public void bind(@NonNull SupportSQLiteStatement stmt, Object object) {
    // Placeholders are 1-based and follow the column list in createQuery(). Slot 1 is the `id` column,
    // filled from getId.
    final Account entity = (Account) object;
    if (entity.getId() == null) {
      // A null field takes the bindNull branch instead of bindString, so every column can receive an absent
      // value.
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, entity.getId());
    }
    if (entity.getEmail() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, entity.getEmail());
    }
    if (entity.getCountry() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.getCountry());
    }
    if (entity.getName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, entity.getName());
    }
    if (entity.getGivenName() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, entity.getGivenName());
    }
    if (entity.getFamilyName() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, entity.getFamilyName());
    }
  }
}
