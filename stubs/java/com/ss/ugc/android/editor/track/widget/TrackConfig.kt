// Stand-in for the video-editor SDK's TrackConfig (com.ss.ugc.android.editor.track.widget): sizes
// of the track panel, in pixels at the system density.
package com.ss.ugc.android.editor.track.widget

import android.content.res.Resources

object TrackConfig {
    /** Step of one auto-scroll tick before the speed factor: 10dp. */
    val AUTO_SCROLL_SIZE: Int = (10f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Width of one frame thumbnail on a track: 50dp. */
    val THUMB_WIDTH: Int = (50f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
