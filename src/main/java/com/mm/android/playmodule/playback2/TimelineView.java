package com.mm.android.playmodule.playback2;

import android.view.View;

import androidx.annotation.IdRes;

import com.mm.android.mobilecommon.entity.device.DHChannel;

import java.util.Calendar;

/**
 * 时间线界面暴露的接口
 */
public interface TimelineView extends VideoViewProvider {

    /**
     * index selects the time slice within the timeline for the window.
     */
    void onTimeSliceChanged(int winId, int index, boolean playedState);

    void setSelectedDay(int index);

    void showChannelControls(boolean isHidden, boolean simpleMode, DHChannel channel);

    /**
     * 根据索引获取日历
     * @param index 索引
     * @return 日历对象
     */
    Calendar getCalendarAt(int index);

    void setPlaybackEnabled(boolean enabled);
    View findViewByResId(@IdRes int id);

    void onTitleChanged(int winId, String title);

    void onIndexChanged(int index);

    /** Called when the PTZ stick of the panorama page is let go or its dialog is left. */
    void stopPtz();

    /** Called when the PTZ stick of the panorama page is pressed or its dialog opens. */
    void pausePlayback();
}
