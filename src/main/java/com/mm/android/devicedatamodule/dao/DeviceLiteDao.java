/*
 * Gives ORMLite access to the DHDeviceLite table by supplying its Dao to BaseOrmDao; this class
 * adds no methods of its own.
 */
package com.mm.android.devicedatamodule.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.mm.android.mobilecommon.entity.device.DHDeviceLite;

import java.sql.SQLException;

public class DeviceLiteDao extends BaseOrmDao<DHDeviceLite> {

    public DeviceLiteDao(Context context) {

        super(context);
    }

    @Override
    public Dao<DHDeviceLite, Integer> getDao() throws SQLException {

        return dbHelper.getDao(DHDeviceLite.class);
    }
}
