/*
 * Reads at most one Firmware from a query, as the Callable behind
 * FirmwareDao.observeByLanguageAndType. Each call() runs the shared bound statement and maps the
 * first row. Version, type and language are decoded through TypeConverter, model, url and sha256
 * are copied as text, and the id column is then set as the cache key. The cursor is closed on each
 * call, while the statement lives until the fetcher is finalized.
 */
package app.db;

import android.database.Cursor;

import com.galvemex.sennheiser.tvclear.typeconverter.TypeConverter;

import java.util.concurrent.Callable;

import nl.cynevo.t4.device.FirmwareVersion;
import app.model.Firmware;
import app.setup.Language;
import app.update.UpdateFile;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class FirmwareFetcher implements Callable<Firmware> {
  public final RoomSQLiteQuery statement;
  public final FirmwareDao dao;

  public FirmwareFetcher(FirmwareDao dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public Firmware call() {
    Cursor _cursor = dao.database.query(statement);
    try {
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
      // All seven indices are resolved by name before any row is read; a missing column throws,
      // and the finally still closes the cursor.
      final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Stays null when the query finds no row, and that null is what the LiveData delivers for an
      // absent firmware.
      Firmware _result = null;
      // Only the first row counts; if several rows match on model, type and language, the rest are
      // ignored.
      if (_cursor.moveToFirst()) {
        final Firmware _tmp;
        final FirmwareVersion _tmpVersion;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVersion);
        }
        // The version text is passed on to TypeConverter whether or not it is null, and the
        // converter decides the resulting FirmwareVersion.
        _tmpVersion = TypeConverter.stringFirmwareVersion(_tmp_1);
        final UpdateFile.FileType _tmpType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = TypeConverter.stringToMode(_tmp_2);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final Language _tmpLanguage;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfLanguage);
        }
        _tmpLanguage = TypeConverter.stringToVoicePromptLanguage(_tmp_3);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpSha256;
        if (_cursor.isNull(_cursorIndexOfSha256)) {
          _tmpSha256 = null;
        } else {
          _tmpSha256 = _cursor.getString(_cursorIndexOfSha256);
        }
        // Arguments follow the constructor's order: version, type, model, language, url, sha256.
        _tmp = new Firmware(_tmpVersion,_tmpType,_tmpModel,_tmpLanguage,_tmpUrl,_tmpSha256);
        final String _tmpCacheKey;
        if (_cursor.isNull(_cursorIndexOfCacheKey)) {
          _tmpCacheKey = null;
        } else {
          _tmpCacheKey = _cursor.getString(_cursorIndexOfCacheKey);
        }
        // The id column is applied through setCacheKey, since it is not a constructor argument.
        _tmp.setCacheKey(_tmpCacheKey);
        _result = _tmp;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // The statement is shared across calls, so release() runs only on finalize.
    statement.release();
  }
}
