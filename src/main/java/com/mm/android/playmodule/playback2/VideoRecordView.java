/*
 * Player context for recording: implementers are told when recording stops, changes state,
 * advances in time or completes, and supply the window state.
 */
package com.mm.android.playmodule.playback2;

import com.lorreno.videoview.PlayerWindowState;
import com.mm.android.mobilecommon.entity.RecordInfo;

public interface VideoRecordView extends PlayerContext {
    void onRecordStopped();
    void onRecordStateChanged(boolean isRecord,boolean isrefreshLayout);
    void onRecordTimeUpdated(RecordInfo info, long time);
    PlayerWindowState getVideoView();
    void onRecordCompleted();
}
