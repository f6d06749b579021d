/*
 * Extends MessageQuery with callback-based deletion, share-code lookup, sharing, single-message
 * lookup, status updates and switch changes. In the generic queries the caller fixes the message
 * subtype T that its callback receives.
 */
package com.lc.message.api;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.message.bean.DeviceShareCodeInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.bean.UniSystemMessageInfo;

import java.util.List;

public interface MessageCallbackApi extends MessageQuery {
    void deleteByIds(List<Long> ids, TaskErrorInterceptor<Boolean> callback);

    void queryShareCode(String category, String deviceId, String channelId, String alarmId, boolean isRemote, TaskErrorInterceptor<DeviceShareCodeInfo> callback);

    void shareMessage(String deviceId, String channelId, String category, String extra, TaskErrorInterceptor<Boolean> callback);

    <T extends UniMessageInfo> void queryMessage(long alarmId, String type, TaskErrorInterceptor<T> callback);

    <T extends UniMessageInfo> void queryUserMessage(long alarmId, TaskErrorInterceptor<T> callback);

    /**
     * Unlike the generic lookups, its callback type is fixed to UniSystemMessageInfo.
     */
    void querySystemMessage(long alarmId, TaskErrorInterceptor<UniSystemMessageInfo> callback);

    void updateStatus(String type, String deviceId, String channelId, String msgId, TaskErrorInterceptor<Boolean> callback);

    /**
     * setEnabled and updateEnabled take identical parameter lists.
     */
    void setEnabled(String type, boolean enabled, String deviceId, TaskErrorInterceptor<Boolean> callback);

    void updateEnabled(String type, boolean enabled, String deviceId, TaskErrorInterceptor<Boolean> callback);
}
