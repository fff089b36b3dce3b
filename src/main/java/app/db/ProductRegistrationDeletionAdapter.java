/*
 * Tells Room how to delete one ProductRegistration. The statement matches on id, and bind fills
 * its single placeholder from the entity passed to handle.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import app.model.ProductRegistration;
import androidx.sqlite.db.SupportSQLiteStatement;

// 产品注册删除适配器，用于将产品注册对象删除操作转化为 SQL 语句
public final class ProductRegistrationDeletionAdapter extends EntityDeletionOrUpdateAdapter {

    public ProductRegistrationDeletionAdapter(final RoomDatabase sqlDatabase) {
        super(sqlDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `ProductRegistration` WHERE `id` = ?"; // 创建删除操作的 SQL 语句
    }

    // 绑定要删除的产品的 ID
    @Override
    public final void bind(final SupportSQLiteStatement sqLiteStatement, final Object o) {
        // The object is cast without a check, so anything other than a ProductRegistration throws
        // ClassCastException. A null id binds NULL, which matches no row under =.
        final String id = ((ProductRegistration) o).id;
        if (id == null) {
            sqLiteStatement.bindNull(1); // 如果 ID 为空，则绑定空值
        } else {
            sqLiteStatement.bindString(1, ((ProductRegistration) o).id); // 否则绑定 ID 字符串
        }
    }
}
