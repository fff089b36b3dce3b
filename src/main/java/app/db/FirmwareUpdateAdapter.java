/*
 * Rewrites an existing Firmware row from an entity, locating it by id and setting all seven
 * columns, id included, from the entity's values. FirmwareDao.update calls handle() with it, and
 * the returned row count drives the upsert decision.
 */
package app.db;

import androidx.annotation.NonNull;

import com.galvemex.sennheiser.tvclear.typeconverter.TypeConverter;

import app.model.Firmware;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FirmwareUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public FirmwareUpdateAdapter(@NonNull RoomDatabase __db) {
    super(__db);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String createQuery() {
    // There are eight placeholders: seven for the SET list and an eighth for the WHERE id. Both
    // the SET id and the WHERE id take the cache key, so the row keeps its id.
    return "UPDATE OR ABORT `Firmware` SET `version` = ?,`type` = ?,`model` = ?,`language` = ?,`url` = ?,`sha256` = ?,`id` = ? WHERE `id` = ?";
  }

  // binds the entity's fields to the statement's placeholders
  @Override
  public void bind(@NonNull SupportSQLiteStatement stmt, Object object) {
    final Firmware entity = (Firmware) object;
    // Slots 1 to 7 follow the column order in createQuery(), using the same conversions as
    // FirmwareInsertAdapter.
    final String _tmp;
    _tmp = TypeConverter.firmwareVersionToString(entity.version);
    if (_tmp == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, _tmp);
    }
    final String _tmp_1;
    _tmp_1 = TypeConverter.modeToString(entity.type);
    if (_tmp_1 == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _tmp_1);
    }
    if (entity.model == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.model);
    }
    final String _tmp_2;
    _tmp_2 = TypeConverter.voicePromptLanguageToString(entity.language);
    if (_tmp_2 == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp_2);
    }
    if (entity.url == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, entity.url);
    }
    if (entity.sha256 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, entity.sha256);
    }
    if (entity.getCacheKey() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, entity.getCacheKey());
    }
    // Slot 8 is the WHERE match; a null cache key binds NULL, id = NULL matches no row, and
    // handle() then returns 0.
    if (entity.getCacheKey() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, entity.getCacheKey());
    }
  }
}
