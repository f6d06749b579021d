/*
 * Handles a picture-URL request for an alarm message. On failure it falls back to the fragment's
 * thumbnail URLs, and on success it stores the returned list. Either way it then has the fragment
 * load the message's cover.
 */
package com.mm.android.iot_play_module.fragment.message

import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor

class PicUrlCallback(
        private val info: UniAlarmMessageInfo,
        private val fragment: LCMediaMessagePlaybackFragment
) : ToastErrorInterceptor<List<String>>() {
    override fun onFailure(result: ApiResult<*>?): Boolean {
        info.picurlArray = fragment.thumbnailUrls
        fragment.loadCoverOf(info)
        return super.onFailure(result)
    }

    override fun onSuccess(result: ApiResult<List<String>>?) {
        super.onSuccess(result)
        val date = result?.data
        info.picurlArray = date
        fragment.loadCoverOf(info)
        // A null or empty list stops here, so the thumbnail flag and the mute state stay
        // unchanged.
        if (date.isNullOrEmpty()) return
        info.isHasThumbUrl = false
        // A GIF picture has no sound, so the player is muted for a first URL ending in ".gif".
        fragment.composePluginOf().setMuted(date[0]?.endsWith(".gif") ?: false)
    }
}
