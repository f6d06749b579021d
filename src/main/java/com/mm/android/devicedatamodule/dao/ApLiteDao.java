/*
 * Gives access to DHApLite rows through the shared helper and adds deletion by the deviceId and
 * apId pair to BaseOrmDao's generic operations.
 */
package com.mm.android.devicedatamodule.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.mm.android.mobilecommon.entity.device.DHApLite;

import java.sql.SQLException;

public class ApLiteDao extends BaseOrmDao<DHApLite> {
    public ApLiteDao(Context context) {
        super(context);
    }

    @Override
    public Dao<DHApLite, Integer> getDao() throws SQLException {
        return dbHelper.getDao(DHApLite.class);
    }


    /**
     * Returns the count of rows deleted, or 0 when the statement throws.
     */
    public int deleteByDeviceAndApId(String deviceId, String ApId) {
        try {
            DeleteBuilder<DHApLite, Integer> builder = getDao().deleteBuilder();
            builder.where().eq("deviceId", deviceId).and().eq("apId", ApId);
            return builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
