/*
 * Binds a Product to one UPDATE OR ABORT that rewrites all thirteen columns of the row whose
 * leftSerial equals the entity's. ProductDaoImpl.updateProduct runs it and gets back the number of
 * rows changed. Indices 1 to 13 carry the new values in the same order and with the same
 * conversions as ProductInsertionAdapter, and index 14 carries the key.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import app.model.Product;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.sennheiser.tvclear.typeconverter.TypeConverter;

public final class ProductUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public ProductUpdateAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // OR ABORT makes a constraint violation fail the statement and undo its changes. The key is
    // the entity's own leftSerial, so this update cannot move a row to a new leftSerial, because
    // the WHERE looks for the new value. A null leftSerial matches no row, and the update changes
    // nothing.
    return "UPDATE OR ABORT `Product` SET `leftSerial` = ?,`rightSerial` = ?,`cradleSerial` = ?,`leftEarbudsFirmware` = ?,`rightEarbudsFirmware` = ?,`cradleFirmware` = ?,`lastKnownLeftButtonAction` = ?,`lastKnownRightButtonAction` = ?,`leftEarbudClassicBdAddress` = ?,`rightEarbudClassicBdAddress` = ?,`earbudsModel` = ?,`cradleModel` = ?,`lastConnected` = ? WHERE `leftSerial` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final Object value) {
    final Product entity = (Product) value;
    if (entity.leftSerial == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, entity.leftSerial);
    }
    if (entity.rightSerial == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, entity.rightSerial);
    }
    if (entity.cradleSerial == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.cradleSerial);
    }
    final String _tmp;
    _tmp = TypeConverter.firmwareVersionToString(entity.leftEarbudsFirmware);
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp);
    }
    final String _tmp_1;
    _tmp_1 = TypeConverter.firmwareVersionToString(entity.rightEarbudsFirmware);
    if (_tmp_1 == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmp_1);
    }
    final String _tmp_2;
    _tmp_2 = TypeConverter.firmwareVersionToString(entity.cradleFirmware);
    if (_tmp_2 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp_2);
    }
    final String _tmp_3;
    // Uses name() like the insertion adapter, so both write paths store the same text for a button
    // action.
    _tmp_3 = entity.lastKnownLeftButtonAction != null ? entity.lastKnownLeftButtonAction.name() : null;
    if (_tmp_3 == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, _tmp_3);
    }
    final String _tmp_4;
    _tmp_4 = entity.lastKnownRightButtonAction != null ? entity.lastKnownRightButtonAction.name() : null;
    if (_tmp_4 == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, _tmp_4);
    }
    if (entity.leftEarbudClassicBdAddress == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, entity.leftEarbudClassicBdAddress);
    }
    if (entity.rightEarbudClassicBdAddress == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, entity.rightEarbudClassicBdAddress);
    }
    if (entity.earbudsModel == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, entity.earbudsModel);
    }
    if (entity.cradleModel == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, entity.cradleModel);
    }
    final String _tmp_5;
    _tmp_5 = TypeConverter.dateToString(entity.lastConnected);
    if (_tmp_5 == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, _tmp_5);
    }
    // The key at 14 comes from the same field as index 1. For leftSerial "A" the statement sets
    // leftSerial = "A" WHERE leftSerial = "A", leaving the key unchanged.
    if (entity.leftSerial == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, entity.leftSerial);
    }
  }
}
