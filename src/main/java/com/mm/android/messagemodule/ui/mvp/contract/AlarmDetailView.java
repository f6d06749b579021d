/*
 * View contract for an alarm detail screen. The presenter pushes the device name, alarm type, full
 * message, date and time with the local timestamp, channel, text and status, and can clear the
 * shown alarms.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import com.lc.message.bean.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface AlarmDetailView extends MvpView {
    void showDevice(String name);

    void showAlarmType(String typeName);

    void showAlarmDetail(UniAlarmMessageInfo messageInfo);

    void showAlarmTime(String date, String time, long localTime);

    void showAlarmChannel(String text);

    void showAlarmMessage(String text);

    void clearAlarms();

    void showAlarmStatus(String text);
}
