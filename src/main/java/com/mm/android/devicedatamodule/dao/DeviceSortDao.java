/*
 * Manages DHDeviceSort rows, each of which ties a deviceId to a groupId, through ORMLite builders.
 * Deletes and lookups match either both columns, for one device in one group, or groupId alone,
 * for a whole group; findGroupIds lists the distinct group ids present. Each method catches
 * SQLException and prints it: deletes then return 0 and finders return null, so 0 or null can mean
 * either that no rows matched or that the query failed.
 */
package com.mm.android.devicedatamodule.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.mm.android.mobilecommon.entity.device.DHDeviceSort;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DeviceSortDao extends BaseOrmDao<DHDeviceSort> {

    public DeviceSortDao(Context context) {
        super(context);
    }

    @Override
    public Dao<DHDeviceSort, Integer> getDao() throws SQLException {
        return dbHelper.getDao(DHDeviceSort.class);
    }

    /**
     * Returns the row count from DeleteBuilder; for example, 3 when the group held three devices.
     */
    public int deleteByGroupId(long groupId) {
        try {
            DeleteBuilder<DHDeviceSort, Integer> builder = getDao().deleteBuilder();
            builder.where().eq("groupId", groupId);
            return builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * groupId comes first in the signature and sn second, the reverse of the order in the where
     * clause.
     */
    public int deleteByDeviceAndGroup(long groupId, String sn) {
        try {
            DeleteBuilder<DHDeviceSort, Integer> builder = getDao().deleteBuilder();
            builder.where().eq("deviceId", sn).and().eq("groupId", groupId);
            return builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the first matching row, or null when none match or the query fails.
     */
    public DHDeviceSort findByDeviceAndGroup(long groupId, String sn) {
        try {
            QueryBuilder<DHDeviceSort, Integer> builder = getDao().queryBuilder();
            builder.where().eq("deviceId", sn).and().eq("groupId", groupId);
            List<DHDeviceSort> list = builder.query();
            return (list != null && list.size() > 0) ? list.get(0) : null;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<DHDeviceSort> findByGroupId(long groupId) {
        return queryByField("groupId", groupId);
    }

    /**
     * Selects only groupId with DISTINCT, so each returned DHDeviceSort carries just that field;
     * rows with groups 1, 1 and 2 yield [1, 2]. Null entries are skipped, an empty table gives an
     * empty list, and an SQL error gives null.
     */
    public List<Long> findGroupIds() {
        try {
            QueryBuilder<DHDeviceSort, Integer> builder = getDao().queryBuilder();
            builder.distinct().selectColumns("groupId");

            List<DHDeviceSort> sortList = builder.query();
            List<Long> groupIds = new ArrayList<>();
            if (sortList != null && sortList.size() > 0) {
                for (DHDeviceSort item : sortList) {
                    if (item == null) {
                        continue;
                    }

                    groupIds.add(item.getGroupId());
                }
            }

            return groupIds;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
