/*
 * Player context that also hands out its LCVideoView; TalkManager casts its callback to this type.
 */
package com.mm.android.playmodule.playback2;

import com.lorreno.videoview.LCVideoView;

/**
 * videoView获取接口
 */
public interface VideoViewProvider extends PlayerContext {
    LCVideoView getVideoView();
}
