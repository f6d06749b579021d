package com.mm.android.messagemodule.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.entity.PicInfo;
import com.mm.android.messagemodule.ui.mvp.view.security.DailyQuickReviewPlayActivity;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily quick review player, opened by the "message/toDailyEvent" action for a camera channel,
 * a day and the human label, shows that day's human pictures from the cloud (oldest first, each
 * numbered with its time) and the previous day's after a tap on the previous-day arrow. Its detail
 * plays the cloud record the shown picture's alarm was recorded in.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyQuickReviewPicturesTest {

    // the seed's days, 2026-12-12 and the day before, stand for yesterday and the day before it,
    // as the player turns back no further than six days from today's clock
    private static final LocalDate DAY = LocalDate.now().minusDays(1);

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        String seed = new String(getClass().getResourceAsStream("/cloud/seed-quickreview.json").readAllBytes(), StandardCharsets.UTF_8);
        Path moved = Files.createTempFile("seed-quickreview", ".json");
        // Each 20261212 becomes day(0) (yesterday) and each 20261211 becomes day(1), including
        // inside longer timestamps. For example, if DAY is 2030-03-04, then 20261212 becomes
        // 20300304 and 20261211 becomes 20300303.
        Files.writeString(moved, Pattern.compile("2026121[12]").matcher(seed)
                .replaceAll(m -> day(m.group().endsWith("2") ? 0 : 1, "yyyyMMdd")));
        moved.toFile().deleteOnExit();
        cloud = CloudStandIn.start(moved.toString(), ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // The sign-in helper must return 1; every later cloud call in these tests runs under this
        // account.
        assertEquals(1, CloudClients.signInThroughApp("alice@example.com", "Alice-pass-1"));
        // Cleared first so the load below starts from an empty cache, not one left by an earlier
        // test.
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        // the home's device load, which keeps each channel's rights (AI human / vehicle) the player filters by
        boolean[] loaded = {false};
        // The load runs off the test thread and sets the flag only after loadBasicInfoList
        // returns. The flag is a one-element array because the lambda can only capture an
        // effectively final local.
        Thread load = new Thread(() -> {
            HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(-1L, true, "");
            loaded[0] = true;
        });
        load.start();
        // Blocks until the load has finished, so the player is never built before the channel
        // rights are cached.
        waitFor(() -> loaded[0]);
    }

    @After
    public void tearDown() {
        HomeDeviceCacheManager.INSTANCE.clearAllCaches();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void playerShowsTheDaysHumanPicturesAndThePreviousDays() throws Exception {
        // A bare activity serves as the caller because its shadow records the Intent the action
        // starts.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // labelTypes is the percent-encoded JSON array ["humanAlarm"], and the date is yesterday
        // in the action's yyyyMMdd form.
        ActionHelper.doAction(caller, "lchg://message/toDailyEvent?deviceId=CAM0001&channelId=0"
                + "&queryDateString=" + day(0, "yyyyMMdd") + "&labelTypes=%5B%22humanAlarm%22%5D");
        // Runs whatever the dispatch posted to the main looper, so the started Intent exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        DailyQuickReviewPlayActivity<?> player = Robolectric.buildActivity(DailyQuickReviewPlayActivity.class, started).setup().get();

        // the 12th's two human pictures, not its vehicle one nor the 11th's
        waitFor(() -> player.getMessageAdapter().getData().size() == 2, "the day's pictures never came");
        assertEquals(View.VISIBLE, player.findViewById(R.id.daily_quick_review_has_data_layout).getVisibility());
        // The date label shows month and day only, in MM-dd form.
        assertEquals(day(0, "MM-dd"), text(player.findViewById(R.id.daily_quick_review_date_calendar_tv)));
        // The adapter holds 9103 before 9101; the rows below show 9103's row as number 1 at
        // 08:15:00.
        assertEquals(List.of("http://pics.example.com/CAM0001/9103.jpg", "http://pics.example.com/CAM0001/9101.jpg"), thumbs(player));
        RecyclerView list = player.findViewById(R.id.daily_quick_review_list_rv);
        // A RecyclerView creates no child views until it is measured and laid out, so it is given
        // an exact 1080 by 400 size here.
        layOut(list);
        assertEquals(2, list.getChildCount());
        // Row numbers start at 1, not 0.
        assertEquals("1", text(list.getChildAt(0).findViewById(R.id.daily_quick_review_item_num_view)));
        assertEquals("08:15:00", text(list.getChildAt(0).findViewById(R.id.daily_quick_review_date_tv)));
        assertEquals("2", text(list.getChildAt(1).findViewById(R.id.daily_quick_review_item_num_view)));
        assertEquals("18:30:00", text(list.getChildAt(1).findViewById(R.id.daily_quick_review_date_tv)));

        View previous = player.findViewById(R.id.daily_quick_review_date_pre);
        // A width above zero shows the date bar was laid out, and the arrow is enabled because the
        // day before is still in range.
        assertTrue("the previous-day arrow has no room", previous.getWidth() > 0 && previous.isEnabled());
        previous.performClick();
        // The same adapter is refilled rather than appended to, so its size drops from 2 to 1.
        waitFor(() -> player.getMessageAdapter().getData().size() == 1, "the previous day's picture never came");
        assertEquals(day(1, "MM-dd"), text(player.findViewById(R.id.daily_quick_review_date_calendar_tv)));
        assertEquals(List.of("http://pics.example.com/CAM0001/9104.jpg"), thumbs(player));
        assertTrue(cloud.calls().contains("HTTP cloud.message.GetDeviceAiAlarmMixPicList"));
    }

    /** The detail of the first picture: the record the cloud finds for its alarm (GetRecordByAlarmId) opens on the play screen. */
    @Test
    public void theDetailOfAPicturePlaysTheRecordOfItsAlarm() throws Exception {
        // as a page asks for a camera channel without a product (its empty product id)
        ProviderRouter.getIotPlaybackRouter().init(RuntimeEnvironment.getApplication());
        // Both playback routers are set up before the detail tap, since that tap starts the play
        // screen.
        ProviderRouter.getPlaybackRouter().init(RuntimeEnvironment.getApplication());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActionHelper.doAction(caller, "lchg://message/toDailyEvent?productId=&deviceId=CAM0001&channelId=0"
                + "&queryDateString=" + day(0, "yyyyMMdd") + "&labelTypes=%5B%22humanAlarm%22%5D");
        shadowOf(Looper.getMainLooper()).idle();
        DailyQuickReviewPlayActivity<?> player = Robolectric.buildActivity(DailyQuickReviewPlayActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(() -> player.getMessageAdapter().getData().size() == 2, "the day's pictures never came");

        // The detail button acts on the shown picture, which is the first one after loading.
        player.findViewById(R.id.daily_quick_detail_tv).performClick();
        Intent[] played = {null};
        // Each getNextStartedActivity call takes one Intent off the application's queue. Intents
        // without the record extra are skipped, and the first one that carries it is kept.
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            played[0] = next != null && next.hasExtra("MediaPlayBackRecordItem") ? next : played[0];
            return played[0] != null;
        }, "no record played; calls " + cloud.calls());
        // The record travels as a Serializable extra, so it is cast back to RecordInfo.
        RecordInfo record = (RecordInfo) played[0].getSerializableExtra("MediaPlayBackRecordItem");
        assertEquals("6103", record.getRecordId());
        assertEquals("records/CAM0001/6103.mp4", record.getCloudUrl());
    }

    /**
     * Collects each adapter item's thumbnail URL in adapter order; every item is cast to PicInfo.
     */
    private static List<String> thumbs(DailyQuickReviewPlayActivity<?> player) {
        List<String> out = new ArrayList<>();
        for (Object pic : player.getMessageAdapter().getData()) {
            out.add(((PicInfo) pic).getThumbUrl());
        }
        return out;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 400);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * For example, if DAY is 2030-03-04, day(1, "MM-dd") returns "03-03".
     */
    private static String day(int daysBefore, String pattern) {
        return DAY.minusDays(daysBefore).format(DateTimeFormatter.ofPattern(pattern));
    }
}
