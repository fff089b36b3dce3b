/*
 * Binds a Product to one INSERT OR REPLACE over all thirteen Product columns, and
 * ProductDaoImpl.insertProduct passes each entity through it. Parameter indices 1 to 13 follow the
 * column list in createQuery, so adding or reordering a column means changing both together. Every
 * value is bound as NULL when it, or its converted string, is null.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import app.model.Product;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvemex.sennheiser.tvclear.typeconverter.TypeConverter;

public final class ProductInsertionAdapter extends EntityInsertionAdapter {
    public ProductInsertionAdapter( final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary key is deleted and this one
        // inserted. Saving an existing product therefore replaces every column instead of failing.
        return "INSERT OR REPLACE INTO `Product` (`leftSerial`,`rightSerial`,`cradleSerial`,`leftEarbudsFirmware`,`rightEarbudsFirmware`,`cradleFirmware`,`lastKnownLeftButtonAction`,`lastKnownRightButtonAction`,`leftEarbudClassicBdAddress`,`rightEarbudClassicBdAddress`,`earbudsModel`,`cradleModel`,`lastConnected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind( final SupportSQLiteStatement stmt, final Object value) {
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
        // Firmware versions are stored as the text from TypeConverter.firmwareVersionToString, and
        // a null result stores NULL. The DAO reads this text back with stringFirmwareVersion.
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
        // Button actions are stored as the enum constant's name(), or NULL when absent. The DAO
        // parses them back with TypeConverter.stringToEarbudState, so that converter must accept
        // these names.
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
        // lastConnected is stored as dateToString text. observeProducts sorts on this text, so its
        // form decides the list order.
        _tmp_5 = TypeConverter.dateToString(entity.lastConnected);
        if (_tmp_5 == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, _tmp_5);
        }
    }
}
