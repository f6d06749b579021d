/*
 * Extends MessageQuery with alarm, linkage, IoT push and count operations that deliver their
 * results through callbacks instead of return values. MessageCategory lists the kinds of message
 * that the category queries accept.
 */
package com.lc.message.api;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.btl.request2.BaseCallback;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniIotPushMessageInfo;
import com.lc.message.bean.UniLinkageMessageInfo;
import com.lc.message.channel.AlarmTimeRange;
import com.lc.message.channel.ChannelChildInfo;

import java.util.List;

public interface IMessageModel extends MessageQuery {
    ChannelAlarmCallback getChannelApi();

    void queryAlarmMessages(ChannelChildInfo channel, AlarmTimeRange timeRange, TaskErrorInterceptor<List<UniAlarmMessageInfo>> callback);

    void markAlarmRead(UniAlarmMessageInfo messageInfo, TaskErrorInterceptor<Boolean> callback);

    void deleteAlarmMessages(ChannelChildInfo channel, AlarmTimeRange timeRange, TaskErrorInterceptor<Boolean> callback);

    void deleteAlarms(ChannelChildInfo channel, List<UniAlarmMessageInfo> selected, TaskErrorInterceptor<Boolean> callback);

    void queryIotPushMessage(String deviceId, String channelId, String alarmId, TaskErrorInterceptor<UniIotPushMessageInfo> callback);

    void queryLinkageMessages(String deviceId, String channelId, long time, TaskErrorInterceptor<List<UniLinkageMessageInfo>> callback);

    /**
     * alarmId is a long here, while the linkage and IoT queries take it as a String.
     */
    void queryAlarmById(String deviceId, long alarmId, TaskErrorInterceptor<UniAlarmMessageInfo> callback);

    /**
     * Unlike queryLinkageMessages, this variant also takes an alarmId.
     */
    void queryLinkageMessagesByTime(String deviceId, String channelId, String alarmId, long time, TaskErrorInterceptor<List<UniLinkageMessageInfo>> callback);

    /**
     * Reports through BaseCallback instead of TaskErrorInterceptor.
     */
    void queryCount(int type, BaseCallback<Boolean> callback);

    void queryLinkageByDevice(String deviceId, String channelId, String alarmId, TaskErrorInterceptor<List<UniLinkageMessageInfo>> callback);

    /**
     * The constant names keep their mixed case; reordering them changes their ordinal values and
     * any code that relies on them.
     */
    enum MessageCategory {
        USER, System, Alarm, Video
    }
}
