package com.mm.android.mobilecommon.common;

import android.content.Context;
import android.os.PowerManager;

/**
 * Turns the screen on for an incoming call or alarm: one shared wake lock that wakes the device
 * and releases itself after a short time.
 */
public class ScreenWakeLock {

    /** How long the screen is kept on after a wake-up. */
    private static final long WAKE_MILLIS = 10 * 1000L;

    private static volatile ScreenWakeLock instance;

    private final PowerManager.WakeLock wakeLock;

    private ScreenWakeLock(Context context) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "app:ScreenWakeLock");
        wakeLock.setReferenceCounted(false);
    }

    public static ScreenWakeLock getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenWakeLock.class) {
                if (instance == null) {
                    instance = new ScreenWakeLock(context);
                }
            }
        }
        return instance;
    }

    /**
     * Switches the screen on; the lock times out by itself, so callers never release it.
     */
    public void wakeUp() {
        wakeLock.acquire(WAKE_MILLIS);
    }
}
