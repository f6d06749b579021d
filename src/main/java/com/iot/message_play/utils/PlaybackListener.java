package com.iot.message_play.utils;

import com.mm.android.mobilecommon.entity.RecordInfo;

/**
 * Implemented by the side that owns the player; playTime sets where playback begins.
 */
public interface PlaybackListener {
    /**
     * 开始回放视频
     *
     * @param recordInfo 视频
     * @param playTime   开始播放时间
     * @param isNeedPlay 是否自动播放
     */
    void playRecordInfo(RecordInfo recordInfo, long playTime, boolean isNeedPlay, boolean isShowTime);

    /**
     * 停止回放
     */
    void stopPlayback();
}
