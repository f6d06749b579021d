/*
 * Handles delayed messages for the call preview fragment through an activity-bound weak handler:
 * 1297 ends the call unless talk is still active on the current channel, and 8192 hides the
 * landscape controls.
 */
package com.mm.android.iot_play_module.fragment

import android.os.Message
import androidx.fragment.app.FragmentActivity
import com.mm.android.iot_play_module.handler.ActivityWeakHandler

class CallHandler(
    private val fragment: LCMediaCallLivePreviewFragment,
    activity: androidx.fragment.app.FragmentActivity,
) : ActivityWeakHandler(activity) {
    /**
     * Any "what" other than 1297 or 8192 falls through with no effect.
     */
    override fun onMessage(message: Message) {
        when (message.what) {
            1297 -> {
                // A message can arrive after the fragment is detached, so stop before querying its
                // plugins.
                if (!fragment.isAdded) return
                val talkPlugin = getTalkPluginFor(fragment)
                val channel = getMediaChannelFor(fragment)
                val talkState = talkPlugin.getState(
                    channel?.did,
                    channel?.channelNo ?: 0,
                    channel?.pid ?: "",
                )
                // With no channel, the query uses a null did, channel 0 and an empty pid; any
                // state other than TALKING finishes the call.
                if (talkState != "TALKING") {
                    callFinishCall(fragment)
                }
            }
            8192 -> {
                hideLandscapeControlsFor(fragment)
            }
        }
    }
}
