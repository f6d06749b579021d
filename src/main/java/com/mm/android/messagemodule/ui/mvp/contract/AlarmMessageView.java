/*
 * List view contract for alarm messages. It adds a refresh-flagged page update, click handling,
 * reading and notifying the selection, and an empty state.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import com.lc.message.bean.UniAlarmMessageInfo;

import java.util.List;

public interface AlarmMessageView extends ListMessageView {

    void showAlarmMessages(boolean isRefresh, List<UniAlarmMessageInfo> list);

    void onAlarmClicked(UniAlarmMessageInfo alarmMessage);

    UniAlarmMessageInfo getSelectedAlarm();

    void showEmptyState();

    void notifySelectionChanged();
}
