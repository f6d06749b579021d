/*
 * Handles the panorama picture URL response for a window. A non-empty Url is stored in the cache,
 * passed to cachePanoramaUrlFor and loaded. A missing one counts as stopped during the initial
 * load and as failed afterwards.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.text.TextUtils
import com.lc.stl.http.ApiResult
import com.mm.android.lc.http.response.IOTPanoPictureUrlResponse

internal class PanoramaUrlLoadHandler(
    private val view: PanoramaView,
    private val winId: Int,
    private val isInit: Boolean
) : (ApiResult<IOTPanoPictureUrlResponse>?) -> Unit {

    override fun invoke(result: ApiResult<IOTPanoPictureUrlResponse>?) {
        // A null result, null data or null Url all become an empty string, which goes to one of
        // the two fallback branches below.
        val url = result?.data?.Url ?: ""
        if (!TextUtils.isEmpty(url)) {
            view.realTimeCache.setPanoramaUrl(winId, url)
            view.cachePanoramaUrlFor(winId, url)
            view.loadPanoramaImage(winId, url, null)
        } else if (isInit) {
            view.processBuildStoppedOf(winId, false)
        } else {
            view.processBuildFailedOf(winId, view.hasPanorama(winId))
        }
    }
}
