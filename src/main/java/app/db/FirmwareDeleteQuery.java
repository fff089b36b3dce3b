/*
 * Supplies the delete that FirmwareDao.deleteOtherVersions runs. It removes rows that match a type
 * and a model and whose version differs from the one bound third. The surrounding newlines and
 * spaces are only whitespace inside the SQL text.
 */
package app.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FirmwareDeleteQuery extends SharedSQLiteStatement {
  public FirmwareDeleteQuery(@NonNull RoomDatabase database) {
    super(database);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String createQuery() {
    return "\n"
            + "        DELETE FROM \n"
            + "            Firmware \n"
            + "        WHERE \n"
            + "            type=? \n"
            + "        AND\n"
            + "            model=?\n"
            + "        AND \n"
            + "            version!=?\n"
            + "    ";
  }
}
