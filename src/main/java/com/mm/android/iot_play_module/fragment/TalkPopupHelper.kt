/*
 * Settles the voice-change talk mode for a channel before talking and stores it in talkMode, which
 * the caller reads once the callback fires. Each show method first dismisses any open popup. It
 * then calls back at once if the channel lacks vc-talk support, or if a saved selection exists and
 * the override flag is not set. Otherwise it shows one of two popups anchored at the bottom, and a
 * click in that popup sets talkMode. The plain show methods pass false for the override.
 */
package com.mm.android.iot_play_module.fragment

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.popupwindow.VoiceChangeTalkPopup
import com.mm.android.iot_play_module.popupwindow.VoiceChangeTipPopup
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class TalkPopupHelper(private val context: Activity) {
    /**
     * Starts at 0 and is passed to each popup as its initial selection. The popups set it to 0, 1
     * or 3 for the original, uncle and electronic views, and a saved selection copies vcTalkValue
     * into it.
     */
    var talkMode: Int = 0

    private var channelTalkPopup: VoiceChangeTipPopup? = null
    private var vcTalkPopup: VoiceChangeTalkPopup? = null

    fun interface TalkSelectionCallback {
        fun onSelected()
    }

    fun dismissPopup() {
        channelTalkPopup?.dismiss()
        channelTalkPopup = null
        vcTalkPopup?.dismiss()
        vcTalkPopup = null
    }

    fun showVcTalkPopup(channel: LCMediaChannel?, callback: TalkSelectionCallback?) {
        showVcTalkPopupWithOverride(channel, callback, false)
    }

    fun showVcTalkPopupWithOverride(channel: LCMediaChannel?, callback: TalkSelectionCallback?, overrideSharedPref: Boolean) {
        val mediaChannel = channel ?: return
        // Clears both popup fields before a new popup is created, so at most one popup is held at
        // a time.
        dismissPopup()
        if (!supportsVcTalk(mediaChannel)) {
            callback?.onSelected()
            return
        }

        val channelExtra = ProviderRouter.getDeviceManagerApi().getChannelExtra(mediaChannel.did, mediaChannel.channelNo.toString())
        // For example, a saved selection with vcTalkValue 1 sets talkMode to 1 and calls back with
        // no popup; passing overrideSharedPref as true forces the popup so the user can choose
        // again.
        if (channelExtra != null && channelExtra.isVcTalkSelected && !overrideSharedPref) {
            talkMode = channelExtra.vcTalkValue
            callback?.onSelected()
            return
        }

        vcTalkPopup = VoiceChangeTalkPopup(context, -1, -1, talkMode, { v ->
            dismissPopup()
            // The popup is dismissed before the id is read; an id that matches none of the three
            // views leaves talkMode as it was but still calls back.
            if (v.id == R.id.ll_vc_talk_electronic) {
                talkMode = 3
            } else if (v.id == R.id.ll_vc_talk_uncle) {
                talkMode = 1
            } else if (v.id == R.id.ll_vc_talk_original) {
                talkMode = 0
            }
            callback?.onSelected()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        // Anchors the popup at the bottom-start corner of the activity's content root with zero
        // offsets.
        vcTalkPopup!!.showAtLocation(context.window.findViewById<View?>(android.R.id.content), Gravity.BOTTOM or Gravity.START, 0, 0)
    }

    fun showChannelTalkPopup(channel: LCMediaChannel?, callback: TalkSelectionCallback?) {
        showChannelTalkPopupWithOverride(channel, callback, false)
    }

    fun showChannelTalkPopupWithOverride(channel: LCMediaChannel?, callback: TalkSelectionCallback?, overrideSharedPref: Boolean) {
        val mediaChannel = channel ?: return
        dismissPopup()
        if (!supportsVcTalk(mediaChannel)) {
            callback?.onSelected()
            return
        }

        val channelExtra = ProviderRouter.getDeviceManagerApi().getChannelExtra(
            mediaChannel.did,
            mediaChannel.channelNo.toString(),
        )
        if (channelExtra != null && channelExtra.isVcTalkSelected && !overrideSharedPref) {
            talkMode = channelExtra.vcTalkValue
            callback?.onSelected()
            return
        }

        channelTalkPopup = VoiceChangeTipPopup(context, -1, -1, talkMode, { v ->
            dismissPopup()
            // The tip view does not call back; every other click does, and an id outside the three
            // voice views leaves talkMode unchanged.
            if (v.id == R.id.vc_talk_tip) {
                val bundle = Bundle()
                bundle.putString("channel_id", mediaChannel.channelNo.toString())
                bundle.putString("device_id", mediaChannel.did)
            } else {
                if (v.id == R.id.electronic_iv) {
                    talkMode = 3
                } else if (v.id == R.id.uncle_sound_iv) {
                    talkMode = 1
                } else if (v.id == R.id.original_voice_iv) {
                    talkMode = 0
                }
                callback?.onSelected()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        channelTalkPopup!!.showAtLocation(context.window.findViewById<View?>(android.R.id.content), Gravity.BOTTOM or Gravity.START, 0, 0)
    }

    fun supportsVcTalk(channel: LCMediaChannel?): Boolean {
        // A null channel or missing channelRefs counts as unsupported, which makes both show
        // methods call back immediately.
        return channel?.channelRefs?.supportsVcTalk() ?: false
    }
}
