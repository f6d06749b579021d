/*
 * Contract, extending MvpPresenter, for gathering security statistics. It exposes String-keyed
 * maps of statistics responses and of daily reports, plus the list of channel security items. It
 * queries alarm statistics from a begin time, camera count, alarm types, device, channel, alarm
 * channel, day and type. It shows security status for a device and channel, optionally only the
 * current one, and sets or shows the security view for an AlarmMessageState.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import com.telberen.client.api.cloud.message.GetDeviceAlarmMessageStatistics;
import com.mm.android.messagemodule.entity.DeviceAiAlarmMixDailyReportInfo;
import com.mm.android.messagemodule.ui.mvp.view.security.AlarmMessageState;
import com.mm.android.messagemodule.ui.mvp.view.security.channelinfo.ChannelInfo;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface SecurityStatisticsView extends MvpPresenter {
    Map<String, GetDeviceAlarmMessageStatistics.Response> getStatistics();

    Map<String, DeviceAiAlarmMixDailyReportInfo> getDailyReports();

    /**
     * 包含在线设备的通道
     */
    ArrayList<ChannelInfo> getSecurityItems();

    void showSecurityStatus(boolean OnlyCurrent,String deviceSnCode,String channelId, String type);

    /**
     * 获取统计信息
     */
    void queryAlarmStatistics(long beginTime, int cameraCount, List<String> alarmTypes, String deviceSnCode, String channelId, String alarmChannelId, String day, String type);

    void setSecurityView(AlarmMessageState state);

    void showSecurityView(AlarmMessageState type,boolean allChannelIdType);
}
