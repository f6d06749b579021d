/*
 * Handles a panorama URL load result for window winID. It updates that window's build state in the
 * fragment and decides whether to show an error toast.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.errors.ErrorMessages

internal class LoadPanoramaUrlCallback(
    private val isInit: Boolean,
    private val fragment: LCPanoramaViewFragment,
    private val winID: Int
) : (ApiResult<*>?) -> Unit {
    override fun invoke(result: ApiResult<*>?) {
        if (isInit) {
            fragment.clearBuildStateFor(winID, result == null || result.code != 16004)
        } else {
            fragment.processBuildFailedFor(winID, fragment.hasPanoramaCacheFor(winID))
        }
        // The toast is skipped only during init when the code is 16004. A null result still shows
        // a message, looked up with code -1000.
        if (!isInit || result == null || result.code != 16004) {
            fragment.showToastText(ErrorMessages.getErrorMessage(result?.code ?: -1000, fragment.activity))
        }
    }
}
