/*
 * Holds one reusable UPDATE that sets both earbud firmware values and lastConnected on any row
 * whose left, right or cradle serial equals the bound value. ProductDaoImpl.setEarbudsFirmware
 * binds its six placeholders.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EarbudsFirmwareUpdateStatement extends SharedSQLiteStatement {
  public EarbudsFirmwareUpdateStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "\n        UPDATE \n            Product \n        SET \n            leftEarbudsFirmware=?, \n            rightEarbudsFirmware=?, \n            lastConnected=? \n        WHERE \n            leftSerial=? \n        OR \n            rightSerial=? \n        OR \n            cradleSerial=?\n    ";
    return _query;
  }
}
