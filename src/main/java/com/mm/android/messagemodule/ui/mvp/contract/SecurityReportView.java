/*
 * View contract for a security report screen. It shows a mixed daily AI alarm report, the security
 * items of each channel, and alarm statistics from a cloud response or a no-statistics state. It
 * also sets the unread count, the alarm count and the current tab.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import com.telberen.client.api.cloud.message.GetDeviceAlarmMessageStatistics;
import com.mm.android.messagemodule.entity.DeviceAiAlarmMixDailyReportInfo;
import com.mm.android.messagemodule.ui.mvp.view.security.channelinfo.ChannelInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface SecurityReportView extends MvpView {
    void showDailyReport(DeviceAiAlarmMixDailyReportInfo info);

    void setUnreadCount(int parseInt);

    void showSecurityItems(List<ChannelInfo> securityItems);

    void setCurrentTab(int i);

    void setAlarmCount(int parseInt);

    void showStatistics(GetDeviceAlarmMessageStatistics.Response response);

    void showNoStatistics();
}
