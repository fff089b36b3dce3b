/*
 * Stores firmware and voice prompt file records and reads them back by device model, language or
 * file type. Every read is LiveData, so screens observing a query follow later inserts and
 * deletes.
 */
package app.db;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import app.model.Firmware;
import app.setup.Language;
import app.update.UpdateFile;
import nl.cynevo.t4.device.FirmwareVersion;

/**
 * Firmware and voice prompt files the firmware check found (implemented by FirmwareDao).
 */
public interface FirmwareDataSource {
  void insertAll(ArrayList<Firmware> items);

  LiveData<List<Firmware>> observeByModelAndType(String model, UpdateFile.FileType excludeType);

  void deleteOtherVersions(UpdateFile.FileType type, String model, FirmwareVersion keepVersion);

  LiveData<Firmware> observeByLanguageAndType(Language language, UpdateFile.FileType type);

  LiveData<List<Firmware>> observeByType(UpdateFile.FileType type);
}
