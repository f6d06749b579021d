/*
 * Lazily created single store for channel alarm messages that keeps two DAOs in step.
 * ChannelAlarmDao holds the alarm rows as ChannelAlarmMessage entities, and AlarmPicUrlDao holds
 * each message's picture URLs, looked up by message ID. Writes convert models with toEntityList
 * and then save the picture URLs one message at a time. Reads convert rows with toInfo and then
 * attach the URLs with setPicurlArray. clearInstance drops the shared instance, so the next
 * getInstance builds fresh DAOs.
 */
package com.lc.message.cache;

import android.content.Context;
import android.text.TextUtils;

import com.lc.btl.base.collection.BaseStore;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.dao.AlarmPicUrlDao;
import com.lc.message.dao.ChannelAlarmDao;
import com.lc.message.db.ChannelAlarmMessage;

import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息数据仓库
 *
 */
public class ChannelAlarmMessageManager extends BaseStore<ChannelAlarmMessage, UniAlarmMessageInfo> {
    /**
     * Volatile, so the double-checked locking in getInstance publishes only a fully built instance
     * with both DAOs set.
     */
    private static volatile ChannelAlarmMessageManager instance;
    private final ChannelAlarmDao channelAlarmDao;
    private final AlarmPicUrlDao picUrlDao;

    /**
     * Both DAOs are built from the application context that getInstance passes in.
     */
    private ChannelAlarmMessageManager(Context context) {
        this.channelAlarmDao = new ChannelAlarmDao(context);
        this.picUrlDao = new AlarmPicUrlDao(context);
    }

    public static ChannelAlarmMessageManager getInstance() {
        if (instance == null) {
            synchronized (ChannelAlarmMessageManager.class) {
                if (instance == null) {
                    instance = new ChannelAlarmMessageManager(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * 插入告警消息信息
     *
     * @param messageList
     * @return
     */
    public boolean insertAlarmMessages(List<UniAlarmMessageInfo> messageList) {
        // Every model is converted before anything is saved, so a non-numeric child ID throws in
        // toEntity before any row or URL is written.
        List<ChannelAlarmMessage> saveMessages = toEntityList(messageList);
        boolean flag = channelAlarmDao.updateDayFlags(saveMessages);
        // Picture URLs are saved for each message whatever flag the row update returned, and the
        // returned result reflects only that row update.
        for (UniAlarmMessageInfo message : messageList) {
            picUrlDao.savePicUrls(message);
        }
        return flag;
    }

    /**
     * 更新告警信息
     *
     * @param messageList
     */
    public void updateAlarmMessages(List<UniAlarmMessageInfo> messageList) {
        // Same order as insertAlarmMessages: the rows are saved in one call, then the picture URLs
        // one message at a time.
        List<ChannelAlarmMessage> list = toEntityList(messageList);
        channelAlarmDao.saveAll(list);
        for (UniAlarmMessageInfo message : messageList) {
            picUrlDao.savePicUrls(message);
        }
    }

    /**
     * 标记通道下所有的告警信息已读
     *
     * @param deviceId
     * @param channelId
     * @return
     */
    public boolean markRead(String deviceId, String channelId) {
        // Removes the channel's rows and its picture URLs, then reports true whatever either DAO
        // did.
        channelAlarmDao.deleteByDeviceChannel(deviceId, channelId);
        picUrlDao.deleteByDeviceAndChannel(deviceId, channelId);
        return true;
    }

    /**
     * 删除单个设备下所有的告警信息
     *
     * @param deviceId
     * @return
     */
    public boolean deleteByDeviceId(String deviceId) {
        // Only the alarm rows go through this call; the picture URL DAO is not asked to delete
        // anything.
        return channelAlarmDao.deleteByDevice(deviceId);
    }

    /**
     * 删除通道下的告警信息
     *
     * @param deviceId
     * @param channelId
     * @return
     */
    public boolean deleteByChildId(String deviceId, String channelId) {
        return channelAlarmDao.deleteByProductAndDevice(deviceId, channelId);
    }

    /**
     * 删除列表中的告警信息
     *
     * @param messageList
     */
    public void deleteAlarmMessages(List<UniAlarmMessageInfo> messageList) {
        for (UniAlarmMessageInfo message : messageList) {
            // Each message's row and its URLs are removed together; the URLs are matched by
            // message ID alone.
            channelAlarmDao.deleteByMessageId(message.getDeviceId(), message.getChildId(), message.getId());
            picUrlDao.deleteByMessageId(message.getId());
        }
    }

    public void deleteByFilter(String deviceId, String channelId, String startTime, String endTime) {
        channelAlarmDao.deleteByTimeRange(deviceId, channelId, startTime, endTime);
        // With a null channel, only the rows in the time range are removed by the first call.
        // Picture URLs are cleared only when a channel is given, and then for the whole channel
        // rather than just the time range.
        if (channelId != null) {
            picUrlDao.deleteByDeviceAndChannel(deviceId, channelId);
        }
    }

    public void clearByDeviceId(String deviceId) {
        channelAlarmDao.deleteBeforeTime(deviceId);
    }

    /**
     * 获取单个告警信息
     *
     * @param messageId
     * @return
     */
    public UniAlarmMessageInfo getAlarmMessageById(long messageId) {
        // A missing row gives null and no URL lookup; otherwise the URLs are fetched with the same
        // ID that found the row.
        ChannelAlarmMessage message = channelAlarmDao.findByMessageId(messageId);
        UniAlarmMessageInfo info = toInfo(message);
        if (info != null) {
            info.setPicurlArray(picUrlDao.getPicUrls(messageId));
        }
        return info;
    }

    /**
     * 查询所有有效消息
     *
     * @param deviceId
     * @param channelId
     * @param isDeleted
     * @return
     */
    public List<ChannelAlarmMessage> queryAlarmEntities(String deviceId, String channelId, String isDeleted) {
        // Returns raw entities with no picture URLs attached.
        return channelAlarmDao.findRecentPair(deviceId, channelId, isDeleted);
    }


    /**
     * 查询单个通道最新一条告警信息
     *
     * @param deviceId
     * @param channelId
     * @param startTime
     * @param endTime
     * @param queryReason
     * @return
     */
    public UniAlarmMessageInfo getLatestAlarmMessage(String deviceId, String channelId, String startTime, String endTime, String queryReason) {
        // Picture URLs are looked up with the converted info's ID, and only when a row was found.
        ChannelAlarmMessage message = channelAlarmDao.findLatestInRange(deviceId, channelId, startTime, endTime, queryReason);
        UniAlarmMessageInfo info = toInfo(message);
        if (info != null) {
            info.setPicurlArray(picUrlDao.getPicUrls(info.getId()));
        }
        return info;
    }

    public List<UniAlarmMessageInfo> queryAlarmMessages(String deviceId, String channelId, String queryFlag, String alarmType, String queryReason) {
        List<ChannelAlarmMessage> list = channelAlarmDao.findAlarmsInRange(
                deviceId, channelId, queryFlag, alarmType, queryReason);
        List<UniAlarmMessageInfo> infos = toInfoList(list);
        // Makes one picture URL lookup per returned message; an empty result makes no lookups.
        for (UniAlarmMessageInfo info : infos) {
            info.setPicurlArray(picUrlDao.getPicUrls(info.getId()));
        }
        return infos;
    }

    /**
     * 查询告警消息
     *
     * @param deviceId
     * @param queryFlag
     * @param startTime
     * @param endTime
     * @param queryReason
     * @return
     */
    public List<UniAlarmMessageInfo> queryAlarmMessagesByRange(String deviceId, String queryFlag, String startTime, String endTime, String queryReason) {
        List<UniAlarmMessageInfo> list = toInfoList(channelAlarmDao.findByTimeRange(deviceId, queryFlag, startTime, endTime, queryReason));
        for (UniAlarmMessageInfo alarmInfo : list) {
            alarmInfo.setPicurlArray(picUrlDao.getPicUrls(alarmInfo.getId()));
        }
        return list;
    }

    /**
     * 根据消息id的列表更新数据库
     *
     * @param alarmIds
     */
    public void deleteAlarmMessagesByIds(List<Long> alarmIds) {
        for (Long id : alarmIds) {
            // Calls markAsRead once per ID; no picture URLs are touched.
            channelAlarmDao.markAsRead(id);
        }
    }

    /**
     * 更新人形信息
     *
     * @param id
     * @param smartDetectLists
     * @param detects
     */
    public void updateDetect(long id, String smartDetectLists, String detects) {
        channelAlarmDao.updateDetectResult(id, smartDetectLists, detects);
    }

    /**
     * 更新查询标记
     *
     * @param id
     * @param queryFlag
     * @return
     */
    public boolean updateQueryFlag(long id, int queryFlag) {
        return channelAlarmDao.updateQueryFlag(id, queryFlag);
    }

    /**
     * List Entity 转 UniAlarmMessageInfo
     *
     * @param entities
     * @return
     */
    public List<UniAlarmMessageInfo> toInfoList(List<ChannelAlarmMessage> entities) {
        // toInfo returns null for a null entity, and the query methods then call getId on every
        // element, so they rely on the DAO returning no null rows.
        List<UniAlarmMessageInfo> list = new ArrayList<>();
        for (ChannelAlarmMessage message : entities) {
            list.add(toInfo(message));
        }
        return list;
    }

    /**
     * UniAlarmMessageInfo List 转 Entity
     *
     * @param list
     * @return
     */
    public List<ChannelAlarmMessage> toEntityList(List<UniAlarmMessageInfo> list) {
        List<ChannelAlarmMessage> messages = new ArrayList<>();
        for (UniAlarmMessageInfo info : list) {
            messages.add(toEntity(info));
        }
        return messages;
    }

    /**
     * Entity 转 UniAlarmMessageInfo
     *
     * @param message
     * @return
     */
    public UniAlarmMessageInfo toInfo(ChannelAlarmMessage message) {
        if (message == null) {
            return null;
        }
        UniAlarmMessageInfo info = new UniAlarmMessageInfo();
        info.setDeviceId(message.getAlarmDeviceId());
        // The numeric channel ID is turned back into text, so a child ID stored as 0 reads back as
        // "0", not as the empty string it may have started as.
        info.setChildId(String.valueOf(message.getAlarmChannelId()));
        info.setId(message.getAlarmMessageId());
        info.setTime(message.getAlarmTime());
        info.setTimeStr(message.getAlarmTimeStr());
        info.setAlarmMessageType(message.getAlarmTypeStr());
        // Checked 1 maps to Readed and any other value to Unread; toEntity writes Readed as 1 and
        // every other state as 0.
        info.setReadType(message.getChecked() == 1 ? UniMessageInfo.ReadType.Readed : UniMessageInfo.ReadType.Unread);
        info.setQueryFlag(message.getQueryFlag());
        info.setThumbUrl(message.getAlarmThumb());
        info.setToken(message.getAlarmId());
        info.setRemark(message.getRemark());
        info.setTitle(message.getTitle());
        info.setLrecordStopTime(message.getLrecordStopTime());
        info.setDetects(message.getDetects());
        info.setSubType(message.getSubType());
        // Only a stored 1 gives true.
        info.setHasLinkage(message.getHasLinkage() == 1);
        info.setLabelType(message.getLabelType());
        info.setSmartDetectList(message.getsmartDetectLists());
        info.setSkipUrl(message.getSkipUrl());
        info.setMessage(message.getMessage());
        info.setRef(message.getRef());
        info.setProductId(message.getAlarmProductId());
        info.setEncryptSecret(message.getEncryptSecret());
        return info;
    }

    /**
     * UniAlarmMessageInfo 转 Entity
     *
     * @param info
     * @return
     */
    public ChannelAlarmMessage toEntity(UniAlarmMessageInfo info) {
        if (info == null) {
            return null;
        }
        ChannelAlarmMessage message = new ChannelAlarmMessage();
        message.setAlarmDeviceId(info.getDeviceId());
        // A null or empty child ID is stored as channel 0; any other value must parse as an int,
        // so "3" becomes 3 while "ch3" throws NumberFormatException.
        message.setAlarmChannelId(TextUtils.isEmpty(info.getChildId()) ? 0 : Integer.parseInt(info.getChildId()));
        message.setAlarmMessageId(info.getId());
        message.setAlarmTime(info.getTime());
        message.setAlarmTimeStr(info.getTimeStr());
        message.setAlarmTypeStr(info.getAlarmMessageType());
        message.setChecked(info.getReadType() == UniMessageInfo.ReadType.Readed ? 1 : 0);
        message.setQueryFlag(info.getQueryFlag());
        message.setAlarmThumb(info.getThumbUrl());
        message.setAlarmId(info.getToken());
        message.setRemark(info.getRemark());
        message.setTitle(info.getTitle());
        message.setLrecordStopTime(info.getLrecordStopTime());
        message.setDetects(info.getDetects());
        message.setsmartDetectLists(info.getSmartDetectList());
        message.setSubType(info.getSubType());
        message.setHasLinkage(info.hasLinkage() ? 1 : 0);
        message.setLabelType(info.getLabelType());
        message.setAlarmProductId(info.getProductId());
        message.setRef(info.getRef());
        message.setMessage(info.getMessage());
        message.setSkipUrl(info.getSkipUrl());
        message.setEncryptSecret(info.getEncryptSecret());
        return message;
    }

    /**
     * Clears only the static reference; holders of the old instance keep using its DAOs.
     */
    public void clearInstance() {
        instance = null;
    }

    /**
     * Hands the given ID and message to the picture URL DAO's replacePicUrls and leaves the alarm
     * rows untouched.
     */
    public void savePicUrls(long bussinessId, UniAlarmMessageInfo messageInfo) {
        picUrlDao.replacePicUrls(bussinessId, messageInfo);
    }
}
