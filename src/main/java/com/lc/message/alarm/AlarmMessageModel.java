/*
 * Singleton model that runs each alarm, linkage and IoT push request as a named background task
 * through TaskHelper. Every method that takes a TaskErrorInterceptor first turns error display off
 * on it, and the task's result goes to that interceptor. The central path is queryAlarmMessages,
 * which runs queryDayAlarms. That method compares the local alarm cache in MessageCacheManager
 * with server pages fetched through inherited presenter helpers, stores the missing pages, then
 * reads the day's alarms back from the cache and returns them. Both delete methods call the server
 * through MessageApiImpl first and change the cache only when that call succeeds.
 */
package com.lc.message.alarm;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.btl.request2.BaseCallback;
import com.lc.btl.date.DateUtils;
import com.lc.btl.request.LfResult;
import com.lc.btl.util.TaskHelper;
import com.lc.message.MessageLogTags;
import com.lc.message.api.ChannelAlarmCallback;
import com.lc.message.api.IMessageModel;
import com.lc.message.bean.LocalTimeInterval;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniIotPushMessageInfo;
import com.lc.message.bean.UniLinkageMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.channel.AlarmTimeRange;
import com.lc.message.channel.ChannelChildInfo;
import com.lc.message.alarm2.AlarmMessageHandler;
import com.lc.message.manager.MessageCacheManager;
import com.lc.message.manager.MessageManager;
import com.lc.message.util.AlarmMessageUtils;
import com.lc.stl.http.ApiResult;

import app.base.BackgroundTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmMessageModel extends AlarmMessagePresenter implements IMessageModel {

    /**
     * Created by getChannelApi on its first call and returned again on later calls.
     */
    private ChannelAlarmCallback messageApi;
    private AlarmMessageModel() {
    }

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile IMessageModel instance;

    /**
     * The check outside the lock keeps later calls lock-free. The second check inside the lock
     * stops two threads that both saw null from each building an instance.
     */
    public static IMessageModel getInstance() {
        if (instance == null) {
            synchronized (AlarmMessageModel.class) {
                if (instance == null) {
                    instance = new AlarmMessageModel();
                }
            }
        }
        return instance;
    }

    /**
     * 先与服务端同步时间范围内的告警消息，再从本地读取
     *
     * @param timeRange 时间范围
     */
    private ApiResult queryDayAlarms(ChannelChildInfo mChildInfo, AlarmTimeRange timeRange) throws Exception {

        // The first alarm of the local list for the range supplies endMessageId, the id bound for
        // the first server fetch. With no local alarms it is -1. Example: a local list whose first
        // id is 120 makes 120 the last id argument of the fetch.
        List<UniAlarmMessageInfo> list = MessageCacheManager.getInstance().queryAlarms(mChildInfo.getChildType(), mChildInfo.getProductId(), mChildInfo.getDeviceId(), mChildInfo.getDescription(), timeRange.getStartTime(), timeRange.getEndTime());
        long endMessageId;
        if (list == null || list.isEmpty()) {
            endMessageId = -1;
        } else {
            endMessageId = list.get(0).getId();
        }
        MessageLogTags.mediaMessageTag.info("先下拉刷新 endMessageId = " + endMessageId);

        // First pass: fetchChildAlarmMessages is called with -1 and endMessageId as its two id
        // arguments. The range strings are parsed as yyyy-MM-dd HH:mm:ss and rewritten with
        // DateUtils.formatIcs for the request.
        List<UniAlarmMessageInfo> orderList = fetchChildAlarmMessages(mChildInfo, new LocalTimeInterval(
                        DateUtils.formatIcs(DateUtils.parseDate(timeRange.getStartTime(), "yyyy-MM-dd HH:mm:ss").getTime()),
                        DateUtils.formatIcs(DateUtils.parseDate(timeRange.getEndTime(), "yyyy-MM-dd HH:mm:ss").getTime())),
                -1, endMessageId);
        // A returned page is stored through addMessagesToLocalDown, anchored on endMessageId, so
        // the cache reads below include it.
        if (orderList != null && !orderList.isEmpty()) {
            addMessagesToLocalDown(orderList, mChildInfo.getChildType(), endMessageId);
            MessageLogTags.mediaMessageTag.info("先下拉刷新 有数据 size= " + orderList.size());
        }
        /*endMessageId == -1表示查询之前所有消息，且查询结果为空或者小于MAX_COUNT条，说明没有更多数据了 */
        if (endMessageId == -1 && (orderList == null || orderList.isEmpty() || orderList.size() < 50)) {
            MessageLogTags.mediaMessageTag.info("先下拉刷新 endMessageId == -1表示查询之前所有消息，且查询结果为空或者小于MAX_COUNT条，说明没有更多数据了 ");
            List<UniAlarmMessageInfo> dayAlarms = MessageCacheManager.getInstance().fetchAlarms(mChildInfo.getChildType(), mChildInfo.getProductId(), mChildInfo.getDeviceId(), mChildInfo.getDescription(), timeRange.getStartTime(), timeRange.getEndTime());
            applyChildInfo(mChildInfo, dayAlarms);
            return LfResult.success(dayAlarms);
        }

        // Each round takes the last alarm of the local list, looks up the next local segment, asks
        // the server for what lies between them, and stores or merges the result. The flag is
        // cleared only when no next local segment exists and the server page is empty or shorter
        // than 50. Every other case starts another round.
        boolean keepLoading = true;
        while (keepLoading) {
            /* 取本地列表的最后一条消息 */
            List<UniAlarmMessageInfo> localList = MessageCacheManager.getInstance().queryAlarms(mChildInfo.getChildType(), mChildInfo.getProductId(), mChildInfo.getDeviceId(), mChildInfo.getDescription(), timeRange.getStartTime(), timeRange.getEndTime());
            // Relies on the local query returning at least one alarm at this point. The last entry
            // gives both the next id bound and the time string.
            UniAlarmMessageInfo lastAlarm = localList.get(localList.size() - 1);
            String endTime = lastAlarm.getTimeStr();
            endMessageId = lastAlarm.getId();
            // Example: a last alarm at 10:15:30 makes the next-segment lookup end at 10:15:29, so
            // alarms stamped in that same second are left out of the lookup.
            Date date = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm:ss");
            /* 从最后一条消息的前一秒开始向前查询 */
            endTime = DateUtils.formatMillis(date.getTime() - 1000L, "yyyy-MM-dd HH:mm:ss");
            MessageLogTags.mediaMessageTag.info("再上拉加载 endTime = " + endTime);
            /* 本地下一个连续片段的第一条消息，-1表示没有 */
            UniMessageInfo localFirstMessage = MessageCacheManager.getInstance().getLatestAlarm(mChildInfo.getChildType(), mChildInfo.getProductId(), mChildInfo.getDeviceId(), mChildInfo.getDescription(), timeRange.getStartTime(), endTime);
            long localMessageId;
            if (localFirstMessage == null) {
                localMessageId = -1;
            } else {
                localMessageId = localFirstMessage.getId();
            }
            /* 向服务端查询两段之间的消息 */
            List<UniAlarmMessageInfo> gapAlarms = fetchChildAlarmMessages(mChildInfo, new LocalTimeInterval(
                            DateUtils.formatIcs(DateUtils.parseDate(timeRange.getStartTime(), "yyyy-MM-dd HH:mm:ss").getTime()),
                            DateUtils.formatIcs(DateUtils.parseDate(timeRange.getEndTime(), "yyyy-MM-dd HH:mm:ss").getTime())),
                    endMessageId, localMessageId);

            if (gapAlarms != null && !gapAlarms.isEmpty()) {
                // With no further local segment, a short page ends the loop, but the page is still
                // stored through addMessagesToLocalUp so the final cache read includes it.
                if (localMessageId == -1) {
                    if (gapAlarms.size() < 50) {
                        keepLoading = false;
                        MessageLogTags.mediaMessageTag.info("再上拉加载 服务返回有数据，获取到的数量小于50，服务上没有更多消息 endMessageId == -1");
                    }
                    /* 本地添加 */
                    addMessagesToLocalUp(gapAlarms, mChildInfo.getChildType(), endMessageId);
                    MessageLogTags.mediaMessageTag.info("再上拉加载 服务返回有数据，本地下一个连续片段无数据 endMessageId == -1");
                } else {
                    // When both segments exist, a short page goes to mergeLocalMessages with both
                    // ids. A full 50-item page is only appended, and the next round re-reads the
                    // local list.
                    if (gapAlarms.size() < 50) {
                        mergeLocalMessages(gapAlarms, mChildInfo, timeRange, endMessageId, localMessageId);
                        MessageLogTags.mediaMessageTag.info("再上拉加载 服务返回有数据，获取到的数量小于50，继续上拉加载下一段数据");
                    } else {
                        addMessagesToLocalUp(gapAlarms, mChildInfo.getChildType(), endMessageId);
                        MessageLogTags.mediaMessageTag.info("再上拉加载 获取到的数量大于50，继续上拉加载");
                    }
                }
            } else {
                // An empty page with no next segment is the other way out of the loop. An empty
                // page between two segments still goes to mergeLocalMessages with both ids.
                if (localMessageId == -1) {
                    /* 本地下一个连续片段无数据*/
                    keepLoading = false;
                    MessageLogTags.mediaMessageTag.info("再上拉加载 服务返回无数据, 本地下一个连续片段无数据，查询结束");
                } else {
                    mergeLocalMessages(gapAlarms, mChildInfo, timeRange, endMessageId, localMessageId);
                    MessageLogTags.mediaMessageTag.info("再上拉加载 服务返回无数据, 本地有数据，将两段本地数据合为一段");
                }
            }
        }
        /* 查询一个本地列表 */
        MessageLogTags.mediaMessageTag.debug("move2MemoryFromDB---->");
        // The returned list comes from this final cache read, not from the server pages.
        List<UniAlarmMessageInfo> dayAlarms = MessageCacheManager.getInstance().fetchAlarms(mChildInfo.getChildType(), mChildInfo.getProductId(), mChildInfo.getDeviceId(), mChildInfo.getDescription(), timeRange.getStartTime(), timeRange.getEndTime());

        MessageLogTags.mediaMessageTag.debug("setChildName2List---->");
        applyChildInfo(mChildInfo, dayAlarms);
        return LfResult.success(dayAlarms);
    }

    /**
     * Picks the server call by child type. Ap uses markReadByIds with the description, Bluetooth
     * uses deleteByIds with only the device id, and every other type uses markGroupRead with the
     * product id.
     */
    @Override
    public void deleteAlarms(ChannelChildInfo mChildInfo, List<UniAlarmMessageInfo> alarms, TaskErrorInterceptor<Boolean> task) {
        task.setShowErrors(false);
        TaskHelper.createTaskWithInfo("deleteAlarmMessages", "message", new BackgroundTask<ApiResult<Boolean>>() {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                List<Long> ids = new ArrayList<>();
                for (UniAlarmMessageInfo item : alarms) {
                    ids.add(item.getId());
                }
                // result is the negation of the server reply, so true means failure. In that case
                // the task returns the presenter's errorCode and leaves the cache untouched.
                boolean result = false;
                if (UniChannelLatestMessageInfo.ChildType.Ap == mChildInfo.getChildType()) {
                    result = !MessageApiImpl.getInstance().markReadByIds(mChildInfo.getDeviceId(), mChildInfo.getDescription(), ids, MessageManager.requestTimeoutMillis);
                } else if (UniChannelLatestMessageInfo.ChildType.Bluetooth == mChildInfo.getChildType()) {
                    result = !MessageApiImpl.getInstance().deleteByIds(mChildInfo.getDeviceId(), ids, MessageManager.requestTimeoutMillis);
                } else {
                    result = !MessageApiImpl.getInstance().markGroupRead(mChildInfo.getProductId(), mChildInfo.getDeviceId(), mChildInfo.getDescription(), ids, MessageManager.requestTimeoutMillis);
                }
                if (result) {
                    return LfResult.failureWithMsg(AlarmMessageModel.this.errorCode, null);
                }
                // Runs only after server success. The cache is updated, then the in-memory list
                // fetched with true is re-marked. A single remaining alarm gets read count 3;
                // otherwise the first gets 2 and the last gets 1. A null or empty list gets
                // nothing.
                MessageCacheManager.getInstance().updateAlarms(mChildInfo.getChildType(), alarms);
                List<UniAlarmMessageInfo> remainingAlarms = MessageCacheManager.getInstance().getChildAlarmsFromMemory(true);
                if (remainingAlarms != null && !remainingAlarms.isEmpty()) {
                    if (remainingAlarms.size() == 1) {
                        MessageCacheManager.getInstance().updateReadCount(mChildInfo.getChildType(), remainingAlarms.get(0).getId(), 3);
                    } else {
                        MessageCacheManager.getInstance().updateReadCount(mChildInfo.getChildType(), remainingAlarms.get(0).getId(), 2);
                        MessageCacheManager.getInstance().updateReadCount(mChildInfo.getChildType(), remainingAlarms.get(remainingAlarms.size() - 1).getId(), 1);
                    }
                }
                return LfResult.success(true);
            }
        }, task).execute(2);
    }


    /**
     * Runs queryDayAlarms in a background task; the ApiResult it builds is what reaches the
     * interceptor.
     */
    @Override
    public void queryAlarmMessages(ChannelChildInfo mChildInfo, AlarmTimeRange timeRange, TaskErrorInterceptor<List<UniAlarmMessageInfo>> task) {
        task.setShowErrors(false);
        TaskHelper.createTaskWithInfo("queryAllDayAlarms", "message", () -> queryDayAlarms(mChildInfo, timeRange), task).execute(2);
    }

    /**
     * Only reads state. It queries the server for the alarm's device and child over the whole day
     * of the alarm's time, T000000 to T235959, with the ids just below and above the alarm's id as
     * bounds. Example: id 500 is queried with 499 and 501. Exactly one match yields its
     * isStopSosAlarm value; any other count yields true.
     */
    @Override
    public void markAlarmRead(UniAlarmMessageInfo alarmMessage, TaskErrorInterceptor<Boolean> task) {
        task.setShowErrors(false);
        TaskHelper.createTaskWithInfo("getSosDealStatusAsync", "message", new BackgroundTask<ApiResult<Boolean>>() {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                List<UniAlarmMessageInfo> alarmMessageInfos = new MessageApiImpl().queryAlarms(alarmMessage.getDeviceId(), alarmMessage.getChildId(), DateUtils.formatMillis(alarmMessage.getTime(), "yyyyMMdd") + "T000000", DateUtils.formatMillis(alarmMessage.getTime(), "yyyyMMdd") + "T235959", (alarmMessage.getId() - 1), (alarmMessage.getId() + 1), 30, 10000);
                boolean dealStatus = true;
                if (alarmMessageInfos != null && alarmMessageInfos.size() == 1) {
                    UniAlarmMessageInfo msgInfo = alarmMessageInfos.get(0);
                    dealStatus = msgInfo.isStopSosAlarm();
                }
                return LfResult.success(dealStatus);
            }
        }, task).execute(2);
    }

    /**
     * Fetches one IoT push message by device, product and job id, and wraps the returned object in
     * a success result.
     */
    @Override
    public void queryIotPushMessage(String deviceId, String productId, String jobId, TaskErrorInterceptor<UniIotPushMessageInfo> task) {
        task.setShowErrors(false);
        TaskHelper.createTaskWithInfo("getIotAlarmMessageById", "message", () -> LfResult.success(MessageApiImpl.getInstance().queryIotPush(deviceId, productId, jobId, 15 * 1000)), task).execute(2);
    }

    /**
     * Fetches linkage messages for a channel and product from beginTime through
     * queryLinkageByDevice.
     */
    @Override
    public void queryLinkageMessages(String channelId, String productId, long beginTime, TaskErrorInterceptor<List<UniLinkageMessageInfo>> task) {
        task.setShowErrors(false);
        TaskHelper.createTaskWithInfo("getApLinkageMessage", "message", () -> LfResult.success(MessageApiImpl.getInstance().queryLinkageByDevice(channelId, productId, beginTime, 15 * 1000)), task).execute(2);
    }

    /**
     * Clears cached device alarms up to the end of the day that lies days away from today.
     * Example: days = -7 gives a cutoff of 23:59:59 seven days ago; days = 0 clears through the
     * end of today.
     */
    @Override
    public void queryCount(int days, BaseCallback<Boolean> callback) {
        TaskHelper.createTaskWithInfo("deleteMessagesByTimeWithAllDevice", "message", () -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, days); //  当前时间，加给定天数
            String timeEnd = AlarmMessageUtils.dayRange(calendar.getTime())[1];
            MessageCacheManager.getInstance().clearDeviceAlarms(timeEnd);
            return LfResult.success(true);
        }, new TaskErrorInterceptor<Boolean>() {
            @Override
            public boolean onFailure(ApiResult result) {
                if (callback != null) {
                    callback.onFailure(result);
                }
                return super.onFailure(result);
            }

            @Override
            public void onSuccess(ApiResult<Boolean> result) {
                super.onSuccess(result);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        }).execute(2);
    }

    /**
     * Same pattern as queryLinkageMessages, but keyed by device and a timestamp through
     * queryLinkageByTime.
     */
    @Override
    public void queryLinkageMessagesByTime(String channelId, String productId, String deviceId, long timeStamp, TaskErrorInterceptor<List<UniLinkageMessageInfo>> task) {
        task.setShowErrors(false);
        TaskHelper.createTaskWithInfo("getLinkageMessages", "message", () -> LfResult.success(MessageApiImpl.getInstance().queryLinkageByTime(channelId, productId, deviceId, timeStamp, 15 * 1000)), task).execute(2);
    }

    /**
     * Fetches linkage messages for a channel, product and device through queryLinkage. Its task
     * shares the name getApLinkageMessage with queryLinkageMessages.
     */
    @Override
    public void queryLinkageByDevice(String channelId, String productId,String deviceId, TaskErrorInterceptor<List<UniLinkageMessageInfo>> task) {
        task.setShowErrors(false);
        TaskHelper.createTaskWithInfo("getApLinkageMessage", "message", () -> LfResult.success(MessageApiImpl.getInstance().queryLinkage(channelId, productId,deviceId, 15 * 1000)), task).execute(2);
    }


    /**
     * Builds an AlarmMessageHandler on the first call and returns that same object afterwards.
     */
    @Override
    public ChannelAlarmCallback getChannelApi() {
        if(messageApi==null) {
            messageApi = new AlarmMessageHandler();
        }
        return messageApi;
    }

    /**
     * Fetches one alarm by device id and alarm id, and wraps it in a success result.
     */
    @Override
    public void queryAlarmById(String deviceId, long alarmId, TaskErrorInterceptor<UniAlarmMessageInfo> task) {
        task.setShowErrors(false);
        TaskHelper.createTaskWithInfo("getBleLockAlarmMessageById", "message", () -> LfResult.success(MessageApiImpl.getInstance().queryAlarmById(deviceId, alarmId, 15 * 1000)), task).execute(2);
    }

    /**
     * Removes all alarms in the time range. The server call depends on child type as in
     * deleteAlarms: Ap uses checkStatus with the description, Bluetooth uses checkAlarm, and
     * others use reportAlarm with the product id. The range passes through DateUtils.formatIcs,
     * and the cached alarms for the range are cleared only after a true reply.
     */
    @Override
    public void deleteAlarmMessages(ChannelChildInfo mChildInfo, AlarmTimeRange timeRange, TaskErrorInterceptor<Boolean> task) {
        task.setShowErrors(false);
        TaskHelper.createTaskWithInfo("deleteAlarmMessagesByTime", "message", new BackgroundTask<ApiResult<Boolean>>() {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                boolean result = false;
                if (UniChannelLatestMessageInfo.ChildType.Ap == mChildInfo.getChildType()) {
                    result = !MessageApiImpl.getInstance().checkStatus(mChildInfo.getDeviceId(), mChildInfo.getDescription(), DateUtils.formatIcs(DateUtils.parseDate(timeRange.getStartTime(), "yyyy-MM-dd HH:mm:ss").getTime()),
                            DateUtils.formatIcs(DateUtils.parseDate(timeRange.getEndTime(), "yyyy-MM-dd HH:mm:ss").getTime()), MessageManager.requestTimeoutMillis);
                } else if (UniChannelLatestMessageInfo.ChildType.Bluetooth == mChildInfo.getChildType()) {
                    result = !MessageApiImpl.getInstance().checkAlarm(mChildInfo.getDeviceId(), DateUtils.formatIcs(DateUtils.parseDate(timeRange.getStartTime(), "yyyy-MM-dd HH:mm:ss").getTime()),
                            DateUtils.formatIcs(DateUtils.parseDate(timeRange.getEndTime(), "yyyy-MM-dd HH:mm:ss").getTime()), MessageManager.requestTimeoutMillis);
                } else {
                    result = !MessageApiImpl.getInstance().reportAlarm(mChildInfo.getProductId(), mChildInfo.getDeviceId(), mChildInfo.getDescription(), DateUtils.formatIcs(DateUtils.parseDate(timeRange.getStartTime(), "yyyy-MM-dd HH:mm:ss").getTime()),
                            DateUtils.formatIcs(DateUtils.parseDate(timeRange.getEndTime(), "yyyy-MM-dd HH:mm:ss").getTime()), MessageManager.requestTimeoutMillis);
                }
                if (result) {
                    return LfResult.failureWithMsg(AlarmMessageModel.this.errorCode, null);
                } else {
                    MessageCacheManager.getInstance().clearChildAlarms(mChildInfo.getChildType(), mChildInfo.getDeviceId(), mChildInfo.getDescription(), timeRange.getStartTime(), timeRange.getEndTime());
                    return LfResult.success(true);
                }
            }
        }, task).execute(2);
    }
}
