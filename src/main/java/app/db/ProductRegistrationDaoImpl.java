/*
 * Implements product-registration storage on top of a RoomDatabase. The constructor builds the
 * delete, insert and delete-all statement helpers once. Each write method wraps its helper in a
 * transaction that commits only if the helper returns normally. findBySerialNumber borrows a
 * pooled query, binds the serial and maps the first matching row. Every method asserts it is not
 * inside a suspending transaction, and each write ends its transaction in finally, so a failure
 * rolls back and leaves no transaction open.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.model.ProductRegistration;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProductRegistrationDaoImpl implements ProductDao {
    /**
     * Deletes a single registration, matched by id.
     */
    public final ProductRegistrationDeletionAdapter deletionAdapter;
    public final ProductRegistrationDeleteAllQuery deleteAllQuery;
    /**
     * Writes with INSERT OR REPLACE, so a row that collides on a key is replaced instead of
     * failing.
     */
    public final ProductRegistrationInsertionAdapter insertionAdapter;
    /**
     * Shared by all three helpers; every query and transaction goes through it.
     */
    public final RoomDatabase database;

    public ProductRegistrationDaoImpl(final RoomDatabase sqlDatabase) {
        super();
        this.database = sqlDatabase;
        this.deletionAdapter = new ProductRegistrationDeletionAdapter(sqlDatabase);
        this.insertionAdapter = new ProductRegistrationInsertionAdapter(sqlDatabase);
        new AtomicBoolean(false);
        this.deleteAllQuery = new ProductRegistrationDeleteAllQuery(sqlDatabase);
    }

    @Override
    public void delete(final ProductRegistration productRegistration) {
        // Room's guard against running this blocking write inside a suspending transaction; it
        // runs before any work starts.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // 在事务中删除 productRegistration
            this.deletionAdapter.handle(productRegistration);
            // 设置事务成功
            this.database.setTransactionSuccessful();
        }
        finally {
            // 结束事务
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // 从删除所有查询中获取语句
        final SupportSQLiteStatement acquire = this.deleteAllQuery.acquire();
        this.database.beginTransaction();
        try {
            // 在事务中执行删除操作
            acquire.executeUpdateDelete();
            // 设置事务成功
            this.database.setTransactionSuccessful();
        }
        finally {
            // 结束事务
            this.database.endTransaction();
            // 释放语句
            this.deleteAllQuery.release(acquire);
        }
    }

    @Override
    public ProductRegistration findBySerialNumber(final String s) {
        // 创建 SQL 查询语句
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ProductRegistration WHERE serialNumber=?", 1);
        // A null serial binds SQL NULL, and NULL never equals anything under =, so that lookup
        // finds no row and the method returns null.
        if (s == null) {
            // 如果序列号为空，则绑定空值
            acquire.bindNull(1);
        }
        else {
            // 绑定序列号
            acquire.bindString(1, s);
        }
        // 确保没有暂停事务
        this.database.assertNotSuspendingTransaction();
        // 执行查询
        final Cursor query = this.database.query(acquire);
        try {
            // 获取列索引
            final int columnIndex = CursorUtil.getColumnIndex(query, "id");
            final int columnIndex2 = CursorUtil.getColumnIndex(query, "productId");
            final int columnIndex3 = CursorUtil.getColumnIndex(query, "serialNumber");
            final int columnIndex4 = CursorUtil.getColumnIndex(query, "skuBundleInfo");
            final int columnIndex5 = CursorUtil.getColumnIndex(query, "firmwareVersion");
            ProductRegistration productRegistration;
            // Only the first matching row is used. If several registrations share a serial number,
            // the rest are ignored, and no match yields null.
            if (query.moveToFirst()) {
                // 从查询结果中获取数据
                final String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                final String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                final String string3 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                final String string4 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                final String string5 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                // Constructor arguments follow column order: id, productId, serialNumber,
                // skuBundleInfo, firmwareVersion.
                productRegistration = new ProductRegistration(string, string2, string3, string4, string5);
            }
            else {
                productRegistration = null;
            }
            return productRegistration;
        }
        finally {
            // 关闭游标
            query.close();
            // 释放查询语句
            acquire.release();
        }
    }

    @Override
    public void insert(final ProductRegistration productRegistration) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // 在事务中插入 productRegistration
            this.insertionAdapter.insert(productRegistration);
            // 设置事务成功
            this.database.setTransactionSuccessful();
        }
        finally {
            // 结束事务
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(final ArrayList<ProductRegistration> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // 在事务中插入列表中的所有 productRegistration
            this.insertionAdapter.insert(list);
            // 设置事务成功
            this.database.setTransactionSuccessful();
        }
        finally {
            // 结束事务
            this.database.endTransaction();
        }
    }
}
