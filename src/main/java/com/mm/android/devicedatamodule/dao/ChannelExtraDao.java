/*
 * Keeps extra per-channel settings in DHChannelExtra rows. Each updater builds an object whose
 * uuid joins the device serial and the channel id with "$", and createIfNotExists2 either inserts
 * it or returns the row already stored under the same id. The updater then sets one field on the
 * returned object and saves it with update2.
 */
package com.mm.android.devicedatamodule.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.mm.android.mobilecommon.entity.device.DHChannelExtra;

import java.sql.SQLException;
import java.util.List;

public class ChannelExtraDao extends BaseOrmDao<DHChannelExtra> {
    public ChannelExtraDao(Context context) {
        super(context);
    }

    @Override
    public Dao<DHChannelExtra, Integer> getDao() throws SQLException {
        return dbHelper.getDao(DHChannelExtra.class);
    }


    /**
     * 根据设备SN+ChannelId唯一键查询通道Extra对象。
     */
    public DHChannelExtra findExtra(String deviceId, String channelId) {
        // Returns the first match for the pair, or null when nothing matches or the query throws.
        try {
            QueryBuilder<DHChannelExtra, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().eq("deviceId", deviceId).and().eq("channelId", channelId);
            List<DHChannelExtra> channels = queryBuilder.query();
            if (channels == null || channels.size() <= 0) {
                return null;
            }
            return channels.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For serial "SN1" and channel "0" the uuid is "SN1$0". A null result means the lookup or
     * insert failed, and the update is skipped. An existing row keeps its other fields because the
     * change is applied to the object returned from the database.
     */
    public void updateLivePublicExpire(String devicdSn, String channelId, long expire) {
        DHChannelExtra extra = new DHChannelExtra();
        extra.setUuid(String.format("%s$%s", devicdSn, channelId));
        extra.setDeviceId(devicdSn);
        extra.setChannelId(channelId);
        extra = createIfNotExists2(extra);
        if (null == extra) {
            return;
        }

        extra.setLivePublicExpire(expire);
        update2(extra);
    }

    /**
     * Same create-then-update sequence as updateLivePublicExpire, applied to overturnStatus.
     */
    public void updateOverturnStatus(String devicdSn, String channelId, String overturnStatus) {
        DHChannelExtra extra = new DHChannelExtra();
        extra.setUuid(String.format("%s$%s", devicdSn, channelId));
        extra.setDeviceId(devicdSn);
        extra.setChannelId(channelId);
        extra = createIfNotExists2(extra);
        if (null == extra) {
            return;
        }

        extra.setOverturnStatus(overturnStatus);
        update2(extra);
    }

    /**
     * The selected flag is set before the value, so update2 writes both fields in one call.
     */
    public void updateVcTalk(String devicdSn, String channelId, int vcTalk) {
        DHChannelExtra extra = new DHChannelExtra();
        extra.setUuid(String.format("%s$%s", devicdSn, channelId));
        extra.setDeviceId(devicdSn);
        extra.setChannelId(channelId);
        extra = createIfNotExists2(extra);
        if (null == extra) {
            return;
        }
        extra.setVcTalkSelected(true);
        extra.setVcTalkValue(vcTalk);
        update2(extra);
    }
}
