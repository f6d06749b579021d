/*
 * Links a rudder control to the panorama fragment. While the rudder is held, the pager is locked
 * and flipping paused; releasing resumes both. Direction changes become PTZ commands, and the
 * adapter's direction field remembers the move in progress.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import com.iot.message_play.ui.Rudder
import com.mm.android.mobilecommon.entity.PtzReqParams
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.annotation.Direction

class SampleRudderListener(
    private val fragment: LCPanoramaViewFragment,
    private val adapter: LCPanoramaViewFragment.SampleAdapter
) : Rudder.RudderListener {
    override fun unlockPager() {
        fragment.scheduleResumeFlip()
        fragment.viewPager!!.isLocked = false
    }

    override fun lockPager() {
        fragment.schedulePauseFlip()
        fragment.viewPager!!.isLocked = true
    }

    override fun onDirectionShortMove(direction: Direction) {
        fragment.controlPtzFromAdapter(direction, PtzReqParams.Duration.Short, false)
    }

    override fun onDirectionChanged(direction: Direction?) {
        LogUtils.log("LCPanoramaViewFragment", "direction == $direction")
        // A null direction while a move is active sends a short command for the last direction
        // with the final argument true, then clears the stored direction.
        if (direction == null && adapter.direction != null) {
            fragment.controlPtzFromAdapter(adapter.direction, PtzReqParams.Duration.Short, true)
            adapter.direction = null
        } else if (direction !== adapter.direction) {
            adapter.direction = direction
            fragment.controlPtzFromAdapter(adapter.direction, PtzReqParams.Duration.Long, false)
        }
    }
}
