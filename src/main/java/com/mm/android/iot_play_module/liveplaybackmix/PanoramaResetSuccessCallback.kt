/*
 * Reacts to a successful panorama reset and does nothing once the fragment is inactive. Otherwise
 * it notifies the fragment, checks encryption for the selected window, then schedules flipping to
 * resume.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import com.lc.stl.http.ApiResult

internal class PanoramaResetSuccessCallback(private  val fragment: LCPanoramaViewFragment) : (ApiResult<Unit>?) -> Unit {
    override fun invoke(result: ApiResult<Unit>?) {
        if (!fragment.isFragmentActive) return
        fragment.onPanoramaResetSuccess()
        fragment.checkEncryptionFor(fragment.selectedWinId)
        fragment.scheduleResumeFlip()
    }
}
