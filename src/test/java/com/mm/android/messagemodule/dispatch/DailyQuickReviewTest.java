/*
 * Robolectric tests of the daily event action that need no cloud. Each test dispatches the action
 * from a plain caller activity and runs the main looper. It then reads the started Intent from the
 * caller's shadow and builds the player from that Intent.
 */
package com.mm.android.messagemodule.dispatch;

import android.app.Activity;
import android.content.Intent;

import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.constant.ExtraKeys;
import com.mm.android.messagemodule.ui.mvp.view.security.DailyQuickReviewPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The "message/toDailyEvent" action opens the daily quick review player for its device and day. */
@RunWith(RobolectricTestRunner.class)
public class DailyQuickReviewTest {

    @Test
    public void dailyEventActionOpensThePlayerForThatDevice() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // labelTypes is the percent-encoded JSON array ["human"], which becomes a one-item string
        // list extra.
        ActionHelper.doAction(caller, "lchg://message/toDailyEvent?productId=P1&deviceId=SN1&channelId=0"
                + "&queryDateString=20261212&labelTypes=%5B%22human%22%5D");
        // Lets the posted dispatch run so the Intent is started before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(DailyQuickReviewPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("SN1", started.getStringExtra(ExtraKeys.DEVICE_ID));
        assertEquals("20261212", started.getStringExtra(ExtraKeys.QUERY_DATE));
        // The JSON label array arrives as a string list, not as raw text.
        assertEquals(List.of("human"), started.getStringArrayListExtra(ExtraKeys.LABEL_TYPES));

        // the player reads the ids before it sets up its views, and comes up
        DailyQuickReviewPlayActivity<?> player = Robolectric.buildActivity(DailyQuickReviewPlayActivity.class, started).setup().get();
        // Building the player with setup runs its creation, so a missing or unreadable extra would
        // show here as a finishing activity.
        assertFalse(player.isFinishing());
    }

    /** On today's date the next-day arrow is off: the day after has not begun. */
    @Test
    public void theNextDayArrowIsOffOnToday() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The device's current date in yyyyMMdd form; Locale.US keeps the digits in Western form.
        ActionHelper.doAction(caller, "lchg://message/toDailyEvent?productId=P1&deviceId=SN1&channelId=0"
                + "&queryDateString=" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())
                + "&labelTypes=%5B%22human%22%5D");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        DailyQuickReviewPlayActivity<?> player = Robolectric.buildActivity(DailyQuickReviewPlayActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The next-day arrow is a plain view checked only for being disabled, with no layout
        // needed.
        assertFalse(player.findViewById(R.id.daily_quick_review_date_next).isEnabled());
    }
}
