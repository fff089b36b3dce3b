/*
 * Loads every row the bound Room query returns and turns each into a Product, for callers that run
 * it as a Callable. Each call opens a fresh cursor through the DAO's database and closes it in
 * finally. The RoomSQLiteQuery stays in a field and goes back to Room's pool only in finalize.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import app.model.Product;
import com.galvemex.sennheiser.tvclear.typeconverter.TypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

/**
 * Runs the bound query on each call and maps every result row to a Product. The RoomSQLiteQuery stays
 * held for the life of this object, so call can run more than once.
 */
public final class DeviceRecordListQuery implements Callable<List<? extends Product>> {
    /**
     * Shared by every call to call; it is released only in finalize, never after a single run.
     */
    public final RoomSQLiteQuery query;
    /**
     * Only its database field is read, to run the query.
     */
    public final ProductDaoImpl dao;

    public DeviceRecordListQuery(final ProductDaoImpl dao, final RoomSQLiteQuery query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // 释放数据库查询对象
        this.query.release();
    }

    @Override
    public final List<? extends Product> call() {
        // 执行数据库查询并获取结果
        final Cursor query = this.dao.database.query(this.query);
        // The try covers every column read and conversion, so the cursor is closed even if a
        // converter throws.
        try {
            // 获取各列的索引信息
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
            // 创建一个新的设备记录列表，并从查询结果中填充数据
            final ArrayList<Product> list = new ArrayList<Product>(query.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false after the last.
            while (query.moveToNext()) {
                // 从查询结果的每一行中获取数据并封装到 Product 对象中
                final Product element = new Product(query.isNull(columnIndex) ? null : query.getString(columnIndex), query.isNull(columnIndex2) ? null : query.getString(columnIndex2), query.isNull(columnIndex3) ? null : query.getString(columnIndex3), TypeConverter.stringFirmwareVersion(query.isNull(columnIndex4) ? null : query.getString(columnIndex4)), TypeConverter.stringFirmwareVersion(query.isNull(columnIndex5) ? null : query.getString(columnIndex5)), TypeConverter.stringFirmwareVersion(query.isNull(columnIndex6) ? null : query.getString(columnIndex6)), TypeConverter.stringToEarbudState(query.isNull(columnIndex7) ? null : query.getString(columnIndex7)), TypeConverter.stringToEarbudState(query.isNull(columnIndex8) ? null : query.getString(columnIndex8)), query.isNull(columnIndex9) ? null : query.getString(columnIndex9), query.isNull(columnIndex10) ? null : query.getString(columnIndex10), query.isNull(columnIndex11) ? null : query.getString(columnIndex11), query.isNull(columnIndex12) ? null : query.getString(columnIndex12), TypeConverter.stringToDate(query.isNull(columnIndex13) ? null : query.getString(columnIndex13)));
                // 将设备记录对象添加到列表中
                list.add(element);
            }
            // 返回设备记录列表
            return list;
        }
        finally {
            // 关闭查询结果游标
            query.close();
        }
    }
}
