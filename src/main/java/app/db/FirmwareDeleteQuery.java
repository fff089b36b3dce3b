package app.db;

import androidx.annotation.NonNull;

import app.link.r_2;
import app.link.w_2;

public final class FirmwareDeleteQuery extends w_2 {
  public FirmwareDeleteQuery(@NonNull r_2 database) {
    super(database);
  }

  // SQL text of the statement
  @Override
  @NonNull
  public String b() {
    // The placeholders, in order, are type, model and version. Rows with the kept version, or of
    // another type or model, survive. SQLite ignores the surrounding whitespace.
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
