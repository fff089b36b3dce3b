package app.db;

import app.link.SharedSqlStatement;
import app.link.SqlDatabase;

public final class ProductRegistrationDeleteAllQuery extends SharedSqlStatement {

    /**
 * 用于产品注册的删除所有查询类
 */
public ProductRegistrationDeleteAllQuery(final SqlDatabase sqlDatabase) {
    super(sqlDatabase);
}
// 创建删除所有产品注册的SQL语句
@Override
public final String createQuery() {
    // There is no WHERE clause, so this empties the whole table.
    return "DELETE FROM ProductRegistration";
}
}
