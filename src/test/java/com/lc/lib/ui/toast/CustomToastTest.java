/*
 * Checks that a toast shown twice still lets a later queued toast appear, with the queue advanced
 * by idling the main looper.
 */
package com.lc.lib.ui.toast;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Queued toasts, shown one after another.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomToastTest {

    @Test
    public void aToastShownTwiceLetsTheNextOneShow() {
        Context context = RuntimeEnvironment.getApplication();
        CustomToast again = new CustomToast(context);
        again.setView(new TextView(context)).setDuration(0);
        again.show();
        again.show();
        TextView next = new TextView(context);
        new CustomToast(context).setView(next).setDuration(0).show();

        // 2 s each: the first toast, then its second turn, then the next toast
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

        // A parent on the next toast's view means it was added for display after both turns of the
        // first toast.
        assertNotNull(next.getParent());
    }
}
