/*
 * Routable service facade for messages: refresh and status subscription, alarm lists and lookups,
 * channel updates, local alarm queries, deletion, read marking, detail and page queries, sharing,
 * feedback, cache clearing and device binding. It hands out AlarmService and ChannelAlarmCallback,
 * and mixes direct returns with TaskErrorInterceptor callbacks.
 */
package com.lc.message.api;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.message.bean.RecommendDetect;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.db.ApAlarmMessage;
import com.lc.message.model.param.AlarmMessageParams;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

public interface MessageService extends IProvider {
    void refresh();

    /**
     * Takes an RxJava Observer of Integer values along with two flags.
     */
    void subscribeStatus(Observer<Integer> statusSubject, boolean forceStart, boolean start);

    AlarmService getAlarmService();

    List<UniAlarmMessageInfo> getAlarmList();

    void updateChannel(UniChannelLatestMessageInfo.ChildType childType, String deviceId, String channelId, String status);

    void updateStatus(String type, String deviceId, String channelId, String alarmId, TaskErrorInterceptor<Boolean> callback);

    /**
     * Returns ApAlarmMessage rows from the com.lc.message.db package directly, without a callback.
     */
    List<ApAlarmMessage> queryLocalAlarms(String deviceId, String channelId);

    /**
     * Item ids are Strings here, while markRead takes long ids.
     */
    void deleteByIds(List<String> itemIds, TaskErrorInterceptor<Object> callback);

    void markRead(List<Long> ids, TaskErrorInterceptor<Boolean> callback);

    ChannelAlarmCallback getChannelApi();

    void queryPage(String deviceId, String channelId, long eventId, TaskErrorInterceptor<Object> callback);

    /**
     * Besides the ids, takes pts and a url to locate one alarm.
     */
    void queryDetail(String deviceId, String channelId, String alarmId, long pts, String url, TaskErrorInterceptor<UniAlarmMessageInfo> callback);

    void recommendDetect(UniAlarmMessageInfo alarm, String deviceId, String channelId, List<RecommendDetect> items, TaskErrorInterceptor<Boolean> callback);

    void reportAiVideoFeedback(String deviceId, String channelId, long recordId, TaskErrorInterceptor<Object> callback);

    /**
     * Looks up one alarm by device and start time and returns it directly.
     */
    UniAlarmMessageInfo findAlarm(String deviceId, long startTime);

    void shareMessage(String type, String deviceId, String channelId, String alarmId, TaskErrorInterceptor<Boolean> callback);

    void queryShareTargets(UniAlarmMessageInfo alarm, TaskErrorInterceptor<List<String>> callback);

    /**
     * The result groups alarm lists under string keys, like MessageRemoteApi.queryHomeAlarms.
     */
    void queryBatch(List<AlarmMessageParams> list, TaskErrorInterceptor<Map<String, List<UniAlarmMessageInfo>>> callback);

    void clearCache();

    void setRead(UniMessageInfo messageInfo, boolean isRead);

    void bindDevice(String type, String serial);

    int getAlarmType(UniAlarmMessageInfo alarm);
}
