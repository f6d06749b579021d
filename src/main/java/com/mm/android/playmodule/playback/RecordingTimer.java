/*
 * Runs the recording clock. Each tick asks the activity to run the lazily created
 * RecordTimeUpdater on the UI thread, then reposts itself one second later. It stops once
 * resetRecordingTimer sets recordingTimer to null.
 */
package com.mm.android.playmodule.playback;

class RecordingTimer extends CoverView.TimedTask {

    CoverView cover;

    RecordingTimer(CoverView cv, String name) {
        cv.super(name);
        cover = cv;
    }

    @Override
    void doTick() {
        if (cover.recordTimeUpdater == null) {
            cover.recordTimeUpdater = new RecordTimeUpdater(this, "updateRecordTime");
        }
        if (cover.coverInfo != null && cover.coverInfo.getActivity() != null) {
            cover.coverInfo.getActivity().runOnUiThread(cover.recordTimeUpdater);
        }
        if (cover.recordingTip != null && cover.recordingTimer != null) {
            cover.recordingTip.postDelayed(cover.recordingTimer, 1000L);
        }
    }
}
