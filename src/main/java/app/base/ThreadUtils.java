package app.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers of the app's framework.
 */
public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Posts the runnable to the main thread, also when called from it. */
    public static void runOnMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
