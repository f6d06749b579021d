package app.base;

import android.app.Activity;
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

    /** Runs the runnable on the activity's UI thread; nothing happens once the activity is gone. */
    public static void runOnUiThread(Activity activity, Runnable runnable) {
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(runnable);
    }

    /**
     * Sends an empty message {@code what} to the handler after {@code delayMillis}; with
     * {@code removePending} the handler's queued messages of that code are dropped first.
     */
    public static void sendMessageDelayed(Handler handler, int what, long delayMillis, boolean removePending) {
        if (handler == null) return;
        if (removePending) {
            handler.removeMessages(what);
        }
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }
}
