/*
 * Maintains DHGroupDeviceLite rows, each pairing a deviceId with a groupId and carrying apIds and
 * channelIds strings. Rows are addressed by both columns for one pairing, by groupId for a group's
 * members, or by deviceId for every group that holds the device. Failures are printed rather than
 * thrown. The update methods catch any Exception, not just SQLException.
 */
package com.mm.android.devicedatamodule.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.mm.android.mobilecommon.entity.device.DHGroupDeviceLite;

import java.sql.SQLException;
import java.util.List;

public class GroupDeviceLiteDao extends BaseOrmDao<DHGroupDeviceLite> {

    public GroupDeviceLiteDao(Context context) {
        super(context);
    }

    @Override
    public Dao<DHGroupDeviceLite, Integer> getDao() throws SQLException {
        return dbHelper.getDao(DHGroupDeviceLite.class);
    }

    /**
     * Returns the deleted row count for this device and group pair, or 0 on failure.
     */
    public int deleteByDeviceAndGroup(long groupId, String sn) {
        try {
            DeleteBuilder<DHGroupDeviceLite, Integer> builder = getDao().deleteBuilder();
            builder.where().eq("deviceId", sn).and().eq("groupId", groupId);
            return builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the first row for the pair, or null when none exists or the query throws.
     */
    public DHGroupDeviceLite findByDeviceAndGroup(long groupId, String sn) {
        try {
            QueryBuilder<DHGroupDeviceLite, Integer> builder = getDao().queryBuilder();
            builder.where().eq("deviceId", sn).and().eq("groupId", groupId);
            List<DHGroupDeviceLite> list = builder.query();
            return (list != null && list.size() > 0) ? list.get(0) : null;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Goes through the inherited queryByField, unlike findByDeviceId, which builds its query
     * directly.
     */
    public List<DHGroupDeviceLite> findByGroupId(long groupId) {
        return queryByField("groupId", groupId);
    }

    /**
     * Returns null on SQLException, so callers must handle null as well as an empty list.
     */
    public List<DHGroupDeviceLite> findByDeviceId(String deviceId) {
        try {
            QueryBuilder<DHGroupDeviceLite, Integer> builder = getDao().queryBuilder();
            builder.where().eq("deviceId", deviceId);
            return builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * apIds is stored as one string in one column, and only the row for this device and group pair
     * changes.
     */
    public void updateApIds(long groupId, String sn, String apIds) {
        try {
            UpdateBuilder<DHGroupDeviceLite, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", sn).and().eq("groupId", groupId);
            builder.updateColumnValue("apIds", apIds);
            builder.update();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * channelIds is replaced as one string for the matching device and group pair only.
     */
    public void updateChannelIds(long groupId, String sn, String channelIds) {
        try {
            UpdateBuilder<DHGroupDeviceLite, Integer> builder = getDao().updateBuilder();
            builder.where().eq("deviceId", sn).and().eq("groupId", groupId);
            builder.updateColumnValue("channelIds", channelIds);
            builder.update();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
