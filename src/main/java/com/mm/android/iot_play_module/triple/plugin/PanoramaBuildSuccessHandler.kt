/*
 * Runs after a successful build. It re-checks the device password and reports the key to the
 * listener, using an empty string when the password is null. It then marks the build Success and,
 * if the panorama view shows this window, completes building and shows loading.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.mm.base.play_commponent.utils.MediaPlayPropertyKey

internal class PanoramaBuildSuccessHandler(
    private val view: PanoramaView,
    private val winId: Int,
    private val password: String?
) : () -> Unit {

    override fun invoke() {
        view.mModel.checkDevicePassword(view.getChannel(winId), password, true)
        view.mListener?.onSetKeySuccess(winId, password ?: "")
        view.realTimeCache.setBuildPanoramaState(winId, MediaPlayPropertyKey.BuildPanoramaState.Success)
        if (view.mPanoramaView?.winID == winId) {
            view.mPanoramaView?.onBuildingCompleted()
            view.mPanoramaView?.showLoadingState()
        }
    }
}
