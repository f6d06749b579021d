package com.mm.android.iot_play_module.triple.plugin

import com.mm.base.play_commponent.utils.MediaPlayPropertyKey

/**
 * Build success: the password is checked and reported, and the state is cached before the visible
 * window is updated.
 */
internal class PanoramaBuildSuccessHandler(
    private val view: PanoramaView,
    private val winId: Int,
    private val password: String?
) : () -> Unit {

    override fun invoke() {
        view.model.checkDevicePassword(view.getChannelOf(winId), password, true)
        // A null password is reported as the empty string.
        view.getListener()?.onSetKeySuccess(winId, password ?: "")
        view.realTimeCache.setBuildState(winId, MediaPlayPropertyKey.BuildPanoramaState.Success)
        // The on-screen panorama view changes only when it shows this window; other windows keep
        // just the cached state.
        if (view.panoramaView?.getWinID() == winId) {
            view.panoramaView?.onBuildingCompleted()
            view.panoramaView?.showLoadingState()
        }
    }
}
