/*
 * Display contract a presenter drives for alarm message playback. It covers loading and empty
 * states, refresh and load-more, replacing or appending the alarm list, and playing a record for
 * one alarm. It also covers reporting load errors or error codes, marking an alarm read, toasts,
 * progress dialogs and removing one message by position.
 */
package com.iot.message_play.plugin.sub_plugin.sub_presenter;

import com.example.kotlinlib.base_presenter.BaseView;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.RecordInfo;

import java.util.List;


public interface AlarmMessagePlayView extends BaseView {
    void showLoading();

    void hideLoading();

    void showEmptyState();

    void onRefreshComplete();

    void setLoadMoreEnabled(boolean b);

    void clearSelection();

    void scrollToPosition(int index);

    void showAlarmList(List<UniAlarmMessageInfo> list);

    void appendAlarmList(List<UniAlarmMessageInfo> list);

    /**
     * Receives the record to play together with the alarm it belongs to, so the view can tie
     * playback to that list entry.
     */
    void playRecord(RecordInfo recordInfo, UniAlarmMessageInfo uniAlarmMessageInfo);

    void showLoadError(Exception e, UniAlarmMessageInfo uniAlarmMessageInfo);

    void onPageSelected(int index);

    void showErrorMessage(int code, String message);

    void updateReadState(UniAlarmMessageInfo uniAlarmMessageInfo, boolean read);

    void showToast(int resId);

    void showProgressDialog(int layoutId);

    void showLoadingDialog();

    void dismissProgressDialog();

    void removeMessageAt(int index);
}
