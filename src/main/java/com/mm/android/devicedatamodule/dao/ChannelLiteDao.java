/*
 * Gives access to DHChannelLite rows through the shared helper and adds removal by the deviceId
 * and channelId pair to BaseOrmDao's generic operations.
 */
package com.mm.android.devicedatamodule.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.mm.android.mobilecommon.entity.device.DHChannelLite;

import java.sql.SQLException;

public class ChannelLiteDao extends BaseOrmDao<DHChannelLite> {
    public ChannelLiteDao(Context context) {
        super(context);
    }

    @Override
    public Dao<DHChannelLite, Integer> getDao() throws SQLException {
        return dbHelper.getDao(DHChannelLite.class);
    }

    /**
     * Returns how many rows were deleted, or 0 if the statement throws, which looks the same as no
     * match.
     */
    public int deleteByDeviceAndChannelId(String deviceId, String channelId) {
        try {
            DeleteBuilder<DHChannelLite, Integer> builder = getDao().deleteBuilder();
            builder.where().eq("deviceId", deviceId).and().eq("channelId", channelId);
            return builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
