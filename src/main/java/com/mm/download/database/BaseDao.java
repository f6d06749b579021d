/*
 * Generic base for OrmLite data access. The constructor keeps the application context and gets the
 * database helper from the app provider, subclasses supply the typed Dao through getDao, and the
 * helpers build delete, query and update statements on it. Every helper catches SQLException,
 * prints it and returns a sentinel instead of throwing: -1 for delete and update, an empty list
 * for queries, and nothing for clearTable.
 */
package com.mm.download.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao<T> {

    protected Context context;
    protected OrmLiteSqliteOpenHelper dbHelper;

    public BaseDao(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null!");
        }
        // Keeping the application context rather than the caller's, such as an Activity, keeps
        // this object from holding a short-lived component.
        this.context = context.getApplicationContext();
        dbHelper = ProviderRouter.getAppProvider().getDatabaseHelper(this.context);
    }

    /**
     * Subclasses return the Dao for T keyed by Integer; each helper asks for it anew on every
     * operation.
     */
    public abstract Dao<T, Integer> getDao() throws java.sql.SQLException;

    /**
     * 根据对象class清空对应的表数据
     */
    public void clearTable(Class<T> clazz) {
        try {
            TableUtils.clearTable(dbHelper.getConnectionSource(), clazz);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据给定条件集合删除表中的对应数据
     */
    public int deleteWhere(String field, Object uniqueField) {
        // Deletes rows where field equals uniqueField and returns the rows removed: 0 when nothing
        // matches, -1 on an SQL error.
        try {

            DeleteBuilder<T, Integer> deleteBuilder = getDao().deleteBuilder();
            Where<T, Integer> where = deleteBuilder.where();

            where.eq(field, uniqueField);

            return deleteBuilder.delete();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * 根据给定条件集合查询数据
     *
     * @param field       条件域名称
     * @param uniqueField 条件值
     * @return 符合条件的数据列表
     */
    public List<T> queryWhere(String field, Object uniqueField) {
        // A query failure also yields an empty list, so callers cannot tell an error from no
        // matches.
        try {
            QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
            Where<T, Integer> where = queryBuilder.where();

            where.eq(field, uniqueField);
            return queryBuilder.query();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return new ArrayList<T>();
    }

    /**
     * 查询给定表的所有数据记录
     */
    public List<T> queryAll() {
        List<T> tList = new ArrayList<T>();

        try {
            // If queryForAll throws, the empty list created above is returned.
            tList = getDao().queryForAll();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return tList;
    }


    /**
     * 更新单个数据记录
     *
     * @return int 返回该结果影响的数据条数
     */
    public int update3(T t) {
        // Updates the row matching the entity's id and returns the rows changed, so 0 means no
        // such row and -1 means an SQL error.
        try {
            return getDao().update(t);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }

        return -1;
    }
}
