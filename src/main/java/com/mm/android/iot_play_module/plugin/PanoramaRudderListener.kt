package com.mm.android.iot_play_module.plugin

import com.iot.message_play.ui.Rudder
import com.mm.android.mobilecommon.entity.PtzReqParams
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.annotation.Direction

/**
 * Rudder 回调：拖动时锁定 ViewPager 并停用方向监听，松手时恢复；方向变化转发给 View.controlPtz()（拖动用 Long，松手/点按用 Short）。
 *
 * @see Rudder
 */
internal class PanoramaRudderListener(
    private val view: PanoramaSinglePlayView,
    private val adapter: PanoramaSinglePlayView.SampleAdapter
) : Rudder.RudderListener {
    /**
     * Dragging the rudder must not swipe pages or rotate the screen, so both are frozen until
     * onUnlockPager.
     */
    override fun onLockPager() {
        view.basePlugin.flipScreenHelper?.disableOrientationListener()
        val viewPager = view.mViewPager
        viewPager.isLocked = true
    }

    override fun onUnlockPager() {
        view.basePlugin.flipScreenHelper?.enableOrientationListener()
        val viewPager = view.mViewPager
        viewPager.isLocked = false
    }

    override fun onDirectionChanged(direction: Direction?) {
        LogUtils.log("PanoramaView", "direction == $direction")
        // A null direction after a drag means release: send one Short command for the held
        // direction with the final flag set, then clear it so repeats do nothing.
        if (direction == null && adapter.direction != null) {
            view.controlPtz(adapter.direction, PtzReqParams.Duration.Short, true)
            adapter.direction = null
        } else if (direction != adapter.direction) {
            adapter.direction = direction
            view.controlPtz(adapter.direction, PtzReqParams.Duration.Long, false)
        }
    }

    /**
     * A tap sends a single Short command and leaves the tracked drag direction untouched.
     */
    override fun onDirectionPressed(direction: Direction) {
        view.controlPtz(direction, PtzReqParams.Duration.Short, false)
    }
}
