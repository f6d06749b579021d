/*
 * Handles the result of saving a motion region. Success hides the loading cover at index and
 * reports 0 to the listener. Failure shows the cover's loading state and a long toast with the
 * mapped error.
 */
package com.mm.android.iot_play_module.previewsetting.motionRegion

import android.widget.Toast
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.errors.ErrorMessages

class MotionRegionSaveCallback(
    private val fragment: LcMotionRegionEditorFragment,
    private val index: Int,
    private val listener: LcMotionRegionEditorFragment.SingleLiveListener
) : TaskErrorInterceptor<Void>() {

    override fun onSuccess(data: ApiResult<Void?>?) {
        super.onSuccess(data)
        LcMotionRegionEditorFragment.getLiveAdapter(fragment).hideLoading(index)
        listener.onSaveResult(0)
    }

    override fun onFailure(e: ApiResult<*>?): Boolean {
        LcMotionRegionEditorFragment.getLiveAdapter(fragment).showLoading(index, true)
        val context = fragment.activity
        if (context != null) {
            // A null result falls back to code -1000, and no toast appears once the fragment has
            // lost its activity.
            Toast.makeText(context, ErrorMessages.getErrorResId(e?.code ?: -1000), Toast.LENGTH_LONG).show()
        }
        return true
    }
}
