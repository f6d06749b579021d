/*
 * Shows the cover's current speed as two-decimal kilobytes per second using a US locale. Example:
 * 3.0 shows "3.00KB/s". It then refreshes the tip's visibility. Both steps are skipped in full
 * screen.
 */
package com.mm.android.playmodule.playback;

import java.util.Locale;

class SpeedUpdater extends CoverView.TimedTask {

    StaticsTimer timer;

    SpeedUpdater(StaticsTimer timer, String name) {
        timer.cover.super(name);
        this.timer = timer;
    }

    @Override
    public void doTick() {
        if (timer.cover.player != null && !timer.cover.player.isFullScreen()) {
            if (timer.cover.speedTips != null) {
                timer.cover.speedTips.setText(
                        String.format(Locale.US, "%.2fKB/s", timer.cover.speedKbps));
            }
            timer.cover.updateSpeedTips();
        }
    }
}
