/*
 * Routable callback, keyed by a channel child type, for loaded alarms, a changed earliest start
 * time, updated alarms and loaded ids. Each method returns void, so results reach only the
 * implementation.
 */
package com.lc.message.api;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;

import java.util.List;

public interface ChannelAlarmCallback extends IProvider {
    void onAlarmsLoaded(UniChannelLatestMessageInfo.ChildType key, List<UniAlarmMessageInfo> messageInfos);

    void onTimeChanged(UniChannelLatestMessageInfo.ChildType key, long minStartTime);

    void onAlarmUpdated(UniAlarmMessageInfo messageInfo);

    void onIdsLoaded(UniChannelLatestMessageInfo.ChildType childType, List<Long> ids);
}
