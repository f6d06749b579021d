package com.lc.message.api;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.channel.AlarmTimeRange;
import com.lc.message.channel.ChannelChildInfo;

import java.util.List;

/**
 * Query contract shared by IMessageModel and MessageCallbackApi, answering by category, latest by
 * category, channel and range, device, or related alarms. Each callback receives a list of some
 * UniMessageInfo subtype, so callers can read items only as UniMessageInfo.
 */
public interface MessageQuery {
    void queryByCategory(IMessageModel.MessageCategory category, TaskErrorInterceptor<List<? extends UniMessageInfo>> callback);

    void queryLatestByCategory(IMessageModel.MessageCategory category, TaskErrorInterceptor<List<? extends UniMessageInfo>> callback);

    void queryByChannel(ChannelChildInfo channel, AlarmTimeRange timeRange, TaskErrorInterceptor<List<? extends UniMessageInfo>> callback);

    void queryByDevice(String deviceId, String channelType, String channeId, TaskErrorInterceptor<List<? extends UniMessageInfo>> callback);

    void queryRelatedAlarms(ChannelChildInfo channel, AlarmTimeRange timeRange, UniAlarmMessageInfo messageInfo, TaskErrorInterceptor<List<? extends UniMessageInfo>> callback);
}
