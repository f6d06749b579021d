/*
 * Reads, deletes and renames DHIot rows identified by the pair of deviceId and productId. Each
 * method builds one ORMLite statement on both columns and prints any SQLException instead of
 * throwing it.
 */
package com.mm.android.devicedatamodule.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.mm.android.mobilecommon.entity.device.DHIot;

import java.sql.SQLException;

public class IotDao extends BaseOrmDao<DHIot> {

    public IotDao(Context context) {
        super(context);
    }

    @Override
    public Dao<DHIot, Integer> getDao() throws SQLException {
        return dbHelper.getDao(DHIot.class);
    }

    /**
     * Returns the deleted row count, or -1 when the statement fails, so 0 means nothing matched
     * and -1 means an error.
     */
    public int deleteByDeviceAndProduct(String sn, String productId) {
        try {
            DeleteBuilder<DHIot, Integer> builder = getDao().deleteBuilder();
            builder.where().eq("deviceId", sn).and().eq("productId", productId);
            return builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * queryForFirst returns one matching row, or null when none match; null is also returned after
     * an SQLException.
     */
    public DHIot findByDeviceAndProduct(String sn, String productId) {
        try {
            QueryBuilder<DHIot, Integer> builder = getDao().queryBuilder();
            builder.where().eq("deviceId", sn).and().eq("productId", productId);
            return builder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the name column of the row matching both sn and productId changes; the same sn with
     * another productId is left alone.
     */
    public void updateName(String sn, String productId, String deviceName) {
        try {
            UpdateBuilder<DHIot, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", sn).and().eq("productId", productId);
            builder.updateColumnValue("name", deviceName);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
