/*
 * Gives Room a reusable statement that removes every ProductRegistration row; deleteAll acquires
 * it, runs it and releases it.
 */
package app.db;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ProductRegistrationDeleteAllQuery extends SharedSQLiteStatement {

    /**
 * 用于产品注册的删除所有查询类
 */
public ProductRegistrationDeleteAllQuery(final RoomDatabase sqlDatabase) {
    super(sqlDatabase);
}
// 创建删除所有产品注册的SQL语句
@Override
public final String createQuery() {
    return "DELETE FROM ProductRegistration";
}
}
