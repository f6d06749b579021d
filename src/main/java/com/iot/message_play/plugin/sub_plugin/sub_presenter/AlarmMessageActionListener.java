/*
 * Callback contract for a screen of alarm messages: going back, opening one alarm's detail with
 * its index and list, switching lists, stepping next or previous, sharing, deleting, and raw view
 * clicks.
 */
package com.iot.message_play.plugin.sub_plugin.sub_presenter;

import android.view.View;

import com.lc.message.bean.UniAlarmMessageInfo;

import java.util.List;


public interface AlarmMessageActionListener extends View.OnClickListener{

    void onBackClick();

    void onOpenAlarmDetail(UniAlarmMessageInfo uniAlarmMessageInfo, int index, List<UniAlarmMessageInfo> list);

    void onSwitchList();

    void onPlayNext();

    void onPlayPrevious();

    void onShareAlarm(UniAlarmMessageInfo uniAlarmMessageInfo);

    void onDeleteAlarm(UniAlarmMessageInfo uniAlarmMessageInfo, int index);

}
