/*
 * Singleton facade for the message-center screen. Channel lists, visibility and unread counts are
 * read from and written to MessageCacheManager directly on the calling thread. Network work
 * (latest alarms per channel, the push-center summary, marking a group read and deleting by id)
 * runs as TaskHelper background tasks that turn off error display and report to the caller's
 * callback. The push-center request asks for system, user push and video types when the key-value
 * store holds a non-empty "USER_PSW_HELP" value, and for system messages alone otherwise.
 */
package com.lc.message.alarm;

import android.text.TextUtils;

import app.base.common.context.AppContextHolder;
import app.base.BackgroundTask;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.btl.request.LfResult;
import com.lc.btl.util.KvStore;
import com.lc.btl.util.TaskHelper;
import com.lc.message.api.ChannelMessageApi;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniPushCenterMessageInfo;
import com.lc.message.callback.ChannelLatestCallback;
import com.lc.message.manager.MessageCacheManager;
import com.lc.message.manager.MessageManager;
import com.lc.message.model.param.AlarmMessageParams;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MessageCenterPresenter implements ChannelMessageApi {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully constructed
     * presenter.
     */
    private static volatile ChannelMessageApi instance;

    public static ChannelMessageApi getInstance() {
        if (instance == null) {
            synchronized (MessageCenterPresenter.class) {
                if (instance == null) {
                    instance = new MessageCenterPresenter();
                }
            }
        }

        return instance;
    }

    @Override
    public List<UniChannelLatestMessageInfo> getChannelList(boolean isFilterSystem, boolean isPhoneLogin) {
        return MessageCacheManager.getInstance().getChannelLatestFromMemory(isFilterSystem, isPhoneLogin);
    }

    @Override
    public void loadChannelAlarms(List<AlarmMessageParams> list, ChannelLatestCallback callback) {
        callback.setShowErrors(false);
        // Queries the latest alarm of every channel in the list with a 15 000 ms timeout and
        // returns the server result unchanged.
        TaskHelper.createTaskWithInfo("getLatestAlarmMessages", "MessageCenter", () -> {
            return LfResult.success(MessageApiImpl.getInstance().queryChannels(list, 15000));
        }, callback).execute(2);
    }

    @Override
    public void setChannelVisible(boolean isVisible) {
        MessageCacheManager.getInstance().clearAllChannelLatest(isVisible);
    }

    @Override
    public void markChannelRead(String key) {
        MessageCacheManager.getInstance().clearUnreadCountByUuid(key);
    }

    /**
     * A null or empty list returns at once. Otherwise each key's latest entry is removed from the
     * cache. The loop walks a copy, so it does not depend on the caller's list staying unchanged
     * meanwhile.
     */
    @Override
    public void removeChannels(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        List<String> datas = new ArrayList<>(list);

        Iterator<String> it = datas.iterator();
        while (it.hasNext()) {
            String cacheKey = it.next();
            MessageCacheManager.getInstance().clearChannelLatestByUuid(cacheKey);
        }
    }

    /**
     * Removes the channel's latest entry, then deletes its cached alarms. The int child type on
     * the info is matched against enum ordinals to recover the ChildType; any value other than Ap,
     * Bluetooth or BoxChild falls back to Channel.
     */
    @Override
    public void removeChannel(UniChannelLatestMessageInfo info) {
        MessageCacheManager.getInstance().clearChannelLatest(info);

        UniChannelLatestMessageInfo.ChildType childType = UniChannelLatestMessageInfo.ChildType.Channel;

        if (info.getChildType() == UniChannelLatestMessageInfo.ChildType.Ap.ordinal()) {
            childType = UniChannelLatestMessageInfo.ChildType.Ap;
        } else if (info.getChildType() == UniChannelLatestMessageInfo.ChildType.Bluetooth.ordinal()) {
            childType = UniChannelLatestMessageInfo.ChildType.Bluetooth;
        } else if (info.getChildType() == UniChannelLatestMessageInfo.ChildType.BoxChild.ordinal()) {
            childType = UniChannelLatestMessageInfo.ChildType.BoxChild;
        }

        MessageCacheManager.getInstance().deleteChildAlarm(childType, info.getProductId(), info.getDeviceId(), info.getChildId());
    }

    @Override
    public void updateChannels(List<UniChannelLatestMessageInfo> list) {
        MessageCacheManager.getInstance().addChannelLatestMessages(list);
    }

    @Override
    public void refreshChannels() {
        MessageCacheManager.getInstance().reset();
    }

    @Override
    public void clear() {

    }


    @Override
    public void queryPushCenter(TaskErrorInterceptor<HashMap<String, UniPushCenterMessageInfo>> callback) {
        callback.setShowErrors(false);
        TaskHelper.createTaskWithInfo("getPushMessageCenter", "MessageCenter", new BackgroundTask<ApiResult<HashMap<String, UniPushCenterMessageInfo>>>() {
            @Override
            public ApiResult<HashMap<String, UniPushCenterMessageInfo>> onBackground() throws Exception {
                HashMap<String, UniPushCenterMessageInfo> listMap = getMessageCenter();

                return LfResult.success(listMap);
            }
        }, callback).execute(2);
    }

    /**
     * 拉取消息列表
     */
    private HashMap<String, UniPushCenterMessageInfo> getMessageCenter() throws BusinessException {

        return loadMessageCenter();
    }

    /**
     * 拉取消息列表
     */
    private HashMap<String, UniPushCenterMessageInfo> loadMessageCenter() throws BusinessException {
        // The list holds type names, as produced by name(), not ordinals.
        List<String> messageTypeList = new ArrayList<>();
        if (isUserPswHelpEnabled()) {
            messageTypeList.add(UniMessageInfo.MsgType.SystemMessage.name());
            messageTypeList.add(UniMessageInfo.MsgType.UserPushMessage.name());
            messageTypeList.add(UniMessageInfo.MsgType.VideoMessage.name());
        } else {
            messageTypeList.add(UniMessageInfo.MsgType.SystemMessage.name());
        }

        // Returns the server's map as received, keyed by whatever the response uses.
        HashMap<String, UniPushCenterMessageInfo> listMap = MessageApiImpl.getInstance().queryPushCenter(messageTypeList, MessageManager.requestTimeoutMillis);
        return listMap;
    }

    private boolean isUserPswHelpEnabled() {
        // Any non-empty string stored under "USER_PSW_HELP" counts as enabled; a missing or empty
        // value does not.
        return !TextUtils.isEmpty(KvStore.getCompatInstance(AppContextHolder.getContext()).getString("USER_PSW_HELP"));
    }

    /**
     * Calls markGroupRead for the child type, child id and apId with an empty id list and a 15 000
     * ms timeout; the Boolean result is returned to the callback.
     */
    @Override
    public void queryChannelStatus(int accountType, String childType, String chidId, String apId, TaskErrorInterceptor<Boolean> callback) {
        callback.setShowErrors(false);
        TaskHelper.createTaskWithInfo("deleteAlarmMessage", "MessageCenter", new BackgroundTask<ApiResult<Boolean>>() {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                return LfResult.success(MessageApiImpl.getInstance().markGroupRead(childType, chidId, apId, new ArrayList<Long>(), 15 * 1000));
            }
        }, callback).execute(2);
    }

    @Override
    public void setChannelStatus(String uid, int count) {
        // Writes the count straight into the cache for that channel key; no request is sent.
        MessageCacheManager.getInstance().updateUnreadCountByUuid(uid, count);
    }

    /**
     * Deletes the given ids of msgType on the server with a 10 000 ms timeout, shorter than the
     * other requests here.
     */
    @Override
    public void deleteChannelMessages(String msgType, List<Long> ids, TaskErrorInterceptor<Boolean> callback) {
        callback.setShowErrors(false);
        TaskHelper.createTaskWithInfo("deleteBleLockDevAlarmMessage", "MessageCenter", new BackgroundTask<ApiResult<Boolean>>() {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                return LfResult.success(MessageApiImpl.getInstance().deleteByIds(msgType, ids, 10 * 1000));
            }
        }, callback).execute(2);
    }

}
