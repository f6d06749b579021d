package com.mm.android.messagemodule.service;

import android.content.Intent;
import android.os.Bundle;

import com.telberen.client.api.user.switches.GetEnable;
import com.telberen.client.api.user.switches.GetFamilyMsgEnable;
import com.telberen.client.api.user.switches.SetEnable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.btl.request.LfResult;
import com.lc.btl.util.TaskHelper;
import com.lc.message.alarm2.BaseAlarmMessageService;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.manager.MessageCacheManager;
import com.lc.message.model.param.AlarmMessageParams;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.unifiedapimodule.entity.message.UniPushConfigInfo;

import com.lc.message.alarm.MessageApiImpl;
import com.lc.message.alarm.MessageCenterPresenter;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniPushCenterMessageInfo;
import com.lc.message.manager.MessageManager;
import com.lc.message.util.AlarmMessageUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import app.base.common.context.AppContextHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Every call is blocking and throws BusinessException on failure. Callers run these calls inside a
 * BusinessTask.
 */
public interface MessageService extends IProvider {
    boolean setSwitches(List<SetEnable.RequestData.SwitchesElement> elements, int timeout) throws BusinessException;

    List<GetEnable.ResponseData.SwitchesElement> getSwitches(String pushId, int timeout) throws BusinessException;

     /**
      * The status is an int where 1 means enabled, as isPushEnabled reads it. An empty mqttPushId
      * is left out of the request.
      */
     boolean updateClientPushConfig(String appKey, String clientPushId, String language, String mqttPushId, String timeFormat,
            String sound, int status, int timezoneOffset, List<String> receiveTime, int timeoutMillis)
            throws BusinessException;

    void setFamilyMsgEnable(String pushId, int enable, int timeoutMillis) throws BusinessException;

    List<GetFamilyMsgEnable.ResponseData.SwitchesElement> getFamilyMsgSwitches(List<String> tags, int timeoutMillis) throws BusinessException;

    UniPushConfigInfo getClientPushConfig(String serverUrl, String pushId, int timeoutMillis) throws BusinessException;

    boolean registerPush(String appKey, String clientPushId, String language, String mqttPushId, String timeFormat, String sound,
                         int timezoneOffset, int timeoutMillis) throws BusinessException;

    /**
     * The alarmTime value is sent as the request's type field.
     */
    RecordInfo getAlarmRecord(String productId, String deviceId, int channelId, String alarmId, String alarmTime, int timeoutMillis) throws BusinessException;


    /**
     * Check of the linked devices before their linkage messages are shown; it sends no request and
     * always reports success (null data) to the callback.
     */
    default void deleteByIds(List<String> deviceIds, TaskErrorInterceptor<Object> callback) {
        TaskHelper.createTaskWithInfo("checkLinkageDeviceInfo", "message", () -> LfResult.success(null), callback).execute(2);
    }

    /**
     * Opens the SOS alarm screen for a live alarm; newTask starts it in a new task, as needed when
     * no activity is in front.
     */
    default void showAlarmMessage(UniAlarmMessageInfo alarm, boolean newTask) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MESSAGE_INFO", alarm);
        Postcard postcard = ARouter.getInstance().build("/DHDeviceModule/activity/SOSAlarmActivity").with(bundle);
        if (newTask) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        postcard.navigation();
    }

    /**
     * Drops the locally cached alarm messages of a deleted device, for its channels and its access
     * points alike. Local only, so it does not block.
     */
    default void deleteMessages(String productId, String deviceId) {
        MessageCacheManager.getInstance().deleteChannelByType(UniChannelLatestMessageInfo.ChildType.Channel.ordinal(), deviceId);
        MessageCacheManager.getInstance().deleteChannelByType(UniChannelLatestMessageInfo.ChildType.Ap.ordinal(), deviceId);
    }

    /**
     * After one channel or access point of a device is removed, drops its cached alarm messages so
     * the latest-message entry no longer shows them. Local only, so it does not block.
     */
    default void updateLatestMessage(UniChannelLatestMessageInfo.ChildType childType, String productId, String deviceId, String childId) {
        MessageCacheManager.getInstance().deleteAlarmsByDevice(childType, deviceId, childId);
    }

    /**
     * Queries the newest alarm messages of many devices at once (the home list's cards); the
     * callback gets them keyed "productId_deviceId_childId".
     */
    default void queryBatch(List<AlarmMessageParams> list, TaskErrorInterceptor<Map<String, List<UniAlarmMessageInfo>>> callback) {
        BaseAlarmMessageService.queryHomeAlarms(list, callback);
    }

    /**
     * Refreshes which message types have unread messages (the message center's channels when
     * messageCenter, the push center's system, personal, video and security messages when push)
     * in AlarmMessageUtils' cache, off the main thread; the observer then gets, on the main
     * thread, the number of message types with unread messages.
     */
    default void subscribeUnreadCount(Observer<Integer> observer, boolean push, boolean messageCenter) {
        Observable.fromCallable(() -> {
            if (messageCenter) {
                AlarmMessageUtils.removeCachedType(UniMessageInfo.MsgType.GeneralAlarmMessage);
                List<UniChannelLatestMessageInfo> channels = MessageCenterPresenter.getInstance().getChannelList(false, true);
                if (channels != null) {
                    for (UniChannelLatestMessageInfo channel : channels) {
                        if (channel.getUnReadCount() > 0) {
                            AlarmMessageUtils.cacheType(UniMessageInfo.MsgType.GeneralAlarmMessage);
                            break;
                        }
                    }
                }
            }
            if (push && ProviderRouter.getUserProvider().isLogin()) {
                List<String> types = Arrays.asList(UniMessageInfo.MsgType.SystemMessage.name(), UniMessageInfo.MsgType.UserPushMessage.name(),
                        UniMessageInfo.MsgType.VideoMessage.name(), UniMessageInfo.MsgType.SecurityMessage.name());
                Map<String, UniPushCenterMessageInfo> latest = MessageApiImpl.getInstance().queryPushCenter(types, MessageManager.requestTimeoutMillis);
                if (latest != null) {
                    for (UniPushCenterMessageInfo info : latest.values()) {
                        if (AlarmMessageUtils.isExpired(info.mMsgType.name(), info.getId(), AppContextHolder.getContext())) {
                            AlarmMessageUtils.cacheType(info.mMsgType);
                        } else {
                            AlarmMessageUtils.removeCachedType(info.mMsgType);
                        }
                    }
                }
            }
            return AlarmMessageUtils.cacheSize();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Has the newest system message (a notice to all users) shown as a dialog, by the message
     * provider; nothing happens while none is registered.
     */
    default void checkNotice() {
        com.lc.message.api.MessageService provider = messageProvider();
        if (provider != null) {
            provider.clearCache();
        }
    }

    /**
     * Opens the screen of a message that came in by push (alarm, call, system, personal...) through
     * the message provider; with hasLinkage an alarm opens straight on its own page.
     */
    default void onReceiveMessage(UniMessageInfo message, boolean hasLinkage) {
        com.lc.message.api.MessageService provider = messageProvider();
        if (provider != null) {
            provider.setRead(message, hasLinkage);
        }
    }

    /**
     * Opens the screen of an alarm (a call, an SOS...) that came in while the app is in front,
     * through the message provider; autoClick opens it straight on its own page.
     */
    default void dispatchMessage(UniAlarmMessageInfo alarm, boolean autoClick) {
        com.lc.message.api.MessageService provider = messageProvider();
        if (provider != null) {
            provider.setRead(alarm, autoClick);
        }
    }

    /** The message provider that opens messages and shows notices, or null while none is registered. */
    private static com.lc.message.api.MessageService messageProvider() {
        return (com.lc.message.api.MessageService) ARouter.getInstance().build("message/provider/IMessage").navigation();
    }
}
