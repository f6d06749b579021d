package app.host;

import com.mm.android.mobilecommon.utils.ViewUtils2;

import java.lang.reflect.Field;

/**
 * The app's fast-click guard (ViewUtils2) keeps the last tap time statically, so a tap in one test
 * can make the next test's first tap count as a double tap: tests that tap a guarded view start the
 * clock over.
 */
public final class ClickClock {

    private ClickClock() {
    }

    /** Forgets the last counted tap. */
    public static void reset() throws Exception {
        Field last = ViewUtils2.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }
}
