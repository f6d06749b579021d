/*
 * Main-looper Handler helpers: a thread check, plus immediate and delayed posting to the UI
 * thread.
 */
package com.lc.base.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThread2 {
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    /**
     * The delay is in milliseconds. The runnable is wrapped so any throwable it raises is printed
     * instead of crashing the main thread; post() has no such wrapper.
     */
    public static void postDelayed(final Runnable runnable, long delay) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }, delay);
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

}
