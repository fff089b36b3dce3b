/*
 * Keeps the Firmware table through Room. insertAll upserts a batch, deleteOtherVersions prunes
 * other versions for one type and model, and three observe methods return LiveData that reruns a
 * fetcher when the table changes. Enum and version values cross into the database as strings via
 * TypeConverter, both when binding query arguments and inside the adapters. Upsert pairs
 * updateAdapter, which matches on the cache key, with insertAdapter, and runs both inside the
 * caller's transaction.
 */
package app.db;

import com.galvemex.sennheiser.tvclear.typeconverter.TypeConverter;

import java.util.ArrayList;

import nl.cynevo.t4.device.FirmwareVersion;
import app.model.Firmware;
import app.setup.Language;
import app.update.UpdateFile;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FirmwareDao implements FirmwareDataSource {
  public final RoomDatabase database;
  public final FirmwareInsertAdapter insertAdapter;
  public final FirmwareUpdateAdapter updateAdapter;
  public final FirmwareDeleteQuery deleteOtherVersionsQuery;

  public FirmwareDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new FirmwareInsertAdapter(database);
    this.updateAdapter = new FirmwareUpdateAdapter(database);
    this.deleteOtherVersionsQuery = new FirmwareDeleteQuery(database);
  }

  @Override
  public void insertAll(ArrayList<Firmware> items) {
    // The whole list runs inside one transaction block, so an exception from any item skips setTransactionSuccessful() for the
    // batch. An empty list writes nothing.
    database.beginTransaction();
    try {
      for (Firmware item : items) {
        upsert(item);
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData observeByModelAndType(String model, UpdateFile.FileType excludeType) {
    // Returns firmware for one model whose type differs from excludeType, ordered by the version
    // column in descending order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Firmware WHERE model=? AND type != ? ORDER BY version DESC", 2);
    _statement.bindString(1, model);
    final String _tmp = TypeConverter.modeToString(excludeType);
    // When the conversion yields null, SQL NULL is bound, and type != NULL is never true in SQL,
    // so the query then yields no rows.
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp);
    }
    // re-runs the fetcher whenever the Firmware table changes
    return database.getInvalidationTracker().createLiveData(new String[]{"Firmware"}, false, new FilteredFirmwareListFetcher(this, _statement));
  }

  /**
   * Delete all firmwares with the same type and model, except the firmware version given.
   */
  @Override
  public void deleteOtherVersions(UpdateFile.FileType type, String model, FirmwareVersion keepVersion) {
    database.assertNotSuspendingTransaction();
    // Binding follows the placeholder order in FirmwareDeleteQuery: type, model, then the version
    // to keep. Example: type A, model M, version 2 deletes the rows A/M/1 and A/M/3 but keeps
    // A/M/2.
    final SupportSQLiteStatement _stmt = deleteOtherVersionsQuery.acquire();
    final String _tmp = TypeConverter.modeToString(type);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    if (model == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, model);
    }
    final String _tmp_1 = TypeConverter.firmwareVersionToString(keepVersion);
    // If the version converts to null, version!=NULL matches nothing, so no row is deleted.
    if (_tmp_1 == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, _tmp_1);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteOtherVersionsQuery.release(_stmt);
    }
  }

  @Override
  public LiveData observeByLanguageAndType(Language language, UpdateFile.FileType type) {
    // All three conditions must match, and the fetcher reads only the first row, so the LiveData
    // carries one Firmware or null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Firmware WHERE model=? AND type=? AND language=?", 3);
    // the model is always this one device
    _statement.bindString(1, "DP002E");
    final String _tmp = TypeConverter.modeToString(type);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp);
    }
    final String _tmp_1 = TypeConverter.voicePromptLanguageToString(language);
    if (_tmp_1 == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, _tmp_1);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"Firmware"}, false, new FirmwareFetcher(this, _statement));
  }

  @Override
  public LiveData observeByType(UpdateFile.FileType type) {
    // Returns every row for the fixed model with exactly this type, as a list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Firmware WHERE model=? AND type == ?", 2);
    // the model is always this one device
    _statement.bindString(1, "DP002E");
    final String _tmp = TypeConverter.modeToString(type);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"Firmware"}, false, new FirmwareByTypeListFetcher(this, _statement));
  }

  public void insert(Firmware item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * handle() reports how many rows matched the cache key in the WHERE clause. A firmware with a
   * null cache key binds NULL there and so updates nothing, which makes upsert insert it.
   */
  public int update(Firmware item) {
    database.assertNotSuspendingTransaction();
    int _total = 0;
    database.beginTransaction();
    try {
      _total += updateAdapter.handle(item);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  // updates the row, or inserts it when no row was updated
  public void upsert(Firmware item) {
    // Each of update and insert opens its own transaction; this outer block makes them commit
    // together, and within insertAll they join the batch's transaction.
    database.beginTransaction();
    try {
      // Example: an item whose cache key already exists updates 1 row and is not inserted, while
      // an item with a new key updates 0 rows and is inserted.
      if (update(item) == 0) {
        insert(item);
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
