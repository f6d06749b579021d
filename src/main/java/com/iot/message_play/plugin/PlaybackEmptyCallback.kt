package com.iot.message_play.plugin

import com.mm.android.mobilecommon.base.BaseListener

/**
 * A listener whose callback does nothing.
 */
internal class PlaybackEmptyCallback : BaseListener() {

    override fun onCallback() {
    }
}
