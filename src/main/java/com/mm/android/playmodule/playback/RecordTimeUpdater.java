/*
 * Advances the recording clock by one second per run. While the player is not full screen, it
 * first shows the value before the increment as HH:MM:SS.
 */
package com.mm.android.playmodule.playback;

class RecordTimeUpdater extends CoverView.TimedTask {

    RecordingTimer timer;

    RecordTimeUpdater(RecordingTimer timer, String name) {
        timer.cover.super(name);
        this.timer = timer;
    }

    @Override
    public void doTick() {
        if (timer.cover.player != null && !timer.cover.player.isFullScreen()) {
            if (timer.cover.recordingTip != null) {
                timer.cover.recordingTip.setText(CoverView.formatTime(timer.cover.recordTimeMillis));
            }
        }
        // The count grows even in full screen, so the shown time is current again on return.
        timer.cover.recordTimeMillis += 1000L;
    }
}
