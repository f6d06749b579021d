/*
 * Produces a time-based phase for per-frame animation: step is called each frame, returns true
 * while running, and recomputes phase from elapsed realtime through the interpolator (linear by
 * default). finished starts true, so step returns false until code in this package sets startTime
 * and startValue and clears finished.
 */
package com.mm.android.mobilecommon.widget.linechart.touch;

import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class TimedAnimator {
    int duration = 500;
    float phase;
    boolean finished = true;
    long startTime;
    Interpolator interpolator;
    float startValue;

    public TimedAnimator() {
        interpolator = new LinearInterpolator();
    }


    public boolean step() {

        if (finished) {
            return false;
        }

        // Elapsed time is in milliseconds against a 500 ms duration. With the linear interpolator
        // and startValue 0, 250 ms gives phase 0.5. Past the duration, phase snaps to startValue
        // and the animator stops.
        long currT = SystemClock.elapsedRealtime() - startTime;
        if (currT > duration) {
            phase = startValue;
            finished = true;
            return false;
        }

        // moves from 1 towards startValue over the duration
        phase = 1.0f - (1.0f - startValue) * (interpolator.getInterpolation(currT * 1.0f / duration));
        return true;
    }

    public float getPhase() {
        return phase;
    }

    /**
     * Stops stepping but leaves phase as it is, unlike a timeout, which snaps phase to startValue.
     */
    public void finish(){
        finished = true;
    }
}
