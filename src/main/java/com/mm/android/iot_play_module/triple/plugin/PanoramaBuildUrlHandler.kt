/*
 * Receives a built panorama URL. A non-empty URL is cached, saved and loaded for the window. An
 * empty one is treated as a build failure, together with whether a URL already exists.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.text.TextUtils

internal class PanoramaBuildUrlHandler(
    private val view: PanoramaView,
    private val winId: Int
) : (String) -> Unit {

    override fun invoke(url: String) {
        if (!TextUtils.isEmpty(url)) {
            view.realTimeCache.setPanoramaUrl(winId, url)
            view.savePanoramaUrl(winId, url)
            view.loadPanorama(winId, url, null)
        } else {
            view.processBuildPanoramaFailed(winId, view.hasPanoramaUrl(winId))
        }
    }
}
