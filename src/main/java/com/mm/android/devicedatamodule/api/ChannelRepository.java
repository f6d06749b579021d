/*
 * Keeps one shared object that sends channel reads and writes to three DAOs: a full channel table,
 * a lite channel table and a channel extra table. Every table-access method except saveChannel
 * runs ensureDaos first, so DAOs cleared by reset are rebuilt on the next call. Device-wide clears
 * and single-channel removal touch the full and lite tables, while deleteChannelsOfDevice and most
 * updates touch only the full table. The index, version and time setters and getChannelExtra use
 * the extra table. Each of the two batch methods opens a thread connection on one DAO, sets a
 * savepoint, runs its per-item writes and commits.
 */
package com.mm.android.devicedatamodule.api;

import app.base.common.context.AppContextHolder;
import com.j256.ormlite.support.DatabaseConnection;
import com.mm.android.devicedatamodule.dao.ChannelDao;
import com.mm.android.devicedatamodule.dao.ChannelExtraDao;
import com.mm.android.devicedatamodule.dao.ChannelLiteDao;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHChannelExtra;
import com.mm.android.mobilecommon.entity.device.DHChannelLite;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.entity.things.WifiStateInfo;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.List;

public class ChannelRepository implements ChannelDataSource {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ChannelRepository instance;

    private ChannelLiteDao channelLiteDao;
    private ChannelDao channelDao;
    private ChannelExtraDao channelExtraDao;

    public static ChannelRepository getInstance() {
        if (instance == null) {
            synchronized (ChannelRepository.class) {
                if (instance == null) {
                    instance = new ChannelRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike ApRepository, this constructor is public; getInstance is the path that shares a
     * single object, and any other instance owns its own DAOs.
     */
    public ChannelRepository(){
        initDaos();
    }

    /**
     * Any null DAO triggers initDaos, which is synchronized and builds only the fields that are
     * still null.
     */
    private void ensureDaos() {
        if (channelLiteDao == null || channelDao == null || channelExtraDao == null){
            initDaos();
        }
    }

    /**
     * 清空所有通道
     */
    @Override
    public void clearAllChannels() {
        ensureDaos();
        channelDao.clearTable(DHChannel.class);
        channelLiteDao.clearTable(DHChannelLite.class);
    }

    @Override
    public void deleteChannelsOfDevice(String deviceId) {
        // Deletes the device's rows from the full table only; clearChannels also deletes the lite
        // rows.
        ensureDaos();
        channelDao.deleteByField("deviceId", deviceId);
    }

    @Override
    public void clearChannels(String deviceId) {
        ensureDaos();
        channelDao.deleteByField("deviceId",deviceId);
        channelLiteDao.deleteByField("deviceId",deviceId);
    }

    @Override
    public void removeChannel(String deviceId, String linkId) {
        ensureDaos();
        channelDao.deleteByDeviceAndChannelId(deviceId,linkId);
        channelLiteDao.deleteByDeviceAndChannelId(deviceId,linkId);
    }

    @Override
    public void updateChannelEletric(String deviceId, List<DeviceEletricInfo> wifiStateInfoList) {
        ensureDaos();
        channelDao.updateElectricList(deviceId,wifiStateInfoList);
    }

    @Override
    public void updateChannelRemindStatus(String deviceId, String power, String stewardStatus) {
        ensureDaos();
        channelDao.updateRemindStatus(deviceId,power,stewardStatus);
    }

    @Override
    public void updateChannelsStatus(String s, String s1) {
        ensureDaos();
        channelDao.updateStatusByDevice(s,s1);
    }

    @Override
    public DHChannel getChannel(String deviceId, String s) {
        ensureDaos();
        return channelDao.findChannel(deviceId,s);
    }

    @Override
    public void updateCameraStatus(String s, String s1, String s2) {
        ensureDaos();
        channelDao.updateCameraStatus(s,s1,s2);
    }

    @Override
    public void updateChannelSetting(String deviceId, String power, String deployMode, String pannelTime, String status) {
        ensureDaos();
        channelDao.updateWifi(deviceId,power,deployMode,pannelTime,status);
    }

    @Override
    public void saveGroupChannels(List<DHChannel> channelInfos, long versionCode) {
        // ensureDaos runs before the null check here, so a null list still builds any missing DAOs
        // before returning.
        ensureDaos();
        if (channelInfos == null) {
            return;
        }
        DatabaseConnection dbConnection = null;
        try{
            // The savepoint is on the extra DAO's connection because updateChannelExtraTime writes
            // through channelExtraDao. On a SQLException the error is printed and the connection
            // is still ended.
            dbConnection = channelExtraDao.getDao().startThreadConnection();
            // The savepoint is created with a null name, and commit below is reached only if every
            // update returns without a SQLException.
            Savepoint savepoint = dbConnection.setSavePoint(null);
            for(DHChannel info : channelInfos){
                if (info != null){
                    // versionCode is written as the channel's time through updateChannelExtraTime,
                    // which runs ensureDaos again for each item; null entries are skipped.
                    updateChannelExtraTime(info.getDeviceId(),info.getChannelId(),versionCode);
                }
            }
            dbConnection.commit(savepoint);
        }catch (SQLException e){
            e.printStackTrace();
        } finally {
            // The connection is null only if startThreadConnection threw, and then there is
            // nothing to end.
            if (dbConnection != null) {
                try {
                    channelExtraDao.getDao().endThreadConnection(dbConnection);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void updateChannelVersion(String deviceId, String s1, String s2) {
        ensureDaos();
        channelExtraDao.updateOverturnStatus(deviceId,s1, s2);
    }

    @Override
    public void reset(){
        // Only drops the references; ensureDaos rebuilds all three on the next data call.
        channelLiteDao = null;
        channelDao = null;
        channelExtraDao = null;
    }

    @Override
    public List<DHChannel> getChannels(String deviceId){
        ensureDaos();
        // Reads only the full channel table for the given deviceId; the lite and extra tables are
        // not consulted.
        return channelDao.queryByField("deviceId", deviceId);
    }

    @Override
    public void updateChannelElectric(String deviceId, String security, String cameraId, String roomId, String securityStatus, String channelName) {
        ensureDaos();
        channelDao.updateElectric(deviceId,security,cameraId,roomId,securityStatus,channelName);
    }

    /**
     * There is no ensureDaos() here. saveChannels calls ensureDaos() before it uses channelDao
     * to start the connection.
     */
    public void saveChannel(DHChannel channel) {
        channelDao.createOrUpdate2(channel);
    }

    @Override
    public void updateChannelWifi(String s, List<WifiStateInfo> s1) {
        ensureDaos();
        channelDao.updateWifiList(s,s1);
    }

    @Override
    public void updateChannelCover(String s, String s1, String s2, String s3) {
        ensureDaos();
        channelDao.updatePicture(s,s1,s2,s3);
    }

    public synchronized void initDaos(){
        if (channelLiteDao == null) {
            channelLiteDao = new ChannelLiteDao(AppContextHolder.getContext());
        }
        if (channelDao == null) {
            channelDao = new ChannelDao(AppContextHolder.getContext());
        }
        if (channelExtraDao == null) {
            channelExtraDao = new ChannelExtraDao(AppContextHolder.getContext());
        }
    }

    @Override
    public void updateChannelIndex(String deviceId, String channelId, int index) {
        ensureDaos();
        channelExtraDao.updateVcTalk(deviceId, channelId, index);
    }

    public void updateChannelExtraTime(String deviceId, String channelId, long time) {
        ensureDaos();
        channelExtraDao.updateLivePublicExpire(deviceId, channelId, time);
    }

    @Override
    public void updateChannelName(String deviceId, String linkId, String name) {
        ensureDaos();
        channelDao.updateChannelName(deviceId, linkId, name);
    }

    @Override
    public void updateChannelState(String deviceId, String channelId, String state) {
        ensureDaos();
        channelDao.updateStatus(deviceId, channelId, state);
    }

    @Override
    public void updateChannelShareToOthers(String deviceId, String linkId, String time) {
        ensureDaos();
        channelDao.updateShareToOthers(deviceId, linkId, time);
    }

    @Override
    public void updateChannelVas(String deviceId, String channelId, VasRight vasRights) {
        ensureDaos();
        channelDao.updateVasRights(deviceId, channelId, vasRights);
    }

    @Override
    public void updateChannelShareFunctions(String deviceId, String linkId, String position) {
        ensureDaos();
        channelDao.updateShareFunctions(deviceId, linkId, position);
    }

    @Override
    public DHChannelExtra getChannelExtra(String deviceId, String channelId) {
        ensureDaos();
        return channelExtraDao.findExtra(deviceId, channelId);
    }

    @Override
    public void saveChannels(List<DHChannel> channels) {
        if (channels == null) {
            return;
        }
        ensureDaos();

        DatabaseConnection connection = null;
        try {
            // The connection comes from channelDao's DAO because saveChannel writes through
            // channelDao.
            connection = channelDao.getDao().startThreadConnection();
            Savepoint savepoint = connection.setSavePoint(null);
            // Unlike saveGroupChannels, null entries are not filtered and go straight to
            // createOrUpdate2.
            for (DHChannel dhChannel : channels) {
                saveChannel(dhChannel);
            }
            connection.commit(savepoint);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                try {
                    // endThreadConnection is called on every path once a connection was started,
                    // whether the commit ran or an exception was caught.
                    channelDao.getDao().endThreadConnection(connection);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
