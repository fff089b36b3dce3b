/*
 * Reads at most one Product from the bound Room query, for callers that run it as a Callable. call
 * opens a cursor through the DAO's database and maps only the first row, using the same
 * column-to-field conversions as the list query. It closes the cursor in finally. The
 * RoomSQLiteQuery is kept across calls and handed back to Room's pool when the object is
 * finalized.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import app.model.Product;
import com.galvemex.sennheiser.tvclear.typeconverter.TypeConverter;
import nl.cynevo.t4.device.FirmwareVersion;

import java.util.concurrent.Callable;

import nl.cynevo.t4.device.CynevoEarbuds.ButtonFunction;
import androidx.room.util.CursorUtil;

// 设备记录查询实现类，实现了 Callable 接口，用于执行数据库查询
public final class DeviceRecordQuery implements Callable<Product> {
    public final RoomSQLiteQuery query; // SQL 查询对象
    /**
     * Holds the DAO despite the name; call reaches the RoomDatabase through the DAO's own database
     * field.
     */
    public final ProductDaoImpl database; // 产品 DAO 实现对象

    // 构造函数初始化数据库查询对象和产品 DAO 实现对象
    public DeviceRecordQuery(final ProductDaoImpl database, final RoomSQLiteQuery query) {
        super();
        this.database = database;
        this.query = query;
    }

    /**
     * Runs when the garbage collector finalizes this object and returns the bound query to Room's
     * shared pool.
     */
    @Override
    public final void finalize() {
        // 释放数据库查询对象
        this.query.release();
    }

    // 执行数据库查询并返回查询结果
    @Override
    public final Product call() {
        // Each call opens a new cursor, so the result reflects the table as it is at that moment.
        final Cursor query = this.database.database.query(this.query); // 执行查询操作
        try {
            // 获取查询结果中各列的索引值
            final int columnIndex = CursorUtil.getColumnIndex(query, "leftSerial");
            final int columnIndex2 = CursorUtil.getColumnIndex(query, "rightSerial");
            final int columnIndex3 = CursorUtil.getColumnIndex(query, "cradleSerial");
            final int columnIndex4 = CursorUtil.getColumnIndex(query, "leftEarbudsFirmware");
            final int columnIndex5 = CursorUtil.getColumnIndex(query, "rightEarbudsFirmware");
            final int columnIndex6 = CursorUtil.getColumnIndex(query, "cradleFirmware");
            final int columnIndex7 = CursorUtil.getColumnIndex(query, "lastKnownLeftButtonAction");
            final int columnIndex8 = CursorUtil.getColumnIndex(query, "lastKnownRightButtonAction");
            final int columnIndex9 = CursorUtil.getColumnIndex(query, "leftEarbudClassicBdAddress");
            final int columnIndex10 = CursorUtil.getColumnIndex(query, "rightEarbudClassicBdAddress");
            final int columnIndex11 = CursorUtil.getColumnIndex(query, "earbudsModel");
            final int columnIndex12 = CursorUtil.getColumnIndex(query, "cradleModel");
            final int columnIndex13 = CursorUtil.getColumnIndex(query, "lastConnected");
            // Stays null when no row matches, so an empty result reaches the caller as null rather
            // than as an exception.
            Product deviceRecord = null; // 初始化设备记录对象为 null
            // Only the first row is read; any further rows the query returns are ignored.
            if (query.moveToFirst()) { // 如果查询结果集不为空
                // 从查询结果中获取各列的值，并构造设备记录对象
                final String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                final String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                final String string3 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                // The null check runs before the converter, so a SQL NULL firmware column reaches
                // stringFirmwareVersion as Java null.
                final FirmwareVersion stringFirmwareVersion = TypeConverter.stringFirmwareVersion(query.isNull(columnIndex4) ? null : query.getString(columnIndex4));
                final FirmwareVersion stringFirmwareVersion2 = TypeConverter.stringFirmwareVersion(query.isNull(columnIndex5) ? null : query.getString(columnIndex5));
                final FirmwareVersion stringFirmwareVersion3 = TypeConverter.stringFirmwareVersion(query.isNull(columnIndex6) ? null : query.getString(columnIndex6));
                // Button actions are stored as strings and turned back into ButtonFunction values
                // here.
                final ButtonFunction stringToEarbudState = TypeConverter.stringToEarbudState(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                final ButtonFunction stringToEarbudState2 = TypeConverter.stringToEarbudState(query.isNull(columnIndex8) ? null : query.getString(columnIndex8));
                final String string4 = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                final String string5 = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                final String string6 = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                final String string7 = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                // lastConnected is read as a string and converted to a date only when the Product
                // is built.
                final String string8 = query.isNull(columnIndex13) ? null : query.getString(columnIndex13);
                // 构造设备记录对象
                deviceRecord = new Product(string, string2, string3, stringFirmwareVersion, stringFirmwareVersion2, stringFirmwareVersion3, stringToEarbudState, stringToEarbudState2, string4, string5, string6, string7, TypeConverter.stringToDate(string8));
            }
            return deviceRecord; // 返回设备记录对象
        } finally {
            // The RoomSQLiteQuery is not released here, so the same object can run call again.
            query.close(); // 关闭查询结果集
        }
    }
}
