/*
 * Lazily created single store that converts between UniAlarmMessageInfo models and ApAlarmMessage
 * database entities and hands each read, write and delete to one ApAlarmMessageDao. Writes convert
 * models to entities with toEntityList before calling the DAO. Reads convert the returned entities
 * back with toInfo or toInfoList. clearInstance drops the shared instance, so the next getInstance
 * builds a fresh one with a new DAO.
 */
package com.lc.message.cache;

import android.content.Context;

import com.lc.btl.base.collection.BaseStore;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.dao.ApAlarmMessageDao;
import com.lc.message.db.ApAlarmMessage;

import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息数据仓库
 *
 */
public class AlarmMessageManager extends BaseStore<ApAlarmMessage, UniAlarmMessageInfo> {
    /**
     * Volatile, so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile AlarmMessageManager instance;
    private final ApAlarmMessageDao dao;

    private AlarmMessageManager(Context context) {
        this.dao = new ApAlarmMessageDao(context);
    }

    /**
     * Checks once without the lock as the fast path and again inside it, so two threads racing on
     * first use still create only one instance, built with the application context from
     * AppContextHolder.
     */
    public static AlarmMessageManager getInstance() {
        if (instance == null) {
            synchronized (AlarmMessageManager.class) {
                if (instance == null) {
                    instance = new AlarmMessageManager(AppContextHolder.getContext());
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
        // Returns the DAO's result unchanged; the whole list is converted before any row is
        // written.
        return dao.saveMessagesForDay(toEntityList(messageList));
    }

    /**
     * 更新告警信息
     *
     * @param messageList
     */
    public void updateAlarmMessages(List<UniAlarmMessageInfo> messageList) {
        // Converts first, then hands the entities to the DAO's insertMessages; nothing is
        // returned, so the caller gets no result from the write.
        dao.insertMessages(toEntityList(messageList));
    }

    /**
     * 标记通道下所有的告警信息已读
     *
     * @param deviceId
     * @param channelId
     * @return
     */
    public boolean markRead(String deviceId, String channelId) {
        // Delegates to the DAO's delete by gateway and device, passing the two IDs in that order,
        // and returns its result.
        return dao.deleteByGatewayAndDevice(deviceId, channelId);
    }

    /**
     * 删除单个设备下所有的告警信息
     *
     * @param deviceId
     * @return
     */
    public boolean deleteByDeviceId(String deviceId) {
        return dao.deleteByGateway(deviceId);
    }

    /**
     * 删除通道下的告警信息
     *
     * @param deviceId
     * @param channelId
     * @return
     */
    public boolean deleteByChildId(String deviceId, String channelId) {
        return dao.deleteByProductAndGateway(deviceId, channelId);
    }

    /**
     * 删除列表中的告警信息
     *
     * @param messageList
     */
    public void deleteAlarmMessages(List<UniAlarmMessageInfo> messageList) {
        for (UniAlarmMessageInfo message : messageList) {
            // Makes one DAO call per message, keyed by device ID, child ID and message ID; the
            // list must not be null.
            dao.deleteByGatewayDeviceMessage(message.getDeviceId(), message.getChildId(), message.getId());
        }
    }

    public void deleteByFilter(String deviceId, String channelId, String startTime, String endTime) {
        dao.deleteByTimeRange(deviceId, channelId, startTime, endTime);
    }

    public void clearByDeviceId(String deviceId) {
        dao.deleteBeforeTime(deviceId);
    }


    /**
     * 获取单个告警信息
     *
     * @param messageId
     * @return
     */
    public UniAlarmMessageInfo getAlarmMessageById(long messageId) {
        ApAlarmMessage message = dao.findByMessageId(messageId);
        return toInfo(message);
    }

    /**
     * 查询所有有效消息
     *
     * @param deviceId
     * @param channelId
     * @param queryFlag
     * @return
     */
    public List<ApAlarmMessage> queryAlarmEntities(String deviceId, String channelId, String queryFlag) {
        // Returns the DAO entities directly, with no conversion to models.
        return dao.findRecentMessages(deviceId, channelId, queryFlag);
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
    public UniAlarmMessageInfo getLatestAlarmMessage(String deviceId, String channelId,
                                                     String startTime, String endTime, String queryReason) {
        ApAlarmMessage message = dao.findLatestQueriedMessage(deviceId, channelId, startTime, endTime, queryReason);
        return toInfo(message);
    }

    public List<UniAlarmMessageInfo> queryAlarmMessages(String deviceId, String channelId, String queryFlag, String alarmType, String queryReason) {
        List<ApAlarmMessage> list = dao.findQueriedMessages(deviceId, channelId, queryFlag, alarmType, queryReason);
        return toInfoList(list);
    }

    /**
     * 查询告警消息
     *
     * @param alarmDeviceId
     * @param alarmQueryFlag
     * @param startTime
     * @param endTime
     * @param queryReason
     * @return
     */
    public List<UniAlarmMessageInfo> queryAlarmMessagesByRange(String alarmDeviceId, String alarmQueryFlag, String startTime, String endTime, String queryReason) {
        return toInfoList(dao.findMessagesInTimeRange(alarmDeviceId, alarmQueryFlag, startTime, endTime, queryReason));
    }

    /**
     * 根据消息id的列表更新数据库
     *
     * @param alarmIds
     */
    public void deleteAlarmMessagesByIds(List<Long> alarmIds) {
        // Calls the DAO's markRead once per ID; a null ID list throws NullPointerException.
        for (Long id : alarmIds) {
            dao.markRead(id);
        }
    }

    /**
     * 更新查询标记
     *
     * @param id
     * @param queryFlag
     * @return
     */
    public boolean updateQueryFlag(long id, int queryFlag) {
        return dao.updateQueryFlag(id, queryFlag);
    }

    /**
     * List Entity 转 UniAlarmMessageInfo
     *
     * @param entities
     * @return
     */
    public List<UniAlarmMessageInfo> toInfoList(List<ApAlarmMessage> entities) {
        // Each entity goes through toInfo, so a null element becomes a null entry; the entity list
        // itself must not be null.
        List<UniAlarmMessageInfo> list = new ArrayList<>();
        for (ApAlarmMessage message : entities) {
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
    public List<ApAlarmMessage> toEntityList(List<UniAlarmMessageInfo> list) {
        // The same rule in reverse: a null model yields a null entity in the result.
        List<ApAlarmMessage> messages = new ArrayList<>();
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
    public UniAlarmMessageInfo toInfo(ApAlarmMessage message) {
        // Returns null for a missing row, which is how getAlarmMessageById and
        // getLatestAlarmMessage report that nothing matched.
        if (message == null) {
            return null;
        }
        UniAlarmMessageInfo info = new UniAlarmMessageInfo();
        info.setDeviceId(message.getAccessoryGatewayId());
        info.setChildType(message.getApType());
        // Stored as an integer flag: only 1 reads as true, so 0 or any other value gives false;
        // toEntity writes 1 or 0 back.
        info.setHasLinkage(message.getHasLinkage()==1);
        info.setChildId(message.getAlarmDeviceId());
        info.setId(message.getAlarmMessageId());
        info.setTime(message.getAlarmTime());
        info.setTimeStr(message.getAlarmTimeStr());
        info.setAlarmMessageType(message.getAlarmTypeStr());
        // The read state follows the same rule: checked 1 maps to Readed and anything else to
        // Unread, while toEntity writes Readed back as 1 and every other state as 0.
        info.setReadType(message.getChecked() == 1 ? UniMessageInfo.ReadType.Readed : UniMessageInfo.ReadType.Unread);
        info.setQueryFlag(message.getQueryFlag());
        info.setTitle(message.getTitle());
        info.setLrecordStopTime(message.getLrecordStopTime());
        info.setSubType(message.getSubType());
        info.setLabelType(message.getLabelType());
        info.setSkipUrl(message.getSkipUrl());
        return info;
    }

    /**
     * UniAlarmMessageInfo 转 Entity
     *
     * @param info
     * @return
     */
    public ApAlarmMessage toEntity(UniAlarmMessageInfo info) {
        if (info == null) {
            return null;
        }
        ApAlarmMessage message = new ApAlarmMessage();
        message.setAccessoryGatewayId(info.getDeviceId());
        message.setApType(info.getChildType());
        message.setHasLinkage(info.hasLinkage()?1:0);
        message.setAlarmDeviceId(info.getChildId());
        message.setAlarmMessageId(info.getId());
        message.setAlarmTime(info.getTime());
        message.setAlarmTimeStr(info.getTimeStr());
        message.setAlarmTypeStr(info.getAlarmMessageType());
        message.setChecked(info.getReadType() == UniMessageInfo.ReadType.Readed ? 1 : 0);
        message.setQueryFlag(info.getQueryFlag());
        message.setTitle(info.getTitle());
        message.setLrecordStopTime(info.getLrecordStopTime());
        message.setSubType(info.getSubType());
        message.setLabelType(info.getLabelType());
        return message;
    }

    /**
     * Clears only the static reference; objects that already hold the old instance keep using it
     * and its DAO.
     */
    public void clearInstance() {
        instance = null;
    }
}
