/*
 * Counts whole seconds over a 60-second Android CountDownTimer and reports each tick's index,
 * starting at 0, to a single listener.
 */
package com.mm.android.robot.sweeper;

import android.os.CountDownTimer;

public class TickTimer {

    private CountDownTimer timer;
    private int tickCount;
    private OnTimeTickListener listener;
    private long lastSecond;

    public void stop() {
        if (timer != null) {
            listener = null;
            tickCount = 0;
            timer.cancel();
            timer = null;
        }
    }

    public void start(boolean repeat) {
        if (timer == null) {
            // The timer, and the repeat flag captured here, are created only when none exists, so
            // repeat stays as given to the first start after construction or stop.
            timer = new CountDownTimer(60 * 1000L, 1000L) {
                @Override
                public void onFinish() {
                    timer.cancel();
                    // A repeating run restarts the countdown without resetting tickCount, so
                    // indices keep rising across runs.
                    if (repeat) {
                        timer.start();
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Skips a tick that falls in the same whole second as the previous one, so
                    // each second is counted once.
                    if (lastSecond == (millisUntilFinished / 1000)) {
                        return;
                    }
                    if (listener != null) {
                        listener.onTick2(tickCount);
                    }
                    tickCount += 1;
                    lastSecond = (millisUntilFinished / 1000);
                }
            };
        }
        timer.start();
    }

    public void setOnTimeTickListener(OnTimeTickListener listener) {
        this.listener = listener;
    }

    public interface OnTimeTickListener {
        void onTick2(int currentTick);
    }
}
