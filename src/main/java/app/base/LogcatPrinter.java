package app.base;

import android.util.Log;

/**
 * Printer of the logging framework that writes to logcat. It is built switched on or off; when off
 * it writes nothing.
 */
public class LogcatPrinter {

    private final boolean enabled;

    public LogcatPrinter(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Writes one line at the android.util.Log priority (Log.DEBUG, Log.INFO, ...).
     */
    public void print(int priority, String tag, String message) {
        if (enabled) {
            Log.println(priority, tag, message);
        }
    }
}
