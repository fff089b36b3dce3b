/*
 * Holds one reusable UPDATE for a Product row's cradle firmware, cradle model, both earbud
 * addresses and lastConnected. ProductDaoImpl.updateProductDetails binds its eight placeholders in
 * that order, with one serial tested against all three serial columns.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CradleDetailsUpdateStatement extends SharedSQLiteStatement {
  public CradleDetailsUpdateStatement(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "\n        UPDATE \n            Product \n        SET \n            cradleFirmware=?, \n            cradleModel=?, \n            leftEarbudClassicBdAddress=?,\n            rightEarbudClassicBdAddress=?,\n            lastConnected=?\n        WHERE \n            leftSerial=? \n        OR \n            rightSerial=? \n        OR \n            cradleSerial=?\n    ";
    return _query;
  }
}
