/*
 * Implements IVideoFrameLoader by passing the path, frame index and accuracy flag unchanged to
 * VideoFrameUtil.getVideoFrame and forwarding each resulting bitmap straight to onCompleted.
 */
package com.lc.video.videolib.ui

import android.graphics.Bitmap
import com.ss.ugc.android.editor.core.IVideoFrameLoader
import com.ss.ugc.android.editor.track.utils.VideoFrameUtil

/**
 * 视频帧加载
 */
class VideoFrameLoader : IVideoFrameLoader {
    override fun loadVideoFrame(
        selectedSlotPath: String,
        frameIndex: Int,
        accurate: Boolean,
        onCompleted: (Bitmap) -> Unit
    ) {

        VideoFrameUtil.getVideoFrame(
            selectedSlotPath,
            frameIndex,
            accurate
        ) { onCompleted(it) }
    }
}
