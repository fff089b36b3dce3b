package app.db;

import app.link.AppDatabase;
import app.link.SharedStatement;

/**
 * Shared statement for updateCradleFirmware. Its placeholders are firmware, lastConnected and
 * cradle serial, and only cradleSerial is matched.
 */
public final class CradleFirmwareUpdateStatement extends SharedStatement {
  public CradleFirmwareUpdateStatement(final AppDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "\n        UPDATE \n            Product \n        SET \n            cradleFirmware=?, \n            lastConnected=?\n        WHERE \n            cradleSerial=?\n    ";
    return _query;
  }
}
