/*
 * Stores DHShowedDevice rows, each pairing a deviceId with a groupId and holding apIds and
 * channelIds strings. Finders and the delete use either both columns, for one pairing, or deviceId
 * alone, for every group that holds the device; each update rewrites one string column for one
 * pairing. Failures are printed rather than thrown: finders return null, the delete returns 0, and
 * the updates catch any Exception.
 */
package com.mm.android.devicedatamodule.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.mm.android.mobilecommon.entity.device.DHShowedDevice;

import java.sql.SQLException;
import java.util.List;

public class ShowedDeviceDao extends BaseOrmDao<DHShowedDevice> {

    public ShowedDeviceDao(Context context) {
        super(context);
    }

    @Override
    public Dao<DHShowedDevice, Integer> getDao() throws SQLException {
        return dbHelper.getDao(DHShowedDevice.class);
    }

    /**
     * Returns the number of rows removed for the pair, 0 when none matched or when the delete
     * failed.
     */
    public int deleteByDeviceAndGroup(long groupId, String deviceId) {
        try {
            DeleteBuilder<DHShowedDevice, Integer> builder = getDao().deleteBuilder();
            builder.where().eq("deviceId", deviceId).and().eq("groupId", groupId);
            return builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the first matching row, or null when none exists or the query throws.
     */
    public DHShowedDevice findByDeviceAndGroup(long groupId, String deviceId) {
        try {
            QueryBuilder<DHShowedDevice, Integer> builder = getDao().queryBuilder();
            builder.where().eq("deviceId", deviceId).and().eq("groupId", groupId);
            List<DHShowedDevice> list = builder.query();
            return (list != null && list.size() > 0) ? list.get(0) : null;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lists every group entry for the device; returns null, not an empty list, on SQLException.
     */
    public List<DHShowedDevice> findByDeviceId(String deviceId) {
        try {
            QueryBuilder<DHShowedDevice, Integer> builder = getDao().queryBuilder();
            builder.where().eq("deviceId", deviceId);
            return builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces apIds as one whole string for the matching device and group row only.
     */
    public void updateApIds(long groupId, String deviceId, String apIds) {
        try {
            UpdateBuilder<DHShowedDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId).and().eq("groupId", groupId);
            builder.updateColumnValue("apIds", apIds);
            builder.update();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces channelIds for the matching pair; the other groups holding the same device keep
     * their values.
     */
    public void updateChannelIds(long groupId, String deviceId, String channelIds) {
        try {
            UpdateBuilder<DHShowedDevice, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", deviceId).and().eq("groupId", groupId);
            builder.updateColumnValue("channelIds", channelIds);
            builder.update();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
