/*
 * Drives the fake loading readout of a player window's waiting overlay, using the countdown,
 * progress and text fields of the CoverView it was built with. While countdownSeconds is above
 * zero, it shows the wake-up text with the seconds left, once a second. After that it adds a
 * random 0–9 to progress and reposts after that many hundred milliseconds, until progress is
 * clamped at 99. Each repost goes through the cover's countProgressTimer field.
 */
package com.mm.android.playmodule.playback;

import com.mm.android.playmodule.R;

class CountProgressTimer extends CoverView.TimedTask {

    CoverView cover;

    CountProgressTimer(CoverView cv, String name) {
        cv.super(name);
        cover = cv;
    }

    @Override
    public void doTick() {
        if (cover.countdownSeconds > 0) {
            if (cover.waitingProgressText != null) {
                String year = cover.waitingProgressText.getResources().getString(R.string.common_device_waking_up);
                cover.waitingProgressText.setText(year + cover.countdownSeconds + "s");
                cover.countdownSeconds--;
                cover.waitingProgressText.postDelayed(cover.countProgressTimer, 1000);
            }
        } else {
            if (cover.progress >= 99) {
                cover.progress = 99;
                if (cover.waitingProgressText != null) {
                    cover.waitingProgressText.setText("99%");
                }
                return;
            }

            // Example: t = 3.7 adds 3 and schedules the next tick 300 ms later. A draw below 1
            // adds nothing and reposts with no delay.
            double t = Math.random() * 10;
            cover.progress += (int) t;
            if (cover.progress >= 99) {
                cover.progress = 99;
                if (cover.waitingProgressText != null) {
                    cover.waitingProgressText.setText("99%");
                }
                return;
            }

            if (cover.waitingProgressText != null) {
                cover.waitingProgressText.setText(cover.progress + "%");
            }
            if (cover.waitingProgressText != null) {
                cover.waitingProgressText.postDelayed(cover.countProgressTimer, (int) t * 100);
            }
        }
    }
}
