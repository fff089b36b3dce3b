/*
 * Holds one reusable UPDATE that sets cradleFirmware and lastConnected where cradleSerial matches.
 * ProductDaoImpl.updateCradleFirmware binds its three placeholders in that order.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CradleFirmwareUpdateStatement extends SharedSQLiteStatement {
  public CradleFirmwareUpdateStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "\n        UPDATE \n            Product \n        SET \n            cradleFirmware=?, \n            lastConnected=?\n        WHERE \n            cradleSerial=?\n    ";
    return _query;
  }
}
