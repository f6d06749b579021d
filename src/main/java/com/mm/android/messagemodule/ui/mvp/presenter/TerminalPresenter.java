/*
 * Keeps a message-center list of per-channel latest alarms, plus a fixed set of push-center
 * categories, in step with a ChannelMessageApi model, a shared local cache and the view. A refresh
 * walks the device list in batches of ten. startStepwiseQuery builds each batch with
 * buildQueryParams, which records the expected channel uuids in pendingUuids and advances
 * curIndex. QueryByStepHandler then asks for the next batch until curIndex reaches the device
 * count. Received data is merged through refreshMemoryCache and persisted with saveToLocalCache,
 * and markAllRead joins the channel query and the push-center query through queryLatch so the
 * view's refresh state ends once both report or twenty seconds pass.
 */
package com.mm.android.messagemodule.ui.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.base.common.context.AppContextHolder;
import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.btl.request2.ApiTask;
import com.lc.btl.request.LfResult;
import com.lc.btl.util.JsonHelper;
import com.lc.btl.util.TaskHelper;
import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.device.model.DeviceLite;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.message.alarm.MessageCenterPresenter;
import com.lc.message.api.ChannelMessageApi;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniPushCenterMessageInfo;
import com.lc.message.callback.ChannelLatestCallback;
import com.lc.message.model.param.AlarmMessageParams;
import com.lc.message.util.AlarmMessageUtils;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiResult;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.push2.LocalMessageCache;
import com.mm.android.messagemodule.ui.mvp.contract.ChannelMessageView;
import com.mm.android.messagemodule.ui.mvp.contract.PushCenterView;
import com.mm.android.messagemodule.ui.mvp.view.AlarmMessageActivity;
import com.mm.android.messagemodule.ui.mvp.view.AlarmMessageFragment;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter层的实现类
 */
@SuppressLint("HandlerLeak")
public class TerminalPresenter extends BasePresenter2<ChannelMessageView> implements PushCenterView {

    /**
     * Built once by showChannelError and reused for every later push-center query; its onAfterCall
     * is one of the count-downs markAllRead waits for.
     */
    protected TaskErrorInterceptor<HashMap<String, UniPushCenterMessageInfo>> pushCenterCallback;
    /**
     * Callback of the stepwise query now running; startStepwiseQuery cancels and replaces it, so
     * the presenter holds at most one.
     */
    protected QueryByStepHandler queryHandler;
    /**
     * Installed by markAllRead and counted down by the push-center callback and by
     * QueryByStepHandler.onLoadComplete; the waiting task clears it only while it still holds the
     * same latch, so readers copy it into a local first.
     */
    protected CountDownLatch queryLatch;
    /**
     * Assigned in the constructor through initMessageModel; every list read or change in this
     * presenter goes through it.
     */
    protected ChannelMessageApi messageModel;
    /**
     * Merges an outside list of latest channel messages into the model in a task, then posts the
     * unread event and shows the full channel list; when the view reports itself inactive it
     * returns before any model change.
     */
    Consumer<List<UniChannelLatestMessageInfo>> alarmConsumer = new Consumer<List<UniChannelLatestMessageInfo>>() {

        @Override
        public void accept(List<UniChannelLatestMessageInfo> messageInfoList) throws Exception {
            if (!viewRef.get().isViewActive()) {
                return;
            }
            TaskHelper.createTask("", new ApiTask<Object>() {
                @Override
                public boolean onFailure(ApiResult apiResult) {
                    return super.onFailure(apiResult);
                }

                @Override
                public void onSuccess(ApiResult<Object> apiResult) {
                    super.onSuccess(apiResult);
                    // The event is posted before the list is shown, after updateChannels has
                    // already run in onBackground.
                    postUnreadChangeEvent();
                    viewRef.get().showChannelMessages(messageModel.getChannelList(true, true));
                }

                @Override
                public ApiResult<Object> onBackground() throws Exception {
                    // Only the model update matters here, so success carries a placeholder object.
                    messageModel.updateChannels(messageInfoList);
                    return LfResult.success(new Object());
                }
            }).execute(2);

        }
    };

    public TerminalPresenter(ChannelMessageView view) {
        super(view);
        initMessageModel();
    }

    /**
     * Turns one pushed alarm JSON into a channel entry and merges it into the model. The uuid has
     * the form productId$deviceId$childId$ordinal, as in collectUuids: productId "P", deviceId
     * "D", childId "3" and child type "ap" give "P$D$3$" followed by the Ap ordinal. JSON that
     * parses to null ends the task with a failure result of code -1 and the view is left
     * untouched.
     */
    private void addAlarmMessageFromJson(final String json) {
        TaskHelper.createTask("addDeviceAlarmMessageAsync", new ApiTask<List<UniChannelLatestMessageInfo>>() {
            @Override
            public boolean onFailure(ApiResult apiResult) {
                return super.onFailure(apiResult);
            }

            @Override
            public void onSuccess(ApiResult<List<UniChannelLatestMessageInfo>> apiResult) {
                super.onSuccess(apiResult);
                if (apiResult != null && apiResult.getData() != null) {
                    viewRef.get().showChannelMessages(apiResult.getData());
                }
            }

            @Override
            public ApiResult<List<UniChannelLatestMessageInfo>> onBackground() throws Exception {
                UniAlarmMessageInfo messageInfo = (UniAlarmMessageInfo) JsonHelper.fromJson(json, UniAlarmMessageInfo.class);
                if (messageInfo == null) return LfResult.failureWithMsg(-1, "");
                // A child counts as an AP only with a non-empty child id and a child type of
                // exactly "ap"; any other case, an empty child id included, is treated as a
                // channel.
                boolean isAp = !TextUtils.isEmpty(messageInfo.getChildId()) && TextUtils.equals("ap", messageInfo.getChildType());
                final String uuid = messageInfo.getProductId() + "$" + messageInfo.getDeviceId() +
                        "$" + messageInfo.getChildId() + "$" + (isAp ? UniChannelLatestMessageInfo.ChildType.Ap.ordinal() :
                        UniChannelLatestMessageInfo.ChildType.Channel.ordinal());
                UniChannelLatestMessageInfo messageInfo2 = new UniChannelLatestMessageInfo();
                messageInfo2.setProductId(messageInfo.getProductId());
                messageInfo2.setDeviceId(messageInfo.getDeviceId());
                messageInfo2.setAlarmMessageType(messageInfo.getAlarmMessageType());
                messageInfo2.setChildId(messageInfo.getChildId());
                messageInfo2.setHasLinkage(messageInfo.hasLinkage());
                messageInfo2.setId(messageInfo.getId());
                messageInfo2.setToken(messageInfo.getToken());
                messageInfo2.setRemark(messageInfo.getRemark());
                messageInfo2.setChildType(isAp ? UniChannelLatestMessageInfo.ChildType.Ap.ordinal() :
                        UniChannelLatestMessageInfo.ChildType.Channel.ordinal());
                messageInfo2.setThumbUrl(messageInfo.getThumbUrl());
                if (isAp) {
                    // An AP the device manager does not know leaves apType null.
                    DHAp dhAp = ProviderRouter.getDeviceManagerApi().getAp(messageInfo.getDeviceId(), messageInfo.getChildId());
                    messageInfo2.setApType(dhAp != null ? dhAp.getApType() : null);
                }
                messageInfo2.setTitle(messageInfo.getTitle());
                messageInfo2.setName(messageInfo.getName());
                messageInfo2.setTime(messageInfo.getTime());
                messageInfo2.setTimeStr(DateUtils.formatMillis(messageInfo.getTime(), "yyyy-MM-dd HH:mm:ss"));
                List<UniChannelLatestMessageInfo> ls = new ArrayList<>();
                ls.add(messageInfo2);
                messageModel.updateChannels(ls);
                // Runs after updateChannels, so it addresses the entry merged just above under the
                // same uuid.
                messageModel.setChannelStatus(uuid, -1);
                // Uses getChannelList(true, false), unlike the (true, true) of the other refresh
                // paths.
                return LfResult.success(messageModel.getChannelList(true, false));
            }
        }).execute(2);
    }

    /**
     * Opens AlarmMessageActivity for one entry; apType travels as the "deviceType" extra, so
     * handleDeviceInfoAndOpen sets the BoxChild marker before calling this.
     */
    private void openAlarmMessageActivity(UniChannelLatestMessageInfo data) {
        Intent intent = new Intent();
        intent.setClass(viewRef.get().getActivity(), AlarmMessageActivity.class);
        intent.putExtra(AlarmMessageFragment.CHILD_ID_KEY, resolveChildId(data));
        intent.putExtra(AlarmMessageFragment.DEVICE_ID_KEY, data.getDeviceId());
        intent.putExtra(AlarmMessageFragment.PRODUCT_ID_KEY, data.getProductId());
        intent.putExtra("CHANNEL_NAME", data.getName());
        intent.putExtra("deviceType", data.getApType());
        intent.putExtra("MESSAGE_TIME", data.getTime());
        viewRef.get().getActivity().startActivity(intent);
    }

    /**
     * For a device-level entry (child id empty or "-1") with a product id whose cached basic
     * device has at least one channel, the first channel "0" is used; e.g. childId "-1" with a
     * cached device of two channels gives "0", while no cached device or no channels keeps "-1".
     */
    private String resolveChildId(UniChannelLatestMessageInfo data) {
        String childId = data.getChildId();
        if ((TextUtils.isEmpty(childId) || TextUtils.equals(childId, "-1")) && !TextUtils.isEmpty(data.getProductId())) {
            BasicDeviceInfo basicDevice = BasicInfoCacheManager.INSTANCE.getBasicDevice(data.getProductId(), data.getDeviceId());
            if (basicDevice != null && !basicDevice.getChannelList().isEmpty()) {
                childId = "0";
            }
        }
        return childId;
    }

    /**
     * Used when the device is missing from the basic-info cache: fetches it and re-reads the cache
     * on success, which may still give null; that case is accepted by handleDeviceInfoAndOpen. Any
     * fetch failure is shown as a deleted device.
     */
    private void queryDeviceAndOpen(UniChannelLatestMessageInfo data) {
        viewRef.get().showLoading4();
        ProviderRouter.getDeviceManagerApi().fetchDeviceInfo(data.getProductId(), data.getDeviceId(), new Callback<Object>() {
            @Override
            public void onFail(String key, String msg) {
                // Loading is hidden on both outcomes before anything else is shown.
                viewRef.get().hideLoading();
                viewRef.get().showMessage(R.string.mobile_common_bec_device_has_deleted);

            }

            @Override
            public void onSuccess(Object message) {
                viewRef.get().hideLoading();
                BasicDeviceInfo deviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice(data.getProductId(), data.getDeviceId());
                handleDeviceInfoAndOpen(data, deviceInfo);

            }
        });
    }

    /**
     * Opens the alarm screen, then marks the channel read by uuid and posts the unread event so
     * counters refresh.
     */
    private void handleDeviceInfoAndOpen(UniChannelLatestMessageInfo data, BasicDeviceInfo deviceInfo) {
        // For box devices, a child other than "0" is marked as a BoxChild so the alarm screen can
        // tell the two apart. This applies only to a non-null child id.
        if (deviceInfo != null && DHDevice.DeviceType.BOX.name().equalsIgnoreCase(deviceInfo.getCatalog()) && data.getChildId() != null && !data.getChildId().equals("0")) {
            data.setApType(UniChannelLatestMessageInfo.ChildType.BoxChild.name());
        }
        openAlarmMessageActivity(data);
        messageModel.markChannelRead(data.getUuid());
        postUnreadChangeEvent();
    }

    /**
     * Called from this constructor after super(view), so an overriding subclass runs it before its
     * own field initializers.
     */
    protected void initMessageModel() {
        messageModel = new MessageCenterPresenter();

    }

    /**
     * Adds the batch to the shared LocalMessageCache and then persists it;
     * loadLocalAlarmMessageAsync later reads from the same cache.
     */
    protected void saveToLocalCache(List<UniChannelLatestMessageInfo> messages) {
        LocalMessageCache cache = LocalMessageCache.INSTANCE;
        cache.addLatestMessages(messages);
        cache.saveLatestMessages();
    }

    /*
     * 刷新UI，在线程中处理数据
     * @param messageInfos
     */
    public void refreshMemoryCache(final List<UniChannelLatestMessageInfo> messageInfos) {
        // Copied on the calling thread because buildQueryParams clears and refills the live list
        // for the next batch while this task may still be running.
        final List<String> uuids = new ArrayList<>(pendingUuids);
        TaskHelper.createTask("refreshMemoryCacheAlarmMessageAsync", new ApiTask<List<UniChannelLatestMessageInfo>>() {
            @Override
            public boolean onFailure(ApiResult apiResult) {
                return super.onFailure(apiResult);
            }

            @Override
            public void onSuccess(ApiResult<List<UniChannelLatestMessageInfo>> apiResult) {
                super.onSuccess(apiResult);
                // viewRef is a weak reference and the task may finish after the view is gone,
                // hence the null check.
                if (viewRef.get() != null && apiResult != null && apiResult.getData() != null) {
                        viewRef.get().showChannelMessages(apiResult.getData());
                }
            }

            @Override
            public ApiResult<List<UniChannelLatestMessageInfo>> onBackground() throws Exception {
                // Removal comes before the update, so a pending uuid present in messageInfos is
                // replaced rather than lost; with an empty messageInfos, as from onLoadComplete,
                // only the leftover pending uuids are dropped.
                messageModel.removeChannels(uuids);
                messageModel.updateChannels(messageInfos);
                return LfResult.success(messageModel.getChannelList(true, true));
            }
            // createTask submits without starting, so the task is started here
        }).execute(2);
    }

    /**
     * Posted after each model change that can alter unread counts, for listeners outside this
     * presenter.
     */
    protected void postUnreadChangeEvent() {
        EventBus.getDefault().post(new PayloadEvent("event_message_unread_change"));
    }

    /**
     * Hides the channel list in the model, asks it to refresh and shows the no-channel state.
     */
    @Override
    public void startLoading() {
        messageModel.setChannelVisible(false);
        messageModel.refreshChannels();
        viewRef.get().showNoChannel();
    }

    /**
     * Logged out does nothing; otherwise the model is filled from the local cache.
     */
    @Override
    public void stopLoading() {
        if (!ProviderRouter.getUserProvider().isLogin()) {
            return;
        }
        loadLocalAlarmMessageAsync();
    }


    @Override
    public void updateChannelMessage(final UniChannelLatestMessageInfo messageInfo, final int position) {
        LogUtils.debug("deleteAlarmMessage - getMsgType: " + messageInfo.getMsgType());

        if (messageInfo.getMsgType() == UniMessageInfo.MsgType.BleAlarmMessage) {
            messageModel.deleteChannelMessages(messageInfo.getDeviceId(), new ArrayList<Long>(), new
                    ToastErrorInterceptor<Boolean>() {

                        @Override
                        public void onAfterCall() {
                            super.onAfterCall();
                            viewRef.get().hideLoading();
                        }

                        @Override
                        public void onBeforeCall() {
                            super.onBeforeCall();
                            viewRef.get().showLoading4();
                        }

                        @Override
                        public boolean onFailure(ApiResult result) {
                            viewRef.get().showMessage(R.string.message_message_deletefailed);
                            return super.onFailure(result);
                        }

                        @Override
                        public void onSuccess(ApiResult<Boolean> result) {
                            super.onSuccess(result);
                            List<UniChannelLatestMessageInfo> updateMessageInfos = viewRef.get().getChannelMessages();
                            if (updateMessageInfos != null && updateMessageInfos.size() > 0) {
                                // position indexes the view's current list, so it must still point
                                // at the tapped row when the call returns.
                                UniChannelLatestMessageInfo uniMessageInfo = updateMessageInfos.get(position);
                                updateMessageInfos.remove(uniMessageInfo);
                                // Removing the same entry from the model keeps the next
                                // getChannelList in line with the screen.
                                messageModel.removeChannel(uniMessageInfo);
                            }
                            postUnreadChangeEvent();
                            viewRef.get().showChannelMessages(updateMessageInfos);
                        }
                    });
        } else {
            messageModel.queryChannelStatus(messageInfo.getChildType(), messageInfo.getProductId(),
                    messageInfo.getDeviceId(), messageInfo.getChildId(),
                    new ToastErrorInterceptor<Boolean>() {

                        @Override
                        public void onAfterCall() {
                            super.onAfterCall();
                            viewRef.get().hideLoading();
                        }

                        @Override
                        public void onBeforeCall() {
                            super.onBeforeCall();
                            viewRef.get().showLoading4();
                        }

                        @Override
                        public boolean onFailure(ApiResult result) {
                            viewRef.get().showMessage(R.string.message_message_deletefailed);
                            return super.onFailure(result);
                        }

                        @Override
                        public void onSuccess(ApiResult<Boolean> result) {
                            super.onSuccess(result);
                            // Boolean.TRUE.equals treats null data as a failure without unboxing.
                            if (Boolean.TRUE.equals(result.getData())) {
                                List<UniChannelLatestMessageInfo> updateMessageInfos = viewRef.get().getChannelMessages();
                                if (updateMessageInfos != null && updateMessageInfos.size() > 0) {
                                    UniChannelLatestMessageInfo uniMessageInfo = updateMessageInfos.get(position);
                                    updateMessageInfos.remove(uniMessageInfo);
                                    messageModel.removeChannel(uniMessageInfo);
                                }
                                postUnreadChangeEvent();
                                viewRef.get().showChannelMessages(updateMessageInfos);
                            } else {
                                viewRef.get().showMessage(R.string.message_message_deletefailed);
                            }
                        }
                    });
        }
    }

    @Override
    public synchronized void refreshChannelList() {
        if (!ProviderRouter.getUserProvider().isLogin()) {
            return;
        }
        startStepwiseQuery();
    }

    @Override
    public HashMap<String, UniPushCenterMessageInfo> getPushMessageMap() {
        // Builds one placeholder per push-center category, four in all, each with time 0 and keyed
        // by its MsgType name, the same keys setPushMessageMap checks.
        HashMap<String, UniPushCenterMessageInfo> pushMessageInfos = new HashMap<>();
        Context context = AppContextHolder.getContext();
        for (int i = 0; i < 4; i++) {
            UniPushCenterMessageInfo messageInfo = new UniPushCenterMessageInfo();
            messageInfo.setTime(0L);
            switch (i) {
                case 0:
                    messageInfo.mMsgType = UniMessageInfo.MsgType.UserPushMessage;
                    messageInfo.setTitle(context.getString(R.string.message_module_personal));
                    break;
                case 1:
                    messageInfo.mMsgType = UniMessageInfo.MsgType.SystemMessage;
                    messageInfo.setTitle(context.getString(R.string.message_module_system));
                    break;
                case 2:
                    messageInfo.mMsgType = UniMessageInfo.MsgType.VideoMessage;
                    messageInfo.setTitle(context.getString(R.string.message_message_videomsg));
                    break;
                case 3:
                    messageInfo.mMsgType = UniMessageInfo.MsgType.SecurityMessage;
                    messageInfo.setTitle(context.getString(R.string.message_security_report));
                    break;
            }
            pushMessageInfos.put(messageInfo.mMsgType.name(), messageInfo);
        }
        return pushMessageInfos;
    }

    @Override
    public void removePushMessage(String data) {
        LogUtils.info("100200", "receiveAlarmNewMsg...." + data);
        // A null payload is ignored; any other string is parsed as an alarm JSON by
        // addAlarmMessageFromJson.
        if (data == null) return;
        try {
            addAlarmMessageFromJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Only the model is cleared; running tasks and queryHandler are left as they are.
        messageModel.clear();
    }

    @Override
    public void setPushMessageMap(HashMap<String, UniPushCenterMessageInfo> messageInfoHashMap) {
        if (messageInfoHashMap == null) return;
        if (!messageInfoHashMap.containsKey(UniMessageInfo.MsgType.UserPushMessage.name())) {
            UniPushCenterMessageInfo messageInfo = new UniPushCenterMessageInfo();
            messageInfo.mMsgType = UniMessageInfo.MsgType.UserPushMessage;
            AlarmMessageUtils.removeCachedType(UniMessageInfo.MsgType.UserPushMessage);
            viewRef.get().updatePushItem(messageInfo, false);
        }
        for (Map.Entry<String, UniPushCenterMessageInfo> entry : messageInfoHashMap.entrySet()) {
            UniPushCenterMessageInfo messageInfo = entry.getValue();
            boolean hasNewMsg = messageInfo.getId() != 0L && AlarmMessageUtils.isExpired(messageInfo.mMsgType.name(),
                    messageInfo.getId(), AppContextHolder.getContext());
            if (hasNewMsg) {
                AlarmMessageUtils.cacheType(messageInfo.mMsgType);
            } else {
                AlarmMessageUtils.removeCachedType(messageInfo.mMsgType);
            }
            viewRef.get().updatePushItem(messageInfo, hasNewMsg);
        }
    }

    @Override
    public void showChannelError() {
        if (pushCenterCallback == null) {
            pushCenterCallback = new ToastErrorInterceptor<HashMap<String, UniPushCenterMessageInfo>>() {

                @Override
                public void onAfterCall() {
                    super.onAfterCall();

                    // 设置View可加载更多
                    viewRef.get().setNoMoreData(false);
                    // A push-center-specific event, separate from the one postUnreadChangeEvent
                    // sends.
                    EventBus.getDefault().post(new PayloadEvent("event_message_pushcenter_unread_change"));
                    // Copied into a local because the task in markAllRead may null the field
                    // between the check and countDown.
                    CountDownLatch latch = queryLatch;
                    if (latch != null) {
                        latch.countDown();
                    }
                }


                @Override
                public void onSuccess(ApiResult<HashMap<String, UniPushCenterMessageInfo>> result) {
                    super.onSuccess(result);
                    setPushMessageMap(result.getData());
                }
            };
        }
        messageModel.queryPushCenter(pushCenterCallback);
    }

    @Override
    public void clearPushMessages() {
        // Re-shows the model's full channel list without changing it.
        viewRef.get().showChannelMessages(messageModel.getChannelList(true, true));
    }

    @Override
    public void markAllRead() {
        viewRef.get().setSwipeEnabled(true);
        final CountDownLatch latch = new CountDownLatch(ProviderRouter.getUserProvider().isLogin() ? 2 : 1);
        queryLatch = latch;
        class QueryOverTask extends BusinessTask {

            public QueryOverTask() {
                super(null);
            }

            @Override
            public void doBusiness() throws BusinessException {
                try {
                    // The await result is ignored, so after 20 seconds the view is reset even with
                    // a count still missing.
                    latch.await(20L, TimeUnit.SECONDS);
                    // View calls are posted to the activity's UI thread; with no activity nothing
                    // is reset.
                    Activity activity = viewRef.get().getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                viewRef.get().setSwipeEnabled(false);
                                viewRef.get().hideLoading();
                                viewRef.get().onRefreshComplete();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // A later markAllRead may already have installed its own latch, which must not
                    // be cleared here.
                    if (queryLatch == latch) {
                        queryLatch = null;
                    }
                }
            }
        }
        new QueryOverTask();
        LogUtils.debug("QueryByStepHandler", "initMessage ");
        // The latch is installed above before either query starts, so no callback can reach a
        // missing latch.
        refreshChannelList();
        showChannelError();
    }

    /**
     * Uuids expected from the current batch, filled by collectUuids; onDataReceived removes those
     * whose data arrived, and refreshMemoryCache and loadLocalAlarmMessageAsync remove the
     * leftovers from the model.
     */
    protected List<String> pendingUuids = new ArrayList<>();

    /**
     * Callback of one stepwise query; batch position lives in the presenter's curIndex, so a
     * replacement handler goes on where the cancelled one stopped.
     */
    class QueryByStepHandler extends ChannelLatestCallback {
        List<DeviceLite> devices;

        QueryByStepHandler(WeakReference<? extends MvpView> weakReference) {
            super(weakReference);
        }

        @Override
        public boolean hasMore() {
            LogUtils.debug("QueryByStepHandler", "isNeedContinue mCurIndex" + curIndex);
            // 判断当前下标是否已超过整个设备列表个数
            if (devices == null) {
                return false;
            }
            LogUtils.debug("QueryByStepHandler", "isNeedContinue  devices.size() == " + devices.size());
            return curIndex < devices.size();
        }

        @Override
        public synchronized void onLoadNext() {
            LogUtils.debug("QueryByStepHandler", "queryContinue mCurIndex" + curIndex);
            // 查询后续设备的最新消息
            refreshChannelList();
        }

        @Override
        public void onLoadComplete(boolean fail, ApiResult<?> result) {
            LogUtils.debug("QueryByStepHandler", "queryEnd");
            viewRef.get().setEditable(false);
            postUnreadChangeEvent();
            if (fail) {
                viewRef.get().showMessage(ErrorMessages.getErrorResId(result.getCode()));
            } else {
                // 清楚过期的消息
                refreshMemoryCache(new ArrayList<UniChannelLatestMessageInfo>());
            }
            // 下拉加载消息的下标清0
            curIndex = 0;
            // Copied into a local for the same reason as in the push-center callback.
            CountDownLatch latch = queryLatch;
            if (latch != null) {
                latch.countDown();
            }
            LogUtils.debug("QueryByStepHandler", "queryEnd  mCurIndex" + curIndex);

        }

        @Override
        public void onDataReceived(List<UniChannelLatestMessageInfo> updateMessageInfos) {
            LogUtils.debug("QueryByStepHandler", "update  mCurIndex" + curIndex);

            for (UniChannelLatestMessageInfo messageInfo : updateMessageInfos) {
                if (pendingUuids.contains(messageInfo.getUuid())) {
                    pendingUuids.remove(messageInfo.getUuid());
                }
            }
            // 将数据更新到内存缓存和PushCenter显示的列表
            refreshMemoryCache(updateMessageInfos);
            // 将最新消息数据更新到本地缓存
            saveToLocalCache(updateMessageInfos);
        }

        /**
         * Set before loadChannelAlarms so hasMore counts against the same list the batch was built
         * from; null makes hasMore false.
         */
        public void setDevices(List<DeviceLite> devices) {
            this.devices = devices;
        }
    }

    /**
     * 控制查询设备的下标
     */
    int curIndex = 0;

    /**
     * Starts or continues a stepwise query; curIndex is not reset here, so a call made while a run
     * is in progress goes on from the next batch rather than from device 0.
     */
    void startStepwiseQuery() {
        if (queryHandler != null) {
            queryHandler.cancel();
            queryHandler = null;
        }
        queryHandler = new QueryByStepHandler(viewRef);
        List<DeviceLite> devices = DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L);
        queryHandler.setDevices(devices);
        LogUtils.debug("100200", "getLastChannelAlarmMessage" + (devices == null ? 0 : devices.size()));
        messageModel.loadChannelAlarms(buildQueryParams(devices), queryHandler);
    }

    /**
     * Takes up to ten devices from curIndex and moves curIndex past them; pendingUuids is cleared
     * first, so it holds only the newest batch. E.g. 23 devices with curIndex 20 give three params
     * and curIndex 23; a null list gives no params and leaves curIndex unchanged.
     */
    protected List<AlarmMessageParams> buildQueryParams(List<DeviceLite> devices) {
        LogUtils.debug("QueryByStepHandler", "start getLatestMsgParamsList mCurIndex" + curIndex);

        pendingUuids.clear();
        List<AlarmMessageParams> paramsList = new ArrayList<>();
        if (devices == null) {
            return paramsList;
        }
        int totalCount = devices.size();

        int endIndex = Math.min(curIndex + 10, totalCount);
        for (int i = curIndex; i < endIndex; i++) {
            DeviceLite device = devices.get(i);
            AlarmMessageParams params = new AlarmMessageParams();
            // A null device still adds an empty params object, keeping one params per index.
            if (device != null) {
                params.setProductId(device.getProductId());
                params.setDeviceId(device.getDeviceId());
                params.setApIds(device.getApIdList());
                params.setChannelIds(device.getChannelIdList());
                // Bluetooth only when the catalog equals the BluetoothLock name, case-sensitively.
                params.setBluetooth(!TextUtils.isEmpty(device.getCatalog()) && device.getCatalog().equals(DHDevice.DeviceCatalog.BluetoothLock.name()));
            }
            paramsList.add(params);
            collectUuids(params);
        }
        curIndex = endIndex;
        LogUtils.debug("QueryByStepHandler", "end getLatestMsgParamsList mCurIndex" + curIndex);

        return paramsList;
    }

    /**
     * Adds a device-level uuid with child "-1", then one per channel id and one per AP id, all in
     * the productId$deviceId$childId$ordinal form. E.g. product "P", device "D", channels "0" and
     * "1" and AP "a" give four uuids: P$D$-1, P$D$0 and P$D$1 with the Channel ordinal, and P$D$a
     * with the Ap ordinal.
     */
    protected void collectUuids(AlarmMessageParams params) {
        List<String> channelIdList = params.getChannelIdList();
        List<String> apIdList = params.getApIdList();
        String uuid = params.getProductId() + "$" + params.getDeviceId() + "$-1$" + UniChannelLatestMessageInfo.ChildType.Channel.ordinal();
        pendingUuids.add(uuid);
        for (int i = 0; i < channelIdList.size(); i++) {
            uuid = params.getProductId() + "$" + params.getDeviceId() + "$" + channelIdList.get(i) + "$" + UniChannelLatestMessageInfo.ChildType.Channel.ordinal();
            pendingUuids.add(uuid);
        }
        for (int i = 0; i < apIdList.size(); i++) {
            uuid = params.getProductId() + "$" + params.getDeviceId() + "$" + apIdList.get(i) + "$" + UniChannelLatestMessageInfo.ChildType.Ap.ordinal();
            pendingUuids.add(uuid);
        }
    }

    @Override
    public void addChannelMessage(UniChannelLatestMessageInfo data) {
        if (data.getMsgType() == UniMessageInfo.MsgType.BleAlarmMessage) {
            openAlarmMessageActivity(data);
            messageModel.markChannelRead(data.getUuid());
        } else {
            BasicDeviceInfo device = BasicInfoCacheManager.INSTANCE.getBasicDevice(data.getProductId(), data.getDeviceId());
            if (device == null) {
                queryDeviceAndOpen(data);
            } else {
                handleDeviceInfoAndOpen(data, device);
            }
        }
    }

    protected void loadLocalAlarmMessageAsync() {
        // Copied on the calling thread, as in refreshMemoryCache, since the live list is refilled
        // per batch.
        final List<String> uuids = new ArrayList<>(pendingUuids);
        TaskHelper.createTask("getLocalAlarmMessageAsync", new ApiTask<List<UniChannelLatestMessageInfo>>() {
            @Override
            public boolean onFailure(ApiResult apiResult) {
                return super.onFailure(apiResult);
            }

            @Override
            public void onSuccess(ApiResult<List<UniChannelLatestMessageInfo>> apiResult) {
                super.onSuccess(apiResult);
                if (viewRef.get() != null && apiResult != null && apiResult.getData() != null) {
                        viewRef.get().showChannelMessages(apiResult.getData());
                }
            }

            @Override
            public ApiResult<List<UniChannelLatestMessageInfo>> onBackground() throws Exception {
                List<UniChannelLatestMessageInfo> messageInfos = LocalMessageCache.INSTANCE.getLatestMessages(true);
                messageModel.removeChannels(uuids);
                messageModel.updateChannels(messageInfos);
                // Returns just the cached messages rather than getChannelList, so the view shows
                // only those entries until a later refresh.
                return LfResult.success(messageInfos);
            }
        }).execute(2);

    }
}
