package com.mm.android.robot.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.mm.android.devicedatamodule.dao.BaseOrmDao;
import com.mm.android.unifiedapimodule.entity.message.DHIotAlarmMessage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The robot alarm messages kept on the phone (table DHIotAlarmMessage), one row per alarm a
 * device of a product raised.
 */
public class AlarmMessageDao extends BaseOrmDao<DHIotAlarmMessage> {

    public AlarmMessageDao(Context context) {
        super(context);
    }

    @Override
    public Dao<DHIotAlarmMessage, Integer> getDao() throws SQLException {
        return dbHelper.getDao(DHIotAlarmMessage.class);
    }

    /** The alarms of the device of the product that are not read yet; empty on failure. */
    public List<DHIotAlarmMessage> getUnreadAlarms(String productId, String deviceId) {
        try {
            QueryBuilder<DHIotAlarmMessage, Integer> builder = getDao().queryBuilder();
            builder.where().eq(DHIotAlarmMessage.COL_PRODUCT_ID, productId)
                    .and().eq(DHIotAlarmMessage.COL_DEVICE_ID, deviceId)
                    .and().eq(DHIotAlarmMessage.COL_IS_READ, 0);
            return builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
