/*
 * Deletes and renames DHGroup rows matched by their groupId column, using ORMLite builders and
 * printing any SQLException instead of throwing it.
 */
package com.mm.android.devicedatamodule.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.mm.android.mobilecommon.entity.device.DHGroup;

import java.sql.SQLException;

public class GroupDao extends BaseOrmDao<DHGroup> {

    public GroupDao(Context context) {
        super(context);
    }

    @Override
    public Dao<DHGroup, Integer> getDao() throws SQLException {
        return dbHelper.getDao(DHGroup.class);
    }

    /**
     * Returns the number of rows removed, which is 0 both for an unknown groupId and when the
     * delete fails.
     */
    public int deleteByGroupId(long groupId) {
        try {
            DeleteBuilder<DHGroup, Integer> builder = getDao().deleteBuilder();
            builder.where().eq("groupId", groupId);
            return builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Every row matching groupId gets the new groupName; nothing is reported when no row matches.
     */
    public void updateGroupName(long groupId, String groupName) {
        try {
            UpdateBuilder<DHGroup, Integer> builder = getDao().updateBuilder();
            builder.where().eq("groupId", groupId);
            builder.updateColumnValue("groupName", groupName);
            builder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
