package app.db;

import androidx.annotation.NonNull;

import com.galvemex.sennheiser.tvclear.typeconverter.TypeConverter;

import app.model.Firmware;
import app.link.h_2;
import app.link.r_2;
import u2.f_2;

/**
 * Insert statement for Firmware. OR ABORT fails on a conflict instead of replacing, which is why
 * FirmwareDao.upsert tries an update first.
 */
public final class FirmwareInsertAdapter extends h_2 {
  public FirmwareInsertAdapter(@NonNull r_2 __db) {
    super(__db);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String b() {
    return "INSERT OR ABORT INTO `Firmware` (`version`,`type`,`model`,`language`,`url`,`sha256`,`id`) VALUES (?,?,?,?,?,?,?)";
  }

  // binds the entity's fields to the statement's placeholders
  @Override
  public void d(@NonNull f_2 stmt, Object object) {
    // Version, type and language are stored as the strings TypeConverter produces. A null result
    // from a converter takes the a0 branch.
    final Firmware entity = (Firmware) object;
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
    // Slot 7 is the `id` column, filled from getCacheKey.
    if (entity.getCacheKey() == null) {
      stmt.a0(7);
    } else {
      stmt.n(7, entity.getCacheKey());
    }
  }
}
