/*
 * Stores build progress for a window in the cache, and pushes it to the panorama view only when
 * that view shows the same window.
 */
package com.mm.android.iot_play_module.triple.plugin

internal class PanoramaBuildProgressHandler(
    private val view: PanoramaView,
    private val winId: Int
) : (Int) -> Unit {

    override fun invoke(progress: Int) {
        view.realTimeCache.setPanoramaProgress(winId, progress)
        if (view.mPanoramaView?.winID == winId) {
            view.mPanoramaView?.setProgress(progress)
        }
    }
}
