package com.mm.android.iot_play_module.fragment.message

import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor

class PicUrlCallback(
        private val info: UniAlarmMessageInfo,
        private val fragment: LCMediaMessagePlaybackFragment
) : ToastErrorInterceptor() {
    /**
     * On failure the fragment's existing thumbnail URLs stand in as the picture list, so the cover
     * still loads before the usual error handling runs.
     */
    override fun onFailure(result: ApiResult<*>?): Boolean {
        info.picurlArray = fragment.thumbnailUrls
        fragment.loadCoverOf(info)
        return super.onFailure(result)
    }

    override fun onSuccess(result: ApiResult<*>?) {
        super.onSuccess(result)
        val date = result?.data as List<String>?
        info.picurlArray = date
        fragment.loadCoverOf(info)
        // A null or empty list stops here, after the cover has already been loaded from it, so
        // date[0] below is never read on an empty list.
        if (date.isNullOrEmpty()) return
        info.hasThumbUrl = false
        // A first URL ending in ".gif" tells the adapter to refresh the current item's cover as an
        // animated image.
        fragment.coverAdapterOf().refreshCover(fragment.composePluginOf().currentItem(),
            date[0]?.endsWith(".gif") ?: false)
    }
}
