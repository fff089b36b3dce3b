package app.db;

import com.galvemex.sennheiser.tvclear.typeconverter.TypeConverter;

import java.util.ArrayList;

import app.firmware.FirmwareVersion;
import app.model.Firmware;
import app.setup.Language;
import app.update.UpdateFile;
import app.link.r_2;
import app.link.t_2;
import app.link.u_2;
import u2.f_2;

/**
 * Firmware rows are matched by `id`, which the entity exposes as its cache key. Updates and
 * upserts locate rows by it.
 */
public final class FirmwareDao implements FirmwareDataSource {
  public final r_2 database;
  public final FirmwareInsertAdapter insertAdapter;
  public final FirmwareUpdateAdapter updateAdapter;
  public final FirmwareDeleteQuery deleteOtherVersionsQuery;

  public FirmwareDao(r_2 database) {
    this.database = database;
    this.insertAdapter = new FirmwareInsertAdapter(database);
    this.updateAdapter = new FirmwareUpdateAdapter(database);
    this.deleteOtherVersionsQuery = new FirmwareDeleteQuery(database);
  }

  @Override
  public void insertAll(ArrayList<Firmware> items) {
    // The whole list runs inside one c/k/i block, so an exception from any item skips k() for the
    // batch. An empty list writes nothing.
    database.c();
    try {
      for (Firmware item : items) {
        // Items are upserted by id, so when two items share an id, the later one's fields are what
        // remain.
        upsert(item);
      }
      database.k();
    } finally {
      database.i();
    }
  }

  @Override
  public u_2 observeByModelAndType(String model, UpdateFile.FileType excludeType) {
    // Two placeholders: the model, and the type to leave out. Rows come back with the highest
    // stored version first.
    final t_2 _statement = t_2.d(2, "SELECT * FROM Firmware WHERE model=? AND type != ? ORDER BY version DESC");
    _statement.n(1, model);
    final String _tmp = TypeConverter.modeToString(excludeType);
    if (_tmp == null) {
      _statement.a0(2);
    } else {
      _statement.n(2, _tmp);
    }
    // re-runs the fetcher whenever the Firmware table changes
    return database.e.b(new String[]{"Firmware"}, false, new FilteredFirmwareListFetcher(this, _statement));
  }

  /**
   * Delete all firmwares with the same type and model, except the firmware version given.
   */
  @Override
  public void deleteOtherVersions(UpdateFile.FileType type, String model, FirmwareVersion keepVersion) {
    database.b();
    final f_2 _stmt = deleteOtherVersionsQuery.a();
    // The binding order must match FirmwareDeleteQuery's placeholders: type, model, then the
    // version to keep.
    final String _tmp = TypeConverter.modeToString(type);
    if (_tmp == null) {
      _stmt.a0(1);
    } else {
      _stmt.n(1, _tmp);
    }
    if (model == null) {
      _stmt.a0(2);
    } else {
      _stmt.n(2, model);
    }
    final String _tmp_1 = TypeConverter.firmwareVersionToString(keepVersion);
    if (_tmp_1 == null) {
      _stmt.a0(3);
    } else {
      _stmt.n(3, _tmp_1);
    }
    database.c();
    try {
      _stmt.r();
      database.k();
    } finally {
      database.i();
      deleteOtherVersionsQuery.c(_stmt);
    }
  }

  @Override
  public u_2 observeByLanguageAndType(Language language, UpdateFile.FileType type) {
    // Unlike observeByModelAndType, the model here is fixed rather than passed in. FirmwareFetcher
    // keeps only the first matching row.
    final t_2 _statement = t_2.d(3, "SELECT * FROM Firmware WHERE model=? AND type=? AND language=?");
    // the model is always this one device
    _statement.n(1, "DP002E");
    final String _tmp = TypeConverter.modeToString(type);
    if (_tmp == null) {
      _statement.a0(2);
    } else {
      _statement.n(2, _tmp);
    }
    final String _tmp_1 = TypeConverter.voicePromptLanguageToString(language);
    if (_tmp_1 == null) {
      _statement.a0(3);
    } else {
      _statement.n(3, _tmp_1);
    }
    return database.e.b(new String[]{"Firmware"}, false, new FirmwareFetcher(this, _statement));
  }

  @Override
  public u_2 observeByType(UpdateFile.FileType type) {
    // In SQLite `==` is the same comparison as `=`.
    final t_2 _statement = t_2.d(2, "SELECT * FROM Firmware WHERE model=? AND type == ?");
    // the model is always this one device
    _statement.n(1, "DP002E");
    final String _tmp = TypeConverter.modeToString(type);
    if (_tmp == null) {
      _statement.a0(2);
    } else {
      _statement.n(2, _tmp);
    }
    return database.e.b(new String[]{"Firmware"}, false, new FirmwareByTypeListFetcher(this, _statement));
  }

  public void insert(Firmware item) {
    database.b();
    database.c();
    try {
      insertAdapter.g(item);
      database.k();
    } finally {
      database.i();
    }
  }

  public int update(Firmware item) {
    database.b();
    int _total = 0;
    database.c();
    try {
      _total += updateAdapter.e(item);
      database.k();
      return _total;
    } finally {
      database.i();
    }
  }

  // updates the row, or inserts it when no row was updated
  public void upsert(Firmware item) {
    // The update runs first because insert uses OR ABORT, and inserting a row whose id already
    // exists would conflict. Both steps share this block.
    database.c();
    try {
      if (update(item) == 0) {
        insert(item);
      }
      database.k();
    } finally {
      database.i();
    }
  }
}
