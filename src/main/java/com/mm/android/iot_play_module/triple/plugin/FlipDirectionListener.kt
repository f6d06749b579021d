/*
 * Turns joystick events into pan-tilt calls on the view and pauses the screen orientation listener
 * while the stick is held. adapter.direction holds the last direction sent, so a long move is sent
 * only when the direction changes.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.iot.message_play.ui.Rudder
import com.mm.android.mobilecommon.entity.PtzReqParams
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.annotation.Direction

internal class FlipDirectionListener(
    private val view: PanoramaView,
    private val adapter: PanoramaView.SampleAdapter
) : Rudder.RudderListener {

    override fun onRudderReleased() {
        view.plugin.getFlipScreenHelper()?.enableOrientationListener()
    }

    override fun onRudderPressed() {
        view.plugin.getFlipScreenHelper()?.disableOrientationListener()
    }

    override fun onDirectionStart(direction: Direction) {
        view.controlPTZ(direction, PtzReqParams.Duration.Short, false)
    }

    override fun onDirectionChanged(direction: Direction?) {
        LogUtils.log("PanoramaView", "direction == $direction")
        // When the stick returns to null after a move, the held direction is sent again as a short
        // call with the last argument true, and then cleared so the next move starts fresh.
        if (direction == null && adapter.direction != null) {
            view.controlPTZ(adapter.direction, PtzReqParams.Duration.Short, true)
            adapter.direction = null
            return
        }
        if (direction != adapter.direction) {
            adapter.direction = direction
            view.controlPTZ(adapter.direction, PtzReqParams.Duration.Long, false)
        }
    }
}
