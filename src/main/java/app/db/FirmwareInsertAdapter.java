/*
 * Inserts one Firmware row with INSERT OR ABORT, binding seven columns from the entity in the
 * order the SQL lists them, with the cache key written to the id column. FirmwareDao.insert runs
 * it when the update step of upsert touched no row.
 */
package app.db;

import androidx.annotation.NonNull;

import com.galvemex.sennheiser.tvclear.typeconverter.TypeConverter;

import app.model.Firmware;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FirmwareInsertAdapter extends EntityInsertionAdapter {
  public FirmwareInsertAdapter(@NonNull RoomDatabase __db) {
    super(__db);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String createQuery() {
    // OR ABORT makes a constraint conflict fail the statement rather than replace the existing
    // row, unlike the Account and BetaCode inserts.
    return "INSERT OR ABORT INTO `Firmware` (`version`,`type`,`model`,`language`,`url`,`sha256`,`id`) VALUES (?,?,?,?,?,?,?)";
  }

  // binds the entity's fields to the statement's placeholders
  @Override
  public void bind(@NonNull SupportSQLiteStatement stmt, Object object) {
    // Version, type and language are stored as the strings TypeConverter produces. A null result
    // from a converter takes the bindNull branch.
    final Firmware entity = (Firmware) object;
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
    // Model, url and sha256 are plain strings bound directly into slots 3, 5 and 6.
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
    // Slot 7 is the id column, filled from the cache key, which is the value FirmwareUpdateAdapter
    // matches in its WHERE clause.
    if (entity.getCacheKey() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, entity.getCacheKey());
    }
  }
}
