/*
 * Maintains DHChannel rows, each identified by the deviceId plus channelId columns, through UPDATE
 * and DELETE statements built on each call. updateStatusByDevice alone matches on deviceId only
 * and so changes every channel of a device. Most updates overwrite the given columns outright,
 * while updateElectric skips empty battery values so stored readings survive a partial report. The
 * two list methods send a batch of reports through the single-channel updaters, one UPDATE per
 * entry with no transaction around them, and every update discards its row count.
 */
package com.mm.android.devicedatamodule.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.entity.things.WifiStateInfo;

import java.sql.SQLException;
import java.util.List;

public class ChannelDao extends BaseOrmDao<DHChannel> {
    public ChannelDao(Context context) {
        super(context);
    }

    @Override
    public Dao<DHChannel, Integer> getDao() throws SQLException {
        return dbHelper.getDao(DHChannel.class);
    }

    /**
     * Returns the number of rows removed for the pair, or 0 when the statement throws, which looks
     * the same as no match.
     */
    public int deleteByDeviceAndChannelId(String deviceId, String channelId) {
        try {
            DeleteBuilder<DHChannel, Integer> builder = getDao().deleteBuilder();
            builder.where().eq("deviceId", deviceId).and().eq("channelId", channelId);
            return builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据设备SN+ChannelId唯一键查询通道。
     */
    public DHChannel findChannel(String deviceId, String channelId) {
        // Only the first of any matching rows is returned; null covers both no match and a
        // SQLException.
        try {
            QueryBuilder<DHChannel, Integer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where().eq("deviceId", deviceId).and().eq("channelId", channelId);
            List<DHChannel> channels = queryBuilder.query();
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
     * 更新设备的所有通道的在线状态。
     */
    public void updateStatusByDevice(String deviceId, String status) {
        // One statement sets the status of every channel row of the device; any Exception is
        // printed and dropped.
        try {
            UpdateBuilder<DHChannel, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId);
            updateBuilder.updateColumnValue("status", status);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes cameraStatus, which is a separate column from status, for one channel.
     */
    public void updateCameraStatus(String deviceId, String channelId, String status) {
        try {
            UpdateBuilder<DHChannel, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("channelId", channelId);
            updateBuilder.updateColumnValue("cameraStatus", status);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * picType and picUrl are set in the same UPDATE, so they change together on that row.
     */
    public void updatePicture(String deviceId, String channelId, String picType, String picUrl) {
        try {
            UpdateBuilder<DHChannel, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("channelId", channelId);
            updateBuilder.updateColumnValue("picType", picType);
            updateBuilder.updateColumnValue("picUrl", picUrl);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites channelName on the one row matched by both ids.
     */
    public void updateChannelName(String deviceId, String channelId, String channelName) {
        try {
            UpdateBuilder<DHChannel, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("channelId", channelId);
            updateBuilder.updateColumnValue("channelName", channelName);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites remindStatus for one channel.
     */
    public void updateRemindStatus(String deviceId, String channelId, String status) {
        try {
            UpdateBuilder<DHChannel, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("channelId", channelId);
            updateBuilder.updateColumnValue("remindStatus", status);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites shareToOthers for one channel.
     */
    public void updateShareToOthers(String deviceId, String channelId, String shareToOthers) {
        try {
            UpdateBuilder<DHChannel, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("channelId", channelId);
            updateBuilder.updateColumnValue("shareToOthers", shareToOthers);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-channel form of updateStatusByDevice, writing the status column of one row.
     */
    public void updateStatus(String deviceId, String channelId, String status) {
        try {
            UpdateBuilder<DHChannel, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("channelId", channelId);
            updateBuilder.updateColumnValue("status", status);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * electricType is always written, even when empty, while electric, alkElec and litElec are
     * added only when non-empty. For example, electric "80" with empty alkElec and litElec changes
     * only electricType and electric and keeps the stored alkElec and litElec. Only SQLException
     * is caught here.
     */
    public void updateElectric(String deviceId, String channelId, String electricType, String electric, String alkElec, String litElec) {
        try {
            UpdateBuilder<DHChannel, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("channelId", channelId);
            updateBuilder.updateColumnValue("electricType", electricType);
            if (!TextUtils.isEmpty(electric)) {
                updateBuilder.updateColumnValue("electric", electric);
            }
            if (!TextUtils.isEmpty(alkElec)) {
                updateBuilder.updateColumnValue("alkElec", alkElec);
            }
            if (!TextUtils.isEmpty(litElec)) {
                updateBuilder.updateColumnValue("litElec", litElec);
            }
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //电池电量
    public void updateElectricList(String deviceId, List<DeviceEletricInfo> infos) {
        // A null list does nothing and null entries are skipped. Each entry becomes its own
        // updateElectric call, with the channel id converted by String.valueOf, so a SQLException
        // on one entry does not stop the rest.
        if (null != infos) {
            for (DeviceEletricInfo info : infos) {
                if (null != info) {
                    updateElectric(deviceId, String.valueOf(info.getChannelId()), info.getType(), info.getElectric(), info.getAlkElec(), info.getLitElec());
                }
            }
        }
    }

    /**
     * The VasRight object itself is the column value, so the persister ORMLite has for that field
     * decides how it is stored.
     */
    public void updateVasRights(String deviceId, String channelId, VasRight vasRights) {
        try {
            UpdateBuilder<DHChannel, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("channelId", channelId);
            updateBuilder.updateColumnValue("vasRights", vasRights);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites shareFunctions for one channel.
     */
    public void updateShareFunctions(String deviceId, String channelId, String shareFunctions) {
        try {
            UpdateBuilder<DHChannel, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("channelId", channelId);
            updateBuilder.updateColumnValue("shareFunctions", shareFunctions);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three wifi columns are overwritten together, null values included, unlike
     * updateElectric, which skips empty inputs.
     */
    public void updateWifi(String deviceId, String channelId, String wifiLinkEnable, String wifiSsId, String wifiIntensity) {
        try {
            UpdateBuilder<DHChannel, Integer> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("deviceId", deviceId).and().eq("channelId", channelId);
            updateBuilder.updateColumnValue("wifiLinkEnable", wifiLinkEnable);
            updateBuilder.updateColumnValue("wifiSsId", wifiSsId);
            updateBuilder.updateColumnValue("wifiIntensity", wifiIntensity);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * isLinkEnable true becomes "exist" and false becomes "noExist", and the intensity is
     * converted to a string, so 3 becomes "3". A null list or a null entry is skipped.
     */
    public void updateWifiList(String deviceId, List<WifiStateInfo> infos) {
        if (null != infos) {
            for (WifiStateInfo info : infos) {
                if (null != info) {
                    updateWifi(deviceId, String.valueOf(info.getChannelId()), info.isLinkEnable() ? "exist" : "noExist", info.getSSID(), String.valueOf(info.getIntensity()));
                }
            }
        }
    }
}
