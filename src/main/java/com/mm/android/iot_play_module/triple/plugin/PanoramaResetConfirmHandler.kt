/*
 * After the panorama reset request returns, whatever its result, resets the play controller, calls
 * showEncryptOrLoadFor for the window and re-enables the orientation listener.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.lc.stl.http.ApiResult

internal class PanoramaResetConfirmHandler(
    private val view: PanoramaView,
    private val adapter: PanoramaView.SampleAdapter,
    private val winId: Int
) : (ApiResult<Unit>?) -> Unit {

    override fun invoke(result: ApiResult<Unit>?) {
        view.playController.onPanoramaReset()
        adapter.showEncryptOrLoadFor(winId)
        view.playController.getFlipScreenHelper()?.enableOrientationListener()
    }
}
