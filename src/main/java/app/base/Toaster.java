/*
 * Shows short toasts from any thread: a call on the main thread shows the toast at once, and any
 * other call posts the same work to a handler bound to the main looper.
 */
package app.base;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.base.common.context.AppContextHolder;

/**
 * Short toasts of the app's framework, shown with the application context on the main thread.
 */
public final class Toaster {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void showRes(int resId) {
        showText(AppContextHolder.getString(resId));
    }

    public static void showText(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            // Off the main thread, the toast is built inside the posted runnable, so it is both
            // made and shown on the main thread later.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
