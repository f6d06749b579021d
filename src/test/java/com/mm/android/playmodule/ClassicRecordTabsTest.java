/*
 * Opens the old play screen from the home's single camera through
 * `MediaPlayAllRecordsTest.playScreenFromHome` and drives its record mode. The tests cover tab
 * underlines, card records on the time bar, a cloud record played from the list, a card record
 * reached by dragging the time bar, and the record calendar's day pick. Every test finishes its
 * screen, and tearDown releases the shared record manager. `cloudRecordsListed` gets record mode
 * to its first cloud records. `assertPlaying` checks the pause control and where the time bar
 * stands against a record's start, and `drag` sends a down, move and up gesture to the bar.
 */
package com.mm.android.playmodule;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.host.ClickClock;
import app.host.Launch;
import app.host.cloud.CloudClients;
import app.host.cloud.CloudStandIn;

import com.blankj.utilcode.util.Utils;
import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.liveplaybackmix.DateSeekBar;
import com.mm.android.playmodule.liveplaybackmix.RecordPlaybackManager;
import com.mm.android.playmodule.liveplaybackmix.adapter.AlarmPicRvAdapter;
import com.mm.android.playmodule.ui.VerticalToolBar;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import static app.host.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the home tab's camera card, the old play screen's record playback opens on the cloud tab,
 * and its SD-card tab switches to the card's records: each tab underlines itself when chosen, and
 * the card's records show on the time bar. Its date opens the record calendar, whose day picked
 * lists that day's records.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicRecordTabsTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = CloudStandIn.start("cloud/seed-classicrec.json", ServerConfigManager.getInstance().getEntryHttpPort());
        CloudClients.connect(cloud).setCodeFilter(new ApiErrorCodeFilter());
        // Sign-in must return 1 before any test runs.
        assertEquals(1, CloudClients.signInThroughApp("gwen@example.net", "Gwen-pw-64"));
    }

    @After
    public void tearDown() {
        // the tests finish their play screens, which are not destroyed: the record manager the
        // screens share forgets the channel, or the next screen's record mode reloads nothing
        RecordPlaybackManager.getInstance().release();
        ProviderRouter.getUserProvider().clearAccountData();
        cloud.close();
    }

    @Test
    public void recordPlaybackAndItsCloudAndCardTabsOpen() throws Exception {
        // Waits until the home's device lites for id -1 hold exactly one device.
        MediaPlayActivity screen = MediaPlayAllRecordsTest.playScreenFromHome(() -> DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L) != null
                && DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L).size() == 1, "the home's camera");
        // The stream counts as started once the SDK's log names the device.
        waitFor(() -> sdkLogged("playRealTimeStream devicesn:CAMG2101"), "the live stream");
        ViewGroup cloudTab = screen.findViewById(R.id.rl_go_to_cloud_record);
        ViewGroup cardTab = screen.findViewById(R.id.rl_go_to_device_record);
        // The colour of a chosen tab's underline.
        int chosen = screen.getResources().getColor(R.color.c10);

        // The record button must have an on-screen area before it is clicked.
        assertTrue(screen.findViewById(R.id.tv_go_to_continue_alarm_record).getGlobalVisibleRect(new Rect()));
        ClickClock.reset();
        screen.findViewById(R.id.tv_go_to_continue_alarm_record).performClick();
        // the screen lays the record panel out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A tab's second child is its underline, and its `ColorDrawable` takes the chosen colour.
        // Switching to the card tab and back to cloud shows that each tab underlines itself in
        // turn.
        assertEquals(chosen, ((ColorDrawable) cloudTab.getChildAt(1).getBackground()).getColor());

        cardTab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(chosen, ((ColorDrawable) cardTab.getChildAt(1).getBackground()).getColor());
        cloudTab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(chosen, ((ColorDrawable) cloudTab.getChildAt(1).getBackground()).getColor());
        screen.finish();
    }

    @Test
    public void theDeviceRecordsTabDrawsTheCardsRecordsOnTheTimeBar() throws Exception {
        MediaPlayActivity screen = MediaPlayAllRecordsTest.playScreenFromHome(() -> DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L) != null
                && DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L).size() == 1, "the home's camera");
        waitFor(() -> sdkLogged("playRealTimeStream devicesn:CAMG2101"), "the live stream");
        ClickClock.reset();
        screen.findViewById(R.id.tv_go_to_continue_alarm_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.findViewById(R.id.rl_go_to_device_record).performClick();
        DateSeekBar bar = Launch.find(screen.getWindow().getDecorView(), DateSeekBar.class);
        // The bar's clip count rises above zero once the card's records are drawn on it.
        waitFor(() -> bar.getClipRectCounts() > 0, "the card's records on the time bar");
        screen.finish();
    }

    @Test
    public void aCloudRecordTappedInTheListPlays() throws Exception {
        MediaPlayActivity screen = cloudRecordsListed();
        LCVideoView video = Launch.find(screen.getWindow().getDecorView(), LCVideoView.class);
        RecyclerView list = screen.findViewById(R.id.rv_alarm_pic);
        // The list has no item views until it is measured and laid out. The 720×400 px layout
        // gives it at least the first one for `getChildAt(0)`.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);
        ClickClock.reset();
        list.getChildAt(0).findViewById(R.id.iv_thumb).performClick();
        // The source type tells a cloud record apart from the live stream in window 0.
        waitFor(() -> video.getPlayerSource2(0) instanceof CloudRecordCamera && video.getPlayState(0) == PlayState.PLAYING, "the cloud record playing");
        // With 0 seconds allowed, the bar must stand within 1 s of the first listed record's
        // start.
        assertPlaying(screen, ((AlarmPicRvAdapter) list.getAdapter()).getRecord(0).getStartTime(), 0);
        assertTrue(screen.findViewById(R.id.iv_play_speed).isShown());
        screen.finish();
    }

    @Test
    public void backFromAnotherScreenWhileACloudRecordPlaysTheCloudTabStaysUnderlined() throws Exception {
        MediaPlayActivity screen = cloudRecordsListed();
        LCVideoView video = Launch.find(screen.getWindow().getDecorView(), LCVideoView.class);
        RecyclerView list = screen.findViewById(R.id.rv_alarm_pic);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);
        ClickClock.reset();
        list.getChildAt(0).findViewById(R.id.iv_thumb).performClick();
        waitFor(() -> video.getPlayerSource2(0) instanceof CloudRecordCamera && video.getPlayState(0) == PlayState.PLAYING, "the cloud record playing");
        // a screen opened from the play screen (request 513) returns: the record list reloads
        ClickClock.reset();
        // The fragment's result handler is called directly with request 513, result 0 and no data,
        // as if the other screen had returned.
        screen.getSupportFragmentManager().findFragmentById(R.id.comment).onActivityResult(513, 0, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int chosen = screen.getResources().getColor(R.color.c10);
        // The cloud tab's underline must still carry the chosen colour after the reload.
        assertEquals(chosen, ((ColorDrawable) ((ViewGroup) screen.findViewById(R.id.rl_go_to_cloud_record)).getChildAt(1).getBackground()).getColor());
        screen.finish();
    }

    @Test
    public void aCardRecordDraggedToOnTheTimeBarPlaysAsADeviceRecord() throws Exception {
        MediaPlayActivity screen = MediaPlayAllRecordsTest.playScreenFromHome(() -> DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L) != null
                && DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L).size() == 1, "the home's camera");
        LCVideoView video = Launch.find(screen.getWindow().getDecorView(), LCVideoView.class);
        waitFor(() -> video.getPlayState(0) == PlayState.PLAYING, "the live stream");
        ClickClock.reset();
        screen.findViewById(R.id.tv_go_to_continue_alarm_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.findViewById(R.id.rl_go_to_device_record).performClick();
        DateSeekBar bar = Launch.find(screen.getWindow().getDecorView(), DateSeekBar.class);
        waitFor(() -> bar.getClipRectCounts() > 0, "the card's records on the time bar");
        String begin = cloud.channelState("CAMG2101", "0").getAsJsonArray("localRecords").get(1).getAsJsonObject().get("localBeginTime").getAsString();
        // `SimpleDateFormat` parses the time in the default time zone, giving epoch milliseconds
        // comparable to the bar's start time.
        long start = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).parse(begin).getTime();
        // a drag moves the bar by a fixed number of seconds a pixel: one to learn it, one to the record
        float before = bar.getProgress();
        drag(bar, -100);
        // The target is 20 s into the record, that is (start − bar start) / 1000 + 20 seconds of
        // progress. The first drag moved the bar by d = progress − before seconds per −100 px, so
        // the move needed is −(target − progress) × 100 / d px. For example, with d = 50 and 1000
        // s still to go, the drag is −2000 px.
        drag(bar, -((start - bar.getStartTime()) / 1000f + 20 - bar.getProgress()) * 100 / (bar.getProgress() - before));
        // the bar settles on a timer; the screen starts the record 10 ms later (the looper's clock)
        waitFor(() -> {
            // Each poll advances the looper 20 ms, long enough for the settle timer and the record
            // start 10 ms later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return video.getPlayerSource2(0) instanceof DevRecordCamera && video.getPlayState(0) == PlayState.PLAYING;
        }, "the card record playing");
        // The bar must stand between 0 and 61 s after the record's start, which covers the 20 s
        // the drag aimed for.
        assertPlaying(screen, start, 60);
        screen.finish();
    }

    @Test
    public void theDateOpensTheCalendarWhoseDayPickedListsThatDaysRecords() throws Exception {
        MediaPlayActivity screen = cloudRecordsListed();
        RecyclerView list = screen.findViewById(R.id.rv_alarm_pic);
        ClickClock.reset();
        screen.findViewById(R.id.tv_date).performClick();
        // Runs the posted work so the calendar fragment is added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        View calendar = screen.getSupportFragmentManager().findFragmentByTag("RecordCalendarFragment").requireView();
        // The calendar's loading layout hides once the month's days have loaded.
        waitFor(() -> !calendar.findViewById(R.id.loading_layout).isShown(), "the calendar's month");
        Calendar day = Calendar.getInstance();
        // The day to pick is yesterday. On the first of a month yesterday falls in the previous
        // month, so the calendar first steps back one month.
        day.add(Calendar.DATE, -1);
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            ClickClock.reset();
            calendar.findViewById(R.id.iv_last_month).performClick();
            waitFor(() -> !calendar.findViewById(R.id.loading_layout).isShown(), "the calendar's month before");
        }
        GridView days = calendar.findViewById(R.id.grid_date);
        // The grid creates no day cells until it is measured and laid out. 2000 px of height gives
        // it room for a whole month.
        days.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 720, 2000);
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView date = days.getChildAt(i).findViewById(R.id.txt_dateName);
            // Only a shown cell whose text is yesterday's day number is clicked. If none matches,
            // nothing is clicked and the wait below fails with its message.
            if (date != null && date.isShown() && date.getText().toString().equals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)))) {
                ClickClock.reset();
                days.getChildAt(i).performClick();
                break;
            }
        }
        // yesterday's record is listed
        Calendar listed = Calendar.getInstance();
        waitFor(() -> {
            // Polls the first listed record's start until it falls on the picked day of the year.
            listed.setTimeInMillis(((AlarmPicRvAdapter) list.getAdapter()).getRecord(0).getStartTime());
            return listed.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
        }, "the picked day's records");
        // Picking a day must leave the play screen open.
        assertFalse(screen.isFinishing());
        screen.finish();
    }

    /** From the home's camera card, the live stream plays, then record mode lists the day's cloud records. */
    private static MediaPlayActivity cloudRecordsListed() throws Exception {
        MediaPlayActivity screen = MediaPlayAllRecordsTest.playScreenFromHome(() -> DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L) != null
                && DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1L).size() == 1, "the home's camera");
        LCVideoView video = Launch.find(screen.getWindow().getDecorView(), LCVideoView.class);
        // Record mode is opened only after the live stream plays.
        waitFor(() -> video.getPlayState(0) == PlayState.PLAYING, "the live stream");
        ClickClock.reset();
        screen.findViewById(R.id.tv_go_to_continue_alarm_record).performClick();
        RecyclerView list = screen.findViewById(R.id.rv_alarm_pic);
        // Waits until the record list has an adapter holding at least one record.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, "the cloud records");
        return screen;
    }

    /** The pause control is on and the time bar stands in the playing record's first seconds. */
    private static void assertPlaying(MediaPlayActivity screen, long start, int seconds) {
        // The toolbar's record-play control is the pause button, and it must be shown, enabled and
        // selected.
        View pause = Launch.find(screen.getWindow().getDecorView(), VerticalToolBar.class).findViewById(R.id.record_play);
        assertTrue(pause.isShown() && pause.isEnabled() && pause.isSelected());
        // `at` is the number of seconds the bar stands after the record's start, from the bar's
        // progress minus the record's offset from the bar's start.
        float at = Launch.find(screen.getWindow().getDecorView(), DateSeekBar.class).getProgress()
                - (start - Launch.find(screen.getWindow().getDecorView(), DateSeekBar.class).getStartTime()) / 1000f;
        assertTrue("the time bar stands " + at + " s from the record", at >= 0 && at <= seconds + 1);
    }

    private static void drag(DateSeekBar bar, float dx) {
        // The gesture starts at the bar's horizontal middle, 10 px down, with its events 10 ms
        // apart.
        float x = bar.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, 10, 0));
    }

    private static boolean sdkLogged(String text) {
        // Scans the log lines captured under the LCSDK tag and returns on the first one containing
        // the text. It returns false when none contains it or none were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LCSDK")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
