/*
 * Declares synchronous calls that return results directly and signal failure by throwing
 * BusinessException, unlike the callback-based interfaces. They cover message switches, unread and
 * alarm counts, alarm pages and lookups, linkage queries, deletion and read marking, sharing, push
 * center, home alarms, and system, user-push and video messages.
 */
package com.lc.message.api;

import com.telberen.client.api.user.switches.GetFamilyMsgEnable;
import com.lc.message.bean.DeviceShareCodeInfo;
import com.lc.message.bean.RecommendDetect;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniIotPushMessageInfo;
import com.lc.message.bean.UniLinkageMessageInfo;
import com.lc.message.bean.UniPushCenterMessageInfo;
import com.lc.message.bean.UniSystemMessageInfo;
import com.lc.message.bean.UniUserPushMessageInfo;
import com.lc.message.bean.VideoMessageInfo;
import com.lc.message.model.param.AlarmMessageParams;
import com.lc.message.model.param.HomeAlarmMessage;
import com.lc.stl.exception.BusinessException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface MessageRemoteApi {
    /**
     * Takes a list of serials and returns switch elements from GetFamilyMsgEnable.
     */
    List<GetFamilyMsgEnable.ResponseData.SwitchesElement> getSwitches(List<String> serials) throws BusinessException;

    /**
     * setSwitch and updateSwitch share one signature; the channel is an int here, while many
     * methods take it as a String.
     */
    Boolean setSwitch(String category, boolean enabled, String deviceId, int channelId) throws BusinessException;

    Boolean updateSwitch(String category, boolean enabled, String deviceId, int channelId) throws BusinessException;

    /**
     * Returns a boxed Boolean, unlike hasAlarm and checkAlarm, which return primitive booleans.
     */
    Boolean queryStatus(String category, String deviceId, String channelId, String alarmId, int pageSize) throws BusinessException;

    int getUnreadCount(String category, String deviceId) throws BusinessException;

    /**
     * alarmId is a long here but a String in queryStatus and queryLinkageByTime.
     */
    boolean hasAlarm(String deviceId, String channelId, long alarmId, int pageSize) throws BusinessException;

    int getAlarmCount(String deviceId, String channelId) throws BusinessException;

    /**
     * Marks one alarm read by an int id, while markReadByIds and markGroupRead take lists of long
     * ids.
     */
    void setAlarmRead(String deviceId, String channelId, int id) throws BusinessException;

    void updateAlarm(String deviceId, String channelId, int status) throws BusinessException;

    /**
     * beginTime is a String here, while queryLinkageByDevice and queryLinkageByTime take it as a
     * long.
     */
    List<UniLinkageMessageInfo> queryLinkage(String deviceId, String channelId, String beginTime, int status) throws BusinessException;

    List<UniLinkageMessageInfo> queryLinkageByDevice(String deviceId, String channelId, long beginTime, int status) throws BusinessException;

    List<UniLinkageMessageInfo> queryLinkageByTime(String deviceId, String channelId, String alarmId, long beginTime, int status) throws BusinessException;

    UniIotPushMessageInfo queryIotPush(String category, String deviceId, String channelId, int status) throws BusinessException;

    /**
     * Takes a list of AlarmMessageParams, the same type that ChannelMessageApi.loadChannelAlarms
     * accepts.
     */
    List<UniChannelLatestMessageInfo> queryChannels(List<AlarmMessageParams> list, int status) throws BusinessException;

    /**
     * Pages with pageNo and pageSize between beginTime and endTime, whereas queryAlarms also takes
     * a pageToken.
     */
    List<UniAlarmMessageInfo> queryAlarmPage(String category, String deviceId, String ch, long beginTime, long endTime, int pageNo, int pageSize) throws BusinessException;

    /**
     * deleteByIds scopes the ids to a category; deleteMessages takes the ids alone.
     */
    boolean deleteByIds(String category, List<Long> ids, int status) throws BusinessException;

    boolean deleteMessages(List<Long> list, int status) throws BusinessException;

    boolean markReadByIds(String category, String deviceId, List<Long> ids, int status) throws BusinessException;

    /**
     * Sends RecommendDetect items for one alarm, together with a category and a device.
     */
    boolean recommendDetect(UniAlarmMessageInfo alarm, String category, String deviceId, List<RecommendDetect> items, int status) throws BusinessException;

    /**
     * The last int is named timeout here and in reportAlarm, where many methods name it status.
     */
    boolean reportAiVideoFeedback(String deviceId, String channelId, long recordId, int timeout) throws BusinessException;

    /**
     * Looks up one alarm by pts and beginTime within a category, a device and a channel.
     */
    UniAlarmMessageInfo queryAlarm(String category, String deviceId, String ch, long pts, String beginTime, int status) throws BusinessException;

    /**
     * The result maps string keys to push-center entries, the same type that
     * ChannelMessageApi.queryPushCenter's callback receives.
     */
    HashMap<String, UniPushCenterMessageInfo> queryPushCenter(List<String> ids, int status) throws BusinessException;

    List<UniAlarmMessageInfo> queryAlarms(String category, String deviceId, String ch, String pageToken, long beginTime, long endTime, int pageNo, int status) throws BusinessException;

    boolean checkAlarm(String category, String deviceId, String ch, int status) throws BusinessException;

    boolean checkStatus(String type, String condition, String deviceId, String alarmId, int status) throws BusinessException;

    boolean reportAlarm(String productId, String deviceId, String channelId, String beginTime, String endTime, int timeout) throws BusinessException;

    void removeMessage(String type, int status) throws BusinessException;

    /**
     * Here status is a String and the trailing int is named type.
     */
    boolean markGroupRead(String key, String deviceId, String status, List<Long> ids, int type) throws BusinessException;

    UniAlarmMessageInfo queryAlarmById(String deviceId, long alarmId, int status) throws BusinessException;

    List<UniUserPushMessageInfo> queryUserPush(long id, int type, int status) throws BusinessException;

    DeviceShareCodeInfo getShareInfo(String entity, String deviceId, String channelId, String describe, int status) throws BusinessException;

    Boolean setShareEnabled(String entity, String deviceId, String channelId, String describe, int status) throws BusinessException;

    DeviceShareCodeInfo getShareCode(String fileId, String describe, String param3, String res, int status) throws BusinessException;

    /**
     * Takes HomeAlarmMessage entries and returns alarm lists grouped under string keys.
     */
    Map<String, List<UniAlarmMessageInfo>> queryHomeAlarms(List<HomeAlarmMessage> list, int status) throws BusinessException;

    /**
     * The system and user-push lookups end with an int named type instead of status.
     */
    UniSystemMessageInfo getSystemMessage(long id, int type) throws BusinessException;

    boolean deleteSystemMessages(List<Long> alarm, int type) throws BusinessException;

    UniUserPushMessageInfo getUserPush(long id, int type) throws BusinessException;

    List<UniSystemMessageInfo> querySystemCount(int status) throws BusinessException;

    /**
     * deviceId is a long here and in querySystemMessages, unlike the String device ids used
     * elsewhere.
     */
    List<VideoMessageInfo> queryVideoMessages(long deviceId, String channelId, String cover, int type, int status) throws BusinessException;

    List<UniSystemMessageInfo> querySystemMessages(long deviceId, int channelId, int status) throws BusinessException;
}
