/*
 * Loads alarm messages for one device channel from the network in pages of 50 and stores them in
 * the message cache. It then delivers what the cache holds for the time range to the caller's
 * callback on the main thread. Each public query wraps its work in a TaskHelper background task.
 * loadLatestAlarmMessage handles the newest page and loadMoreAlarmMessages handles older pages;
 * both call fetchChildAlarmMessages, then one of the cache-merge methods, which set or clear read
 * and flagged markers on the page's boundary messages. Both then call subscribeAlarmMessages,
 * which replaces any earlier cache subscription in the shared composite, so only the latest query
 * keeps receiving cache results. System, user push and video messages are refreshed or paged
 * through MessageManager instead.
 */
package com.lc.message.alarm;

import android.text.TextUtils;

import app.base.BackgroundTask;
import app.base.ThreadUtils;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.btl.date.DateUtils;
import com.lc.btl.request.LfResult;
import com.lc.btl.util.TaskHelper;
import com.lc.message.MessageLogTags;
import com.lc.message.api.IMessageModel;
import com.lc.message.api.MessageQuery;
import com.lc.message.channel.AlarmTimeRange;
import com.lc.message.channel.ChannelChildInfo;
import com.lc.message.bean.LocalTimeInterval;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.manager.MessageCacheManager;
import com.lc.message.manager.MessageManager;
import com.lc.message.util.AlarmMessageUtils;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiResult;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is protected, so instances come from a subclass such as MessagePresenter, which
 * keeps a single instance.
 */
public class AlarmMessagePresenter implements MessageQuery {

    /**
     * Created lazily; it holds only the most recent cache subscription, since earlier ones are
     * cleared when a new one is added.
     */
    private volatile CompositeDisposable disposable;

    /**
     * Request timeout of 15 000 ms, read by subclass requests; the alarm fetches in this class
     * pass MessageManager.requestTimeoutMillis instead.
     */
    protected int timeoutMillis = 15*1000;

    /**
     * Code put into the failure result when the cache subscription started by queryByChannel
     * reports an error; the load-more path reports LfResult.failure(0, 0) instead.
     */
    protected int errorCode = 2;

    protected MessageManager dataManager = MessageManager.getInstance();

    protected AlarmMessagePresenter() {

    }

    /**
     * Double-checked lazy creation: the volatile field lets a thread skip the lock once the
     * composite exists. The lock is taken on AlarmMessageModel.class, so creation is serialized
     * across every instance that locks that class.
     */
    protected CompositeDisposable getDisposables(){
        if(disposable == null){
            synchronized (AlarmMessageModel.class){
                if(disposable == null){
                    disposable = new CompositeDisposable();
                }
            }
        }

        return disposable;
    }

    /**
     * Subscribes to the cache query for this channel's type, product, device and description
     * within the range strings. No scheduler is applied here, so both callers post their UI
     * callbacks to the main thread themselves.
     */
    public void subscribeAlarmMessages(ChannelChildInfo childInfo, AlarmTimeRange range, Consumer<List<UniAlarmMessageInfo>> success, Consumer error){
        Disposable disposable = MessageCacheManager.getInstance().queryAlarmsRx(childInfo.getChildType(),
                childInfo.getProductId(),
                childInfo.getDeviceId(),
                childInfo.getDescription(),
                range.getStartTime(),
                range.getEndTime()).subscribe(success, error);

        // Disposes earlier subscriptions so only the latest one keeps delivering, and keeps this
        // one reachable in the composite.
        getDisposables().clear();
        getDisposables().add(disposable);
    }

    /**
     * Stamps each message with the channel's product, device, child id (taken from the
     * description) and child type name, so the list items carry the identity of the channel they
     * were queried for. A name already on the message is kept, and only an empty one takes the
     * channel's name. A null channel, or a null or empty list, leaves everything unchanged.
     */
    protected void applyChildInfo(ChannelChildInfo childInfo, List<UniAlarmMessageInfo> list){
        if(childInfo != null && list != null && !list.isEmpty()){
            for (UniAlarmMessageInfo info: list) {
                info.setProductId(childInfo.getProductId());
                info.setDeviceId(childInfo.getDeviceId());
                info.setChildId(childInfo.getDescription());
                info.setChildType(childInfo.getChildType().name());

                if(TextUtils.isEmpty(info.getName())){
                    info.setName(childInfo.getName());
                }
            }
        }
    }

    /**
     * Chooses one of four requests by child type, each asking for 50 records between curMsgId and
     * seqId. Ap children use queryAlarms with the description as child id, and Bluetooth uses
     * queryAlarmPage without one. Other types go to the device-level request when the description
     * is empty or "-1", and to AlarmMessageService otherwise, which takes no timeout argument. For
     * example, a Channel child with description "3" goes to AlarmMessageService. The list may come
     * back null, and callers check for that.
     */
    protected List<UniAlarmMessageInfo> fetchChildAlarmMessages(ChannelChildInfo channelInfo,
                                                                AlarmTimeRange range,
                                                                long curMsgId,
                                                                long seqId) throws BusinessException {
        MessageLogTags.messageTag.debug("AlarmMessagePresenter-getChildAlarmMessageFromNet childDeviceType: "+channelInfo.getChildType());

        List<UniAlarmMessageInfo> alarmMessageList;

        if(UniChannelLatestMessageInfo.ChildType.Ap == channelInfo.getChildType()){// 子设备
            alarmMessageList =  MessageApiImpl.getInstance().queryAlarms(channelInfo.getDeviceId(),
                    channelInfo.getDescription(),
                    range.getStartTime(),
                    range.getEndTime(),
                    curMsgId,
                    seqId,
                    50,
                    MessageManager.requestTimeoutMillis);
        }else if(UniChannelLatestMessageInfo.ChildType.Bluetooth == channelInfo.getChildType()){// BLE
            alarmMessageList = MessageApiImpl.getInstance().queryAlarmPage(channelInfo.getDeviceId(),
                    range.getStartTime(),
                    range.getEndTime(),
                    curMsgId,
                    seqId,
                    50,
                    MessageManager.requestTimeoutMillis);
        }else if(TextUtils.isEmpty(channelInfo.getDescription()) ||
                TextUtils.equals("-1", channelInfo.getDescription())){// 非子产品
            // Reached only after the Ap and Bluetooth checks, so those children use their own
            // requests even with an empty or "-1" description.
            alarmMessageList = new MessageApiImpl().getDeviceAlarmMessages(channelInfo.getProductId(),
                    channelInfo.getDeviceId(),
                    channelInfo.getDescription(),
                    range.getStartTime(),
                    range.getEndTime(),
                    curMsgId,
                    seqId,
                    50,
                    MessageManager.requestTimeoutMillis);
        }else{
            alarmMessageList = new AlarmMessageService().fetchAlarmMessages(channelInfo.getProductId(),
                    channelInfo.getDeviceId(),
                    channelInfo.getDescription(),
                    range.getStartTime(),
                    range.getEndTime(),
                    curMsgId,
                    seqId,
                    50);
        }

        applyChildInfo(channelInfo, alarmMessageList);

        return alarmMessageList;
    }

    /**
     * Called by loadMoreAlarmMessages when a cached anchor (seqId) exists and the server page is
     * short or empty. It removes the read marker from the cached message seqId and the flagged
     * marker from the cached message curMsgId, persisting each through updateReadCount with the
     * message's query flag. It then caches the page and re-queries the cache for the range. It
     * returns true on every path.
     */
    protected boolean mergeLocalMessages(List<UniAlarmMessageInfo> messageList,
                                         ChannelChildInfo channelInfo,
                                         AlarmTimeRange range,
                                         long curMsgId,
                                         long seqId) {
        MessageLogTags.messageTag.debug("mergeLocalMessagesOfUpRefresh--start");

        UniAlarmMessageInfo preFirstMessage;
        MessageCacheManager cacheManager = MessageCacheManager.getInstance();

        preFirstMessage = cacheManager.getAlarmById(channelInfo.getChildType(), seqId);
        if(preFirstMessage != null){
            AlarmMessageUtils.clearRead(preFirstMessage);

            MessageCacheManager.getInstance().updateReadCount(channelInfo.getChildType(), preFirstMessage.getId(), preFirstMessage.getQueryFlag());
        }

        UniAlarmMessageInfo firstMessage;
        firstMessage = cacheManager.getAlarmById(channelInfo.getChildType(), curMsgId);

        if(firstMessage != null){
            AlarmMessageUtils.clearFlagged(firstMessage);

            MessageCacheManager.getInstance().updateReadCount(channelInfo.getChildType(), firstMessage.getId(), firstMessage.getQueryFlag());
        }

       // The list is null or empty when the caller's page came back empty; the markers above are
       // still cleared in that case.
       if(messageList != null && !messageList.isEmpty()){
           cacheManager.cacheAlarms(channelInfo.getChildType(), messageList);
       }

        // The return value is not used here; this lookup passes getApId, where the other cache
        // queries pass the description.
        MessageCacheManager.getInstance().fetchAlarms(channelInfo.getChildType(),
                channelInfo.getProductId(),
                channelInfo.getDeviceId(),
                channelInfo.getApId(),
                range.getStartTime(),
                range.getEndTime());

        MessageLogTags.messageTag.debug("mergeLocalMessagesOfUpRefresh--end");

        return true;
    }

    /**
     * Called after the newest page is fetched, with seqId being the id of the latest cached alarm
     * or -1. The list must be non-empty, because element 0 and the last element are read directly.
     * The first message is always flagged. What happens to the last message depends on seqId and
     * on whether the page is full (50 records). The page is cached last. Example: with seqId 120
     * and a page of 30, message 120 loses its read marker and the 30 records are cached.
     */
    protected boolean addMessagesToLocalDown(List<UniAlarmMessageInfo> messageList,
                                             UniChannelLatestMessageInfo.ChildType childType,
                                             long seqId) {
        MessageLogTags.messageTag.debug("addMessages2LocalOfDownRefresh--start");

        MessageCacheManager cacheManager = MessageCacheManager.getInstance();

        UniAlarmMessageInfo firstMessage = messageList.get(0);
        UniAlarmMessageInfo lastMessage = messageList.get(messageList.size()-1);

        AlarmMessageUtils.markFlagged(firstMessage);
        MessageCacheManager.getInstance().updateReadCount(childType, firstMessage.getId(), firstMessage.getQueryFlag());

        // -1 means the cache held no alarm for the range, so the last fetched message becomes the
        // read boundary.
        if(seqId == -1){
            AlarmMessageUtils.markRead(lastMessage);
            MessageCacheManager.getInstance().updateReadCount(childType, lastMessage.getId(), lastMessage.getQueryFlag());
        }
        else{
            // 本次查询记录数小于50条，则取消上次请求已读标记
            if(messageList.size() < 50){
                UniAlarmMessageInfo preLastMessage = cacheManager.getAlarmById(childType, seqId);
                if(preLastMessage != null){

                    AlarmMessageUtils.clearRead(preLastMessage);

                    MessageCacheManager.getInstance().updateReadCount(childType, preLastMessage.getId(), preLastMessage.getQueryFlag());
                }
            }
            else{
                AlarmMessageUtils.markFlagged(firstMessage);
                MessageCacheManager.getInstance().updateReadCount(childType, firstMessage.getId(), firstMessage.getQueryFlag());

                AlarmMessageUtils.markRead(lastMessage);
                MessageCacheManager.getInstance().updateReadCount(childType, lastMessage.getId(), lastMessage.getQueryFlag());

                // Runs before cacheAlarms below, so the full page is written after the in-memory
                // child alarms are dropped.
                cacheManager.clearChildAlarmsOfMemory();
            }

        }

        cacheManager.cacheAlarms(childType, messageList);

        MessageLogTags.messageTag.debug("addMessages2LocalOfDownRefresh--end");

        return true;
    }

    /**
     * Called when loading older messages, with seqId holding the id of the message that was first
     * before this page. The list must be non-empty. The page's last message gets the read marker,
     * the previously first cached message loses its flagged marker, and the page is cached.
     */
    protected boolean addMessagesToLocalUp(List<UniAlarmMessageInfo> messageList,
                                           UniChannelLatestMessageInfo.ChildType childType,
                                           long seqId) {
        MessageLogTags.messageTag.debug("addMessages2LocalOfUpRefresh--Start");

        MessageCacheManager cacheManager = MessageCacheManager.getInstance();

        UniAlarmMessageInfo lastMessage = messageList.get(messageList.size() - 1);

        // Unlike the other marker changes, no updateReadCount call follows this one; the marker is
        // set on the object before the list is passed to cacheAlarms.
        AlarmMessageUtils.markRead(lastMessage);

        UniAlarmMessageInfo preLastMessage;

        preLastMessage = cacheManager.getAlarmById(childType, seqId);

        if(preLastMessage != null){
            AlarmMessageUtils.clearFlagged(preLastMessage);

            MessageCacheManager.getInstance().updateReadCount(childType, preLastMessage.getId(), preLastMessage.getQueryFlag());
        }

        cacheManager.cacheAlarms(childType, messageList);

        MessageLogTags.messageTag.debug("addMessages2LocalOfUpRefresh--end");

        return true;
    }

    /**
     * Runs inside the background task; any exception from the refresh is thrown out to the task
     * rather than caught here.
     */
    private ApiResult fetchLatestSystemMessages() throws Exception {
        List<? extends UniMessageInfo> list = dataManager.refreshSystemMessages();

        return LfResult.success(list);
    }

    private ApiResult fetchLatestUserPushMessages() throws Exception {
        List<? extends UniMessageInfo> list = dataManager.refreshUserPushMessages();

        return LfResult.success(list);
    }

    private void loadLatestSystemMessages(TaskErrorInterceptor<List<? extends UniMessageInfo>> callback) {
        callback.setShowErrors(false);
        TaskHelper.createTaskWithInfo("getLatestSystemMessageAsync", "message", () -> fetchLatestSystemMessages(), callback)
                .execute(2);
    }

    /**
     * Unlike the system variant, this method leaves setShowErrors as the callback already has it.
     */
    private void loadLatestUserPushMessages(TaskErrorInterceptor<List<? extends UniMessageInfo>> callback) {
        TaskHelper.createTaskWithInfo("getLatestUserPushMessage", "message", () -> fetchLatestUserPushMessages(), callback).execute(2);
    }

    @Override
    public void queryLatestByCategory(IMessageModel.MessageCategory category, TaskErrorInterceptor<List<? extends UniMessageInfo>> callback) {
        switch (category) {
            case System:
                loadLatestSystemMessages(callback);
                break;
            case USER:
                loadLatestUserPushMessages(callback);
                break;
            // Categories other than System and USER start no task, so the callback is never
            // invoked for them.
            default:
                break;
        }
    }

    /**
     * Refreshes video messages for the device and apId in a background task and wraps the list as
     * the task result.
     */
    @Override
    public void queryByDevice(String productId, String deviceId, String apId, TaskErrorInterceptor<List<? extends UniMessageInfo>> callback) {
        callback.setShowErrors(false);
        TaskHelper.createTaskWithInfo("getLatestVideoMessageAsync", "message", () -> fetchLatestVideoMessages(deviceId, apId), callback)
                .execute(2);
    }

    private ApiResult fetchLatestVideoMessages(String devId, String apId) throws Exception {
        List<? extends UniMessageInfo> list = dataManager.refreshVideoMessages(devId, apId);

        return LfResult.success(list);
    }

    /**
     * The task body returns success(null); the message list reaches the same callback later, from
     * the cache subscription set up inside loadLatestAlarmMessage.
     */
    @Override
    public void queryByChannel(ChannelChildInfo channelChildInfo, AlarmTimeRange range, TaskErrorInterceptor<List<? extends UniMessageInfo>> callback) {
        callback.setShowErrors(false);
        TaskHelper.createTaskWithInfo("getLatestAlarmMessage", "message", () -> loadLatestAlarmMessage(channelChildInfo, range, callback), callback).execute(2);
    }

    /**
     * Takes the id of the latest cached alarm in the range as seqId, or -1 if there is none, and
     * fetches the newest page with curMsgId -1. A non-empty page is merged through
     * addMessagesToLocalDown. It then subscribes to the cache so the callback receives the merged
     * list for the range.
     */
    private ApiResult loadLatestAlarmMessage(ChannelChildInfo channelInfo, AlarmTimeRange range, TaskErrorInterceptor callback) throws Exception {
        UniMessageInfo alarmMessageInfo = MessageCacheManager.getInstance().getLatestAlarm(channelInfo.getChildType(), channelInfo.getProductId(), channelInfo.getDeviceId(), channelInfo.getDescription(), range.getStartTime(), range.getEndTime());
        long latestMessageId = alarmMessageInfo !=null ? alarmMessageInfo.getId() : -1;

        // The network range is rebuilt as a LocalTimeInterval whose ends are the "yyyy-MM-dd
        // HH:mm:ss" strings reformatted by DateUtils.formatIcs; the cache calls keep the original
        // strings.
        List<UniAlarmMessageInfo> messageList = fetchChildAlarmMessages(channelInfo,
                new LocalTimeInterval(DateUtils.formatIcs(DateUtils.parseDate(range.getStartTime(), "yyyy-MM-dd HH:mm:ss").getTime()),
                        DateUtils.formatIcs(DateUtils.parseDate(range.getEndTime(), "yyyy-MM-dd HH:mm:ss").getTime())),
                -1,
                latestMessageId);
        if (messageList != null && !messageList.isEmpty()) {
            addMessagesToLocalDown(messageList, channelInfo.getChildType(), latestMessageId);
        }

        subscribeAlarmMessages(channelInfo, range, list -> notifyLocalAlarmMessages(callback, channelInfo, list), error -> onLocalAlarmError(callback, error));

        return LfResult.success(null);
    }

    /**
     * Re-stamps the cached list with the channel identity before posting it. A null or empty list
     * is posted as failureWithMsg(4003, null) instead of an empty success.
     */
    private void notifyLocalAlarmMessages(TaskErrorInterceptor callback, ChannelChildInfo channelInfo, List list) throws Exception {
        if (list != null && !list.isEmpty()) {
            applyChildInfo(channelInfo, list);

            MessageLogTags.messageTag.info("getLocalChildAlarmMessages-success");
            ThreadUtils.runOnMainThread(() -> {
                callback.onSuccess(LfResult.success(list));

            });
        } else {
            ThreadUtils.runOnMainThread(() -> {
                callback.onFailure(LfResult.failureWithMsg(4003, null));
            });
        }
    }

    private void onLocalAlarmError(TaskErrorInterceptor callback, Object error) throws Exception {
        // This failure is posted to the UI thread, as the success path is.
        ThreadUtils.runOnMainThread(() -> callback.onFailure(LfResult.failureWithMsg(errorCode, null)));
    }

    /**
     * Pages backwards from firstMsg, or from the end of the range when firstMsg is null. The new
     * end time is one second before firstMsg, and seqId is the latest cached alarm before that
     * end. The fetched page is merged in one of three ways. With no cached anchor (seqId -1), the
     * page goes through addMessagesToLocalUp. With an anchor, a short or empty page goes through
     * mergeLocalMessages and a full page through addMessagesToLocalUp. An empty page with no
     * anchor returns failureWithMsg(4003, null) without subscribing.
     */
    private ApiResult loadMoreAlarmMessages(AlarmTimeRange range, UniAlarmMessageInfo firstMsg, ChannelChildInfo channelInfo, TaskErrorInterceptor callback) throws Exception {
        long curMessageId;
        long seqId = -1;
        String endTime = range.getEndTime();

        if (firstMsg != null) {
            // Subtracting 1000 ms keeps firstMsg's own second out of the query. For example, a
            // first message at 12:00:00 gives an end of 11:59:59 on the same day, so messages
            // sharing firstMsg's second are skipped.
            endTime = DateUtils.formatMillis(DateUtils.parseDate(firstMsg.getTimeStr(), "yyyy-MM-dd HH:mm:ss").getTime() - 1000, "yyyy-MM-dd HH:mm:ss");
            curMessageId = firstMsg.getId();
        } else {
            curMessageId = -1;
        }

        UniMessageInfo messageInfo = MessageCacheManager.getInstance().getLatestAlarm(channelInfo.getChildType(), channelInfo.getProductId(), channelInfo.getDeviceId(), channelInfo.getDescription(), range.getStartTime(), endTime);

        if (messageInfo != null) {
            seqId = messageInfo.getId();
        }

        List<UniAlarmMessageInfo> messageList = fetchChildAlarmMessages(channelInfo,
                new LocalTimeInterval(DateUtils.formatIcs(DateUtils.parseDate(range.getStartTime(), "yyyy-MM-dd HH:mm:ss").getTime()),
                        DateUtils.formatIcs(DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm:ss").getTime())),
                curMessageId, seqId);

        if (messageList != null && !messageList.isEmpty()) {
            if (seqId == -1) {
                addMessagesToLocalUp(messageList, channelInfo.getChildType(), curMessageId);
            } else {
                // 说明服务器已经没有更多的网络数据可以加载了，将更改的数据返回给本地
                if (messageList.size() < 50) {
                    mergeLocalMessages(messageList,
                            channelInfo,
                            range,
                            curMessageId,
                            seqId);
                } else {
                    addMessagesToLocalUp(messageList, channelInfo.getChildType(), curMessageId);
                }
            }
        } else {
            if (seqId == -1) {
                return LfResult.failureWithMsg(4003, null);
            } else {
                mergeLocalMessages(messageList,
                        channelInfo,
                        range,
                        curMessageId,
                        seqId);
            }

        }

        // Unlike queryByChannel, the error path here posts LfResult.failure(0, 0) rather than
        // errorCode.
        subscribeAlarmMessages(channelInfo, range, list -> handleRemoteAlarmMessages(channelInfo, callback, list), error -> ThreadUtils.runOnMainThread(() -> callback.onFailure(LfResult.failure(0, 0))));

        return LfResult.success(null);
    }

    /**
     * applyChildInfo runs on the emitting thread before the post. The empty check runs inside the
     * posted runnable, where a null or empty list becomes failureWithMsg(4003, null).
     */
    private void handleRemoteAlarmMessages(ChannelChildInfo channelInfo, TaskErrorInterceptor callback, List list) throws Exception {
        applyChildInfo(channelInfo, list);

        ThreadUtils.runOnMainThread(() -> {
            if (list != null && !list.isEmpty()) {
                ApiResult result = LfResult.success(list);
                callback.onSuccess(result);

                MessageLogTags.messageTag.info("getLocalChildAlarmMessages-success");
            } else {
                ApiResult result = LfResult.failureWithMsg(4003, null);
                callback.onFailure(result);
            }
        });
    }

    /**
     * A null firstAlarm makes the page start at the end of the range, with curMsgId -1.
     */
    @Override
    public void queryRelatedAlarms(ChannelChildInfo channel, AlarmTimeRange range, UniAlarmMessageInfo firstAlarm, TaskErrorInterceptor<List<? extends UniMessageInfo>> callback) {
        callback.setShowErrors(false);
        TaskHelper.createTaskWithInfo("getMoreAlarmMessages", "message", () -> loadMoreAlarmMessages(range, firstAlarm, channel, callback), callback).execute(2);
    }

    /**
     * Unlike queryLatestByCategory, categories other than System and USER still run the task and
     * return success with an empty list.
     */
    @Override
    public void queryByCategory(IMessageModel.MessageCategory category, TaskErrorInterceptor<List<? extends UniMessageInfo>> callback) {
        callback.setShowErrors(false);
        TaskHelper.createTaskWithInfo("getMoreMessageAsync", "message", new BackgroundTask<ApiResult<List<? extends UniMessageInfo>>>() {
            @Override
            public ApiResult<List<? extends UniMessageInfo>> onBackground() throws Exception {
                List<? extends UniMessageInfo> localUserPush = new ArrayList<>();
                switch (category) {
                    case System:
                        localUserPush = dataManager.loadMoreSystemMessages();
                        break;
                    case USER:
                        localUserPush = dataManager.loadMoreUserPushMessages();
                        break;
                    default:
                        break;
                }
                return LfResult.success(localUserPush);
            }
        }, callback).execute(2);
    }
}
