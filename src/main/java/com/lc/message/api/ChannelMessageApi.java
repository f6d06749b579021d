/*
 * Manages the list of channel latest-message entries: reading it with enable and push filters,
 * visibility, removal, refresh, read marking and status changes. Asynchronous operations report
 * through TaskErrorInterceptor or ChannelLatestCallback; the rest return void or the list
 * directly.
 */
package com.lc.message.api;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniPushCenterMessageInfo;
import com.lc.message.callback.ChannelLatestCallback;
import com.lc.message.model.param.AlarmMessageParams;

import java.util.HashMap;
import java.util.List;

public interface ChannelMessageApi {
    List<UniChannelLatestMessageInfo> getChannelList(boolean onlyEnable, boolean onlyPush);

    void setChannelVisible(boolean visible);

    void clear();

    void queryChannelStatus(int status, String type, String deviceId, String channelId, TaskErrorInterceptor<Boolean> callback);

    void removeChannel(UniChannelLatestMessageInfo channel);

    /**
     * The callback receives a HashMap from string keys to push-center entries.
     */
    void queryPushCenter(TaskErrorInterceptor<HashMap<String, UniPushCenterMessageInfo>> callback);

    void loadChannelAlarms(List<AlarmMessageParams> collect, ChannelLatestCallback callback);

    void deleteChannelMessages(String type, List<Long> ids, TaskErrorInterceptor<Boolean> callback);

    void markChannelRead(String uuid);

    void removeChannels(List<String> types);

    void refreshChannels();

    void updateChannels(List<UniChannelLatestMessageInfo> data);

    void setChannelStatus(String type, int status);
}
