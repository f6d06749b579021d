package app.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread helpers of the app's framework: the main thread and a background pool.
 */
public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Posts the runnable to the main thread, also when called from it. */
    public static void runOnMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Runs the runnable on a background thread. */
    public static void execute(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
