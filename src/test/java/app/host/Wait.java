package app.host;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for work that the app hands to its background threads (cloud calls, device stand-ins):
 * runs the main looper until the condition holds, and fails the test if it never does.
 */
public final class Wait {

    private Wait() {
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 20000, "condition not met in time");
    }

    public static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        waitFor(done, millis, "condition not met in time");
    }

    public static void waitFor(BooleanSupplier done, String what) throws InterruptedException {
        waitFor(done, 20000, what);
    }

    private static void waitFor(BooleanSupplier done, long millis, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // asked once a step: a condition may take what it looks for (getNextStartedActivity)
        boolean met = done.getAsBoolean();
        while (!met && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            met = done.getAsBoolean();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, met);
    }
}
