/*
 * Holds the ORMLite SQLite helper obtained from ProviderRouter. It wraps generic insert, query,
 * update, delete and table-clear calls around the DAO that each subclass returns from getDao.
 * Every wrapper catches SQLException, prints it and returns a fallback: -1, null, an empty list or
 * nothing.
 */
package com.mm.android.devicedatamodule.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseOrmDao<T> {
    protected Context context;
    protected OrmLiteSqliteOpenHelper dbHelper;
    public BaseOrmDao(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null!");
        }
        // Only the application context is kept, so this object does not hold the caller's
        // shorter-lived context. The helper is looked up with it once per instance.
        this.context = context.getApplicationContext();
        dbHelper = ProviderRouter.getAppHelper().getDatabaseHelper(this.context);
    }

    public abstract Dao<T, Integer> getDao() throws SQLException;

    /**
     * Returns ORMLite's count of rows created, normally 1, or -1 on failure.
     */
    public int create3(T t) {
        try {
            return getDao().create(t);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Deletes every row of the table mapped to clazz but keeps the table.
     */
    public void clearTable(Class<T> clazz)
    {
        try {
            TableUtils.clearTable(dbHelper.getConnectionSource(),clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the stored object if one with the same id exists, otherwise the newly inserted one;
     * returns null on failure.
     */
    public T createIfNotExists2(T t) {
        try {
            return getDao().createIfNotExists(t);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void createOrUpdate2(T t) {
        try {
            getDao().createOrUpdate(t);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int deleteByField(String uuidName, Object conditions) {
        try {
            DeleteBuilder<T, Integer> deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq(uuidName, conditions);
            return deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * An error gives an empty list, not null.
     */
    public List<T> queryByField(String uuidName, Object conditions) {
        try {
            QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().eq(uuidName, conditions);
            List<T> list = queryBuilder.query();
            return list;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public List<T> queryAll() {
        try {
            return getDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public int update2(T t) {
        try {
            return getDao().update(t);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

}
