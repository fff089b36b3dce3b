package app.db;

import androidx.annotation.NonNull;

import com.galvemex.sennheiser.tvclear.typeconverter.TypeConverter;

import app.model.Firmware;
import app.link.h_2;
import app.link.r_2;
import u2.f_2;

/**
 * Rewrites every column of the row whose `id` matches. The returned row count tells upsert whether
 * an insert is needed.
 */
public final class FirmwareUpdateAdapter extends h_2 {
  public FirmwareUpdateAdapter(@NonNull r_2 __db) {
    super(__db);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String b() {
    return "UPDATE OR ABORT `Firmware` SET `version` = ?,`type` = ?,`model` = ?,`language` = ?,`url` = ?,`sha256` = ?,`id` = ? WHERE `id` = ?";
  }

  // binds the entity's fields to the statement's placeholders
  @Override
  public void d(@NonNull f_2 stmt, Object object) {
    final Firmware entity = (Firmware) object;
    // Slots 1 to 7 follow the column order in b(), using the same conversions as
    // FirmwareInsertAdapter.
    final String _tmp;
    _tmp = TypeConverter.firmwareVersionToString(entity.version);
    if (_tmp == null) {
      stmt.a0(1);
    } else {
      stmt.n(1, _tmp);
    }
    final String _tmp_1;
    _tmp_1 = TypeConverter.modeToString(entity.type);
    if (_tmp_1 == null) {
      stmt.a0(2);
    } else {
      stmt.n(2, _tmp_1);
    }
    if (entity.model == null) {
      stmt.a0(3);
    } else {
      stmt.n(3, entity.model);
    }
    final String _tmp_2;
    _tmp_2 = TypeConverter.voicePromptLanguageToString(entity.language);
    if (_tmp_2 == null) {
      stmt.a0(4);
    } else {
      stmt.n(4, _tmp_2);
    }
    if (entity.url == null) {
      stmt.a0(5);
    } else {
      stmt.n(5, entity.url);
    }
    if (entity.sha256 == null) {
      stmt.a0(6);
    } else {
      stmt.n(6, entity.sha256);
    }
    if (entity.getCacheKey() == null) {
      stmt.a0(7);
    } else {
      stmt.n(7, entity.getCacheKey());
    }
    // Slot 7 sets `id` and slot 8 selects the row, and both take getCacheKey, so this statement
    // never moves a row to a different id.
    if (entity.getCacheKey() == null) {
      stmt.a0(8);
    } else {
      stmt.n(8, entity.getCacheKey());
    }
  }
}
