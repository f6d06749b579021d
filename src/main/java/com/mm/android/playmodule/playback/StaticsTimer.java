/*
 * Samples the bytes received since the last tick once a second, keeps the newest four in a window,
 * and publishes their average through SpeedUpdater.
 */
package com.mm.android.playmodule.playback;

class StaticsTimer extends CoverView.TimedTask {
    CoverView cover;

    StaticsTimer(CoverView cv, String name) {
        cv.super(name);
        cover = cv;
    }

    @Override
    void doTick() {
        System.arraycopy(cover.speedSamples, 1, cover.speedSamples, 0, cover.speedSampleCount - 1);
        cover.speedSamples[cover.speedSampleCount - 1] = cover.statBytes - cover.lastStatBytes;
        int sum = 0;
        // A zero or negative newest sample forces the speed to 0, even if older samples are
        // positive.
        if (cover.speedSamples[cover.speedSampleCount - 1] > 0) {
            for (int i = 0; i < cover.speedSampleCount; ++i) {
                sum += cover.speedSamples[i];
            }
        }
        cover.lastStatBytes = cover.statBytes;

        // Example: samples 2048, 4096, 0 and 6144 sum to 12288, and 12288 / 1024 / 4 = 3.0 KB/s.
        cover.speedKbps = (float) sum / 1024 / cover.speedSampleCount;
        if (cover.speedKbps <= 0) {
            cover.speedKbps = 0;
        }

        // Reposts only while staticsTimer is set, so resetSpeedTimer ends the chain.
        if (cover.speedTips != null && cover.staticsTimer != null) {
            cover.speedTips.postDelayed(cover.staticsTimer, 1000L);
        }

        if (cover.speedUpdater == null) {
            cover.speedUpdater = new SpeedUpdater(this, "updateSpeed");
        }
        if (cover.coverInfo != null  && cover.coverInfo.getActivity() != null) {
            cover.coverInfo.getActivity().runOnUiThread(cover.speedUpdater);
        }
    }
}
