/*
 * Turns rudder gestures into pan-tilt commands on the panorama fragment. It locks the fragment's
 * view pager for as long as a touch lasts. The adapter's direction field holds the direction
 * currently held, and it carries that state from one call to the next.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import com.mm.android.iot_play_module.ui.Rudder.RudderListener
import com.mm.android.mobilecommon.entity.PtzReqParams
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.annotation.Direction

class PtzDirectionListener(
    private val fragment: LCPanoramaSingleViewFragment,
    private val adapter: LCPanoramaSingleViewFragment.SampleAdapter
) : RudderListener {

    override fun onTouchEnd() {
        fragment.ensureAttachedFor()
        fragment.viewPager!!.setLocked(false)
    }

    override fun onTouchStart() {
        fragment.verifyAttachedFor()
        fragment.viewPager!!.setLocked(true)
    }

    override fun onDirectionClick(direction: Direction) {
        fragment.forwardPtzControl(direction, PtzReqParams.Duration.Short, false)
    }

    override fun onDirectionChange(direction: Direction?) {
        LogUtils.log("LCPanoramaSingleViewFragment", "direction == " + direction)
        // On release, the held direction is stopped with a short command flagged true, and then it
        // is cleared.
        if (direction == null && adapter.direction != null) {
            fragment.forwardPtzControl(
                adapter.direction,
                PtzReqParams.Duration.Short, true
            )
            adapter.direction = null
        } else if (direction != adapter.direction) {
            adapter.direction = direction
            fragment.forwardPtzControl(
                adapter.direction,
                PtzReqParams.Duration.Long, false
            )
        }
    }
}
