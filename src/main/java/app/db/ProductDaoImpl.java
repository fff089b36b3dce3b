/*
 * Reads and writes Product rows for the FirmwareDao2 interface over one RoomDatabase. Each
 * blocking read acquires a RoomSQLiteQuery, binds it and runs it. It maps cursor rows to Product
 * objects by column name, with TypeConverter turning stored text back into firmware versions,
 * button functions and dates, then closes the cursor and releases the query in finally. Writes run
 * inside a transaction through one of three shared statements, a statement compiled for the call,
 * or the insertion and update adapters. saveProduct, upsertProduct and updateEarbudsFirmware open
 * an outer transaction around other calls, so the writes nested in them commit or roll back as
 * one. The two observe methods hand their bound query to LiveData that re-runs when the Product
 * table changes.
 */
package app.db;

import android.database.Cursor;

import nl.cynevo.t4.device.FirmwareVersion;
import androidx.room.RoomDatabase;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import app.model.Product;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

import com.galvemex.sennheiser.tvclear.typeconverter.TypeConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import nl.cynevo.t4.device.CynevoEarbuds;

public final class ProductDaoImpl implements FirmwareDao2 {
    /**
     * Every query, transaction and statement in this class runs on this database, and the
     * constructor binds the adapters and shared statements below to the same instance, so all
     * writes share its connection and transactions.
     */
    public final RoomDatabase database;
    /**
     * Writes a whole Product with INSERT OR REPLACE and is called only from insertProduct.
     */
    public final ProductInsertionAdapter insertionAdapter;
    /**
     * Rewrites every column of the row whose leftSerial equals the entity's and returns how many
     * rows changed. Only updateProduct calls it, and saveProduct uses that count to choose between
     * update and insert.
     */
    public final ProductUpdateAdapter updateAdapter;
    /**
     * Shared statement used by updateCradleFirmware. The caller acquires it, binds it and executes
     * it, then hands it back with release, so the same compiled SQL serves later calls.
     */
    public final CradleFirmwareUpdateStatement cradleFirmwareUpdate;
    /**
     * Shared statement for setEarbudsFirmware, acquired and released around each call in the same
     * way.
     */
    public final EarbudsFirmwareUpdateStatement earbudsFirmwareUpdate;
    /**
     * Shared statement for updateProductDetails, acquired and released around each call in the
     * same way.
     */
    public final CradleDetailsUpdateStatement cradleDetailsUpdate;
    public ProductDaoImpl( final RoomDatabase __db ) {
        this.database = __db;
        this.insertionAdapter = new ProductInsertionAdapter( __db);
        this.updateAdapter = new ProductUpdateAdapter( __db);
        this.cradleFirmwareUpdate = new CradleFirmwareUpdateStatement( __db);
        // allocated but never stored
        new AtomicBoolean( false);
        this.earbudsFirmwareUpdate = new EarbudsFirmwareUpdateStatement( __db);
        this.cradleDetailsUpdate = new CradleDetailsUpdateStatement( __db);
    }

    /**
     * Returns the number of rows in Product. COUNT(*) yields one row even for an empty table, so
     * the fallback to 0 applies only if the cursor has no row at all.
     */
    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM Product";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws when called inside a suspending (coroutine) transaction, where this blocking read
        // is not allowed.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = database.query( _statement);
        try {
            final int _result;
            if ( _cursor.moveToFirst()) {
                _result = _cursor.getInt( 0);
            }
            else {
                _result = 0;
            }
            return _result;
        }
        finally {
            // Closing the cursor and releasing the pooled query in finally runs even when mapping
            // throws. After release the query object must not be used again.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows where the argument equals the left, right or cradle serial. The OR counts a row
     * once even when several columns match: a row whose left and cradle serials both equal the
     * argument adds 1, not 2.
     */
    @Override
    public int countBySerial( final String serial ) {
        final String _sql = "SELECT COUNT(*) FROM Product WHERE leftSerial=? OR rightSerial=? OR cradleSerial=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // The SQL has three separate placeholders, so the same serial must be bound at indices 1,
        // 2 and 3. Binding fewer would leave the rest unbound.
        int _argIndex = 1;
        _statement.bindString( _argIndex, serial);
        _argIndex = 2;
        _statement.bindString( _argIndex, serial);
        _argIndex = 3;
        _statement.bindString( _argIndex, serial);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = database.query( _statement);
        try {
            final int _result;
            if ( _cursor.moveToFirst()) {
                _result = _cursor.getInt( 0);
            }
            else {
                _result = 0;
            }
            return _result;
        }
        finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row whose cradleSerial equals the argument, or null when none match. A
     * null argument is bound as SQL NULL, and cradleSerial = NULL is never true, so that call
     * always returns null. When several rows share a cradle serial, only the cursor's first row is
     * mapped.
     */
    @Override
    public Product getProductByCradleSerial( final String serial ) {
        final String _sql = "SELECT * FROM Product WHERE cradleSerial=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if ( serial == null) {
            _statement.bindNull( _argIndex);
        } else {
            _statement.bindString( _argIndex, serial);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = database.query( _statement);
        try {
            // Column positions are looked up by name once, before any row is read, so the mapping
            // does not depend on the column order that SELECT * returns.
            final int _cursorIndexOfLeftSerial = CursorUtil.getColumnIndex( _cursor, "leftSerial");
            final int _cursorIndexOfRightSerial = CursorUtil.getColumnIndex( _cursor, "rightSerial");
            final int _cursorIndexOfCradleSerial = CursorUtil.getColumnIndex( _cursor, "cradleSerial");
            final int _cursorIndexOfLeftEarbudsFirmware = CursorUtil.getColumnIndex( _cursor, "leftEarbudsFirmware");
            final int _cursorIndexOfRightEarbudsFirmware = CursorUtil.getColumnIndex( _cursor, "rightEarbudsFirmware");
            final int _cursorIndexOfCradleFirmware = CursorUtil.getColumnIndex( _cursor, "cradleFirmware");
            final int _cursorIndexOfLastKnownLeftButtonAction = CursorUtil.getColumnIndex( _cursor, "lastKnownLeftButtonAction");
            final int _cursorIndexOfLastKnownRightButtonAction = CursorUtil.getColumnIndex( _cursor, "lastKnownRightButtonAction");
            final int _cursorIndexOfLeftEarbudClassicBdAddress = CursorUtil.getColumnIndex( _cursor, "leftEarbudClassicBdAddress");
            final int _cursorIndexOfRightEarbudClassicBdAddress = CursorUtil.getColumnIndex( _cursor, "rightEarbudClassicBdAddress");
            final int _cursorIndexOfEarbudsModel = CursorUtil.getColumnIndex( _cursor, "earbudsModel");
            final int _cursorIndexOfCradleModel = CursorUtil.getColumnIndex( _cursor, "cradleModel");
            final int _cursorIndexOfLastConnected = CursorUtil.getColumnIndex( _cursor, "lastConnected");
            final Product _result;
            if (_cursor.moveToFirst()) {
                final String _tmpLeftSerial;
                // Each nullable column is tested with isNull before it is read, so a SQL NULL
                // becomes a Java null for the plain string fields.
                if ( _cursor.isNull( _cursorIndexOfLeftSerial)) {
                    _tmpLeftSerial = null;
                } else {
                    _tmpLeftSerial = _cursor.getString( _cursorIndexOfLeftSerial);
                }
                final String _tmpRightSerial;
                if ( _cursor.isNull( _cursorIndexOfRightSerial)) {
                    _tmpRightSerial = null;
                } else {
                    _tmpRightSerial = _cursor.getString( _cursorIndexOfRightSerial);
                }
                final String _tmpCradleSerial;
                if ( _cursor.isNull( _cursorIndexOfCradleSerial)) {
                    _tmpCradleSerial = null;
                } else {
                    _tmpCradleSerial = _cursor.getString( _cursorIndexOfCradleSerial);
                }
                // Firmware columns hold text that TypeConverter.stringFirmwareVersion turns back
                // into FirmwareVersion. A NULL column reaches the converter as null, so the
                // converter decides the result for a missing value.
                final FirmwareVersion _tmpLeftEarbudsFirmware;
                final String _tmp;
                if ( _cursor.isNull( _cursorIndexOfLeftEarbudsFirmware)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString( _cursorIndexOfLeftEarbudsFirmware);
                }
                _tmpLeftEarbudsFirmware = TypeConverter.stringFirmwareVersion( _tmp);
                final FirmwareVersion _tmpRightEarbudsFirmware;
                final String _tmp_1;
                if ( _cursor.isNull( _cursorIndexOfRightEarbudsFirmware)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString( _cursorIndexOfRightEarbudsFirmware);
                }
                _tmpRightEarbudsFirmware = TypeConverter.stringFirmwareVersion( _tmp_1);
                final FirmwareVersion _tmpCradleFirmware;
                final String _tmp_2;
                if ( _cursor.isNull( _cursorIndexOfCradleFirmware)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString( _cursorIndexOfCradleFirmware);
                }
                _tmpCradleFirmware = TypeConverter.stringFirmwareVersion( _tmp_2);
                // Button actions are parsed with TypeConverter.stringToEarbudState. Both adapters
                // store them as the enum constant's name(), so this converter has to accept those
                // names.
                final CynevoEarbuds.ButtonFunction _tmpLastKnownLeftButtonAction;
                final String _tmp_3;
                if ( _cursor.isNull( _cursorIndexOfLastKnownLeftButtonAction)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString( _cursorIndexOfLastKnownLeftButtonAction);
                }
                _tmpLastKnownLeftButtonAction = TypeConverter.stringToEarbudState( _tmp_3);
                final CynevoEarbuds.ButtonFunction _tmpLastKnownRightButtonAction;
                final String _tmp_4;
                if ( _cursor.isNull( _cursorIndexOfLastKnownRightButtonAction)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString( _cursorIndexOfLastKnownRightButtonAction);
                }
                _tmpLastKnownRightButtonAction = TypeConverter.stringToEarbudState( _tmp_4);
                final String _tmpLeftEarbudClassicBdAddress;
                if ( _cursor.isNull( _cursorIndexOfLeftEarbudClassicBdAddress)) {
                    _tmpLeftEarbudClassicBdAddress = null;
                } else {
                    _tmpLeftEarbudClassicBdAddress = _cursor.getString( _cursorIndexOfLeftEarbudClassicBdAddress);
                }
                final String _tmpRightEarbudClassicBdAddress;
                if ( _cursor.isNull( _cursorIndexOfRightEarbudClassicBdAddress)) {
                    _tmpRightEarbudClassicBdAddress = null;
                } else {
                    _tmpRightEarbudClassicBdAddress = _cursor.getString( _cursorIndexOfRightEarbudClassicBdAddress);
                }
                final String _tmpEarbudsModel;
                if ( _cursor.isNull( _cursorIndexOfEarbudsModel)) {
                    _tmpEarbudsModel = null;
                } else {
                    _tmpEarbudsModel = _cursor.getString( _cursorIndexOfEarbudsModel);
                }
                final String _tmpCradleModel;
                if ( _cursor.isNull( _cursorIndexOfCradleModel)) {
                    _tmpCradleModel = null;
                } else {
                    _tmpCradleModel = _cursor.getString( _cursorIndexOfCradleModel);
                }
                // lastConnected is stored as the text from TypeConverter.dateToString and parsed
                // back here with stringToDate.
                final Date _tmpLastConnected;
                final String _tmp_5;
                if ( _cursor.isNull( _cursorIndexOfLastConnected)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString( _cursorIndexOfLastConnected);
                }
                _tmpLastConnected = TypeConverter.stringToDate( _tmp_5);
                // The argument order must match Product's constructor: three serials, three
                // firmware values, two button actions, two addresses, earbuds model, cradle model,
                // then lastConnected.
                _result = new Product( _tmpLeftSerial, _tmpRightSerial, _tmpCradleSerial, _tmpLeftEarbudsFirmware, _tmpRightEarbudsFirmware, _tmpCradleFirmware, _tmpLastKnownLeftButtonAction, _tmpLastKnownRightButtonAction, _tmpLeftEarbudClassicBdAddress, _tmpRightEarbudClassicBdAddress, _tmpEarbudsModel, _tmpCradleModel, _tmpLastConnected);
            }
            else {
                // A missing row gives null instead of an exception, so callers have to check the
                // result.
                _result = null;
            }
            return _result;
        }
        finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps every row of the table into a new list. The query has no ORDER BY, so rows come in
     * whatever order SQLite returns them, and an empty table yields an empty list, not null.
     */
    @Override
    public ArrayList<Product> getProducts() {
        final String _sql = "SELECT * FROM Product";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = database.query( _statement);
        try {
            final int _cursorIndexOfLeftSerial = CursorUtil.getColumnIndex( _cursor, "leftSerial");
            final int _cursorIndexOfRightSerial = CursorUtil.getColumnIndex( _cursor, "rightSerial");
            final int _cursorIndexOfCradleSerial = CursorUtil.getColumnIndex( _cursor, "cradleSerial");
            final int _cursorIndexOfLeftEarbudsFirmware = CursorUtil.getColumnIndex( _cursor, "leftEarbudsFirmware");
            final int _cursorIndexOfRightEarbudsFirmware = CursorUtil.getColumnIndex( _cursor, "rightEarbudsFirmware");
            final int _cursorIndexOfCradleFirmware = CursorUtil.getColumnIndex( _cursor, "cradleFirmware");
            final int _cursorIndexOfLastKnownLeftButtonAction = CursorUtil.getColumnIndex( _cursor, "lastKnownLeftButtonAction");
            final int _cursorIndexOfLastKnownRightButtonAction = CursorUtil.getColumnIndex( _cursor, "lastKnownRightButtonAction");
            final int _cursorIndexOfLeftEarbudClassicBdAddress = CursorUtil.getColumnIndex( _cursor, "leftEarbudClassicBdAddress");
            final int _cursorIndexOfRightEarbudClassicBdAddress = CursorUtil.getColumnIndex( _cursor, "rightEarbudClassicBdAddress");
            final int _cursorIndexOfEarbudsModel = CursorUtil.getColumnIndex( _cursor, "earbudsModel");
            final int _cursorIndexOfCradleModel = CursorUtil.getColumnIndex( _cursor, "cradleModel");
            final int _cursorIndexOfLastConnected = CursorUtil.getColumnIndex( _cursor, "lastConnected");
            // getCount sizes the list to the row count up front, so adding each mapped row never
            // grows it.
            final ArrayList<Product> _result = new ArrayList<Product>( _cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and skips
            // the loop on an empty result.
            while ( _cursor.moveToNext()) {
                final Product _item;
                final String _tmpLeftSerial;
                if ( _cursor.isNull( _cursorIndexOfLeftSerial)) {
                    _tmpLeftSerial = null;
                } else {
                    _tmpLeftSerial = _cursor.getString( _cursorIndexOfLeftSerial);
                }
                final String _tmpRightSerial;
                if ( _cursor.isNull( _cursorIndexOfRightSerial)) {
                    _tmpRightSerial = null;
                } else {
                    _tmpRightSerial = _cursor.getString( _cursorIndexOfRightSerial);
                }
                final String _tmpCradleSerial;
                if ( _cursor.isNull( _cursorIndexOfCradleSerial)) {
                    _tmpCradleSerial = null;
                } else {
                    _tmpCradleSerial = _cursor.getString( _cursorIndexOfCradleSerial);
                }
                final FirmwareVersion _tmpLeftEarbudsFirmware;
                final String _tmp;
                if ( _cursor.isNull( _cursorIndexOfLeftEarbudsFirmware)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString( _cursorIndexOfLeftEarbudsFirmware);
                }
                _tmpLeftEarbudsFirmware = TypeConverter.stringFirmwareVersion( _tmp);
                final FirmwareVersion _tmpRightEarbudsFirmware;
                final String _tmp_1;
                if ( _cursor.isNull( _cursorIndexOfRightEarbudsFirmware)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString( _cursorIndexOfRightEarbudsFirmware);
                }
                _tmpRightEarbudsFirmware = TypeConverter.stringFirmwareVersion( _tmp_1);
                final FirmwareVersion _tmpCradleFirmware;
                final String _tmp_2;
                if ( _cursor.isNull( _cursorIndexOfCradleFirmware)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString( _cursorIndexOfCradleFirmware);
                }
                _tmpCradleFirmware = TypeConverter.stringFirmwareVersion( _tmp_2);
                final CynevoEarbuds.ButtonFunction _tmpLastKnownLeftButtonAction;
                final String _tmp_3;
                if ( _cursor.isNull( _cursorIndexOfLastKnownLeftButtonAction)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString( _cursorIndexOfLastKnownLeftButtonAction);
                }
                _tmpLastKnownLeftButtonAction = TypeConverter.stringToEarbudState( _tmp_3);
                final CynevoEarbuds.ButtonFunction _tmpLastKnownRightButtonAction;
                final String _tmp_4;
                if ( _cursor.isNull( _cursorIndexOfLastKnownRightButtonAction)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString( _cursorIndexOfLastKnownRightButtonAction);
                }
                _tmpLastKnownRightButtonAction = TypeConverter.stringToEarbudState( _tmp_4);
                final String _tmpLeftEarbudClassicBdAddress;
                if ( _cursor.isNull( _cursorIndexOfLeftEarbudClassicBdAddress)) {
                    _tmpLeftEarbudClassicBdAddress = null;
                } else {
                    _tmpLeftEarbudClassicBdAddress = _cursor.getString( _cursorIndexOfLeftEarbudClassicBdAddress);
                }
                final String _tmpRightEarbudClassicBdAddress;
                if ( _cursor.isNull( _cursorIndexOfRightEarbudClassicBdAddress)) {
                    _tmpRightEarbudClassicBdAddress = null;
                } else {
                    _tmpRightEarbudClassicBdAddress = _cursor.getString( _cursorIndexOfRightEarbudClassicBdAddress);
                }
                final String _tmpEarbudsModel;
                if ( _cursor.isNull( _cursorIndexOfEarbudsModel)) {
                    _tmpEarbudsModel = null;
                } else {
                    _tmpEarbudsModel = _cursor.getString( _cursorIndexOfEarbudsModel);
                }
                final String _tmpCradleModel;
                if ( _cursor.isNull( _cursorIndexOfCradleModel)) {
                    _tmpCradleModel = null;
                } else {
                    _tmpCradleModel = _cursor.getString( _cursorIndexOfCradleModel);
                }
                final Date _tmpLastConnected;
                final String _tmp_5;
                if ( _cursor.isNull( _cursorIndexOfLastConnected)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString( _cursorIndexOfLastConnected);
                }
                _tmpLastConnected = TypeConverter.stringToDate( _tmp_5);
                _item = new Product( _tmpLeftSerial, _tmpRightSerial, _tmpCradleSerial, _tmpLeftEarbudsFirmware, _tmpRightEarbudsFirmware, _tmpCradleFirmware, _tmpLastKnownLeftButtonAction, _tmpLastKnownRightButtonAction, _tmpLeftEarbudClassicBdAddress, _tmpRightEarbudClassicBdAddress, _tmpEarbudsModel, _tmpCradleModel, _tmpLastConnected);
                _result.add(_item);
            }
            return _result;
        }
        finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns rows whose earbuds model or cradle model equals the argument. The OR keeps a row
     * that matches on both columns only once. The model is bound at both placeholders with
     * bindString, with no null branch.
     */
    @Override
    public ArrayList<Product> getProductsByModel( final String model ) {
        final String _sql = "SELECT * FROM Product WHERE earbudsModel=? OR cradleModel=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString( _argIndex, model);
        _argIndex = 2;
        _statement.bindString( _argIndex, model);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = database.query( _statement);
        try {
            final int _cursorIndexOfLeftSerial = CursorUtil.getColumnIndex( _cursor, "leftSerial");
            final int _cursorIndexOfRightSerial = CursorUtil.getColumnIndex( _cursor, "rightSerial");
            final int _cursorIndexOfCradleSerial = CursorUtil.getColumnIndex( _cursor, "cradleSerial");
            final int _cursorIndexOfLeftEarbudsFirmware = CursorUtil.getColumnIndex( _cursor, "leftEarbudsFirmware");
            final int _cursorIndexOfRightEarbudsFirmware = CursorUtil.getColumnIndex( _cursor, "rightEarbudsFirmware");
            final int _cursorIndexOfCradleFirmware = CursorUtil.getColumnIndex( _cursor, "cradleFirmware");
            final int _cursorIndexOfLastKnownLeftButtonAction = CursorUtil.getColumnIndex( _cursor, "lastKnownLeftButtonAction");
            final int _cursorIndexOfLastKnownRightButtonAction = CursorUtil.getColumnIndex( _cursor, "lastKnownRightButtonAction");
            final int _cursorIndexOfLeftEarbudClassicBdAddress = CursorUtil.getColumnIndex( _cursor, "leftEarbudClassicBdAddress");
            final int _cursorIndexOfRightEarbudClassicBdAddress = CursorUtil.getColumnIndex( _cursor, "rightEarbudClassicBdAddress");
            final int _cursorIndexOfEarbudsModel = CursorUtil.getColumnIndex( _cursor, "earbudsModel");
            final int _cursorIndexOfCradleModel = CursorUtil.getColumnIndex( _cursor, "cradleModel");
            final int _cursorIndexOfLastConnected = CursorUtil.getColumnIndex( _cursor, "lastConnected");
            final ArrayList<Product> _result = new ArrayList<Product>( _cursor.getCount());
            while ( _cursor.moveToNext()) {
                final Product _item;
                final String _tmpLeftSerial;
                if ( _cursor.isNull( _cursorIndexOfLeftSerial)) {
                    _tmpLeftSerial = null;
                } else {
                    _tmpLeftSerial = _cursor.getString( _cursorIndexOfLeftSerial);
                }
                final String _tmpRightSerial;
                if ( _cursor.isNull( _cursorIndexOfRightSerial)) {
                    _tmpRightSerial = null;
                } else {
                    _tmpRightSerial = _cursor.getString( _cursorIndexOfRightSerial);
                }
                final String _tmpCradleSerial;
                if ( _cursor.isNull( _cursorIndexOfCradleSerial)) {
                    _tmpCradleSerial = null;
                } else {
                    _tmpCradleSerial = _cursor.getString( _cursorIndexOfCradleSerial);
                }
                final FirmwareVersion _tmpLeftEarbudsFirmware;
                final String _tmp;
                if ( _cursor.isNull( _cursorIndexOfLeftEarbudsFirmware)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString( _cursorIndexOfLeftEarbudsFirmware);
                }
                _tmpLeftEarbudsFirmware = TypeConverter.stringFirmwareVersion( _tmp);
                final FirmwareVersion _tmpRightEarbudsFirmware;
                final String _tmp_1;
                if ( _cursor.isNull( _cursorIndexOfRightEarbudsFirmware)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString( _cursorIndexOfRightEarbudsFirmware);
                }
                _tmpRightEarbudsFirmware = TypeConverter.stringFirmwareVersion( _tmp_1);
                final FirmwareVersion _tmpCradleFirmware;
                final String _tmp_2;
                if ( _cursor.isNull( _cursorIndexOfCradleFirmware)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString( _cursorIndexOfCradleFirmware);
                }
                _tmpCradleFirmware = TypeConverter.stringFirmwareVersion( _tmp_2);
                final CynevoEarbuds.ButtonFunction _tmpLastKnownLeftButtonAction;
                final String _tmp_3;
                if ( _cursor.isNull( _cursorIndexOfLastKnownLeftButtonAction)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString( _cursorIndexOfLastKnownLeftButtonAction);
                }
                _tmpLastKnownLeftButtonAction = TypeConverter.stringToEarbudState( _tmp_3);
                final CynevoEarbuds.ButtonFunction _tmpLastKnownRightButtonAction;
                final String _tmp_4;
                if ( _cursor.isNull( _cursorIndexOfLastKnownRightButtonAction)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString( _cursorIndexOfLastKnownRightButtonAction);
                }
                _tmpLastKnownRightButtonAction = TypeConverter.stringToEarbudState( _tmp_4);
                final String _tmpLeftEarbudClassicBdAddress;
                if ( _cursor.isNull( _cursorIndexOfLeftEarbudClassicBdAddress)) {
                    _tmpLeftEarbudClassicBdAddress = null;
                } else {
                    _tmpLeftEarbudClassicBdAddress = _cursor.getString( _cursorIndexOfLeftEarbudClassicBdAddress);
                }
                final String _tmpRightEarbudClassicBdAddress;
                if ( _cursor.isNull( _cursorIndexOfRightEarbudClassicBdAddress)) {
                    _tmpRightEarbudClassicBdAddress = null;
                } else {
                    _tmpRightEarbudClassicBdAddress = _cursor.getString( _cursorIndexOfRightEarbudClassicBdAddress);
                }
                final String _tmpEarbudsModel;
                if ( _cursor.isNull( _cursorIndexOfEarbudsModel)) {
                    _tmpEarbudsModel = null;
                } else {
                    _tmpEarbudsModel = _cursor.getString( _cursorIndexOfEarbudsModel);
                }
                final String _tmpCradleModel;
                if ( _cursor.isNull( _cursorIndexOfCradleModel)) {
                    _tmpCradleModel = null;
                } else {
                    _tmpCradleModel = _cursor.getString( _cursorIndexOfCradleModel);
                }
                final Date _tmpLastConnected;
                final String _tmp_5;
                if ( _cursor.isNull( _cursorIndexOfLastConnected)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString( _cursorIndexOfLastConnected);
                }
                _tmpLastConnected = TypeConverter.stringToDate( _tmp_5);
                _item = new Product( _tmpLeftSerial, _tmpRightSerial, _tmpCradleSerial, _tmpLeftEarbudsFirmware, _tmpRightEarbudsFirmware, _tmpCradleFirmware, _tmpLastKnownLeftButtonAction, _tmpLastKnownRightButtonAction, _tmpLeftEarbudClassicBdAddress, _tmpRightEarbudClassicBdAddress, _tmpEarbudsModel, _tmpCradleModel, _tmpLastConnected);
                _result.add(_item);
            }
            return _result;
        }
        finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData that runs DeviceRecordListQuery on this statement when observed and again
     * after writes to Product. Rows are ordered by lastConnected descending, but that column holds
     * dateToString text, so the sort is textual and follows time only as far as that text format
     * does.
     */
    @Override
    public LiveData observeProducts() {
        final String _sql = "SELECT * FROM Product ORDER BY lastConnected DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array names which table's changes trigger a re-run, and false means the query
        // is not wrapped in a transaction. The statement is not released here because the query
        // object keeps using it for each refresh.
        return database.getInvalidationTracker().createLiveData( new String[] {"Product"}, false, new DeviceRecordListQuery( this, _statement));
    }

    /**
     * Same LiveData mechanism, using DeviceRecordQuery and filtered on the left, right or cradle
     * serial. A null serial is bound as NULL at all three placeholders, and comparisons with NULL
     * are never true, so that LiveData finds no row.
     */
    @Override
    public LiveData observeProductsBySerial( final String serial ) {
        final String _sql = "SELECT * FROM Product WHERE leftSerial=? OR rightSerial=? OR cradleSerial=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if ( serial == null) {
            _statement.bindNull( _argIndex);
        } else {
            _statement.bindString( _argIndex, serial);
        }
        _argIndex = 2;
        if ( serial == null) {
            _statement.bindNull( _argIndex);
        } else {
            _statement.bindString( _argIndex, serial);
        }
        _argIndex = 3;
        if ( serial == null) {
            _statement.bindNull( _argIndex);
        } else {
            _statement.bindString( _argIndex, serial);
        }
        return database.getInvalidationTracker().createLiveData( new String[] {"Product"}, false, new DeviceRecordQuery( this, _statement));
    }

    /**
     * Upserts one Product with an update keyed on leftSerial, then an insert. With a null
     * leftSerial the update matches nothing, because leftSerial = NULL is never true, so the
     * insert always runs and INSERT OR REPLACE decides whether a row is added or replaced.
     */
    @Override
    public void saveProduct( final Product entity ) {
        database.beginTransaction();
        try {
            // insert only when no existing row was updated
            if ( updateProduct( entity) == 0) {
                insertProduct( entity);
            }
            // Success is marked only after both steps, so an exception from either leaves
            // endTransaction to roll back everything done inside.
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Writes the entity through the insertion adapter in its own transaction. Called from
     * saveProduct, that transaction nests in the outer one and commits only when the outer one
     * does. Because the SQL is INSERT OR REPLACE, a conflict on a unique key replaces the old row
     * instead of failing.
     */
    public void insertProduct( final Product entity ) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert( entity);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the number of rows the update adapter changed. It matches on leftSerial, so 0 means
     * no row has that leftSerial or the entity's leftSerial is null, and saveProduct treats 0 as
     * the cue to insert.
     */
    public int updateProduct( final Product entity ) {
        database.assertNotSuspendingTransaction();
        int _total = 0;
        database.beginTransaction();
        try {
            _total += updateAdapter.handle( entity);
            database.setTransactionSuccessful();
            // Returning inside try still runs finally, so endTransaction commits after
            // setTransactionSuccessful before the caller gets the count.
            return _total;
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Sets cradle firmware, cradle model, both earbud addresses and lastConnected on every row
     * where the cradleSerial argument equals the left, right or cradle serial column. The binding
     * order must follow CradleDetailsUpdateStatement: firmware at 1, model at 2, left address at
     * 3, right address at 4, lastConnected at 5, and the serial at 6, 7 and 8.
     */
    @Override
    public void updateProductDetails( final String cradleSerial, final FirmwareVersion cradleFirmware, final String cradleModel, final String leftEarbudAddress,
            final String rightEarbudAddress, final Date lastConnected ) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = cradleDetailsUpdate.acquire();
        int _argIndex = 1;
        // When the converter returns null, the column is set to NULL, which overwrites any earlier
        // cradle firmware rather than keeping it.
        final String _tmp = TypeConverter.firmwareVersionToString( cradleFirmware);
        if ( _tmp == null) {
            _stmt.bindNull( _argIndex);
        } else {
            _stmt.bindString( _argIndex, _tmp);
        }
        _argIndex = 2;
        if ( cradleModel == null) {
            _stmt.bindNull( _argIndex);
        } else {
            _stmt.bindString( _argIndex, cradleModel);
        }
        _argIndex = 3;
        _stmt.bindString( _argIndex, leftEarbudAddress);
        _argIndex = 4;
        _stmt.bindString( _argIndex, rightEarbudAddress);
        _argIndex = 5;
        // Uses the same dateToString converter as the adapters, so the stored text has the same
        // form whichever path wrote the row.
        final String _tmp_1 = TypeConverter.dateToString( lastConnected);
        if ( _tmp_1 == null) {
            _stmt.bindNull( _argIndex);
        } else {
            _stmt.bindString( _argIndex, _tmp_1);
        }
        _argIndex = 6;
        if ( cradleSerial == null) {
            _stmt.bindNull( _argIndex);
        } else {
            _stmt.bindString( _argIndex, cradleSerial);
        }
        _argIndex = 7;
        if ( cradleSerial == null) {
            _stmt.bindNull( _argIndex);
        } else {
            _stmt.bindString( _argIndex, cradleSerial);
        }
        _argIndex = 8;
        if ( cradleSerial == null) {
            _stmt.bindNull( _argIndex);
        } else {
            _stmt.bindString( _argIndex, cradleSerial);
        }
        // The statement is fully bound before the transaction opens, so only execute runs inside
        // it.
        database.beginTransaction();
        try {
            _stmt.execute();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            // Releasing after endTransaction hands the shared statement back to
            // cradleDetailsUpdate for the next call. It runs even when execute throws.
            cradleDetailsUpdate.release(_stmt);
        }
    }

    /**
     * Sets cradle firmware and lastConnected only on rows whose cradleSerial column equals the
     * argument. Unlike updateProductDetails and setEarbudsFirmware, it does not match the left or
     * right serials. The placeholders are firmware at 1, lastConnected at 2 and serial at 3.
     */
    @Override
    public void updateCradleFirmware( final String cradleSerial, final FirmwareVersion version,
            final Date lastConnected ) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = cradleFirmwareUpdate.acquire();
        int _argIndex = 1;
        final String _tmp = TypeConverter.firmwareVersionToString( version);
        if ( _tmp == null) {
            _stmt.bindNull( _argIndex);
        } else {
            _stmt.bindString( _argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = TypeConverter.dateToString( lastConnected);
        if ( _tmp_1 == null) {
            _stmt.bindNull( _argIndex);
        } else {
            _stmt.bindString( _argIndex, _tmp_1);
        }
        _argIndex = 3;
        if ( cradleSerial == null) {
            _stmt.bindNull( _argIndex);
        } else {
            _stmt.bindString( _argIndex, cradleSerial);
        }
        database.beginTransaction();
        try {
            _stmt.execute();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            cradleFirmwareUpdate.release(_stmt);
        }
    }

    /**
     * Runs the interface's default upsertProduct inside one transaction. The DAO calls it makes on
     * this object nest in that transaction, so they all commit together, or none do if it throws.
     */
    @Override
    public void upsertProduct( final String cradleSerial, final FirmwareVersion cradle,
            final String leftBud, final String rightBud, final String model,
            final Date lastConnected ) {
        database.beginTransaction();
        try {
            FirmwareDao2.ProductDaoDefaults.upsertProduct( this, cradleSerial, cradle, leftBud, rightBud, model, lastConnected);
            database.setTransactionSuccessful();
        }
        finally {
          database.endTransaction();
        }
    }

    /**
     * Wraps the interface's default updateEarbudsFirmware in one transaction, as upsertProduct
     * does, so its writes commit or roll back together.
     */
    @Override
    public void updateEarbudsFirmware( final String cradleSerial, final FirmwareVersion left,
            final FirmwareVersion right, final Date lastConnected ) {
        database.beginTransaction();
        try {
            FirmwareDao2.ProductDaoDefaults.updateEarbudsFirmware( this, cradleSerial, left, right, lastConnected);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes rows whose cradleSerial is in the list, building one placeholder per element. For
     * three serials the SQL ends in IN (?,?,?), and the second loop binds them at indices 1 to 3
     * in list order.
     */
    @Override
    public void deleteByCradleSerials( final ArrayList<String> serials ) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append( "DELETE FROM Product WHERE cradleSerial IN (");
        final int _inputSize = serials.size();
        // A comma follows every placeholder except the last, so n elements give n placeholders and
        // n-1 commas. An empty list gives IN () with nothing bound.
        for ( int i = 0; i < _inputSize; i += 1) {
            _stringBuilder.append( "?");
            if ( i < _inputSize - 1) {
                _stringBuilder.append( ",");
            }
        }
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Throws on the main thread. The SQL text changes with the list size, so it is compiled on
        // the writable database for this call instead of using a shared statement.
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.getOpenHelper().getWritableDatabase().compileStatement( _sql);
        int _argIndex = 1;
        for ( String _item : serials) {
            // A null element is bound as NULL, which an IN comparison never matches, so it deletes
            // nothing.
            if ( _item == null) {
                _stmt.bindNull( _argIndex);
            } else {
                _stmt.bindString( _argIndex, _item);
            }
            _argIndex ++;
        }
        database.beginTransaction();
        try {
            _stmt.execute();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Sets both earbud firmware values and lastConnected on every row where the left, right or
     * cradle serial equals cradleSerial. Following EarbudsFirmwareUpdateStatement, left firmware
     * is at 1, right at 2, lastConnected at 3 and the serial at 4 to 6. A null firmware or date is
     * stored as NULL and overwrites the earlier value.
     */
    @Override
    public void setEarbudsFirmware( final String cradleSerial, final FirmwareVersion left,
            final FirmwareVersion right, final Date lastConnected ) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = earbudsFirmwareUpdate.acquire();
        int _argIndex = 1;
        final String _tmp = TypeConverter.firmwareVersionToString( left);
        if ( _tmp == null) {
            _stmt.bindNull( _argIndex);
        } else {
            _stmt.bindString( _argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = TypeConverter.firmwareVersionToString( right);
        if ( _tmp_1 == null) {
            _stmt.bindNull( _argIndex);
        } else {
            _stmt.bindString( _argIndex, _tmp_1);
        }
        _argIndex = 3;
        final String _tmp_2 = TypeConverter.dateToString( lastConnected);
        if ( _tmp_2 == null) {
            _stmt.bindNull( _argIndex);
        } else {
            _stmt.bindString( _argIndex, _tmp_2);
        }
        _argIndex = 4;
        if ( cradleSerial == null) {
            _stmt.bindNull( _argIndex);
        } else {
            _stmt.bindString( _argIndex, cradleSerial);
        }
        _argIndex = 5;
        if ( cradleSerial == null) {
            _stmt.bindNull( _argIndex);
        } else {
            _stmt.bindString( _argIndex, cradleSerial);
        }
        _argIndex = 6;
        if ( cradleSerial == null) {
            _stmt.bindNull( _argIndex);
        } else {
            _stmt.bindString( _argIndex, cradleSerial);
        }
        database.beginTransaction();
        try {
            _stmt.execute();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            earbudsFirmwareUpdate.release(_stmt);
        }
    }
}
