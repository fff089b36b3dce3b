/*
 * Tells Room how to write a ProductRegistration row. createQuery supplies the INSERT OR REPLACE
 * text, and bind copies the entity's five fields into its placeholders. The DAO's insert and
 * insertAll pass entities here inside their own transactions.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import app.model.ProductRegistration;
import androidx.sqlite.db.SupportSQLiteStatement;

// 产品注册表的插入适配器，继承自 EntityInsertionAdapter 类
public final class ProductRegistrationInsertionAdapter extends EntityInsertionAdapter {

    // 构造函数
    public ProductRegistrationInsertionAdapter(final RoomDatabase sqlDatabase) {
        super(sqlDatabase);
    }

    // 插入操作的 SQL 语句
    @Override
    public final String createQuery() {
        // OR REPLACE means a row that collides on a primary or unique key is replaced by the new
        // one, rather than the insert failing.
        return "INSERT OR REPLACE INTO `ProductRegistration` (`id`,`productId`,`serialNumber`,`skuBundleInfo`,`firmwareVersion`) VALUES (?,?,?,?,?)";
    }

    // 绑定参数值到 SQL 语句中
    @Override
    public final void bind(final SupportSQLiteStatement sqLiteStatement, final Object o) {
        // Placeholder numbers are 1-based and follow the column list in the statement: 1 id, 2
        // productId, 3 serialNumber, 4 skuBundleInfo, 5 firmwareVersion. Reordering either side
        // breaks the mapping.
        final ProductRegistration productRegistration = (ProductRegistration) o;
        final String id = productRegistration.id;
        // 如果 id 为空，则绑定 null 值
        if (id == null) {
            sqLiteStatement.bindNull(1);
        } else {
            // 否则绑定字符串值
            sqLiteStatement.bindString(1, productRegistration.id);
        }
        final String productId = productRegistration.productId;
        // 如果 productId 为空，则绑定 null 值
        if (productId == null) {
            sqLiteStatement.bindNull(2);
        } else {
            // 否则绑定字符串值
            sqLiteStatement.bindString(2, productRegistration.productId);
        }
        final String serialNumber = productRegistration.serialNumber;
        // 如果 serialNumber 为空，则绑定 null 值
        if (serialNumber == null) {
            sqLiteStatement.bindNull(3);
        } else {
            // 否则绑定字符串值
            sqLiteStatement.bindString(3, productRegistration.serialNumber);
        }
        final String skuBundleInfo = productRegistration.skuBundleInfo;
        // 如果 skuBundleInfo 为空，则绑定 null 值
        if (skuBundleInfo == null) {
            sqLiteStatement.bindNull(4);
        } else {
            // 否则绑定字符串值
            sqLiteStatement.bindString(4, productRegistration.skuBundleInfo);
        }
        // firmwareVersion is stored as a plain string here, unlike the Product queries, which
        // convert firmware through a type converter.
        final String firmwareVersion = productRegistration.firmwareVersion;
        // 如果 firmwareVersion 为空，则绑定 null 值
        if (firmwareVersion == null) {
            sqLiteStatement.bindNull(5);
        } else {
            // 否则绑定字符串值
            sqLiteStatement.bindString(5, productRegistration.firmwareVersion);
        }
    }
}
